// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate):
// maps each item to a view type, and each view type to its layout.
package com.chad.library.adapter.base.delegate;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class BaseMultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiTypeDelegate() {
    }

    /** The view type of data[position]. */
    public abstract int getItemType(@NonNull List<? extends T> data, int position);

    public BaseMultiTypeDelegate<T> addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("No layout for view type " + viewType + ": call addItemType first");
        }
        return layoutResId;
    }
}
