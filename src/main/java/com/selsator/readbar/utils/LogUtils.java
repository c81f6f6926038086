/*
 * Logs a throwable at error level under one tag, with its toString as the message and its stack
 * trace attached.
 */
package com.selsator.readbar.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "readbar";

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
