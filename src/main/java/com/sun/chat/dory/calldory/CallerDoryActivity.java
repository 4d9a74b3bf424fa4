/*
 * Drives the outgoing-call waiting screen. It shows the callee from the intent's serialized anchor
 * bean, plays a ringtone and starts a per-second timer. Once camera and microphone are granted, it
 * registers an Agora RTM caller listener and asks the server for a call channel. A zero error code
 * sends an RTM local invitation whose JSON carries the caller's profile and both tokens; other
 * codes lead to a buy-diamond dialog, the call-end page or cancellation. Acceptance opens
 * CallOnLineDoryActivity, refusal or the 30-second tick ends the call, and finish() tears down the
 * listener, timers, hint dialog and ringtone.
 */
package com.sun.chat.dory.calldory;

import android.Manifest;
import android.os.Bundle;

import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.databinding.ActivityCallCallerDoryBinding;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.CallHintDoryDialog;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.CreateCallResultDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.sound.MediaPlayCallRingToneDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.timer.TimerTaskDoryHelper;

import io.agora.rtm.LocalInvitation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 主叫等待接听界面
 */
public class CallerDoryActivity extends BaseDoryActivity<ActivityCallCallerDoryBinding> implements TimerTaskDoryHelper.OnTimerListener {
    /**
     * Same object as mViewBinding, cast once in onCreate so the rest of the class can use the
     * concrete binding type.
     */
    public ActivityCallCallerDoryBinding callDialingBinding;
    /**
     * Callee read from the "data" intent extra in initViewDory; most methods dereference it
     * without a null check, so the extra is required.
     */
    public AnchorwomanDoryBean anchorData;
    public AgoraRTMDoryInstanceUtils rtmInstanceUtils;
    /**
     * Read from the "callType" extra (default 0) in initDataDory and passed to the channel request
     * and to the in-call screen; the outgoing invitation itself always carries 0.
     */
    public int callType = 0;//呼叫类型
    /**
     * Stays 0 until requestChannelDory gets server data; cancelCallDory and onCallerCanceled treat
     * 0 as no channel yet and skip the RTM and server cancel.
     */
    public int channelId;//房间号
    /**
     * Server reply to the channel request; its error code decides whether hang-up and timeout send
     * a status message, and while it is null hang-up taps are ignored.
     */
    public CreateCallResultDoryBean createCallResultDoryBean;
    public CallInvitationDoryBean invitationInfo;

    public CustomDoryDialog hintWringCalled;

    /**
     * Fires once after ConstantCallDory.CALL_WRING_TIME to close hintWringCalled; cancelled and
     * nulled in finish().
     */
    public Timer wringTimer;

    /**
     * Calls onSchedule with elapsed seconds; every exit path calls onTimerCancel so the 30-second
     * timeout cannot fire after the call is handled.
     */
    public TimerTaskDoryHelper timerTaskDoryHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        callDialingBinding = (ActivityCallCallerDoryBinding) mViewBinding;
        // Global flag set true here and in onResume and cleared in onPause, so it is true only
        // while this screen is in the foreground.
        ApplicationDory.isDialingDory = true;
        // initViewDory must run before initDataDory, because the latter reads anchorData.getAge()
        // and anchorData is assigned from the intent only in initViewDory.
        initViewDory();
        initDataDory();
        // Agora setup and the channel request happen only inside the permission callback, so
        // nothing is sent to the callee until camera and microphone are both granted.
        requestPermission();//申请权限
        //播放呼叫铃声
        MediaPlayCallRingToneDoryUtil.getInstance().playSoundDory(this, R.raw.c, true);

        WaitTextTipsDory.setWaitHintDory(this, callDialingBinding.tvHintWait);

        initListenerDory();

