// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.listener.OnItemClickListener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position: index in the adapter's data list. */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
