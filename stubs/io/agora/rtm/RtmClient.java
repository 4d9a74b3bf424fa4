// Stand-in for Agora RTM 1.x io.agora.rtm.RtmClient: an RTM client over the in-process signalling hub RtmServerHub
// (no network). login() succeeds only with the token the hub issued for that user id. Several clients may live in
// one JVM (e.g. the app and a test acting as the anchor); invitations and channel messages travel between them.
// Results and events arrive on the hub's RTM event thread, as the SDK's arrive off the main thread.
package io.agora.rtm;

import android.content.Context;
import android.text.TextUtils;

public class RtmClient {
    final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    /** The user id logged in as; null when logged out. */
    volatile String userId;
    volatile boolean released;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new Exception("RtmClient: no app id");
        }
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        RtmServerHub.login(this, token, userId, callback);
    }

    public void logout(ResultCallback<Void> callback) {
        RtmServerHub.logout(this, callback);
    }

    public void release() {
        RtmServerHub.logout(this, null);
        released = true;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /** Returns null for an empty channel id, as the SDK does. */
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (TextUtils.isEmpty(channelId) || released) {
            return null;
        }
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }
}
