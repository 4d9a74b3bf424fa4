// Stand-in for Agora RTC 3.x io.agora.rtc.RtcEngine (a native video engine): a plain engine without media. It keeps
// an in-process list of who is in which channel, so that joining reports onJoinChannelSuccess, and each broadcaster
// in the channel (e.g. a second engine created by a test acting as the anchor) is reported to the others as joined
// with its video decoding, and as offline when it leaves. Renderer views are plain SurfaceViews that show nothing.
// Events are delivered on one background thread ("rtc-events"), as the SDK delivers them off the main thread.
package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {

    /** One engine's or RtcChannel's presence in a channel. */
    abstract static class Member {
        String channelName;
        int uid;
        boolean broadcaster;

        abstract void joined(String channel, int uid);

        abstract void userJoined(int uid);

        abstract void userOffline(int uid);

        abstract void remoteVideo(int uid, int state, int reason);
    }

    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-events");
        t.setDaemon(true);
        return t;
    });
    private static int lastUid = 1000000000;

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private final Member member = new Member() {
        @Override
        void joined(String channel, int uid) {
            handler.onJoinChannelSuccess(channel, uid, 0);
        }

        @Override
        void userJoined(int uid) {
            handler.onUserJoined(uid, 0);
        }

        @Override
        void userOffline(int uid) {
            handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT);
        }

        @Override
        void remoteVideo(int uid, int state, int reason) {
            handler.onRemoteVideoStateChanged(uid, state, reason, 0);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler != null ? handler : new IRtcEngineEventHandler() {
        };
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new Exception("RtcEngine: no app id");
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        boolean broadcaster = channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
        return enter(member, channelName, uid, broadcaster) ? 0 : -Constants.ERR_JOIN_CHANNEL_REJECTED;
    }

    public int leaveChannel() {
        exit(member);
        return 0;
    }

    /** Tokens are not checked by this stand-in. */
    public int renewToken(String token) {
        return 0;
    }

    public RtcChannel createRtcChannel(String channelId) {
        return TextUtils.isEmpty(channelId) ? null : new RtcChannel(channelId);
    }

    /** No media: the view is kept by the caller and shows nothing. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** No media: the view is kept by the caller and shows nothing. */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    /** No media: there is no audio to mute. */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    /** No media: there is no microphone stream to mute. */
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    /** No media: there is no camera to switch. */
    public int switchCamera() {
        return 0;
    }

    /** Adds the member to the channel; false if it is already in one. */
    static synchronized boolean enter(Member member, String channelName, int uid, boolean broadcaster) {
        if (member.channelName != null) {
            return false;
        }
        int myUid = uid != 0 ? uid : ++lastUid;
        member.channelName = channelName;
        member.uid = myUid;
        member.broadcaster = broadcaster;
        EVENTS.execute(() -> member.joined(channelName, myUid));
        List<Member> members = CHANNELS.computeIfAbsent(channelName, c -> new ArrayList<>());
        for (Member other : members) {
            int otherUid = other.uid;
            if (other.broadcaster) {
                EVENTS.execute(() -> {
                    member.userJoined(otherUid);
                    member.remoteVideo(otherUid, Constants.REMOTE_VIDEO_STATE_DECODING, Constants.REMOTE_VIDEO_STATE_REASON_INTERNAL);
                });
            }
            if (broadcaster) {
                EVENTS.execute(() -> {
                    other.userJoined(myUid);
                    other.remoteVideo(myUid, Constants.REMOTE_VIDEO_STATE_DECODING, Constants.REMOTE_VIDEO_STATE_REASON_INTERNAL);
                });
            }
        }
        members.add(member);
        return true;
    }

    static synchronized void exit(Member member) {
        List<Member> members = CHANNELS.get(member.channelName);
        member.channelName = null;
        if (members == null || !members.remove(member) || !member.broadcaster) {
            return;
        }
        int myUid = member.uid;
        for (Member other : members) {
            EVENTS.execute(() -> {
                other.remoteVideo(myUid, Constants.REMOTE_VIDEO_STATE_STOPPED, Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE);
                other.userOffline(myUid);
            });
        }
    }
}
