// Stand-in for Agora RTC 3.x io.agora.rtc.RtcChannel: a second channel joined through the RtcEngine stand-in (no media).
// It reports the video of the channel's broadcasters as decoding, unless the app muted that user's video.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

import java.util.HashMap;
import java.util.Map;

public class RtcChannel {
    private final String channelId;
    private volatile IRtcChannelEventHandler handler;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean allVideoMuted;
    private final Map<Integer, Boolean> videoMuted = new HashMap<>();
    private final RtcEngine.Member member = new RtcEngine.Member() {
        @Override
        void joined(String channel, int uid) {
        }

        @Override
        void userJoined(int uid) {
        }

        @Override
        void userOffline(int uid) {
        }

        @Override
        void remoteVideo(int uid, int state, int reason) {
            IRtcChannelEventHandler h = handler;
            if (h != null && !(state == Constants.REMOTE_VIDEO_STATE_DECODING && isVideoMuted(uid))) {
                h.onRemoteVideoStateChanged(RtcChannel.this, uid, state, reason, 0);
            }
        }
    };

    RtcChannel(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The role is read only at the next join here, while the SDK also switches the role of a
     * channel that is already joined.
     */
    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    public int joinChannel(String token, String optionalInfo, int uid, ChannelMediaOptions options) {
        synchronized (this) {
            if (!options.autoSubscribeVideo) {
                allVideoMuted = true;
            }
        }
        boolean broadcaster = clientRole == Constants.CLIENT_ROLE_BROADCASTER && options.publishLocalVideo;
        return RtcEngine.enter(member, channelId, uid, broadcaster) ? 0 : -Constants.ERR_JOIN_CHANNEL_REJECTED;
    }

    public int leaveChannel() {
        RtcEngine.exit(member);
        return 0;
    }

    public int destroy() {
        return leaveChannel();
    }

    /** No media: there is no audio to mute. */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    /** No media: there is no audio to mute. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public synchronized int muteAllRemoteVideoStreams(boolean muted) {
        allVideoMuted = muted;
        videoMuted.clear();
        return 0;
    }

    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        // Muting here only hides later decoding reports, while the SDK also reports that user's
        // stream as stopped, with a local-muted reason.
        videoMuted.put(uid, muted);
        return 0;
    }

    private synchronized boolean isVideoMuted(int uid) {
        Boolean muted = videoMuted.get(uid);
        return muted != null ? muted : allVideoMuted;
    }
}
