package com.sun.moon.utilsDory;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Helper class. Which way the ROM sets dark status bar icons: 1 MIUI, 2 Flyme, 3 Android, 0 unknown.
 */
public class RomDoryUtils {

    public static int getLightStatusBarAvailableRomType() {
        // MIUI V6-V8 need the MIUI flag; V9 and later use the Android one
        int miuiVersion = getMiuiVersionCode();
        if (miuiVersion >= 4 && miuiVersion < 7) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 0;
    }

    /* ro.miui.ui.version.code: V6=4, V7=5, V8=6, V9=7 ...; -1 when not MIUI */
    private static int getMiuiVersionCode() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String code = (String) get.invoke(null, "ro.miui.ui.version.code");
            return TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
