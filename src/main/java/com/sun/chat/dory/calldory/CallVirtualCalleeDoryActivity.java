/*
 * Runs the incoming-call screen for a virtual call from an anchor: it reads the anchor id, sid and
 * reply texts from the launching Intent, fills in anchor details from the local ObjectBox store or
 * a network lookup, rings, and starts a timer. The call ends in one of three ways. Hang-up sends
 * an OTHER_HANG_UP status and queues a delayed reply. Answer plays a wait transition and then
 * hands the same extras to CallVirtualDoryActivity. A timer tick of 30 sends REMOTE_CANCEL. The
 * overridden finish stops the ringtone on every exit path, and back presses are ignored.
 */
package com.sun.chat.dory.calldory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.databinding.ActivityCallCalleeDoryBinding;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.inter.IAnchorCallBack;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.sound.MediaPlayCallRingToneDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.sun.moon.utilsDory.timer.TimerTaskDoryHelper;

/**
 * Acts as its own timer listener and as the callback for the anchor network lookup, so the results
 * of both arrive in this instance.
 */
public class CallVirtualCalleeDoryActivity extends BaseDoryActivity implements TimerTaskDoryHelper.OnTimerListener, IAnchorCallBack {
    public TimerTaskDoryHelper timerTaskDoryHelper;

    public String anchorName;
    public int anchorAge;
    public String anchorAvatar;

    public String virtualSId;
    public ActivityCallCalleeDoryBinding calledBinding;
    public long callId;
    /**
     * Compared with ConstantCallDory.CALL_SOURCE_TYPE_MSG to decide whether answering a hang-up is
     * reported to the server.
     */
    public int callSouseType = 0;

    /**
     * Delay in milliseconds, passed to postDelayed, between tapping answer and handing off to
     * CallVirtualDoryActivity.
     */
    public int transitionWaitTime = 3000;

