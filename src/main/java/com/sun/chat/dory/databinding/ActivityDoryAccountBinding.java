/*
 * Abstract view holder for an account login form: a background container, an auto-complete account
 * field, a password field, a check image, a close image and six text views. The generated subclass
 * finds the views and passes them to the constructor, which stores each one in a final field.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDoryAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBgAccountLogin;

  /**
   * This is an AutoCompleteTextView, so it can show a suggestion list beneath the field.
   */
  @NonNull
  public final AutoCompleteTextView etAccountLogin;

  @NonNull
  public final EditText etPasswordLogin;

  @NonNull
  public final ImageView ivCheckLogin;

  @NonNull
  public final ImageView ivFinishAccountLogin;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitleLogin;

  public ActivityDoryAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBgAccountLogin, AutoCompleteTextView etAccountLogin,
      EditText etPasswordLogin, ImageView ivCheckLogin, ImageView ivFinishAccountLogin,
      TextView loginTvAgreement, TextView tvLogin, TextView tvPassword, TextView tvPasswordHint,
      TextView tvRegister, TextView tvTitleLogin) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBgAccountLogin = clBgAccountLogin;
    this.etAccountLogin = etAccountLogin;
    this.etPasswordLogin = etPasswordLogin;
    this.ivCheckLogin = ivCheckLogin;
    this.ivFinishAccountLogin = ivFinishAccountLogin;
    this.loginTvAgreement = loginTvAgreement;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.tvRegister = tvRegister;
    this.tvTitleLogin = tvTitleLogin;
  }
}
