/*
 * Holds one RTC engine shared across the app and forwards the engine's events to whichever
 * listener is currently set. rtcInitSuccess creates the engine on first use, and the join and
 * video-setup methods call it before they touch the engine. Each engine callback reads the
 * volatile listener once into a local variable, so clearing the listener from another thread
 * between the check and the call cannot cause a null dereference. The flag set through
 * setLiveCallModelDory picks the client role at join time. remoteLiveUid remembers the last remote
 * view that was bound, so it can be unbound when leaving.
 */
package com.sun.chat.dory.calldory;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.inter.IRtcDoryListener;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AgoraRTCDoryInstanceUtils {
    public RtcEngine mRtcEngine;
    public Activity  mActivity;

    /**
     * Volatile because engine callbacks can arrive off the main thread while screens set and clear
     * the listener on the main thread.
     */
    public volatile IRtcDoryListener iRtcDoryListener;
    //true: 直播观看模式(观众); false: 一对一通话模式(主播)
    public volatile boolean isLiveCallModel = false;
    /**
     * Uid of the last remote video bound by setupVideoDory; remoteUserLeftLiveDory reuses it to
     * unbind that view.
     */
    public int remoteLiveUid;

    public static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is created on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        public static final AgoraRTCDoryInstanceUtils INSTANCE = new AgoraRTCDoryInstanceUtils();
    }

    public static AgoraRTCDoryInstanceUtils getInstance() {
        return AgoraRTCDoryInstanceUtils.SingletonHolder.INSTANCE;
    }

    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onJoinChannelSuccess();
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onUserJoined(uid);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onUserOffline();
            }
        }

        @Override
        public void onConnectionLost() {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onConnectionLost();
            }
        }

        /**
         * 远端视频状态变化，监听方按 (state, uid) 读取
         */
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                // The arguments are passed in a different order from the engine callback: state
                // first, then uid.
                listener.onRemoteVideoStateChanged(state, uid);
            }
        }

        @Override
        public void onRequestToken() {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onRequestToken();
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            IRtcDoryListener listener = iRtcDoryListener;
            if (listener != null) {
                listener.onTokenPrivilegeWillExpire();
            }
        }
    };

    //初始化 RTC，成功返回 true
    public synchronized boolean rtcInitSuccess() {
        // Being synchronized together with the null check means only one engine is created even
        // when several threads call this at the same time.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(ApplicationDory.contextDory, ConstantCallDory.getAgoraId(), mRtcEventHandler);
                mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            } catch (Exception e) {
                // A failed create leaves the engine null, so the caller sees false and the next
                // call tries again.
                mRtcEngine = null;
            }
        }
        return mRtcEngine != null;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public RtcEngine getRtcEngine() {
        // The init result is ignored, so this returns null if the engine could not be created.
        rtcInitSuccess();
        return mRtcEngine;
    }

    public void setiRtcDoryListener(IRtcDoryListener iRtcDoryListener) {
        this.iRtcDoryListener = iRtcDoryListener;
    }

    public void setLiveCallModelDory(boolean isLiveCallModel, IRtcDoryListener iRtcDoryListener) {
        this.isLiveCallModel = isLiveCallModel;
        this.iRtcDoryListener = iRtcDoryListener;
    }

    // 加入直播间频道
    public void joinRTCChannelLiveDory(CallInvitationDoryBean invitation) {
        if (!rtcInitSuccess()) {
            return;
        }
        // Audience role for watching a live room and broadcaster role for one-to-one calls; the
        // role is set before joining so it applies to this join.
        mRtcEngine.setClientRole(isLiveCallModel ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER);
        // The current user's long uid is narrowed to int, because the engine takes int uids.
        mRtcEngine.joinChannel(invitation.getCallerToken(), invitation.getChannelId(), "",
                (int) BaseDataDoryUtil.getInstance().getUserInfo().getUid());
    }

    // 主播资料页的直播小窗，静音观看
    public void joinRTCChannelLiveSmallDory(CallInvitationDoryBean invitation) {
        if (!rtcInitSuccess()) {
            return;
        }
        // Leaving first lets the small window switch rooms, and muting remote audio before the
        // join means the preview starts silent.
        mRtcEngine.leaveChannel();
        mRtcEngine.muteAllRemoteAudioStreams(true);
        joinRTCChannelLiveDory(invitation);
    }

    public void leaveLiveChannel() {
        if (mRtcEngine != null) {
            // Remote audio is unmuted on leave, which undoes the small-window mute so the next
            // full join is not silent.
            mRtcEngine.muteAllRemoteAudioStreams(false);
            mRtcEngine.leaveChannel();
        }
    }

    public SurfaceView setupVideoDory(Context context, int uid, boolean isLocal) {
        // The renderer view is created before the init check, so the caller still receives a view,
        // left unbound, when the engine is missing.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        if (!rtcInitSuccess()) {
            return surfaceView;
        }
        if (isLocal) {
            // A media-overlay Z order lets the local preview surface draw above the remote video
            // surface; uid 0 in the canvas refers to the local user.
            surfaceView.setZOrderMediaOverlay(true);
            mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            remoteLiveUid = uid;
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surfaceView;
    }

    // PK 对方直播间的视频
    public SurfaceView setupVideoPKDory(Context context, String channelId, int uid) {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        if (rtcInitSuccess()) {
            // Passing the channel id in the canvas binds a uid from another channel, which the PK
            // opponent's video needs.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, channelId, uid));
        }
        return surfaceView;
    }

    // 离开直播间：解除主播画面并退出频道
    public void remoteUserLeftLiveDory() {
        if (mRtcEngine == null) {
            return;
        }
        // A canvas with a null view unbinds the remote video that was bound for remoteLiveUid, and
        // only then is the channel left.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, remoteLiveUid));
        leaveLiveChannel();
    }
}
