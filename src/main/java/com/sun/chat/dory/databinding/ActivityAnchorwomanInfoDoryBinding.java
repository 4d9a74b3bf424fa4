/*
 * Holds typed references to the 39 views of an anchor profile layout, the root included, plus one
 * AnchorwomanDoryBean variable. Apart from the fields, the class has only a constructor, which
 * copies each argument into its final field. A subclass supplies the views, so the declared type
 * of each field fixes the cast that subclass must use.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

public abstract class ActivityAnchorwomanInfoDoryBinding extends ViewDataBinding {
  @NonNull
  public final BannerDory bannerPhotoAnchor;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Declared as LinearLayout despite the cl prefix; the subclass cast must match this type.
   */
  @NonNull
  public final LinearLayout clLive;

  @NonNull
  public final ConstraintLayout clLiveWindow;

  @NonNull
  public final ConstraintLayout clSelfAnchorDory;

  @NonNull
  public final ConstraintLayout clTopAnchor;

  @NonNull
  public final FrameLayout flLive;

  /**
   * ivAnchor and ivBgLiveAnchor are ShapeableImageView, while the other image handles are plain
   * ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAnchor;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final ImageView ivAvatarBottomAnchorDory;

  @NonNull
  public final ImageView ivBackAnchor;

  @NonNull
  public final ShapeableImageView ivBgLiveAnchor;

  @NonNull
  public final ImageView ivFollowAnchor;

  @NonNull
  public final ImageView ivReportAnchor;

  /**
   * Two fields share AnchorStateViewDory, and the subclass tells them apart only by slot: 13 for
   * this one and 38 for ivStateLiveAnchor.
   */
  @NonNull
  public final AnchorStateViewDory ivStateAnchorDetails;

  @NonNull
  public final AnchorStateViewDory ivStateLiveAnchor;

  /**
   * LottieAnimationView, the only animation handle in this layout.
   */
  @NonNull
  public final LottieAnimationView jsVideo;

  /**
   * Declared as ConstraintLayout, while the other ll fields are LinearLayout; the subclass cast
   * must match.
   */
  @NonNull
  public final ConstraintLayout llAnchorCallDory;

  @NonNull
  public final LinearLayout llAnchorChatDory;

  @NonNull
  public final LinearLayout llAnchorChatDory2;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final CallMinDiamondDoryView llMinDory;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RecyclerView rlBottomDory;

  /**
   * Also the root view of the layout; the subclass fills it from slot 0 and keeps no separate root
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutGift;

  @NonNull
  public final TextView tvIdUser;

  @NonNull
  public final TextView tvInfoDory;

  @NonNull
  public final TextView tvLangDory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelfTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final LinearLayout vFollow;

  @NonNull
  public final View viewTopStatusBar;

  @NonNull
  public final AutoHeightDoryViewPager vpAutoGift;

  @NonNull
  public final AutoHeightDoryViewPager vpAutoVideo;

  /**
   * Bound variable; the subclass reports one observable field, slot 0, whose change handler marks
   * bit 0x1.
   */
  public AnchorwomanDoryBean mAnchor;

  /**
   * Parameters are sorted by field name, not by position in the layout, so a caller must pass each
   * view in that order; each is stored unchanged.
   */
  public ActivityAnchorwomanInfoDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerDory bannerPhotoAnchor, ConstraintLayout clBottom,
      LinearLayout clLive, ConstraintLayout clLiveWindow, ConstraintLayout clSelfAnchorDory,
      ConstraintLayout clTopAnchor, FrameLayout flLive, ShapeableImageView ivAnchor,
      ImageView ivAnchorLevel, ImageView ivAvatarBottomAnchorDory, ImageView ivBackAnchor,
      ShapeableImageView ivBgLiveAnchor, ImageView ivFollowAnchor, ImageView ivReportAnchor,
      AnchorStateViewDory ivStateAnchorDetails, AnchorStateViewDory ivStateLiveAnchor,
      LottieAnimationView jsVideo, ConstraintLayout llAnchorCallDory,
      LinearLayout llAnchorChatDory, LinearLayout llAnchorChatDory2, LinearLayout llGift,
      CallMinDiamondDoryView llMinDory, LinearLayout llTop, LinearLayout llVideo,
      RelativeLayout rlAvatar, RecyclerView rlBottomDory, ConstraintLayout rootLayout,
      TabLayout tabLayout, TabLayout tabLayoutGift, TextView tvIdUser, TextView tvInfoDory,
      TextView tvLangDory, TextView tvName, TextView tvSelfTitle, TextView tvVideo,
      LinearLayout vFollow, View viewTopStatusBar, AutoHeightDoryViewPager vpAutoGift,
      AutoHeightDoryViewPager vpAutoVideo) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPhotoAnchor = bannerPhotoAnchor;
    this.clBottom = clBottom;
    this.clLive = clLive;
    this.clLiveWindow = clLiveWindow;
    this.clSelfAnchorDory = clSelfAnchorDory;
    this.clTopAnchor = clTopAnchor;
    this.flLive = flLive;
    this.ivAnchor = ivAnchor;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivAvatarBottomAnchorDory = ivAvatarBottomAnchorDory;
    this.ivBackAnchor = ivBackAnchor;
    this.ivBgLiveAnchor = ivBgLiveAnchor;
    this.ivFollowAnchor = ivFollowAnchor;
    this.ivReportAnchor = ivReportAnchor;
    this.ivStateAnchorDetails = ivStateAnchorDetails;
    this.ivStateLiveAnchor = ivStateLiveAnchor;
    this.jsVideo = jsVideo;
    this.llAnchorCallDory = llAnchorCallDory;
    this.llAnchorChatDory = llAnchorChatDory;
    this.llAnchorChatDory2 = llAnchorChatDory2;
    this.llGift = llGift;
    this.llMinDory = llMinDory;
    this.llTop = llTop;
    this.llVideo = llVideo;
    this.rlAvatar = rlAvatar;
    this.rlBottomDory = rlBottomDory;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutGift = tabLayoutGift;
    this.tvIdUser = tvIdUser;
    this.tvInfoDory = tvInfoDory;
    this.tvLangDory = tvLangDory;
    this.tvName = tvName;
    this.tvSelfTitle = tvSelfTitle;
    this.tvVideo = tvVideo;
    this.vFollow = vFollow;
    this.viewTopStatusBar = viewTopStatusBar;
    this.vpAutoGift = vpAutoGift;
    this.vpAutoVideo = vpAutoVideo;
  }
}
