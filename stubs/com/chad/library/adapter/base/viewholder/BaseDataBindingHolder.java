// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.viewholder.BaseDataBindingHolder):
// a view holder whose item view is bound through DataBindingUtil.bind.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    private final BD dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        // the adapter's header row is a plain container, not a binding layout
        boolean bindingLayout = DataBindingUtil.getBinding(view) != null || view.getTag() instanceof String;
        this.dataBinding = bindingLayout ? DataBindingUtil.<BD>bind(view) : null;
    }

    @Nullable
    public BD getDataBinding() {
        return dataBinding;
    }
}
