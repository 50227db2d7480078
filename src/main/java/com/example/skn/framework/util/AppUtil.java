/*
 * Static helpers built on the application instance: pixel conversion, version name, device id,
 * opening a browser and ending every tracked screen.
 */
package com.example.skn.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.example.skn.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.UUID;

public class AppUtil {

    public static int dip2px(float dp) {
        float density = BaseApplication.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    public static String getVersionName() {
        BaseApplication app = BaseApplication.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields an empty version name.
            return "";
        }
    }

    /**
     * Opens the url in a browser, outside the app.
     */
    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Closes every open screen and ends the process.
     */
    public static void destroyApp() {
        // Loops over a copy, so activityList can change while screens are finishing without
        // disturbing the loop.
        for (Activity activity : new ArrayList<>(BaseApplication.getApp().activityList)) {
            activity.finish();
        }
        // Killing the process follows the finish calls, so their destroy callbacks may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * This installation's device id: made once, then kept in the settings.
     */
    public static String getUUID() {
        String uuid = SpUtil.getStringData("device_uuid");
        // An empty stored value counts as absent because getStringData returns "" for a missing
        // key; the new id is stored for every later call.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SpUtil.setData("device_uuid", uuid);
        }
        return uuid;
    }
}
