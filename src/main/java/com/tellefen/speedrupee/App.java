/*
 * Application subclass that sets up process-wide services once. It installs multidex as soon as a
 * base context exists. On creation it configures logging, points the Api layer at the server
 * address from BuildConfig, and loads stored user info. It also offers a static Glide helper for
 * images with rounded corners.
 */
package com.tellefen.speedrupee;

import android.content.Context;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseApplication;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.CenterCropRoundCornerTransform;
import com.example.skn.framework.util.LogUtils;
import com.tellefen.speedrupee.util.UserInfo;

public class App extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is configured before the other two steps, so any output they produce already
        // uses the MMlog tag and the debug switch.
        iniLog();
        setBaseUrl();
        UserInfo.initUserInfo();
    }

    private void iniLog() {
        LogUtils.init(new LogUtils.Builder(this)
                .isLog(BuildConfig.DEBUG)  //如果为false时日志不会输出
                .isLogBorder(false)
                .setTag("MMlog"));
    }

    protected void setBaseUrl() {
        // In a release build DEBUG is false, so the network layer's debug toasts and dialogs are
        // turned off.
        setDebug(BuildConfig.DEBUG); //网络请求toast和弹窗

        Api.setBaseUrl(BuildConfig.ip);
    }

    /**
     * The name says circle, but the transform is a centre crop with 10dp rounded corners.
     */
    public static void loadCircleImg(ImageView view, String url) {
        RequestOptions options = RequestOptions.bitmapTransform(
                new CenterCropRoundCornerTransform(
                        AppUtil.dip2px(10.0F)));
        Glide.with(getApp()).load(url).apply(options).into(view);
    }


}
