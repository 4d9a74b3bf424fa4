/*
 * Holds final, typed references to seven views of a layout, including a CustomTabDoryView and a
 * DragDoryLayout, plus a mutable BaseDoryBean slot. The constructor forwards the binding
 * component, root and field count to ViewDataBinding before storing each view.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.chat.dory.utilsdory.DragDoryLayout;
import com.sun.chat.dory.viewsdory.CustomTabDoryView;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public abstract class ActivityMainDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final CustomTabDoryView customTabContainer;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final DragDoryLayout rlTopUpDory;

  @NonNull
  public final TextView tvTimeDiamond;

  /**
   * Written by setMainDory in ActivityMainDoryBindingImpl, which only stores it and queues no
   * rebind.
   */
  public BaseDoryBean mMainDory;

  /**
   * The Impl passes 0 for _localFieldCount, so this layout tracks no observable object.
   */
  public ActivityMainDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDiamond, ConstraintLayout containerMain,
      CustomTabDoryView customTabContainer, FrameLayout flMainContent, ImageView ivDiamond,
      DragDoryLayout rlTopUpDory, TextView tvTimeDiamond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDiamond = clDiamond;
    this.containerMain = containerMain;
    this.customTabContainer = customTabContainer;
    this.flMainContent = flMainContent;
    this.ivDiamond = ivDiamond;
    this.rlTopUpDory = rlTopUpDory;
    this.tvTimeDiamond = tvTimeDiamond;
  }
}
