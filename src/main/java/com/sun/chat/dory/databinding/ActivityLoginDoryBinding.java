/*
 * Holds final, typed references to a layout's views and one bean slot, for use with the androidx
 * data binding library. A subclass finds each view and passes it to the constructor. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores the views.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.BaseObservableDoryBean;

public abstract class ActivityLoginDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fb;

  @NonNull
  public final ConstraintLayout ge;

  @NonNull
  public final ImageView imageViewF;

  @NonNull
  public final ImageView imageViewG;

  @NonNull
  public final ImageView imageViewU;

  @NonNull
  public final ImageView ivBgLogin;

  @NonNull
  public final ImageView ivCheckLogin;

  @NonNull
  public final ImageView ivLogoLoginDory;

  @NonNull
  public final LinearLayout llLoginReport;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvTipsLogin;

  @NonNull
  public final ConstraintLayout user;

  /**
   * Public and mutable. setLogin in ActivityLoginDoryBindingImpl writes it, and that class's
   * executeBindings never reads it.
   */
  public BaseObservableDoryBean mLogin;

  /**
   * The Impl passes 1 for _localFieldCount, which reserves one observable slot. Every view
   * argument is stored exactly as given, with no checks. Several parameters share a type, so
   * swapping two of them in a caller would still compile.
   */
  public ActivityLoginDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fb, ConstraintLayout ge, ImageView imageViewF, ImageView imageViewG,
      ImageView imageViewU, ImageView ivBgLogin, ImageView ivCheckLogin, ImageView ivLogoLoginDory,
      LinearLayout llLoginReport, TextView loginTvAgreement, TextView tvA, TextView tvF,
      TextView tvG, TextView tvTipsLogin, ConstraintLayout user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fb = fb;
    this.ge = ge;
    this.imageViewF = imageViewF;
    this.imageViewG = imageViewG;
    this.imageViewU = imageViewU;
    this.ivBgLogin = ivBgLogin;
    this.ivCheckLogin = ivCheckLogin;
    this.ivLogoLoginDory = ivLogoLoginDory;
    this.llLoginReport = llLoginReport;
    this.loginTvAgreement = loginTvAgreement;
    this.tvA = tvA;
    this.tvF = tvF;
    this.tvG = tvG;
    this.tvTipsLogin = tvTipsLogin;
    this.user = user;
  }
}