        // Resets the shared counter to 0 for each new dialing screen.
        ConstantCallDory.AIB_WAIT_COUNT = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        ApplicationDory.isDialingDory = false;
    }

    /**
     * //去接听
     */
    public final void startCallBusyDory(LocalInvitation localInvitation) {
        // The accepted invitation's own JSON content is parsed back and enriched: age comes from
        // anchorData, while avatar, name, callee id and channel come from
        // upInvitationAnchorInfoDory.
        String content = localInvitation.getContent();
        CallInvitationDoryBean callInvitationDory = JsonDoryUtil.parseJsonToBean(content, CallInvitationDoryBean.class);
        callInvitationDory.setAge(anchorData.getAge());
        CallInvitationDoryBean newInvitationInfo = upInvitationAnchorInfoDory(localInvitation, callInvitationDory);

        CallOnLineDoryActivity.launchCallDory(this, callType, newInvitationInfo);
        // Stops the timeout and clears isCancelSuccess before leaving, so the 30-second tick
        // cannot cancel a call that is already being answered.
        timerTaskDoryHelper.onTimerCancel();
        isCancelSuccess = false;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationDory.isDialingDory = true;
    }

    /**
     * 主播拒绝通话
     */
    public void anchorRefusedDory() {
        // Sends the callee an other-side hang-up status over the messaging client, then shows the
        // call-end page with code 5104, the same code used when the server reports a refusal.
        RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorData.getUid(), VideoCallStatusDoryMessage.Status.OTHER_HANG_UP.getStatus(), "");
        userBusyDory(5104);
    }

    public final void closeHintWring() {
        // Does nothing when the dialog is already closed or the activity is no longer running;
        // nulling the field makes a second call from the timer or finish() a no-op.
        if (hintWringCalled != null && JudeDoryUtils.isActivityRunning(CallerDoryActivity.this)) {
            hintWringCalled.cancel();
            hintWringCalled.dismiss();
            hintWringCalled = null;
        }
    }

    /**
     * 重设邀请信息
     *
     * @param localInvitationInfo
     */
    public final CallInvitationDoryBean upInvitationAnchorInfoDory(LocalInvitation localInvitationInfo, CallInvitationDoryBean newInvitation) {
        // Uses the in-memory anchorData when present, otherwise the local ObjectBox anchor record
        // keyed by the invitation's callee id, which must be numeric for Long.parseLong; if
        // neither exists, avatar and name keep what the parsed JSON held.
        if (anchorData != null) {
            newInvitation.setAvatar(anchorData.getAvatar());
            newInvitation.setNickName(anchorData.getNickName());
        } else {
            AnchorDoryEntity anchorInnerEntity = ObjectBoxDory.queryAnchorDory(Long.parseLong(localInvitationInfo.getCalleeId()));
            if (anchorInnerEntity != null) {
                newInvitation.setAvatar(anchorInnerEntity.getPortrait());
                newInvitation.setNickName(anchorInnerEntity.getName());
            }
        }
        // Callee id and channel always come from the RTM invitation and overwrite any values from
        // the JSON.
        newInvitation.setCallId(localInvitationInfo.getCalleeId());
        newInvitation.setChannelId(localInvitationInfo.getChannelId());
        return newInvitation;
    }

    /**
     * Set when RTM reports the invitation cancelled; onCallerAccepted checks it so an acceptance
     * arriving after a cancel does not open the call screen.
     */
    public boolean isCancelSuccess = false;

    //初始化声网
    public final void initAgoraDory() {
        rtmInstanceUtils = AgoraRTMDoryInstanceUtils.getInstance();
        rtmInstanceUtils.setCallerRespListener(new AgoraRTMDoryInstanceUtils.RtmCallerRespListenerDory() {
            //被叫人拒绝接听
            @Override
            public void onCallerRefused() {
                // Each callback posts its work with runOnUiThread because it touches views,
                // dialogs and activities.
                runOnUiThread(() -> anchorRefusedDory());
            }

            //呼叫已取消
            @Override
            public void onCallerCanceled() {
                isCancelSuccess = true;
                runOnUiThread(() -> {
                    // The server-side cancel runs only when a channel was created; with channelId
                    // 0 this callback changes nothing but isCancelSuccess and the screen stays
                    // open.
                    if (CallerDoryActivity.this.channelId != 0) {
                        CallNetDoryUtils.getInstance().cancelCallDory(String.valueOf(CallerDoryActivity.this.channelId), new CallNetDoryUtils.CancelCallFilterDory() {
                            @Override
                            public void cancelCallSuc() {
                                // The screen closes only after the server confirms the cancel; on
                                // failure just the dialog is dismissed and the user stays here.
                                finish();
                                timerTaskDoryHelper.onTimerCancel();
                            }

                            @Override
                            public void cancelCallFai() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void onCallerAccepted(LocalInvitation localInvitation) {
                runOnUiThread(() -> {
                    if (!isCancelSuccess) {
                        startCallBusyDory(localInvitation);
                    }
                });
            }
        });
        // Hang-up stays disabled until the channel request answers, because the click handler
        // needs createCallResultDoryBean to decide what to do.
        callDialingBinding.ivHangUpDialing.setEnabled(false);
        requestChannelDory();//查询通道信息
    }

    //查询通道信息
    public final void requestChannelDory() {
        CallNetDoryUtils.getInstance().requestChannelDory(callType, Long.parseLong(anchorData.getUid()), result -> {
            createCallResultDoryBean = parseData(result, CreateCallResultDoryBean.class, false);
            // Re-enabled before the null check, so even an empty reply unlocks the button,
            // although the click handler still ignores taps while the data is null.
            callDialingBinding.ivHangUpDialing.setEnabled(true);
            if (createCallResultDoryBean == null || createCallResultDoryBean.getData() == null) {
                return;
            }
            channelId = createCallResultDoryBean.getData().getChannelId();

            // Example: a reply with errorCode 5104 sends a text and a not-picked-up status to the
            // callee, then 610 ms later shows the end page with code 5104; any code not listed
            // falls to cancelCallDory.
            switch (createCallResultDoryBean.getData().getErrorCode()) {
                case 0:
                    //通道创建成功 发送呼叫请求
                    createLocalInvitation();
                    break;
                case 5102:
                    //无钻石
                    callDialingBinding.ivHangUpDialing.postDelayed(() -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(this, 0, true), 1500L);
                    timerTaskDoryHelper.onTimerCancel();
                    break;
                case 5104:
                    //对方拒绝
                    RongYunClientDoryUtils.getInstance(this).sendTextMsgDory(anchorData.getUid(), getString(R.string.h4), 0, 1, true, null);
                    RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorData.getUid(), VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");
                    Observable.timer(610, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> userBusyDory(5104));
                    break;
                case 5107:
                    //未接通，结束呼叫
                    RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorData.getUid(), VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");
                    Observable.timer(610, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> userBusyDory(5107));
                    break;
                default:
                    cancelCallDory();
                    break;
            }
        });
    }

    /**
     * 开始倒计时 弹框
     */
    public final void wringDialogDory() {
        // A new Timer is created on each call; in this class the method runs once, from
        // initViewDory.
        wringTimer = new Timer();
        hintWringCalled = CallHintDoryDialog.getInstance().hintWringCalledDory(this);
        wringTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> closeHintWring());
            }
        }, ConstantCallDory.CALL_WRING_TIME);
    }

    private void initDataDory() {
        // Age 0 is treated as unknown: the anchor is fetched by uid and the age label is updated
        // only if the result is non-null.
        if (anchorData.getAge() == 0) {
            NetRequestDoryUtils.getInstance().searchAnchorDory(anchorwomanBean -> {
                if (anchorwomanBean != null) {
                    anchorData.setAge(anchorwomanBean.getAge());
                    callDialingBinding.genderAge.setAge(String.valueOf(anchorData.getAge()));
                }
            }, Long.parseLong(anchorData.getUid()));
        }
        //初始化计时器
        timerTaskDoryHelper = new TimerTaskDoryHelper();
        // The timer starts before permissions are granted, so the 30-second timeout counts from
        // screen creation, including time spent in permission dialogs.
        timerTaskDoryHelper.setOnTimerListener(this)
                .startTiming();

        callType = getIntent().getIntExtra("callType", 0);

    }

    private void initViewDory() {
        anchorData = (AnchorwomanDoryBean) getIntent().getSerializableExtra("data");
        callDialingBinding.tvNameCall.setText(anchorData.getNickName());
            callDialingBinding.genderAge.setAge(String.valueOf(anchorData.getAge()));
        wringDialogDory();//开启倒计时
        GlideDoryUtils.loadImageDory(this, callDialingBinding.ivAnchorCalled, anchorData.getAvatar());
        GlideDoryUtils.loadImageDory(this, callDialingBinding.bgAvatarDory, anchorData.getAvatar());
        LoadWebPDory.loadWebPImage(this, callDialingBinding.ivBgAvatar, R.mipmap.r);
    }

    private void initListenerDory() {
        callDialingBinding.ivHangUpDialing.setOnClickListener(view -> {
            // Taps before a channel reply exists do nothing; the hang-up status is sent only for
            // code 0, the only case in which an invitation was created.
            if (createCallResultDoryBean != null && createCallResultDoryBean.getData() != null) {
                if (createCallResultDoryBean.getData().getErrorCode() == 0) {
                    RongYunClientDoryUtils.getInstance(CallerDoryActivity.this).sendVideoMsg(anchorData.getUid(), VideoCallStatusDoryMessage.Status.MY_HANG_UP.getStatus(), "");
                }
                showLoading(false);
                cancelCallDory();//挂断
            }
        });
    }

    public void userBusyDory(int canceledCode) {
        // Withdraws the pending RTM invitation and stops the timeout; the end page gets the
        // callee's id, name and avatar as JSON plus the reason code, which this class passes as
        // 5104 or 5107.
        rtmInstanceUtils.cancelLocalInvitation();
        timerTaskDoryHelper.onTimerCancel();
        invitationInfo = new CallInvitationDoryBean();
        invitationInfo.setCallId(anchorData.getUid());
        invitationInfo.setNickName(anchorData.getNickName());
        invitationInfo.setAvatar(anchorData.getAvatar());
        PageStartInstanceDory.showCallEndIntent(this, "", JsonDoryUtil.parseBeanToJson(invitationInfo), canceledCode);
    }

    //申请权限
    private void requestPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.mi), getString(R.string.i0), getString(R.string.hz)))
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.mj), getString(R.string.i0)))
                .request((allGranted, grantedList, deniedList) -> {
                    // On any denial the request is issued again, so the flow loops until both
                    // permissions are granted; initAgoraDory is reached only on a full grant.
                    if (allGranted) {
                        initAgoraDory();
                    } else {
                        requestPermission();
                    }
                });
    }


    public void cancelCallDory() {
        // Returns at once while activityStack reports a call in progress, leaving this screen and
        // its invitation untouched.
        if (activityStack.isCallBusy()){
            return;
        }
        // With an RTM client and a channel, only the invitation is withdrawn and the screen closes
        // later through onCallerCanceled after the server cancel; without them there is nothing
        // remote to undo, so it closes immediately.
        if (rtmInstanceUtils != null && channelId != 0) {
            rtmInstanceUtils.cancelLocalInvitation();
        } else {
            finish();
            timerTaskDoryHelper.onTimerCancel();
        }
    }

    /**
     * 计时到30时挂断
     *
     * @param second
     */
    @Override
    public void onSchedule(int second) {
        // Acts once, when the helper reports second 30: a not-picked-up status goes to the callee
        // only if an invitation was created, then the call is cancelled the same way as a manual
        // hang-up.
        if (30 == second) {
            if (createCallResultDoryBean != null && createCallResultDoryBean.getData() != null && createCallResultDoryBean.getData().getErrorCode() == 0) {
                RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorData.getUid(), VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");
            }
            cancelCallDory();
        }
    }

    /**
     * Back is swallowed, so the user leaves only through hang-up, the timeout or a server or RTM
     * outcome, each of which also ends the remote invitation.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void finish() {
        // Cleanup shared by every exit path: the hint dialog is closed, the RTM caller listener is
        // cleared so later invitation events do not reach this finished activity, the wring timer
        // is cancelled and the ringtone started in onCreate is stopped.
        closeHintWring();
        super.finish();
        if (rtmInstanceUtils != null)
            rtmInstanceUtils.setCallerRespListener(null);
        if (wringTimer != null) {
            wringTimer.cancel();
            wringTimer = null;

        }
        MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    /**
     * 创建本地呼叫
     */
    public final void createLocalInvitation() {
        // The payload describes the caller, not the callee: age, avatar and nickname come from
        // getUserInfo(), both tokens from the channel reply and the per-minute charge from
        // anchorData, with callType 0 and gender 1 fixed; it is sent as JSON to the callee uid
        // with the channel id as a string.
        invitationInfo = new CallInvitationDoryBean();
        invitationInfo.setAge(getUserInfo().getAge());
        invitationInfo.setCalleeToken(createCallResultDoryBean.getData().getCalleeToken());
        invitationInfo.setChargePerMin(anchorData.getChargePerMin());
        invitationInfo.setAvatar(getUserInfo().getAvatar());
        invitationInfo.setNickName(getUserInfo().getNickName());
        invitationInfo.setCallType(0);
        invitationInfo.setGender(1);
        invitationInfo.setCallerToken(createCallResultDoryBean.getData().getCallerToken());

        rtmInstanceUtils.createLocalInvitation(anchorData.getUid(), String.valueOf(channelId), JsonDoryUtil.parseBeanToJson(invitationInfo));
    }
}
