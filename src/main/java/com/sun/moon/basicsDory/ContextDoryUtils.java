package com.sun.moon.basicsDory;

import android.content.Context;

/**
 * Helper class. Holds the application context for the Dory modules (set in ApplicationDory.onCreate).
 */
public class ContextDoryUtils {

    private static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

    public static void initCommonDory(Context context) {
        mAppContext = context.getApplicationContext();
    }
}
