/*
 * Abstract binding for a user profile layout. Its constructor receives thirty-five views already
 * located by the subclass and stores each one in a final public field; callers use these fields to
 * reach the buttons, rows, icons, texts and the mute switch. The root and local field count go on
 * to ViewDataBinding. The @Bindable mUser holds the entity set through the subclass setter.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.db.UserDoryEntity;

public abstract class FragmentUserDoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDiamondBuyGoUserDory;

  @NonNull
  public final Button btnVipBuyGoUserDory;

  @NonNull
  public final ConstraintLayout clCallRecordsUser;

  @NonNull
  public final ConstraintLayout clContentControl;

  @NonNull
  public final ConstraintLayout clDiamondUser;

  @NonNull
  public final ConstraintLayout clLevelSetting;

  @NonNull
  public final ConstraintLayout clMuteUser;

  @NonNull
  public final ConstraintLayout clServiceSetting;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVipUser;

  @NonNull
  public final ImageView icUserMoreDory;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView ivContentControl;

  @NonNull
  public final ImageView ivEditSlices;

  @NonNull
  public final ImageView ivHomeDiamondBigDory;

  @NonNull
  public final ImageView ivLevelDory;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ShapeableImageView ivUserAvatarFrame;

  @NonNull
  public final ImageView ivUserCallRecordsDory;

  @NonNull
  public final ImageView ivUserDisturbDory;

  @NonNull
  public final ImageView ivUserLevelDory;

  @NonNull
  public final ImageView ivUserServiceDory;

  @NonNull
  public final ImageView ivUserSesettingDory;

  @NonNull
  public final LinearLayout llDynamicUser;

  @NonNull
  public final LinearLayout llFollowUser;

  @NonNull
  public final ConstraintLayout llSetUser;

  @NonNull
  public final LinearLayout llTopUser;

  @NonNull
  public final SwitchCompat switchMuteUser;

  @NonNull
  public final View topDisturb;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvDiamondTitle;

  @NonNull
  public final TextView tvIdUser;

  @NonNull
  public final TextView tvNameUser;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final View viewReStatusBar;

  @Bindable
  public UserDoryEntity mUser;

  /**
   * Parameters are in alphabetical order of field name. The subclass must pass its casts in
   * exactly this order, because a swapped pair of the same type would compile and store the wrong
   * view.
   */
  public FragmentUserDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDiamondBuyGoUserDory, Button btnVipBuyGoUserDory, ConstraintLayout clCallRecordsUser,
      ConstraintLayout clContentControl, ConstraintLayout clDiamondUser, ConstraintLayout clLevelSetting,
      ConstraintLayout clMuteUser, ConstraintLayout clServiceSetting, ConstraintLayout clUserInfo,
      ConstraintLayout clVipUser, ImageView icUserMoreDory, ImageView icVip,
      ImageView ivContentControl, ImageView ivEditSlices, ImageView ivHomeDiamondBigDory,
      ImageView ivLevelDory, ShapeableImageView ivUserAvatar, ShapeableImageView ivUserAvatarFrame,
      ImageView ivUserCallRecordsDory, ImageView ivUserDisturbDory, ImageView ivUserLevelDory,
      ImageView ivUserServiceDory, ImageView ivUserSesettingDory, LinearLayout llDynamicUser,
      LinearLayout llFollowUser, ConstraintLayout llSetUser, LinearLayout llTopUser,
      SwitchCompat switchMuteUser, View topDisturb, TextView tvDiamondBalance,
      TextView tvDiamondTitle, TextView tvIdUser, TextView tvNameUser, TextView tvVipDate,
      View viewReStatusBar) {
    // The local field count sizes the observable slots, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiamondBuyGoUserDory = btnDiamondBuyGoUserDory;
    this.btnVipBuyGoUserDory = btnVipBuyGoUserDory;
    this.clCallRecordsUser = clCallRecordsUser;
    this.clContentControl = clContentControl;
    this.clDiamondUser = clDiamondUser;
    this.clLevelSetting = clLevelSetting;
    this.clMuteUser = clMuteUser;
    this.clServiceSetting = clServiceSetting;
    this.clUserInfo = clUserInfo;
    this.clVipUser = clVipUser;
    this.icUserMoreDory = icUserMoreDory;
    this.icVip = icVip;
    this.ivContentControl = ivContentControl;
    this.ivEditSlices = ivEditSlices;
    this.ivHomeDiamondBigDory = ivHomeDiamondBigDory;
    this.ivLevelDory = ivLevelDory;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarFrame = ivUserAvatarFrame;
    this.ivUserCallRecordsDory = ivUserCallRecordsDory;
    this.ivUserDisturbDory = ivUserDisturbDory;
    this.ivUserLevelDory = ivUserLevelDory;
    this.ivUserServiceDory = ivUserServiceDory;
    this.ivUserSesettingDory = ivUserSesettingDory;
    this.llDynamicUser = llDynamicUser;
    this.llFollowUser = llFollowUser;
    this.llSetUser = llSetUser;
    this.llTopUser = llTopUser;
    this.switchMuteUser = switchMuteUser;
    this.topDisturb = topDisturb;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvDiamondTitle = tvDiamondTitle;
    this.tvIdUser = tvIdUser;
    this.tvNameUser = tvNameUser;
    this.tvVipDate = tvVipDate;
    this.viewReStatusBar = viewReStatusBar;
  }
}
