package com.sun.moon.utilsDory;

import android.util.Log;

/**
 * Helper class. Using debug log to Dory.
 */
public class LogDoryUtils {

    private static final String TAG = "Dory";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
