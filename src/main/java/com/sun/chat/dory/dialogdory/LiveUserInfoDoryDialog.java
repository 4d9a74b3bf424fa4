/*
 * Builds and shows bottom-sheet profile cards for a person in a live room, in two variants that
 * inflate the same layout. showAuditoriumInfo fills the card for an audience member and hides the
 * gift and call controls, leaving report (except on the viewer's own card) and chat.
 * showLiveUserInfo fills the same fields and hands report, follow, gift, call and chat to
 * initDoryListener for wiring. Each show method stores its new dialog in its own field, replacing
 * the previous reference, which lets dismissDory close whichever card is open. One shared instance
 * is created lazily through getInstance.
 */
package com.sun.chat.dory.dialogdory;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.popupWindow.PopupLiveCallerDory;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.viewsdory.GenderAgeDoryView;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;

import java.util.ArrayList;
import java.util.List;

public class LiveUserInfoDoryDialog {

    /**
     * Created on the first getInstance call; the check-then-create has no locking, so calls are
     * expected from a single thread such as the UI thread.
     */
    public static LiveUserInfoDoryDialog liveUserInfoDoryDialog;

    public static LiveUserInfoDoryDialog getInstance() {
        if (liveUserInfoDoryDialog == null) {
            liveUserInfoDoryDialog = new LiveUserInfoDoryDialog();
        }
        return liveUserInfoDoryDialog;
    }

    /**
     * Most recent card built by showLiveUserInfo; dismissDory closes it.
     */
    public BottomSheetDialog anchorInfoDialog;
    /**
     * Most recent card built by showAuditoriumInfo; dismissDory closes it.
     */
    public BottomSheetDialog userInfoDialog;

    
    /**
     * Fills the card from audiencesDTO. The per-minute charge shown comes from the room owner's
     * info through iLiveDoryListener, not from the audience member. Gifting and calling are
     * hidden, and report stays visible unless the viewer's uid equals the audience uid.
     */
    public void showAuditoriumInfo(Activity activity, ILiveDoryListener iLiveDoryListener, LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO) {
        userInfoDialog = new BottomSheetDialog(activity, R.style.gm);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dw, null);
        ImageView liveBgImg = inflate.findViewById(R.id.r1);
        ImageView liveAvatar = inflate.findViewById(R.id.xa);
        ImageView liveReport = inflate.findViewById(R.id.vd);
        ImageView liveVip = inflate.findViewById(R.id.v1);
        ImageView liveLevel = inflate.findViewById(R.id.xk);
        ConstraintLayout liveUserInfoLy = inflate.findViewById(R.id.iz);
        LinearLayout liveWriteMess = inflate.findViewById(R.id.zn);
        TextView liveMaleFemale = inflate.findViewById(R.id.a_0);
        GenderAgeDoryView liveMaleFemaleLy = inflate.findViewById(R.id.p1);
        FrameLayout liveSendGifts = inflate.findViewById(R.id.o7);
        ConstraintLayout liveCallerPhone = inflate.findViewById(R.id.kk);
        // Gender type is fixed at 1 before the gender is read; the label text is replaced only
        // when getGender() returns 1, otherwise the layout's default text stays.
        liveMaleFemaleLy.setGenderType(1);
        TextView liveCountryName = inflate.findViewById(R.id.abn);
        TextView liveAccountName = inflate.findViewById(R.id.aej);
        if (audiencesDTO.getGender() == 1) {
            liveMaleFemale.setText(activity.getString(R.string.k2));
        }
        CallMinDiamondDoryView callMinDiamondDoryView = inflate.findViewById(R.id.zr);
        callMinDiamondDoryView.setDiamondDory(iLiveDoryListener.getLiveRoomOwnerInfoDory().getChargePerMin());
        LevelDoryUtils.getInstance().setCommonLevelDory(liveLevel, audiencesDTO.getUserLevel(), true);
        // Here the frame depends on both level and the real VIP flag, whereas showLiveUserInfo
        // always passes true.
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(liveBgImg, audiencesDTO.getUserLevel(), audiencesDTO.isVipMember());
        liveAccountName.setText(audiencesDTO.getNickName());
        liveCountryName.setText(RegionInfoDoryUtils.getInstance().getAnchorShowLangDory(audiencesDTO.getRegion()));
        liveMaleFemaleLy.setAge(String.valueOf(audiencesDTO.getAge()));
        GlideDoryUtils.loadImageDory(activity, liveAvatar, audiencesDTO.getAvatar());
        //vip
        if (audiencesDTO.isVipMember()) {
            liveVip.setVisibility(View.VISIBLE);
        } else {
            liveVip.setVisibility(View.GONE);
            // Only non-VIP cards get this replacement background; VIP cards keep the layout
            // default.
            liveUserInfoLy.setBackgroundResource(R.mipmap.aj);
        }
        // Matching uids mean the viewer opened their own card, so there is nothing to report.
        if (BaseDataDoryUtil.getInstance().getUserInfo().getUid() == audiencesDTO.getUid()) {
            //自己点击头像是不需要举报和赠送礼物
            liveReport.setVisibility(View.GONE);
        } else {
            liveReport.setOnClickListener(v -> {
                // The card closes before the report sheet opens; this variant passes report type
                // 3, while initDoryListener passes 4.
                userInfoDialog.dismiss();
                BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(activity, String.valueOf(audiencesDTO.getUid()), 3);
            });
        }
        liveSendGifts.setVisibility(View.GONE);
        liveCallerPhone.setVisibility(View.GONE);
        // 去聊天
        liveWriteMess.setOnClickListener(v -> {
            // When isSendMessageDory returns false the tap does nothing and the card stays open;
            // otherwise the nickname goes to atUserDory.
            if (iLiveDoryListener.isSendMessageDory()) {
                userInfoDialog.dismiss();
                iLiveDoryListener.atUserDory(audiencesDTO.getNickName());
            }
        });

