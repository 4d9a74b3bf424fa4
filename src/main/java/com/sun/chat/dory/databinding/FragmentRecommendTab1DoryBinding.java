/*
 * Declares the abstract binding for a recommend tab layout. Its constructor takes nine views found
 * in the inflated layout, keeps each one in a final public field for callers, and passes the root
 * and local field count to ViewDataBinding. The @Bindable mRe holds the bound bean, and the
 * subclass setter writes it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public abstract class FragmentRecommendTab1DoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMatchRecommend;

  @NonNull
  public final NoDataViewDory flNoData;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final SmartRefreshLayout reRefreshLayout;

  @NonNull
  public final RecyclerView reRl;

  @NonNull
  public final TextView tvBgFree;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View vBg;

  /**
   * Written by the subclass setRe. Null is allowed and is the starting value.
   */
  @Bindable
  public BaseDoryBean mRe;

  /**
   * The view arguments must arrive in this order, because each one is stored straight into the
   * field of the same name. A swapped pair of the same type would still compile and hold the wrong
   * view.
   */
  public FragmentRecommendTab1DoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMatchRecommend, NoDataViewDory flNoData, ImageView ivAnchorAvatar,
      SmartRefreshLayout reRefreshLayout, RecyclerView reRl, TextView tvBgFree,
      TextView tvFreeCount, TextView tvStart, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMatchRecommend = clMatchRecommend;
    this.flNoData = flNoData;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.reRefreshLayout = reRefreshLayout;
    this.reRl = reRl;
    this.tvBgFree = tvBgFree;
    this.tvFreeCount = tvFreeCount;
    this.tvStart = tvStart;
    this.vBg = vBg;
  }
}
