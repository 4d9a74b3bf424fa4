// Stand-in for Agora RTM 1.x io.agora.rtm.RtmChannelMember: a member of an RTM channel, by user id.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;

    RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