        userInfoDialog.setContentView(inflate);
        // The inflated view only has a parent after setContentView places it in the sheet
        // container, so this must follow it; forcing STATE_EXPANDED shows the whole card rather
        // than the peek height.
        BottomSheetBehavior.from((View) inflate.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        // If the activity is not running, the dialog is built and stored in the field but never
        // shown.
        if (JudeDoryUtils.isActivityRunning(activity)) {
            userInfoDialog.show();
        }
    }

    /**
     * Variant with follow, gift and call controls; roomId is forwarded to the gift dialog, and a
     * roomId of 0 turns the gift tap into a no-op.
     */
    public void showLiveUserInfo(Activity activity, ILiveDoryListener iLiveDoryListener, LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO, int roomId) {
        anchorInfoDialog = new BottomSheetDialog(activity, R.style.gm);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dw, null);
        ImageView liveBgImg = inflate.findViewById(R.id.r1);
        ImageView liveAvatar = inflate.findViewById(R.id.xa);
        ImageView liveReport = inflate.findViewById(R.id.vd);
        ImageView liveFollow = inflate.findViewById(R.id.tm);
        ImageView liveLevel = inflate.findViewById(R.id.xk);
        LinearLayout liveWriteMess = inflate.findViewById(R.id.zn);
        GenderAgeDoryView liveMaleFemaleLy = inflate.findViewById(R.id.p1);
        FrameLayout liveSendGifts = inflate.findViewById(R.id.o7);
        ConstraintLayout liveCallerPhone = inflate.findViewById(R.id.kk);
        TextView liveCountryName = inflate.findViewById(R.id.abn);
        TextView liveAccountName = inflate.findViewById(R.id.aej);

        CallMinDiamondDoryView callMinDiamondDoryView = inflate.findViewById(R.id.zr);
        callMinDiamondDoryView.setDiamondDory(iLiveDoryListener.getLiveRoomOwnerInfoDory().getChargePerMin());

        liveAccountName.setText(audiencesDTO.getNickName());
        liveCountryName.setText(RegionInfoDoryUtils.getInstance().getAnchorShowLangDory(audiencesDTO.getRegion()));
        liveMaleFemaleLy.setAge(String.valueOf(audiencesDTO.getAge()));
        LevelDoryUtils.getInstance().setCommonLevelDory(liveLevel, audiencesDTO.getUserLevel(), true);
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(liveBgImg, audiencesDTO.getUserLevel(), true);
        GlideDoryUtils.loadImageDory(activity, liveAvatar, audiencesDTO.getAvatar());
        // Passes the new dialog explicitly, so every handler closes this card.
        initDoryListener(activity, iLiveDoryListener, audiencesDTO, roomId, anchorInfoDialog, liveReport, liveFollow, liveWriteMess, liveSendGifts, liveCallerPhone);
        anchorInfoDialog.setContentView(inflate);
        BottomSheetBehavior.from((View) inflate.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        if (JudeDoryUtils.isActivityRunning(activity)) {
            anchorInfoDialog.show();
        }
    }

