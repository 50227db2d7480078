/*
 * Base Application for the app. When the class loads, a static block replaces SmartRefreshLayout's
 * classic header and footer labels with English text and registers default header and footer
 * creators. onCreate then stores the instance in a static field and gives it an empty activity
 * list. The debug flag is static: setDebug writes it and isDebug reads it.
 */
package com.example.skn.framework.base;

import android.app.Activity;
import android.app.Application;

import com.example.skn.framework.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {

    static {
        //设置SmartRefreshLayout
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Refreshing...";
        ClassicsHeader.REFRESH_HEADER_PULLING = "Pull down to refresh";
        ClassicsHeader.REFRESH_HEADER_LOADING = "loading...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Refresh immediately after release";
        ClassicsHeader.REFRESH_HEADER_FINISH = "Refresh complete";
        ClassicsHeader.REFRESH_HEADER_FAILED = "Refresh failed";
        // The quotes make the date formatter print Last update as literal text, so M-d HH:mm
        // renders, for example, 3-7 14:05.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

        ClassicsFooter.REFRESH_FOOTER_PULLING = "Pull up to load more";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "Release and load immediately";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "Refreshing...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "download finished";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "Failed to load";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "No more data";


        //设置 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The library calls this creator whenever it builds a default header. Translate makes
            // the header move with the content.
            layout.setPrimaryColorsId(android.R.color.transparent, R.color.color_424242);//全局设置主题颜色
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
        });
        //设置 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));

    }
    /**
     * Stays null until onCreate runs init.
     */
    public List<Activity> activityList;
    private static BaseApplication app;

    private String channel;
    /**
     * This is static, so every instance sees one value, which is false until setDebug is called.
     */
    private static boolean debug;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        app = this;
        activityList = new ArrayList<>();
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        BaseApplication.debug = debug;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getApp() {
        return app;
    }
}
