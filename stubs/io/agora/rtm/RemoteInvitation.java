// Stand-in for Agora RTM 1.x io.agora.rtm.RemoteInvitation: a call invitation as the callee sees it.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String content;
    private final String channelId;
    /** The callee's client and the caller's invitation (set by RtmServerHub). */
    final RtmClient callee;
    final LocalInvitation local;
    int state = RtmServerHub.RECEIVED;

    RemoteInvitation(RtmClient callee, LocalInvitation local) {
        this.callee = callee;
        this.local = local;
        this.callerId = local.caller.userId;
        this.content = local.getContent();
        this.channelId = local.getChannelId();
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }
}
