// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.listener.OnItemChildClickListener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /** view: the clicked child (one of the ids given to addChildClickViewIds); position: index in the data list. */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
