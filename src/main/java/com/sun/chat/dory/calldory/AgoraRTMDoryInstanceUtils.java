/*
 * Wraps one RTM client for one-to-one call signalling: it logs the current user in, registers a
 * call event listener, and turns invitation events into callbacks on caller and callee listeners
 * or into opening the incoming-call screen. loginRtm creates the client and registers the listener
 * on first use. After a successful login it hands the activity to the RTC helper. The pending
 * local and remote invitations and the current channel id sit in shared fields, so an incoming
 * invitation must be stored before acceptRemoteDory or refuseRemoteDory can act on it. Call events
 * are posted to the UI thread of the last activity passed to loginRtm, and peer text messages are
 * shown as tips.
 */
package com.sun.chat.dory.calldory;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.live.LiveDoryActivity;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AppActivityStackDoryUtil;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.TipsDory;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.LogDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class AgoraRTMDoryInstanceUtils {
    /**
     * Static, so the client is shared across the process while the other fields live on the single
     * holder instance; null means not created or destroyed, and getRtmCallManagerDory uses that to
     * start a new login.
     */
    public static RtmClient mRtmClient;
    public RtmChannel       mRtmChannel;
    /**
     * Last activity given to loginRtm; it is assigned before initRtmCallback registers the
     * listener, and every call event is posted to its UI thread and uses it to launch the callee
     * screen.
     */
    public Activity         mActivity;

    /**
     * True after initializeRTMClient finds or creates a client; false when creation throws or
     * after destroyDory, and while false neither login nor listener registration happens.
     */
    public volatile boolean mInitSuccess      = false;
    /**
     * Counts logout-and-retry attempts for error code 9; only destroyDory resets it, so all later
     * logins share one three-retry budget until then.
     */
    public          int     mLoginCount       = 0;
    /**
     * Set true only by a successful login; doryInitSuccess reads it.
     */
    public volatile boolean loginStatus = false;

    /**
     * Channel id of the current call: the raw value given to createLocalInvitation, or the id from
     * a received invitation; acceptRemoteDory and refuseRemoteDory return early while it is empty.
     */
    public String channelId;

    public LocalInvitation  localInvitation;
    public RemoteInvitation remoteInvitation;

    public interface RtmCallerRespListenerDory {
        /**
         * 对方接听
         *
         * @param localInvitation
         */
        void onCallerAccepted(LocalInvitation localInvitation);

        /**
         * 对方拒绝接听
         */
        void onCallerRefused();

        /**
         * 本地取消呼叫
         */
        void onCallerCanceled();
    }

    /**
     * The one instance is built when this holder class is first initialised, which also decides
     * which thread's looper the handler below is bound to.
     */
    public static class SingletonHolder {
        public static final AgoraRTMDoryInstanceUtils INSTANCE = new AgoraRTMDoryInstanceUtils();
    }

    public void setCallerRespListener(RtmCallerRespListenerDory callerRespListener) {
        this.callerRespListener = callerRespListener;
    }

    public RtmCallerRespListenerDory callerRespListener;

    public interface RtmCalleeRespListenerDory {
        /**
         * 收到对方呼叫
         */
        void onCalleeReceived(CallInvitationDoryBean callInvitationBean);

        /**
         * 接听对方呼叫
         */
        void onCalleeAccepted(CallInvitationDoryBean callInvitationBean, String channel);

        /**
         * 对方取消呼叫
         */
        void onCalleeCanceled();
    }

    public void setCalleeRespListener(RtmCalleeRespListenerDory calleeRespListener) {
        this.calleeRespListener = calleeRespListener;
    }

    public RtmCalleeRespListenerDory calleeRespListener;

    public static AgoraRTMDoryInstanceUtils getInstance() {
        return AgoraRTMDoryInstanceUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the singleton; onMessageReceived routes its tip text through here instead of calling
     * TipsDory directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TipsDory.show((String) msg.obj);
        }
    };

    /**
     * Creates the client only if none exists; mInitSuccess becomes true even when an existing
     * client is reused, and false when createInstance throws, leaving mRtmClient null.
     */
    public void initializeRTMClient() {
        try {
            if (mRtmClient == null) {
                mRtmClient = RtmClient.createInstance(
                        ApplicationDory.contextDory,
                        ConstantCallDory.getAgoraId(), new RtmClientListener() {
                            @Override
                            public void onConnectionStateChanged(int state, int reason) {
                            }

                            @Override
                            public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                                // Every peer-to-peer text message becomes a tip string holding the
                                // sender id and the text.
                                String message = "Message received from " + peerId + " Message: " + rtmMessage.getText() + "\n";
                                Message msg = new Message();
                                msg.obj = message;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onTokenExpired() {

                            }

                            @Override
                            public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                            }

                            @Override
                            public void onTokenPrivilegeWillExpire() {

                            }
                        });
            }
            mInitSuccess = true;
        } catch (Exception e) {
            mInitSuccess = false;
        }
    }

    // 退出 RTM
    public void destroyDory() {
        // Once mRtmClient is null, the next loginRtm creates a fresh client, registers the call
        // listener again and starts the retry count from zero.
        if (mRtmClient != null) {
            mRtmClient.logout(null);
            mRtmClient.release();
            mRtmClient = null;
            mLoginCount = 0;
            mInitSuccess = false;
            loginStatus = false;
        }
    }

    // 登录 RTM
    public synchronized void loginRtm(final Activity activity) {
        // Stored first because the call listener and the login failure path both read mActivity.
        mActivity = activity;

        // Only a missing client leads to creation and listener registration; logging in again on
        // an existing client keeps the listener already set.
        if (mRtmClient == null) {
            initializeRTMClient();

            initRtmCallback();
        }

        // Creation failed, so the user is marked logged out without contacting the server.
        if (!mInitSuccess) {
            loginStatus = false;
            return;
        }

        if (mRtmClient != null) {
            // Logs in with the RTM token, using the current user's uid as the login id.
            mRtmClient.login(ConstantCallDory.getAgoraRtmToken(),
                    String.valueOf(BaseDataDoryUtil.getInstance()
                            .getUserInfo()
                            .getUid()),
                    new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void responseInfo) {
                            // On success the RTC helper is initialised and given the activity
                            // passed to this call, not the one held in mActivity.
                            loginStatus = true;
                            //当Rtm登录成功后,初始化Rtc
                            AgoraRTCDoryInstanceUtils.getInstance()
                                    .rtcInitSuccess();
                            AgoraRTCDoryInstanceUtils.getInstance()
                                    .setActivity(activity);
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            // 错误码 9 时登出重试，最多 3 次
                            if (errorInfo.getErrorCode() == 9) {
                                // Post-increment: a retry runs while the count was 0, 1 or 2,
                                // giving three retries; on the fourth code-9 failure the count is
                                // 3, the test fails, it becomes 4, and control falls through. Each
                                // retry logs out first and re-enters this synchronized method.
                                if (mLoginCount++ < 3) {
                                    rtmClientDory().logout(null);
                                    loginRtm(activity);
                                    return;
                                }
                            }
                            // Any other error, or running out of retries, marks the user logged
                            // out and calls rootStartDory with the stored activity.
                            loginStatus = false;
                            AppDoryUtils.rootStartDory(mActivity);
                        }
                    });
        }
    }

    /**
     * Registers the call event listener on the call manager; mInitSuccess is tested first so that
     * when creation failed getRtmCallManagerDory is never reached and cannot start another login.
     */
    public final void initRtmCallback() {
        //接收来自客户端的消息和呼叫邀请---界面使用
        if (mInitSuccess && getRtmCallManagerDory() != null) {
            getRtmCallManagerDory().setEventListener(new RtmCallEventListener() {
                @Override
                public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                }

                /**
                 * 对方拒绝接听
                 */
                @Override
                public void onLocalInvitationRefused(LocalInvitation localInvitation,
                                                     String response) {
                    // Caller-side events are relayed on the UI thread to callerRespListener when
                    // one is set, and otherwise dropped.
                    mActivity.runOnUiThread(() -> {
                        if (callerRespListener != null) {
                            callerRespListener.onCallerRefused();
                        }
                    });
                }

                /**
                 * 对方已接听
                 *
                 * @param localInvitation   本地的呼叫邀请
                 * @param response          保留参数
                 */
                @Override
                public void onLocalInvitationAccepted(LocalInvitation localInvitation,
                                                      String response) {
                    mActivity.runOnUiThread(() -> {
                        if (callerRespListener != null) {
                            callerRespListener.onCallerAccepted(localInvitation);
                        }
                    });
                }

                @Override
                public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
                    // Failure and local cancel both report onCallerCanceled; the stored remote
                    // invitation is cleared only when a caller listener is set.
                    mActivity.runOnUiThread(() -> {
                        if (callerRespListener != null) {
                            callerRespListener.onCallerCanceled();
                            //取消呼叫的目的就是不再呼叫了，本地将对象置空，不再保存
                            remoteInvitation = null;
                        }
                    });
                }

                /**
                 * 本地取消呼叫
                 */
                @Override
                public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                    LogDoryUtils.d("rtm-本地取消", "//" + channelId);
                    mActivity.runOnUiThread(() -> {
                        if (callerRespListener != null) {
                            callerRespListener.onCallerCanceled();
                            remoteInvitation = null;
                        }
                    });
                }

                /**
                 * 收到對方呼叫
                 */
                @Override
                public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                    // The invitation and its channel id are stored here, before posting to the UI
                    // thread, so acceptRemoteDory and refuseRemoteDory can already find them.
                    AgoraRTMDoryInstanceUtils.this.remoteInvitation = remoteInvitation;
                    channelId = remoteInvitation.getChannelId();

                    mActivity.runOnUiThread(() -> {
                        // Removes screens that would sit over the real call: a mock call screen
                        // anywhere in the stack, and a virtual callee screen only when it is on
                        // top.
                        AppActivityStackDoryUtil mInstanceUtil = AppActivityStackDoryUtil.create();
                        if (mInstanceUtil.isContainActivityDory(AIBMockCallDoryActivity.class)) {
                            mInstanceUtil.finishActivity(AIBMockCallDoryActivity.class);
                        }
                        Class<?> activityClassDory =
                                mInstanceUtil.topActivityClass();
                        if (CallVirtualCalleeDoryActivity.class == activityClassDory) {
                            mInstanceUtil.finishActivity(CallVirtualCalleeDoryActivity.class);
                        }

                        // The invitation content is parsed as JSON into the bean; caller id and
                        // channel id come from the invitation itself, and the callee token is
                        // copied into the caller token field.
                        CallInvitationDoryBean callInvitationBean =
                                JsonDoryUtil.parseJsonToBean(AgoraRTMDoryInstanceUtils.this.remoteInvitation.getContent(), CallInvitationDoryBean.class);
                        callInvitationBean.setCallId(AgoraRTMDoryInstanceUtils.this.remoteInvitation.getCallerId());
                        callInvitationBean.setChannelId(AgoraRTMDoryInstanceUtils.this.remoteInvitation.getChannelId());
                        callInvitationBean.setCallerToken(callInvitationBean.getCalleeToken());
                        //判断是否在直播中
                        activityClassDory = mInstanceUtil.topActivityClass();
                        // During a live session the call goes to calleeRespListener instead of
                        // opening a screen; with no listener set it is dropped.
                        if (LiveDoryActivity.class == activityClassDory) {
                            if (calleeRespListener != null) {
                                calleeRespListener.onCalleeReceived(callInvitationBean);
                            }
                            return;
                        }

                        // Otherwise the callee screen is launched 300 ms later on the main thread,
                        // with mActivity as context.
                        Observable.timer(300, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> CallCalleeDoryActivity.launchCalledDory(mActivity, callInvitationBean));
                    });
                }

                @Override
                public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                }

                @Override
                public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                }

                /**
                 * 主叫取消呼叫
                 */
                @Override
                public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                    // With no callee listener yet, one more check is made 300 ms later; if there
                    // is still none, the cancel goes unreported and remoteInvitation stays stored.
                    mActivity.runOnUiThread(() -> {
                        if (calleeRespListener != null) {
                            calleeRespListener.onCalleeCanceled();
                            //取消了呼叫，对方就不会继续呼叫了，不再需要保存对方的呼叫邀请
                            AgoraRTMDoryInstanceUtils.this.remoteInvitation = null;
                        } else {
                            Observable.timer(300, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (calleeRespListener != null) {
                                            calleeRespListener.onCalleeCanceled();
                                            //取消了呼叫，对方就不会继续呼叫了，不再需要保存对方的呼叫邀请
                                            AgoraRTMDoryInstanceUtils.this.remoteInvitation = null;
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onRemoteInvitationFailure(
                        RemoteInvitation remoteInvitation,
                        int errorCode) {
                }
            });
        }
    }

    /**
     * Returns null while no client exists, after starting a login with the last activity, so
     * callers must treat null as not ready; for example, after destroyDory, acceptRemoteDory gets
     * null here and returns while that login is under way.
     */
    public final RtmCallManager getRtmCallManagerDory() {
        if (mRtmClient == null) {
            loginRtm(mActivity);
            return null;
        }
        return mRtmClient.getRtmCallManager();
    }

    /**
     * Creates and joins a named text channel and ignores the join result; any exception, such as
     * from a null client, leaves mRtmChannel unchanged.
     */
    public void joinRtmChannel(String channelName, RtmChannelListener rtmChannelListener) {
        try {
            mRtmChannel = rtmClientDory().createChannel(channelName, rtmChannelListener);
            mRtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } catch (Exception e) {
        }
    }

    public void sendMessage(String message) {
        // Creates a client if needed but neither logs in nor registers the call listener; nothing
        // is sent unless a channel has been joined.
        if (mRtmClient == null) {
            initializeRTMClient();
        }
        if (mInitSuccess && mRtmChannel != null) {
            RtmMessage msg = mRtmClient.createMessage();
            msg.setText(message);
            mRtmChannel.sendMessage(msg, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        }
    }

    public void acceptRemoteDory() {
        // Needs a stored incoming invitation, a non-empty channel id and a call manager; if any is
        // missing the method returns without doing anything.
        if (remoteInvitation == null || TextUtils.isEmpty(channelId) || getRtmCallManagerDory() == null)
            return;
        getRtmCallManagerDory().acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mActivity.runOnUiThread(() -> {
                    if (calleeRespListener != null) {
                        // The bean is rebuilt from remoteInvitation as it stands when the accept
                        // succeeds, in the same way as on receipt; the channel handed to the
                        // listener comes from passing channelId through
                        // CommonDoryUtil.getChannelId.
                        CallInvitationDoryBean callInvitationBean =
                                JsonDoryUtil.parseJsonToBean(remoteInvitation.getContent(), CallInvitationDoryBean.class);
                        callInvitationBean.setCallId(remoteInvitation.getCallerId());
                        callInvitationBean.setChannelId(remoteInvitation.getChannelId());
                        callInvitationBean.setCallerToken(callInvitationBean.getCalleeToken());
                        calleeRespListener.onCalleeAccepted(callInvitationBean,
                                CommonDoryUtil.getChannelId(channelId));

                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });

    }

    /**
     * channelId keeps the value passed in, while the invitation carries it after addHeadChannelId;
     * send results are ignored, and answers arrive through the caller events registered in
     * initRtmCallback.
     */
    public void createLocalInvitation(String calleeId, String channelId, String content) {
        if (getRtmCallManagerDory() == null) return;
        this.channelId = channelId;
        localInvitation = getRtmCallManagerDory().createLocalInvitation(calleeId);
        localInvitation.setContent(content);
        localInvitation.setChannelId(CommonDoryUtil.addHeadChannelId(channelId));
        getRtmCallManagerDory().sendLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });

    }

    public void refuseRemoteDory() {
        // The rejection goes to the server first; only after a successful response is the RTM
        // invitation refused and the callee listener told, and a failed request changes nothing
        // locally.
        if (TextUtils.isEmpty(channelId)) return;

        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/reject"))
                .addParams("channelId", CommonDoryUtil.getChannelId(channelId))
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {

                        // The invitation may have been cleared while the request was in flight,
                        // for instance by the caller cancelling, so it is checked again here.
                        if (remoteInvitation == null || getRtmCallManagerDory() == null)
                            return;
                        getRtmCallManagerDory().refuseRemoteInvitation(remoteInvitation, null);
                        if (calleeRespListener != null) {
                            calleeRespListener.onCalleeCanceled();
                            //取消了呼叫，对方就不会继续呼叫了，不再需要保存对方的呼叫邀请
                            remoteInvitation = null;
                        }

                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {

                    }
                });
    }

    public RtmClient rtmClientDory() {
        return mRtmClient;
    }

    /**
     * Leaves and releases the current text channel, and does nothing when none was joined.
     */
    public synchronized void leaveChannel() {
        if (mRtmChannel == null) {
            return;
        }
        mRtmChannel.leave(null);
        mRtmChannel.release();

    }

    public RtmChannel getRtmChannel() {
        return mRtmChannel;
    }

    //判断RTM是否初始化成功
    public boolean doryInitSuccess() {
        // Short-circuit: the client is only touched once login has succeeded.
        return loginStatus && rtmClientDory().getRtmCallManager() != null;
    }

    /**
     * Cancels the last created outgoing invitation; the outcome arrives through
     * onLocalInvitationCanceled.
     */
    public void cancelLocalInvitation() {
        if (localInvitation != null && getRtmCallManagerDory() != null) {
            getRtmCallManagerDory().cancelLocalInvitation(localInvitation, null);
        }
    }
}
