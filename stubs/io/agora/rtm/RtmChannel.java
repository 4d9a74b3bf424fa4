// Stand-in for Agora RTM 1.x io.agora.rtm.RtmChannel: a channel of the in-process hub RtmServerHub; a message sent
// here reaches the listeners of the other clients that joined the same channel id.
package io.agora.rtm;

public class RtmChannel {
    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        RtmServerHub.join(this, callback);
    }

    public void leave(ResultCallback<Void> callback) {
        RtmServerHub.leave(this, callback);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        RtmServerHub.send(this, message, callback);
    }

    public void release() {
        RtmServerHub.leave(this, null);
    }
}
