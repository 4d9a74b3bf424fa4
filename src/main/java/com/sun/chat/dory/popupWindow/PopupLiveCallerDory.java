package com.sun.chat.dory.popupWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.land.chat.dory.R;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallOnLineDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.LiveHintDoryDialog;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.CreateCallResultDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.sound.MediaPlayCallRingToneLiveDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;

import io.agora.rtm.LocalInvitation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 主叫用户
 */
public class PopupLiveCallerDory {

    public PopupWindow popupWindow;
    public static PopupLiveCallerDory popCallingUtils;
    //RTM
    public AgoraRTMDoryInstanceUtils rtmInstanceUtils;
    public CompositeDisposable comDisposable = new CompositeDisposable();
    public int channelId;
    public int callType = 0;
    public CreateCallResultDoryBean createCallResultDoryBean;
    //是否取消成功
    public boolean isCancelSuccess = false;

    public static PopupLiveCallerDory getInstance() {
        if (popCallingUtils == null) {
            popCallingUtils = new PopupLiveCallerDory();
        }
        return popCallingUtils;
    }

    public void dismiss(Activity activity) {
        if (JudeDoryUtils.isActivityRunning(activity)) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        ILiveDoryListener mListener = (ILiveDoryListener) activity;
        mListener.onCallerDismiss();
        MediaPlayCallRingToneLiveDoryUtil.getInstance().stopSoundDory();
    }

    /**
     * @param activity        当前context
     * @param callerAnchorUId 主播ID
     */
    public void closeCancelCall(Activity activity, int callerAnchorUId) {
        if (createCallResultDoryBean != null && createCallResultDoryBean.getData() != null &&
                createCallResultDoryBean.getData().getErrorCode() == 0) {
            RongYunClientDoryUtils.getInstance(activity).sendVideoMsg(String.valueOf(callerAnchorUId),
                    VideoCallStatusDoryMessage.Status.MY_HANG_UP.getStatus(), "");
        }
        cancelCallDory(activity);
    }