    /**
     * The anchorInfoDialog parameter shadows the field, so handlers close the dialog captured at
     * wiring time, even if the field later points to a newer card.
     */
    public final void initDoryListener(final Activity activity, ILiveDoryListener iLiveDoryListener, LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO, int roomId, final BottomSheetDialog anchorInfoDialog, ImageView liveReport, ImageView liveFollow, LinearLayout liveWriteMess, FrameLayout liveSendGifts, ConstraintLayout liveCallerPhone) {
        final String uid = String.valueOf(audiencesDTO.getUid());
        liveReport.setOnClickListener(v -> {
            anchorInfoDialog.dismiss();
            BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(activity, uid, 4);
        });
        // Follow state arrives asynchronously; until the callback runs, the follow button keeps
        // its layout visibility. It is shown and made clickable only when the user is not yet
        // followed.
        CallNetDoryUtils.getInstance().getFollowStateDory(uid, isFollow -> {
            if (isFollow) {
                liveFollow.setVisibility(View.GONE);
            } else {
                liveFollow.setVisibility(View.VISIBLE);
                liveFollow.setOnClickListener(v -> iLiveDoryListener.followAnchorDory(liveFollow));
            }
        });
        liveSendGifts.setOnClickListener(v -> {
            // Gifting needs a non-zero roomId and a true result from JudeDoryUtils.enableClick.
            if (roomId != 0) {
                if (JudeDoryUtils.enableClick()) {
                    // showManyGiftDory takes a list of recipients, so the audience fields are
                    // copied into a one-element list.
                    List<LiveRoomUserInfoDoryBean> liveRoomUserInfoBean = new ArrayList<>();
                    LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean = new LiveRoomUserInfoDoryBean();
                    liveRoomUserInfoDoryBean.setUid(audiencesDTO.getUid());
                    liveRoomUserInfoDoryBean.setNickName(audiencesDTO.getNickName());
                    liveRoomUserInfoDoryBean.setAvatar(audiencesDTO.getAvatar());
                    liveRoomUserInfoDoryBean.setCountry(audiencesDTO.getCountry());
                    liveRoomUserInfoDoryBean.setRegion(audiencesDTO.getRegion());
                    liveRoomUserInfoDoryBean.setUserLevel(audiencesDTO.getUserLevel());
                    liveRoomUserInfoBean.add(liveRoomUserInfoDoryBean);
                    if (anchorInfoDialog != null) {
                        anchorInfoDialog.dismiss();
                    }
                    GiftDialogLiveDoryUtils.getInstance().showManyGiftDory(activity, roomId, audiencesDTO.getUid(), liveRoomUserInfoBean, audiencesDTO.getAvatar(), audiencesDTO.getNickName(), GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY);
                }
            }
        });

        liveCallerPhone.setOnClickListener(v -> {
            if (JudeDoryUtils.isActivityRunning(activity)) {
                if (JudeDoryUtils.enableClick()) {
                    // Requests camera and microphone through PermissionX, with an explanation
                    // dialog for denied permissions and a settings dialog for permanently denied
                    // ones. The card closes and the call popup opens only when all permissions are
                    // granted. The activity is cast to FragmentActivity and ILiveDoryListener, so
                    // it must implement both or the tap throws ClassCastException.
                    PermissionX.init((FragmentActivity) (activity))
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList, activity.getString(R.string.mi), activity.getString(R.string.i0), activity.getString(R.string.hz)))
                            .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.mj), activity.getString(R.string.i0))).request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    anchorInfoDialog.dismiss();
                                    // As on the card itself, the call price is the room owner's
                                    // per-minute charge.
                                    PopupLiveCallerDory.getInstance().showLiveCallerDory(activity, (ILiveDoryListener) activity, audiencesDTO.getUid(), audiencesDTO.getNickName(), audiencesDTO.getAvatar(), audiencesDTO.getAge(), iLiveDoryListener.getLiveRoomOwnerInfoDory().getChargePerMin());
                                }
                            });
                }
            }
        });
        // 去聊天
        liveWriteMess.setOnClickListener(v -> {
            // Same chat rule as the audience card: no effect unless isSendMessageDory returns
            // true.
            if (iLiveDoryListener.isSendMessageDory()) {
                anchorInfoDialog.dismiss();
                iLiveDoryListener.atUserDory(audiencesDTO.getNickName());
            }
        });
    }

    /**
     * Closes both stored cards if present. The fields are not cleared, so a later call dismisses
     * them again, which is a no-op for a dialog that is not showing.
     */
    public void dismissDory() {
        if (anchorInfoDialog != null) {
            anchorInfoDialog.dismiss();
        }
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
    }
}
