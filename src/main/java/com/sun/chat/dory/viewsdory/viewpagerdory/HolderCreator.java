/*
 * Contract for building one page's View from its position and data object.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int position, Object data);
}
