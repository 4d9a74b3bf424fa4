/*
 * Switches status-bar icons between dark and light for an activity and reads the status bar
 * height. The ROM type comes from RomDoryUtils once and is cached in DEVICE_FIRM. That value picks
 * one of three paths: MIUI window extra flags set by reflection, Meizu layout-param flags set by
 * reflection, or the standard system UI visibility flags.
 */
package com.sun.moon.utilsDory;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper class. Using status bar to Dory.
 */
public class StatusBarDoryUtil {


    /**
     * Gets the height of the status bar.
     *
     * @param context context.
     * @return Status bar height (pixels).
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform dimen is not found or the lookup throws.
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // getIdentifier returns 0 for a missing resource, so only positive IDs are read.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    /**
     * -1 means the ROM type has not been read yet. The switch handles 1, 2 and 3, and any other
     * value leaves the status bar unchanged.
     */
    public static int DEVICE_FIRM = -1;

    /*** Set the status bar font icon color for the given activity ***/
    public static void setLightStatusBar(Activity activity,
                                         boolean dark, boolean fullScreen) {
        // Below API 23 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DEVICE_FIRM == -1)
                DEVICE_FIRM = RomDoryUtils.getLightStatusBarAvailableRomType();
            switch (DEVICE_FIRM) {
                case 1: /* MIUI */
                    MIUISetStatusBarLightMode(activity, dark);
                    break;
                case 2: /* Flyme */
                    // Flyme above API 23 uses the standard flags; exactly API 23 goes through
                    // Meizu reflection.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        /* Flyme on SDK > 23 */
                        setAndroidNativeLightStatusBar(activity, dark, fullScreen);
                    } else {
                        /* Flyme on SDK 23 */
                        setFlymeLightStatusBar(activity, dark);

                    }
                    break;
                case 3: /* Android */
                    setAndroidNativeLightStatusBar(activity, dark, fullScreen);
                    break;
                default: /* Unknown */
                    break;

            }
        }
    }

    /// Set dark or light status bar icons through the system UI visibility flags; mObject = Window/Activity ***/
    public static void setAndroidNativeLightStatusBar(Object mObject,
                                                      boolean dark,
                                                      boolean fullScreen) {
        View decorView = null;
        // Accepts an Activity or a Window. Any other object leaves decorView null, and the method
        // returns without changes.
        if (mObject instanceof Activity) {
            decorView = ((Activity) mObject).getWindow().getDecorView();
        } else if (mObject instanceof Window) {
            decorView = ((Window) mObject).getDecorView();
        }
        if (decorView == null) return;
        // LIGHT_STATUS_BAR asks for dark icons on a light bar. Each setSystemUiVisibility call
        // replaces the whole flag set, so flags set earlier on the decor view are cleared.
        if (dark) {
            if (fullScreen) {
                /* Full screen mode */
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                /* Status bar color can be modified*/
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Leaving out LIGHT_STATUS_BAR switches the icons back to light. LAYOUT_STABLE is kept
            // in both layouts.
            if (fullScreen) {
                /* Full screen mode */
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                /* Status bar color can be modified*/
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Switch the MIUI status bar text to dark mode or back.
     *
     * @param activity current activity.
     * @param darkMode dark mode open?
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkMode) {
        // Returns false and prints the stack trace when the MIUI class, field or method is
        // missing.
        boolean result = true;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask is darkModeFlag, so only that bit changes: it is set for darkMode and
            // cleared otherwise.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {
            result = false;
            ignored.printStackTrace();
        }
        return result;
    }


    public static boolean setFlymeLightStatusBar(Object mObject,
                                                 boolean dark) {
        Window window = null;
        if (mObject instanceof Activity) {
            window = ((Activity) mObject).getWindow();
        } else if (mObject instanceof Window) {
            window = (Window) mObject;
        }
        // Returns false for an argument that is neither an Activity nor a Window.
        if (window == null) return false;
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Reads the flag bit from a static field, hence the null receiver.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit. With bit 0x200 and value 0x1, dark gives 0x201 and
            // light gives 0x1.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The modified params take effect only once they are passed back to the window. result
            // becomes true only if every reflective step succeeds.
            window.setAttributes(lp);
            result = true;
        } catch (Exception ignored) {
        }
        return result;
    }

}
