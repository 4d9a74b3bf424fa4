/*
 * Runs the outgoing video-call waiting screen hosted by an AIBMockCallDoryActivity.
 * showWaitViewDory starts everything: it binds the views, registers the RTM response listener,
 * asks the server to create a call and starts a timeout timer. A successful create stores
 * channelId and sends an RTM invitation carrying the caller's profile and both tokens. The
 * listener then opens the in-call screen on acceptance, or ends the screen on cancel or refusal.
 * channelId, mDisposable and isAutoHangUp are shared by the timer, the cancel button and the
 * listener, and decide whether a hang-up closes at once, cancels the invitation or shows the
 * failure view.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.calldory.AIBMockCallDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallOnLineDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.CreateCallDoryBean;
import com.sun.moon.dataDory.bean.CreateCallResultDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.sound.MediaPlayCallRingToneDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtm.LocalInvitation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 视频邀请
 */
public class AibCallWaitDoryView extends ConstraintLayout {
    public ImageView ivHeart, ivLine, ivHeartFailed, ivLineFailed;
    public TextView tvTitle, tvCallHint, tvCallWaiting, tvCancel, tvCloseOk;
    /**
     * Null or 0 until the server returns a channel; the timer, cancel button and listener test it
     * to choose between closing directly and cancelling the RTM invitation, and it is volatile
     * because callbacks and the timer read it.
     */
    public volatile Long channelId;//回调状态返回的ID
    public AIBMockCallDoryActivity aibMockActivity;
    /**
     * Seconds handed to Observable.timer in delayedCancelCall, so it must be set before
     * showWaitViewDory to take effect.
     */
    public int autoHangUpTime = 15; //拨打15S没有接通自动挂断电话
    /**
     * Cleared by the cancel button; when false, showConnectFailViewDory finishes the activity
     * instead of showing the failure view.
     */
    public boolean isAutoHangUp = true; //自动返回电话超时
    public AnchorwomanDoryBean anchorBean;

    /**
     * Holds the rotating wait text and the timeout timer, so clearing it stops both.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Guard so only one create request is in flight; reset on success, on failure and in
     * dismissDialog.
     */
    public volatile boolean isCreateVideoCallIng = false;


    public AibCallWaitDoryView(Context context) {
        this(context, null);
    }

