// Stand-in for Agora RTM 1.x io.agora.rtm.RtmCallManager: sends, cancels, accepts and refuses call invitations through
// the in-process hub RtmServerHub; each end's RtmCallEventListener hears of the other end's answer.
package io.agora.rtm;

public class RtmCallManager {
    private final RtmClient client;
    volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client, calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmServerHub.invite(client, invitation, callback);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmServerHub.cancel(invitation, callback);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmServerHub.answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmServerHub.answer(invitation, false, callback);
    }
}
