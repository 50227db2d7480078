/*
 * Eager singleton that sends named events to AppsFlyer with an empty value map, using the given
 * Context.
 */
package com.tellefen.speedrupee.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

/**
 * Logs the app's events (install, register, pay) through AppsFlyer.
 */
public class AfManager {

    private static final AfManager instance = new AfManager();

    public static AfManager getInstance() {
        return instance;
    }

    public void logEvent(String event, Context context) {
        // A fresh empty map is made on each call, so events never carry values.
        AppsFlyerLib.getInstance().logEvent(context, event, new HashMap<>());
    }
}
