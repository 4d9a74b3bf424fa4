/*
 * Base binding for a layout with no child view fields or variables; it only forwards the
 * component, root and local field count to ViewDataBinding.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPkListDoryBinding extends ViewDataBinding {
  public ItemPkListDoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
