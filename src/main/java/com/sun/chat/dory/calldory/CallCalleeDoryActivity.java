/*
 * Shows the incoming-call screen for the callee. It reads a JSON call invitation from the
 * launching intent, fills in the caller's name, avatar and per-minute charge, plays a ringtone and
 * asks for camera and microphone access. Answering first checks the diamond balance, then asks the
 * RTM helper to accept. The acceptance callback fades the ringing controls into a wait view,
 * confirms over the network, and after transitionWaitTime opens CallOnLineDoryActivity.
 * Cancellation, network failure and that hand-off all end in finish, which unregisters the
 * listener and stops the ringtone.
 */
package com.sun.chat.dory.calldory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.databinding.ActivityCallCalleeDoryBinding;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.inter.IAnchorCallBack;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.sun.moon.sound.MediaPlayCallRingToneDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;

import java.util.List;

/**
 * Receives caller data through anchorCallBack, and keeps the caller's details in public fields
 * shared by the view setters and the wait view.
 */
public class CallCalleeDoryActivity extends BaseDoryActivity implements IAnchorCallBack {
    public ActivityCallCalleeDoryBinding calledBinding;
    public AgoraRTMDoryInstanceUtils rtmInstanceUtils;
    public CallInvitationDoryBean callInvitationInfo;
    public String anchorName;
    public int anchorAge;
    public String anchorAvatar;
    public long callId;
    public AnchorwomanDoryBean anchorData;
    /**
     * Delay in milliseconds between a confirmed accept and opening the in-call screen; with the
     * default, the wait view shows for 3 seconds.
     */
    public int transitionWaitTime = 3_000;

    /**
     * Must run before any view setup, because setAnchorInfoViewDory and initViewDory read the
     * fields filled here. A callId that is not a plain decimal number makes Long.parseLong throw
     * NumberFormatException, so onCreate fails.
     */
    public final void initNormalCallDory() {
        String invitationInfoStr = getIntent().getStringExtra("callInvitationInfo");
        callInvitationInfo = JsonDoryUtil.parseJsonToBean(invitationInfoStr, CallInvitationDoryBean.class);
        anchorName = callInvitationInfo.getNickName();
        anchorAge = callInvitationInfo.getAge();
        anchorAvatar = callInvitationInfo.getAvatar();
        callId = Long.parseLong(callInvitationInfo.getCallId());

        setAnchorInfoViewDory();

        // The callId, turned back into a string, is the id of the bean that the wait view shows.
        anchorData = new AnchorwomanDoryBean(String.valueOf(this.callId), anchorName,
                anchorAge, anchorAvatar);
        AnchorInfoDoryUtils.cacheUpAnchorInfoDory(callId, anchorName, anchorAvatar, anchorAge);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        // The binding cast has to come before the init calls below, since all of them touch
        // calledBinding.
        calledBinding = (ActivityCallCalleeDoryBinding) mViewBinding;
        initNormalCallDory();
        initCallDory();
        initViewDory();
        initListenerDory();
        requestPermission();
        // Ringing starts only after setup; finish is where it is stopped.
        MediaPlayCallRingToneDoryUtil.getInstance().playSoundDory(this, R.raw.c, true);

    }


    /**
     * Registers on the shared RTM instance, so this screen's callbacks replace any listener set
     * before, until finish clears it.
     */
    public final void initCallDory() {// 被叫
        rtmInstanceUtils = AgoraRTMDoryInstanceUtils.getInstance();

        rtmInstanceUtils.setCalleeRespListener(new AgoraRTMDoryInstanceUtils.RtmCalleeRespListenerDory() {
            @Override
            public void onCalleeReceived(CallInvitationDoryBean info) {
            }

            @Override
            public void onCalleeAccepted(CallInvitationDoryBean info, String channelName) {
                setTransitionWaitView();
                CallNetDoryUtils.getInstance().acceptCallNetDory(channelName, new IOperationSuccessDory() {
                    @Override
                    public void onSuccessDory() {
                        // The in-call screen opens only after the server confirms, and then only
                        // after the delay.
                        delayEnterCallDory();

                    }

                    @Override
                    public void onFailureDory() {
                        // If the server rejects the accept, the screen closes with no in-call
                        // screen.
                        finish();
                    }
                });

            }

            @Override
            public void onCalleeCanceled() {
                finish();
            }
        });

    }

