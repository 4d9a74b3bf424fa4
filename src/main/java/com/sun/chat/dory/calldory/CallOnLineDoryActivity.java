/*
 * Runs the screen for a live one-to-one video call on top of the shared RTC engine. onCreate
 * decodes the call invitation from the intent, resets the diamond balance tracker, fills the
 * header, fetches the follow state, wires the buttons and event-bus observers, and finally joins
 * the channel with this activity as the RTC listener. The engine's join callback starts the
 * per-second timer, which updates the duration and charges each new minute. A remote video report
 * of the expected state adds the remote view. Every end path goes through hangUpCallDory: the
 * event-bus signal, a remote user going offline, a lost connection and a token request. Its
 * isHangUpDory flag lets it run only once and also keeps the timer from starting afterwards.
 */
package com.sun.chat.dory.calldory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.databinding.ActivityOnlineCallDoryBinding;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.ExitDetainmentDoryDialog;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogDoryUtils;
import com.sun.chat.dory.viewsdory.gift.VapAnimLiveDoryDialog;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.inter.IGiftPlayDoryListener;
import com.sun.moon.dataDory.inter.IRtcDoryListener;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.timer.TimerTaskDoryHelper;

/**
 * 视频通话中界面
 * type: 0、1 主叫(1为匹配)，2 被叫，3 模拟来电接通
 */
public class CallOnLineDoryActivity extends BaseDoryActivity implements IRtcDoryListener, TimerTaskDoryHelper.OnTimerListener, IGiftPlayDoryListener {

    public ActivityOnlineCallDoryBinding callOnlineBinding;
    /**
     * Rebuilt from the JSON string extra that launchCallDory writes.
     */
    public CallInvitationDoryBean invitationInfo;
    public int callType;
    /*真实channelId(去掉gl前缀)*/
    public String channelId;
    public AgoraRTCDoryInstanceUtils rtcInstanceUtils;
    public TimerTaskDoryHelper timerTaskDoryHelper;
    /*通话时长(秒)*/
    public int callSecond = 0;
    public boolean isMuteDory = false;
    /**
     * Set at the start of hangUpCallDory; it blocks repeated hang-ups and tells onBackPressed and
     * onDestroy that the call has already ended.
     */
    public boolean isHangUpDory = false;