    public AibCallWaitDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AibCallWaitDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AibCallWaitDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Child views are only looked up later in initDialogViewDory, so the view fields stay null
        // until showWaitViewDory runs.
        LayoutInflater.from(getContext()).inflate(R.layout.hi, this);
    }

    public final void initDialogViewDory(View view) {
        tvTitle = view.findViewById(R.id.ae_);
        tvCallHint = view.findViewById(R.id.a_i);
        tvCallWaiting = view.findViewById(R.id.aep);
        tvCancel = view.findViewById(R.id.a_n);
        tvCloseOk = view.findViewById(R.id.acw);
        ivHeart = view.findViewById(R.id.ub);
        ivLine = view.findViewById(R.id.xx);
        ivHeartFailed = view.findViewById(R.id.ue);
        ivLineFailed = view.findViewById(R.id.tj);
        // Uses aibMockActivity as the context, which showWaitViewDory sets before calling this
        // method.
        LoadWebPDory.loadWebPImage(aibMockActivity, ivLine, R.mipmap.hm);

        LoadWebPDory.loadWebPImage(aibMockActivity, ivHeart, R.mipmap.kk);
        showCancelCallButton();// 显示取消 按钮
        tvCancelListener(); //取消按钮监听
        // The returned Disposable is kept so the wait text stops whenever mDisposable is cleared.
        mDisposable.add(WaitTextTipsDory.startCallWaitTipsDory(tvCallWaiting));
    }


    /**
     * 发起视频请求
     */
    public synchronized void createVideoCallDory(final int chargePerMin) {
        // A second call while a request is pending returns with no effect.
        if (isCreateVideoCallIng) return;
        isCreateVideoCallIng = true;
        // Long.parseLong requires the anchor uid to be a numeric string.
        CreateCallDoryBean createCallBean = new CreateCallDoryBean(0, ConstantCallDory.CALLER_ROLE_DORY, Long.parseLong(anchorBean.getUid()));
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/create"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(createCallBean))
                .build().execute(new NetDoryCallBack() {
            @Override
            public void onSuccessDory(String doryResp, int doryId) {
                isCreateVideoCallIng = false;

                CreateCallResultDoryBean resultBean = JsonDoryUtil.parseJsonToBean(doryResp, CreateCallResultDoryBean.class);
                // An unparsable body or missing data leaves the screen waiting; the timeout timer
                // then closes it.
                if (resultBean == null || resultBean.getData() == null) return;
                // A non-zero error code shows the failure path and stores no channel.
                if (resultBean.getData().getErrorCode() != 0) {
                    showConnectFailViewDory();
                } else {
                    channelId = (long) resultBean.getData().getChannelId();
                    // If the activity or anchor is gone, the call the server just created is
                    // cancelled instead of being offered to the anchor.
                    if (aibMockActivity == null || anchorBean == null || !TextUtils.equals(anchorBean.getUid(), anchorBean.getUid())) {
                        cancelNetCallDory(channelId);
                        return;
                    }

                    //设置呼叫信息
                    setCallInfoDory(resultBean,chargePerMin);
                }
            }

            @Override
            public void onFailureDory(Call doryCall, Exception doryE, int doryId) {
                // Only the guard is reset and no failure view is shown, so the timeout timer is
                // what ends the screen.
                isCreateVideoCallIng = false;
            }
        });

    }



    public void closeDialog() {
        // Detaching the listener first keeps later RTM callbacks from acting on a finished
        // activity.
        AgoraRTMDoryInstanceUtils.getInstance().setCallerRespListener(null);
        aibMockActivity.finish();
    }

    /**
     * Dial start time set by showWaitViewDory, used to keep the failure view from appearing sooner
     * than 3 seconds after it.
     */
    public long lastTimeDory = 0;

    public final void showConnectFailViewDory() {
        MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory();
        // Stops the wait text and the timeout timer so the timer cannot hang up again after a
        // failure.
        mDisposable.clear();
        if (isAutoHangUp) {
            long currentTime = TimeDoryUtils.getCurrentTimeInLong();
            // Example: a failure 1200 ms after dialing started gives a delay of 3000 - 1200 = 1800
            // ms, so the view changes at the 3-second mark; a failure at 5000 ms shows it at once.
            if ((currentTime - lastTimeDory) < 3000) {
                // 失败页面至少在拨号开始 3 秒后才显示
                long miniSecondDelay = 3000 - (currentTime - lastTimeDory);
                tvCallHint.postDelayed(() -> setFailViewDory(), miniSecondDelay);
            } else {
                setFailViewDory();
            }
        } else {
            // After a user cancel no failure page is shown; the screen just closes.
            aibMockActivity.finish();
        }
    }


    public void showWaitViewDory(AIBMockCallDoryActivity aibMockDialog, AnchorwomanDoryBean anchorInfo) {
        // Reset first so a channel left from an earlier use cannot be cancelled by the new timer.
        channelId = null;
        this.aibMockActivity = aibMockDialog;
        this.anchorBean = anchorInfo;
        lastTimeDory = TimeDoryUtils.getCurrentTimeInLong();
        initDialogViewDory(AibCallWaitDoryView.this);
        // The listener is registered before the create request is sent, and the fields and start
        // time are set before both, since each of them reads those values.
        initCallListenerDory(); //设置取消回调 和拒绝回调 和接听回调
        createVideoCallDory(anchorInfo.getChargePerMin());// 发起视频邀请
        mDisposable.add(delayedCancelCall());
    }

    public final void cancelNetCallDory(long channelId) {
        // Tells the server the call is cancelled, then clears channelId so later hang-up paths
        // close directly.
        CallNetDoryUtils.getInstance().cancelCallDory(channelId + "");
        this.channelId = null;
        showConnectFailViewDory();
    }

    public final void showCancelCallButton() {
        // The cancel button fades in over 500 ms after a 2.5 s delay.
        tvCancel.postDelayed(() -> {
            tvCancel.setAlpha(0);
            tvCancel.animate().alpha(1).setDuration(500);
            tvCancel.setVisibility(View.VISIBLE);
        }, 2500);
    }

    public final void setFailViewDory() {      //初始化连接失败的情况（图片，tv等变化)
        tvTitle.setText(aibMockActivity.getString(R.string.g1));
        ivHeartFailed.setVisibility(View.VISIBLE);
        ivLineFailed.setVisibility(View.VISIBLE);
        ivHeart.setVisibility(GONE);
        ivLine.setVisibility(View.GONE);
        tvCallHint.setVisibility(GONE);
        tvCallWaiting.setVisibility(GONE);
        tvCancel.setVisibility(View.GONE);
        tvCloseOk.setVisibility(View.VISIBLE);
        // The only way out of the failure view is this button, which detaches the listener and
        // finishes the activity.
        tvCloseOk.setOnClickListener(v -> closeDialog());
    }

    public final void startCallBusyDory(LocalInvitation localInvitation) {
        // Builds the in-call data from the invitation's JSON content, then overlays the anchor's
        // age, avatar, nickname and IDs.
        CallInvitationDoryBean resultBean = JsonDoryUtil.parseJsonToBean(localInvitation.getContent(), CallInvitationDoryBean.class);
        resultBean.setAge(anchorBean.getAge());
        CallOnLineDoryActivity.launchCallDory(aibMockActivity, 3, upInvitationAnchorInfoDory(localInvitation, resultBean));
        aibMockActivity.finish();
    }

    public final CallInvitationDoryBean upInvitationAnchorInfoDory(LocalInvitation localInvitation, CallInvitationDoryBean resultBean) {
        // Prefers the anchor bean given to showWaitViewDory; otherwise looks up the locally stored
        // anchor by callee ID, and if none is found the parsed avatar and nickname are kept.
        if (anchorBean != null) {
            resultBean.setAvatar(anchorBean.getAvatar());
            resultBean.setNickName(anchorBean.getNickName());
        } else {
            AnchorDoryEntity anchorData = ObjectBoxDory.queryAnchorDory(Long.parseLong(localInvitation.getCalleeId()));
            if (anchorData != null) {
                resultBean.setAvatar(anchorData.getPortrait());
                resultBean.setNickName(anchorData.getName());
            }
        }
        resultBean.setCallId(localInvitation.getCalleeId());
        resultBean.setChannelId(localInvitation.getChannelId());
        return resultBean;
    }

    public final Disposable delayedCancelCall() {  //N秒后执行
        return Observable.timer(autoHangUpTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // Reached after autoHangUpTime seconds; with no channel no invitation was sent, so the
            // screen closes directly.
            if (channelId == null || 0 == channelId){
                dismissDialog();
            }else {
                cancelCallInvitationDory();   //15S 自动挂断超时情况
            }
            // In both branches a not-picked-up status message is sent to the anchor through the
            // RongYun client.
            RongYunClientDoryUtils.getInstance(aibMockActivity).sendRemoteVideoMsg(anchorBean.getUid(), anchorBean.getNickName(),
                    TextUtils.isEmpty(anchorBean.getAvatar()) ? null : anchorBean.getAvatar(), VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "", false);

        });
    }

    public final void tvCancelListener() {
        tvCancel.setOnClickListener(v -> {
            // Marks this as a user hang-up so the failure path finishes the activity instead of
            // showing the failure view.
            isAutoHangUp = false;
            RongYunClientDoryUtils.getInstance(aibMockActivity).sendRemoteVideoMsg(anchorBean.getUid(), anchorBean.getNickName(),
                    TextUtils.isEmpty(anchorBean.getAvatar()) ? null : anchorBean.getAvatar(), VideoCallStatusDoryMessage.Status.REMOTE_CANCEL.getStatus(), "", false);
            cancelCallInvitationDory();
        });
    }

    public final void cancelCallInvitationDory() {
        // Without a channel there is no invitation to cancel, so the screen closes; with one, only
        // the RTM invitation is cancelled here and nothing is closed in that branch.
        if (channelId == null || 0 == channelId){
            dismissDialog();
        }else {
            AgoraRTMDoryInstanceUtils.getInstance().cancelLocalInvitation();
        }
    }


    public final void initCallListenerDory() {
        AgoraRTMDoryInstanceUtils.getInstance().setCallerRespListener(new AgoraRTMDoryInstanceUtils.RtmCallerRespListenerDory() {
            @Override
            public void onCallerAccepted(LocalInvitation localInvitation) {  //被叫（主播）接受
                // RTM callbacks switch to the UI thread because they change views and start
                // activities.
                aibMockActivity.runOnUiThread(() -> {
                    startCallBusyDory(localInvitation);
                    // Stops the timer so it cannot hang up after the in-call screen starts, and
                    // detaches the listener.
                    dismissDialog();
                });
            }

            @Override
            public void onCallerCanceled() {
                aibMockActivity.runOnUiThread(() -> {
                    // With a channel the server call is cancelled and the failure path follows;
                    // without one the activity just finishes.
                    if (null != channelId)
                        cancelNetCallDory(channelId);
                    else
                        aibMockActivity.finish();
                });
            }

            @Override
            public void onCallerRefused() {  //被叫忙线(如拒绝）
                // Cleared before posting to the UI thread, so a timer firing in between closes
                // directly instead of cancelling an invitation.
                channelId = null;
                aibMockActivity.runOnUiThread(() -> {
                    RongYunClientDoryUtils.getInstance(aibMockActivity).sendRemoteVideoMsg(anchorBean.getUid(), anchorBean.getNickName(),
                            TextUtils.isEmpty(anchorBean.getAvatar()) ? null : anchorBean.getAvatar(), VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "", false);
                    showConnectFailViewDory();   //展示失败页面
                });
            }
        });
    }


    /**
     * 组装拨打视频的bean
     */
    public final void setCallInfoDory(CreateCallResultDoryBean resultBean,int chargePerMin) {
        CallInvitationDoryBean invitationBean = new CallInvitationDoryBean();
        // The invitation carries the caller's own profile from the activity plus both tokens from
        // the create response; call type 0 and gender 1 are fixed values.
        invitationBean.setAge(aibMockActivity.getUserInfo().getAge());
        invitationBean.setAvatar(aibMockActivity.getUserInfo().getAvatar());
        invitationBean.setCalleeToken(resultBean.getData().getCalleeToken());
        invitationBean.setCallerToken(resultBean.getData().getCallerToken());
        invitationBean.setChargePerMin(chargePerMin);
        invitationBean.setCallType(0);
        invitationBean.setGender(1);
        invitationBean.setNickName(aibMockActivity.getUserInfo().getNickName());
        // The anchor uid is the invitee and the channelId string names the RTM channel.
        AgoraRTMDoryInstanceUtils.getInstance().createLocalInvitation(anchorBean.getUid(), String.valueOf(channelId), JsonDoryUtil.parseBeanToJson(invitationBean));
    }

    private void dismissDialog(){
        // Resets the guard and stops the timer and wait text before closing.
        isCreateVideoCallIng = false;
        mDisposable.clear();
        closeDialog();
    }
}
