// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.BaseDelegateMultiAdapter):
// a BaseQuickAdapter whose view types and layouts come from a BaseMultiTypeDelegate.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseDelegateMultiAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private BaseMultiTypeDelegate<T> multiTypeDelegate;

    public BaseDelegateMultiAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public void setMultiTypeDelegate(@NonNull BaseMultiTypeDelegate<T> multiTypeDelegate) {
        this.multiTypeDelegate = multiTypeDelegate;
    }

    private BaseMultiTypeDelegate<T> delegate() {
        if (multiTypeDelegate == null) {
            throw new IllegalStateException("call setMultiTypeDelegate first");
        }
        return multiTypeDelegate;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return delegate().getItemType(getData(), position);
    }

    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, delegate().getLayoutId(viewType));
    }
}