    public static void launchCallDory(Context context, int type, CallInvitationDoryBean invitationInfo) {
        Intent intent = new Intent(context, CallOnLineDoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("invitationInfo", JsonDoryUtil.parseBeanToJson(invitationInfo));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        forbidCloseScreenDory();
        callOnlineBinding = (ActivityOnlineCallDoryBinding) mViewBinding;
        callType = getIntent().getIntExtra("type", 0);
        invitationInfo = JsonDoryUtil.parseJsonToBean(getIntent().getStringExtra("invitationInfo"), CallInvitationDoryBean.class);
        channelId = CommonDoryUtil.getChannelId(invitationInfo.getChannelId());
        // 通话开始时重新记录余额，通话中的消费在此基础上计算
        CallLineCalculateDiamondDory.getInstance().resetDiamond();
        CallLineCalculateDiamondDory.getInstance();
        initViewDory();
        initFollowStateDory();
        initListenerDory();
        // Joining comes last so the listener callbacks it triggers find the views and the
        // invitation ready.
        joinChannelDory();
    }

    private void initViewDory() {
        callOnlineBinding.tvNameCall.setText(invitationInfo.getNickName());
        if (invitationInfo.getAge() != null) {
            callOnlineBinding.tvAge.setText(String.valueOf(invitationInfo.getAge()));
        }
        GlideDoryUtils.loadImageDory(this, callOnlineBinding.ivUserCall, invitationInfo.getAvatar());
        GlideDoryUtils.loadImageBlurDory(this, callOnlineBinding.ivBgAvatar, invitationInfo.getAvatar());
        callOnlineBinding.tvTimeCall.setText(AppDoryUtils.getDurationDory(0));
        callOnlineBinding.llTime.setVisibility(View.GONE);
        callOnlineBinding.clPlayGift.setVisibility(View.GONE);
    }

    public final void initFollowStateDory() {
        CallNetDoryUtils.getInstance().getFollowStateDory(invitationInfo.getCallId(), this::setFollowStateDory);
    }

    public final void setFollowStateDory(boolean follow) {
        callOnlineBinding.llFollow.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    private void initListenerDory() {
        // 挂断：先弹出主播挽留弹窗，确认后挂断
        callOnlineBinding.ivHangUpCall.setOnClickListener(v -> ExitDetainmentDoryDialog.getInstance().callExitDetainmentDory(this));
        // An event on this key hangs up with the current user as the hanging-up party; the
        // observer is tied to this activity's lifecycle.
        LiveEventBus.get("dory_hangup_exit").observe(this, o -> hangUpCallDory(String.valueOf(getUserInfo().getUid())));

        callOnlineBinding.ivMuteCallDory.setOnClickListener(v -> {
            isMuteDory = !isMuteDory;
            // The mute state toggles on each tap, and the icon's selected state mirrors it.
            rtcInstanceUtils.getRtcEngine().muteLocalAudioStream(isMuteDory);
            callOnlineBinding.ivMuteCallDory.setSelected(isMuteDory);
        });
        callOnlineBinding.ivCamera.setOnClickListener(v -> rtcInstanceUtils.getRtcEngine().switchCamera());

        callOnlineBinding.ivGiftCall.setOnClickListener(v -> GiftDialogDoryUtils.getInstance().showGiftDory(this, invitationInfo.getCallId(), channelId, 1));
        // 送出礼物后显示连送按钮
        LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_CALL", GiftsDoryEntity.class).observe(this, gift -> {
            callOnlineBinding.giftSender.setCallOnClickerDoryListener(this, gift, invitationInfo.getCallId(), channelId, 1);
            callOnlineBinding.giftSender.startCountDownDory();
        });
        callOnlineBinding.ivDiamond.setOnClickListener(v -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(this, 0, false));

        callOnlineBinding.llFollow.setOnClickListener(v -> CallNetDoryUtils.getInstance().setAttentionDory(invitationInfo.getCallId(), 0, this::setFollowStateDory));
        callOnlineBinding.ivReport.setOnClickListener(v -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(this, invitationInfo.getCallId(), 1));
    }

    /**
     * 加入RTC频道，显示本地画面
     */
    public final void joinChannelDory() {
        rtcInstanceUtils = AgoraRTCDoryInstanceUtils.getInstance();
        rtcInstanceUtils.setLiveCallModelDory(false, this);
        rtcInstanceUtils.joinRTCChannelLiveDory(invitationInfo);
        // The local preview is bound to the current user's uid and placed in flBusy.
        SurfaceView localView = rtcInstanceUtils.setupVideoDory(this, (int) getUserInfo().getUid(), true);
        if (localView != null) {
            callOnlineBinding.flBusy.addView(localView);
        }
    }

    public final void startTimerDory() {
        // A repeated join callback does not start a second timer, and a call that has already been
        // hung up never starts one.
        if (timerTaskDoryHelper != null || isHangUpDory) {
            return;
        }
        callOnlineBinding.llTime.setVisibility(View.VISIBLE);
        timerTaskDoryHelper = new TimerTaskDoryHelper();
        timerTaskDoryHelper.setOnTimerListener(this).startTiming();
    }

    @Override
    public void onSchedule(int second) {
        callSecond = second;
        callOnlineBinding.tvTimeCall.setText(AppDoryUtils.getDurationDory(second));
        // 每分钟开始时计算通话消费
        if (second % 60 == 1) {
            // The check matches seconds 1, 61, 121 and so on, so each minute is charged at its
            // first second; a call that reaches second 62 is charged for two minutes.
            CallLineCalculateDiamondDory.getInstance().upDateCallConsumption(invitationInfo.getChargePerMin());
        }
    }

