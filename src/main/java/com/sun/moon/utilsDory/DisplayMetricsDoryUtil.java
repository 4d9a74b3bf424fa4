/*
 * Reads the current screen's pixel metrics from the window manager's default display. From those
 * metrics it derives width, height, a height-to-width ratio and dp-to-pixel conversions.
 */
package com.sun.moon.utilsDory;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Helper class. Using DisplayMetrics to obtain the metrics of the current screen.
 */
public class DisplayMetricsDoryUtil {

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static Float getScreenScale(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Divides height by width as floats, so a 1080 x 2340 screen gives about 2.1667.
        return (float) metrics.heightPixels / (float) metrics.widthPixels;
    }

    public static int dip2px(Context context, float dipValue) {
        // Uses the resource density rather than getDisplayMetrics. It rounds by adding 0.5 before
        // truncating, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A new DisplayMetrics is filled on every call, so each caller gets its own object.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

}