    /**
     * Static, so it is shared by every launch of this screen; launchVirtualCalledDory updates it
     * only when it actually starts the activity.
     */
    public static long startIntervalTime = 0;
    public String resUrl;
    public AnchorwomanDoryBean anchorData;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        // Must run first, because every init method below reads calledBinding.
        calledBinding = (ActivityCallCalleeDoryBinding) mViewBinding;
        callSouseType = getIntent().getIntExtra("callSouseType", 0);
        initVirtualCallDory();
        requestPermission();
        playSoundDory();
        // Runs after initVirtualCallDory, so ivAvatar gets anchorAvatar only if the local entity
        // supplied it; after a network lookup the avatar is filled only into ivAnchorCalled, by
        // the callback.
        initViewDory();
        initListenerDory();
    }

    public final void initVirtualCallDory() {
        calledBinding.tvFreeDory.setVisibility(View.VISIBLE);
        calledBinding.llMinDory.setVisibility(View.GONE);
        calledBinding.tvPickCallee.setVisibility(View.VISIBLE);
        virtualSId = getIntent().getStringExtra("sid");
        resUrl = getIntent().getStringExtra("resUrl");
        callId = getIntent().getLongExtra("uId", 0);
        // The default of 60 applies when the launcher passed no chargePerMin extra.
        int chargePerMin = getIntent().getIntExtra("chargePerMin", 60);
        calledBinding.llMinDory.setDiamondDory(chargePerMin);

        AnchorDoryEntity entity = ObjectBoxDory.queryAnchorDory(callId);
        // Placeholder bean with empty id, name and avatar, so anchorData is never null even if
        // neither the local entity nor the callback fills it.
        anchorData = new AnchorwomanDoryBean("", "", 23, "");
        // An entity with age 0 is treated as incomplete and goes through the network path instead.
        if (entity != null && entity.getAge() != 0) {
            anchorName = entity.getName();
            anchorAvatar = entity.getPortrait();
            anchorAge = entity.getAge();
            anchorData = new AnchorwomanDoryBean(callId + "", anchorName, anchorAge, anchorAvatar);
            setAnchorInfoViewDory();
        } else {
            virtualGetAnchorAgeInfo(entity);
        }

        timerTaskDoryHelper = new TimerTaskDoryHelper();
        timerTaskDoryHelper.setOnTimerListener(this);
        // Starting the timer here arms the 30-tick auto-cancel in onSchedule.
        timerTaskDoryHelper.startTiming();
    }

    private void requestPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .onExplainRequestReason((scope, deniedList) ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.mi), getString(R.string.i0), getString(R.string.hz))
            )
            .onForwardToSettings((scope, deniedList) ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.mj), getString(R.string.i0)))
            .request((allGranted, grantedList, deniedList) -> {
                // A denial re-requests the camera and audio permissions, so the request repeats
                // until all are granted.
                if (!allGranted) {
                    requestPermission();
                }
            });
    }

    public final void playSoundDory() {
        MediaPlayCallRingToneDoryUtil.getInstance().playSoundDory(this, R.raw.c, true);
    }

    public final void virtualGetAnchorAgeInfo(AnchorDoryEntity entity) {
        // A partially stored anchor is given a placeholder age of 23 so its name and portrait are
        // usable at once, but anchorName and anchorAvatar stay unset until anchorCallBack runs.
        if (entity != null) {
            this.anchorData = new AnchorwomanDoryBean(entity.getAnchorId() + "",
                    entity.getName(), 23, entity.getPortrait());
        }
        // Passes this activity as the callback, so the result comes back through anchorCallBack.
        NetRequestDoryUtils.getInstance().searchAnchorDory(this, callId);
    }


    // 回调
    @Override
    public void anchorCallBack(AnchorDoryEntity entity) {
        // A null result leaves the placeholder anchorData and the empty name and avatar views as
        // they are.
        if (entity == null) {
            return;
        }
        anchorName = entity.getName();
        anchorAvatar = entity.getPortrait();
        anchorAge = entity.getAge();
        anchorData = new AnchorwomanDoryBean(callId + "", anchorName, anchorAge, anchorAvatar);
        setAnchorInfoViewDory();
    }

    public static void launchVirtualCalledDory(Activity activity, int callSouseType, long anchorId, String sid, String resUrl, int playVoice, String reply1, String reply2, String msgId, int chargePerMin) {
        // Checked before the rate gate, so a discarded request does not refresh startIntervalTime.
        if (JudeDoryUtils.isDiscardSystemMessage()) {
            return;
        }
        // Launches only when JudeDoryUtils accepts the last launch time; a rejected call changes
        // nothing.
        if (JudeDoryUtils.isStartLaunchVirtualDory(startIntervalTime)) {
            startIntervalTime = TimeDoryUtils.getCurrentTimeInLong();
            Intent intent = new Intent(activity, CallVirtualCalleeDoryActivity.class);
            intent.putExtra("uId", anchorId);
            intent.putExtra("resUrl", resUrl);
            intent.putExtra("chargePerMin", chargePerMin);
            intent.putExtra("callSouseType", callSouseType);
            intent.putExtra("playVoice", playVoice);
            intent.putExtra("replyItem1", reply1);
            intent.putExtra("sid", sid);
            intent.putExtra("msgId", msgId);
            intent.putExtra("replyItem2", reply2);
            activity.startActivity(intent);
        }
    }

    public final void answerVirtualCallDory() {
        // Cancels the timer first, so the 30-tick REMOTE_CANCEL cannot fire during the 3000 ms
        // transition.
        timerTaskDoryHelper.onTimerCancel();
        NetRequestDoryUtils.getInstance().changeDisturbDory(true, "0");
        setTransitionWaitView();
        calledBinding.ivAnswerCalled.postDelayed(() -> {
            // Skips opening CallVirtualDoryActivity when activityStack reports a call already in
            // the callee state, but still finishes this screen.
            if (!activityStack.isCallCalled()) {
                CallVirtualDoryActivity.launchVirtualDory(this, resUrl, callId, anchorData.getNickName(), anchorData.getAvatar(), getIntent().getStringExtra("replyItem1"), getIntent().getStringExtra("replyItem2"), virtualSId, getIntent().getStringExtra("msgId"));
            }
            // Dismisses the wait view only if its alpha has returned to 0 by the time the delay
            // ends.
            if (0.0f == calledBinding.callWait.getAlpha()) {
                calledBinding.callWait.dismissDialog();
            }
            // Finishing here also stops the ringtone through the overridden finish.
            finish();
        }, transitionWaitTime);
    }

    private void setAnchorInfoViewDory() {
        calledBinding.tvNameCall.setText(anchorName);

        GlideDoryUtils.loadImageDory(this, calledBinding.ivAnchorCalled, anchorAvatar);
    }

    private void initViewDory() {
        WaitTextTipsDory.setWaitHintDory3(this, calledBinding.tvHintWait);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAvatar1, R.mipmap.r);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAvatar2, R.mipmap.r);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivBgAnswerCalled, R.mipmap.q);
        LoadWebPDory.loadWebPImage(this, calledBinding.ivLine, R.mipmap.hm);

        GlideDoryUtils.loadImageDory(this, calledBinding.ivUserCalled, BaseDataDoryUtil.getInstance().getUserInfo().getAvatar());
        GlideDoryUtils.loadImageDory(this, calledBinding.ivAvatar, anchorAvatar);
    }


    /**
     * answer and transition wait view.
     */
    private void setTransitionWaitView() {
        // Shows the wait view with anchorData, which is why anchorData must be non-null before
        // answering.
        calledBinding.callWait.showWaitViewDory(this, anchorData);

        // Fades out the ringing controls, labels and decorations, then fades in flWait and
        // callWait in their place.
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
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvFreeDory, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvHangUp, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.tvPickCallee, true, 100, false, 0);
        AnimaDoryUtils.alphaTo0fAnimator(calledBinding.bgAvatarDory, true, 10, false, 0);

        AnimaDoryUtils.alphaTo1fAnimator(calledBinding.flWait, 10);
        AnimaDoryUtils.alphaTo1fAnimator(calledBinding.callWait, 600, true, 100);
    }

    private void initListenerDory() {
        calledBinding.ivHangUpCalled.setOnClickListener(view -> {
            // Guards against repeated taps; only a click that passes sends the hang-up status and
            // the delayed reply.
            if (JudeDoryUtils.enableClick()) {
                MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory();
                // The empty avatar is sent as null here, whereas answeredMsgDory passes the string
                // "null" for the same case.
                RongYunClientDoryUtils.getInstance(this).sendRemoteVideoMsg(
                        String.valueOf(callId), anchorName,
                        TextUtils.isEmpty(anchorAvatar) ? null : anchorAvatar,
                        VideoCallStatusDoryMessage.Status.OTHER_HANG_UP.getStatus(), "", true);
                answeredMsgDory(getIntent().getStringExtra("replyItem2"));
                finish();
            }
        });
        calledBinding.ivAnswerCalled.setOnClickListener(view -> {
            // Disabling the button before answering stops a second tap from scheduling a second
            // delayed hand-off and launch.
            calledBinding.ivAnswerCalled.setEnabled(false);
            answerVirtualCallDory();
        });
    }


    public void answeredMsgDory(String reply2) {
        if (!TextUtils.isEmpty(reply2)) {
            // random delay of 15 to 34 seconds
            int delay = (int) (Math.random() * 20 + 15) * 1000;
            RongYunClientDoryUtils.getInstance(this).sendDelayedMsg(String.valueOf(callId), anchorName, TextUtils.isEmpty(anchorAvatar) ? "null" : anchorAvatar, reply2, delay);
        }
        // Only calls that started from a message report the answer through NetRequestDoryUtils,
        // using the sid and msgId extras.
        if (ConstantCallDory.CALL_SOURCE_TYPE_MSG == callSouseType) {
            NetRequestDoryUtils.getInstance().answeredMsgDory(virtualSId, getIntent().getStringExtra("msgId"));
        }
    }

    @Override
    public void finish() {
        // Every exit goes through here, whether hang-up, answer hand-off or timeout, so the ring
        // cannot outlive the screen.
        super.finish();
        MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the field is assigned only once initVirtualCallDory has run.
        if (timerTaskDoryHelper != null) {
            timerTaskDoryHelper.onTimerCancel();
        }
    }

    /**
     * Left empty so the back key cannot dismiss the call; the only exits are hang-up, answer or
     * timeout.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSchedule(int pastTime) {
        // Acts only on a tick of exactly 30, sending REMOTE_CANCEL with false as the last flag,
        // where hang-up passes true, and then closing the screen.
        if (30 == pastTime) {
            RongYunClientDoryUtils.getInstance(this).sendRemoteVideoMsg(
                    String.valueOf(callId), anchorName,
                    TextUtils.isEmpty(anchorAvatar) ? null : anchorAvatar,
                    VideoCallStatusDoryMessage.Status.REMOTE_CANCEL.getStatus(), "", false);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }
}