    /**
     * 挂断，结束通话后进入结束页
     *
     * @param hangUpId 挂断方ID
     */
    public final void hangUpCallDory(String hangUpId) {
        if (isHangUpDory) {
            return;
        }
        isHangUpDory = true;
        showLoading(false);
        // The timer is stopped before the message is sent, so callSecond holds the final duration.
        if (timerTaskDoryHelper != null) {
            timerTaskDoryHelper.onTimerCancel();
        }
        leaveChannelDory();
        // Sends the final duration in seconds to the other party, with the pick-up status.
        RongYunClientDoryUtils.getInstance(this).sendVideoMsg(invitationInfo.getCallId(), VideoCallStatusDoryMessage.Status.CIT_PICK_UP.getStatus(), String.valueOf(callSecond));
        CallLineCalculateDiamondDory.getInstance().upDateLocalBalance();
        // Completion is reported with the channel, the hanging-up party and the invitation as
        // JSON; the flow after that belongs to the network helper.
        CallNetDoryUtils.getInstance().completeCallDory(this, channelId, hangUpId, JsonDoryUtil.parseBeanToJson(invitationInfo));
    }

    public final void leaveChannelDory() {
        if (rtcInstanceUtils != null) {
            rtcInstanceUtils.leaveLiveChannel();
            // Clearing the listener stops further engine events from reaching this activity once
            // the call has ended.
            rtcInstanceUtils.setiRtcDoryListener(null);
        }
    }

    @Override
    public void onJoinChannelSuccess() {
        // Engine callbacks can arrive off the main thread, so the UI work is posted to it.
        runOnUiThread(this::startTimerDory);
    }

    @Override
    public void onUserOffline() {
        // 主播离开，结束通话
        runOnUiThread(() -> hangUpCallDory(invitationInfo.getCallId()));
    }

    @Override
    public void onConnectionLost() {
        runOnUiThread(() -> hangUpCallDory(String.valueOf(getUserInfo().getUid())));
    }

    @Override
    public void onUserJoined(int uid) {
    }

    @Override
    public void onRemoteVideoStateChanged(int state, int uid) {
        // Only state 2 for the uid that matches the call id adds the remote view; other states and
        // other uids are ignored.
        if (state != 2 || !invitationInfo.getCallId().equals(String.valueOf(uid))) {
            return;
        }
        runOnUiThread(() -> {
            // Prevents a second renderer from being added when the callback repeats.
            if (callOnlineBinding.flBusyRemote.getChildCount() > 0) {
                return;
            }
            SurfaceView remoteView = rtcInstanceUtils.setupVideoDory(this, uid, false);
            if (remoteView != null) {
                callOnlineBinding.flBusyRemote.addView(remoteView);
            }
        });
    }

    @Override
    public void onRequestToken() {
        // When the engine asks for a new token, the call ends instead of renewing it.
        runOnUiThread(() -> hangUpCallDory(String.valueOf(getUserInfo().getUid())));
    }

    @Override
    public void onTokenPrivilegeWillExpire() {
    }

    @Override
    public void playGiftAnimatorCall(String giftSvg) {
        // The first gift shows the animation container and starts playback; gifts that arrive
        // while it is visible are handed over through addGiftFileUrl.
        if (View.GONE == callOnlineBinding.clPlayGift.getVisibility()) {
            callOnlineBinding.clPlayGift.setVisibility(View.VISIBLE);
            VapAnimLiveDoryDialog.getInstance().showLiveRoomGiftView(this, callOnlineBinding.vapAnimView, giftSvg);
        } else {
            VapAnimLiveDoryDialog.getInstance().addGiftFileUrl(giftSvg);
        }
    }

    @Override
    public void playGiftComplete() {
        callOnlineBinding.clPlayGift.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After a hang-up, back closes the screen; during the call it shows the detainment dialog
        // instead.
        if (isHangUpDory) {
            finish();
        } else {
            ExitDetainmentDoryDialog.getInstance().callExitDetainmentDory(this);
        }
    }

    @Override
    public void onDestroy() {
        if (timerTaskDoryHelper != null) {
            timerTaskDoryHelper.onTimerCancel();
        }
        // If the screen goes away without a hang-up, the channel is still left here and the
        // listener cleared; after a hang-up this has already been done.
        if (!isHangUpDory) {
            leaveChannelDory();
        }
        GiftDialogDoryUtils.getInstance().cancelDoryDialog();
        super.onDestroy();
    }
}
