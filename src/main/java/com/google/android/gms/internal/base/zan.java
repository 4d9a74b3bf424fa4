/*
 * Reports whether the device runs Android API level 33 or higher.
 */
package com.google.android.gms.internal.base;

import android.os.Build;

public final class zan {
    public static boolean zaa() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
