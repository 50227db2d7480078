/*
 * Gates logcat output on a global Builder set by init; nothing is logged before init or once
 * logging is switched off.
 */
package com.example.skn.framework.util;

import android.content.Context;
import android.util.Log;

/**
 * Logcat output that init can switch off; the tag is the Builder's tag followed by the caller's.
 */
public class LogUtils {

    /**
     * Null until init is called.
     */
    private static Builder config;

    public static void init(Builder builder) {
        config = builder;
    }

    public static void e(String tag, String msg) {
        if (config != null && config.log) {
            // Example: builder tag "app" and caller tag "Main" log under "app-Main".
            Log.e(config.tag + "-" + tag, msg);
        }
    }

    public static void d(String tag, Object... contents) {
        if (config != null && config.log) {
            StringBuilder sb = new StringBuilder();
            for (Object o : contents) {
                // With logBorder each argument gets its own line, otherwise a space; the separator
                // also follows the last argument.
                sb.append(o).append(config.logBorder ? "\n" : " ");
            }
            Log.d(config.tag + "-" + tag, sb.toString());
        }
    }

    public static class Builder {
        private boolean log = true;
        private boolean logBorder = true;
        private String tag;

        public Builder(Context context) {
            // The tag defaults to the package name until setTag replaces it.
            tag = context.getPackageName();
        }

        public Builder isLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder isLogBorder(boolean logBorder) {
            this.logBorder = logBorder;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
