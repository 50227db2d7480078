/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.example.skn.framework.util;

import android.widget.Toast;

import com.example.skn.framework.base.BaseApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