    /**
     * No request ends in denial: if any permission is refused, the whole request runs again with
     * its dialogs. This repeats until both camera and audio are granted.
     */
    public final void requestPermission() {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList,
                            getString(R.string.mi),
                            getString(R.string.i0),
                            getString(R.string.hz)
                    );
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.mj),
                            getString(R.string.i0)
                    );
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        requestPermission();
                    }
                });
    }


    /**
     * A null entity is ignored, so the invitation's data stays on screen.
     */
    @Override
    public void anchorCallBack(AnchorDoryEntity anchor) {
        if (anchor == null) {
            return;
        }
        anchorName = anchor.getName();
        anchorAvatar = anchor.getPortrait();
        anchorAge = anchor.getAge();
        // The bean is rebuilt with the new name, age and avatar but keeps the callId taken from
        // the invitation.
        anchorData = new AnchorwomanDoryBean(String.valueOf(this.callId), anchorName,
                anchorAge, anchorAvatar);
        setAnchorInfoViewDory();

    }

    /**
     * Loads the local user's avatar and the caller's avatar side by side. anchorAvatar must
     * already be set by initNormalCallDory.
     */
    public final void initViewDory() {
        WaitTextTipsDory.setWaitHintDory3(CallCalleeDoryActivity.this, calledBinding.tvHintWait);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivLine, R.mipmap.hm);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAvatar1, R.mipmap.r);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAvatar2, R.mipmap.r);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAnswerCalled, R.mipmap.q);
        GlideDoryUtils.loadImageDory(this, calledBinding.ivUserCalled, BaseDataDoryUtil.getInstance().getUserInfo().getAvatar());
        GlideDoryUtils.loadImageDory(this, calledBinding.ivAvatar, anchorAvatar);
    }

    public final void setAnchorInfoViewDory() {
        calledBinding.tvNameCall.setText(anchorName);
        GlideDoryUtils.loadImageDory(this, calledBinding.ivAnchorCalled, anchorAvatar);
        // The rate always comes from the invitation, even after anchorCallBack has changed the
        // name and avatar.
        calledBinding.llMinDory.setDiamondDory(callInvitationInfo.getChargePerMin());
    }

    /**
     * 打开被叫页面
     */
    public static void launchCalledDory(Activity context, CallInvitationDoryBean invitationInfo) {
        // The extra key must match the one read in initNormalCallDory; the invitation goes through
        // JSON both ways.
        Intent intent = new Intent(context, CallCalleeDoryActivity.class);
        intent.putExtra("callInvitationInfo", JsonDoryUtil.parseBeanToJson(invitationInfo));
        context.startActivity(intent);
    }

    /**
     * Fades out the answer and hang-up buttons, labels and decorations over 100 ms, and the avatar
     * background over 10 ms. Then it fades in the wait container and the wait view, so the ringing
     * controls can't be tapped again.
     */
    public final void setTransitionWaitView() {
        // 显示等待页面
        calledBinding.callWait.showWaitViewDory(this, anchorData);
        // 界面过渡
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivHangUpCalled, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivAnswerCalled, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.llMinDory, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivBgAnswerCalled, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvNameCall, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvTitle, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvHintWait, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivLeft, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivRight, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.ivTop, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvHangUp, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.bgAvatarDory, true, 10, false, 0);
        AnimaDoryUtils.alphaTo1fAnimator(calledBinding.flWait, 10);
        AnimaDoryUtils.alphaTo1fAnimator(calledBinding.callWait, 600, true, 100);

    }

    /**
     * The delay is posted on a view, so it runs on the UI thread. The activity is finished after
     * the new screen is launched, not before.
     */
    public final void delayEnterCallDory() {
        calledBinding.ivAnswerCalled.postDelayed(() -> {

            CallOnLineDoryActivity.launchCallDory(CallCalleeDoryActivity.this, 2, callInvitationInfo);
            // The wait view is dismissed only if it is fully transparent; otherwise it is left as
            // it is when the activity closes.
            if (0F == calledBinding.callWait.getAlpha()) {
                calledBinding.callWait.dismissDialog();
            }

            finish();
        }, transitionWaitTime);

    }


    /**
     * With enough diamonds for the invitation's per-minute charge, the accept goes out over RTM
     * and the flow continues in onCalleeAccepted. Otherwise a quick-buy dialog opens and the call
     * keeps ringing.
     */
    public final void answerNormalCallDory() {
        if (AnchorInfoDoryUtils.judgeAnchorCallDiamondDory(callInvitationInfo.getChargePerMin())) {
            // 接通
            rtmInstanceUtils.acceptRemoteDory();
        } else {
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(CallCalleeDoryActivity.this, 0, true);
        }
    }

    public void initListenerDory() {
        // enableClick gates both buttons, so a quick double tap can't send two accepts or two
        // refusals.
        calledBinding.ivAnswerCalled.setOnClickListener(view -> {
            if (JudeDoryUtils.enableClick()) {
                answerNormalCallDory();
            }
        });
        calledBinding.ivHangUpCalled.setOnClickListener(view -> {
            // Refusing only notifies the RTM helper; this handler doesn't finish the activity
            // itself.
            if (JudeDoryUtils.enableClick()) {
                // 拒绝
                rtmInstanceUtils.refuseRemoteDory();

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    /**
     * The back key does nothing, so the screen can only be left through the buttons or the call
     * callbacks.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Clearing the listener stops later RTM events from reaching a closed screen, and stopping the
     * ringtone here covers every way out.
     */
    @Override
    public void finish() {
        super.finish();
        rtmInstanceUtils.setCalleeRespListener(null);
        MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory();
    }

}