    public void showLiveCallerDory(final Activity activity, final ILiveDoryListener mListener, int callerAnchorUId,
                                   String nickName, String avatarUrl, int age, int chargePerMin) {
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.b6));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.gx);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.jj, null);
        ImageView virtualPhotoImageView = contentView.findViewById(R.id.qi);
        ImageView myUserPhotoImageView = contentView.findViewById(R.id.xa);
        ImageView hangUpImageView = contentView.findViewById(R.id.u6);
        CallMinDiamondDoryView callMinDiamondDoryView = contentView.findViewById(R.id.zr);
        callMinDiamondDoryView.setDiamondDory(chargePerMin);
        GlideDoryUtils.loadImageDory(activity, myUserPhotoImageView, BaseDataDoryUtil.getInstance().getUserInfo().getAvatar());
        GlideDoryUtils.loadImageDory(activity, virtualPhotoImageView, avatarUrl);
        //        点击取消
        hangUpImageView.setOnClickListener(view -> closeCancelCall(activity, callerAnchorUId));
        // 初始化RTM实例
        initAgoraDory(activity, mListener, callerAnchorUId, nickName, avatarUrl, age);
        popupWindow.setOnDismissListener(() -> mListener.openSlidingDory());
        Disposable disposable = Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //30秒后未接听，系统发送未接听消息
                    RongYunClientDoryUtils.getInstance(activity)
                            .sendVideoMsg(String.valueOf(callerAnchorUId),
                                    VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");
                    cancelCallDory(activity);
                });
        comDisposable.add(disposable);
        popupWindow.setContentView(contentView);
        if (JudeDoryUtils.isActivityRunning(activity)) {
            mListener.noSlidingDory();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            MediaPlayCallRingToneLiveDoryUtil.getInstance().playSoundDory(activity, R.raw.d, true);
        }
    }

    /**
     * 接通后进入通话页
     */
    public final void startCallBusyDory(Activity activity, ILiveDoryListener mListener, LocalInvitation localInvitation, String nickName, String avatarUrl, int age) {
        CallInvitationDoryBean callInvitationDoryBean = JsonDoryUtil.parseJsonToBean(localInvitation.getContent(), CallInvitationDoryBean.class);
        callInvitationDoryBean.setNickName(nickName);
        callInvitationDoryBean.setAvatar(avatarUrl);
        callInvitationDoryBean.setCallId(localInvitation.getCalleeId());
        callInvitationDoryBean.setChargePerMin(mListener.getLiveRoomOwnerInfoDory().getChargePerMin());
        callInvitationDoryBean.setChannelId(localInvitation.getChannelId());
        callInvitationDoryBean.setAge(age);
        CallOnLineDoryActivity.launchCallDory(activity, 0, callInvitationDoryBean);
        activity.finish();
    }

    public final void initAgoraDory(Activity activity, ILiveDoryListener mListener, int callerAnchorUId,
                               String nickName, String avatarUrl, int age) {
        isCancelSuccess = false;
        rtmInstanceUtils = AgoraRTMDoryInstanceUtils.getInstance();
        rtmInstanceUtils.setCallerRespListener(new AgoraRTMDoryInstanceUtils.RtmCallerRespListenerDory() {
            @Override
            public void onCallerAccepted(LocalInvitation invitation) {

                if (isCancelSuccess) {
                    return;
                }
                comDisposable.clear();
                dismiss(activity);
                //                直接进入房间
                mListener.leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                startCallBusyDory(activity, mListener, invitation, nickName, avatarUrl, age);

            }

            @Override
            public void onCallerRefused() {

                LiveHintDoryDialog.getInstance().showLiveDoryTip(activity, R.mipmap.fs,
                        activity.getString(R.string.k3));

                comDisposable.clear();
                dismiss(activity);
                RongYunClientDoryUtils.getInstance(activity).sendVideoMsg(String.valueOf(callerAnchorUId),
                        VideoCallStatusDoryMessage.Status.OTHER_HANG_UP.getStatus(), "");
                createCallResultDoryBean = null;
            }

            @Override
            public void onCallerCanceled() {
                mListener.onCallerDismiss();
                isCancelSuccess = true;
                if (channelId != 0) {
                    CallNetDoryUtils.getInstance().cancelCallDory(String.valueOf(channelId));
                }
            }
        });
        CallNetDoryUtils.getInstance().requestChannelDory(callType, (long) callerAnchorUId, s -> {
            createCallResultDoryBean = JsonDoryUtil.parseJsonToBean(s, CreateCallResultDoryBean.class);
            if (null == createCallResultDoryBean || createCallResultDoryBean.getData() == null) {
                mListener.onCallerDismiss();
                return;
            }
            channelId = createCallResultDoryBean.getData().getChannelId();
            switch (createCallResultDoryBean.getData().getErrorCode()) {
                case 0:
                    createLocalInvitation(createCallResultDoryBean, callerAnchorUId, mListener);
                    break;
                case 5107:
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> LiveHintDoryDialog.getInstance()
                                    .showLiveDoryTip(activity, R.mipmap.fs,
                                            activity.getString(R.string.k3)));
                    RongYunClientDoryUtils.getInstance(activity).sendVideoMsg(String.valueOf(callerAnchorUId),
                            VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");
                    cancelCallDory(activity, true);
                    break;
                case 5104:
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> LiveHintDoryDialog.getInstance()
                                    .showLiveDoryTip(activity, R.mipmap.fs,
                                            activity.getString(R.string.k3)));
                    RongYunClientDoryUtils.getInstance(activity).sendTextMsgDory(
                            String.valueOf(callerAnchorUId), activity.getString(R.string.h4), 0, 1,
                            true, null);
                    RongYunClientDoryUtils.getInstance(activity).sendVideoMsg(String.valueOf(callerAnchorUId),
                            VideoCallStatusDoryMessage.Status.CIT_NOT_PICK_UP.getStatus(), "");


                    cancelCallDory(activity, true);
                    break;
                case 5102:
                    //钻石不足
                    Observable.timer(7000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> dismiss(activity));
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(activity, 0, false));
                    break;
                default:
                    cancelCallDory(activity, true);
                    break;
            }
        });
    }

    /**
     * 创建本地邀请
     */
    public final void createLocalInvitation(CreateCallResultDoryBean data, int callerAnchorUId, ILiveDoryListener mListener) {
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
        CallInvitationDoryBean localCallInvitation = new CallInvitationDoryBean();
        localCallInvitation.setAge(userInfo.getAge());
        localCallInvitation.setCalleeToken(data.getData().getCalleeToken());
        localCallInvitation.setChargePerMin(mListener.getLiveRoomOwnerInfoDory().getChargePerMin());
        localCallInvitation.setAvatar(userInfo.getAvatar());
        localCallInvitation.setNickName(userInfo.getNickName());
        localCallInvitation.setCallType(0);
        localCallInvitation.setGender(1);
        localCallInvitation.setCallerToken(data.getData().getCallerToken());
        rtmInstanceUtils.createLocalInvitation(String.valueOf(callerAnchorUId), String.valueOf(channelId),
                JsonDoryUtil.parseBeanToJson(localCallInvitation));
    }

    public void cancelCallDory(Activity activity) {
        comDisposable.clear();
        dismiss(activity);
        if (rtmInstanceUtils != null) {
            rtmInstanceUtils.cancelLocalInvitation();
        }
        createCallResultDoryBean = null;
    }

    public void cancelCallDory(Activity activity, boolean needDelay) {
        if (needDelay) {
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> dismiss(activity));
            comDisposable.clear();
            if (rtmInstanceUtils != null) {
                rtmInstanceUtils.cancelLocalInvitation();
            }
            createCallResultDoryBean = null;
        } else {
            cancelCallDory(activity);
        }

    }

}
