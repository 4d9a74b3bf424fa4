// Stand-in for Agora RTM 1.x io.agora.rtm.LocalInvitation: a call invitation as the caller sees it.
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content;
    private String channelId;
    /** The caller's client, and the callee's side once received (set by RtmServerHub). */
    final RtmClient caller;
    RemoteInvitation remote;
    int state = RtmServerHub.IDLE;

    LocalInvitation(RtmClient caller, String calleeId) {
        this.caller = caller;
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
