/*
 * Reads the system navigation bar height from the platform's dimension resource.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;
import android.content.res.Resources;

/**
 * 底部导航栏
 */
public class NavigationBarDoryUtils {

    /*导航栏高度（像素），取不到时为0*/
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and 0 is returned in that
        // case.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
