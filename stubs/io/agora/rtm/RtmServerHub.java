// Stand-in for the Agora RTM signalling server: an in-process hub that issues login tokens, keeps who is logged in
// and who is in which channel, and carries call invitations and channel messages between the RtmClients of this
// JVM. Results and events are delivered on one background thread ("rtm-events"), as the SDK delivers them off the
// main thread. Server-side entry points: tokenFor and reset.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RtmServerHub {
    // invitation states
    static final int IDLE = 0;
    static final int SENT = 1;
    static final int RECEIVED = 2;
    static final int ACCEPTED = 3;
    static final int REFUSED = 4;
    static final int CANCELED = 5;
    static final int FAILED = 6;

    // error codes, as the SDK numbers them
    private static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    private static final int LOGIN_ERR_INVALID_TOKEN = 5;
    private static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    private static final int ERR_NOT_INITIALIZED = 101;
    private static final int ERR_NOT_LOGGEDIN = 102;
    private static final int INVITATION_ERR_PEER_OFFLINE = 1;
    private static final int INVITATION_API_ERR_ALREADY_SENT = 4;
    private static final int INVITATION_API_ERR_ALREADY_ANSWERED = 5;
    private static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    private static final int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 3;
    private static final int CHANNEL_MESSAGE_ERR_FAILURE = 1;
    // connection states and reasons reported to RtmClientListener
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_ABORTED = 5;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 6;
    private static final int REASON_REMOTE_LOGIN = 8;

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, RtmClient> ONLINE = new HashMap<>();
    private static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-events");
        t.setDaemon(true);
        return t;
    });

    private RtmServerHub() {
    }

    /** Issues (or returns the existing) login token for that user id. */
    public static synchronized String tokenFor(String uid) {
        // Tokens issued here never expire, while SDK tokens do expire and the client is told
        // through onTokenExpired.
        return TOKENS.computeIfAbsent(uid, id -> UUID.randomUUID().toString());
    }

    /** Forgets all tokens, logins and channel members. */
    public static synchronized void reset() {
        for (RtmClient client : ONLINE.values()) {
            client.userId = null;
        }
        TOKENS.clear();
        ONLINE.clear();
        CHANNELS.clear();
    }

    static synchronized void login(RtmClient client, String token, String uid, ResultCallback<Void> callback) {
        // A null token always fails here, while the SDK also accepts a null token for a project
        // that has no app certificate.
        int error = client.released ? ERR_NOT_INITIALIZED
                : uid == null || uid.isEmpty() ? LOGIN_ERR_INVALID_ARGUMENT
                : client.userId != null ? LOGIN_ERR_ALREADY_LOGIN
                : token == null || !token.equals(TOKENS.get(uid)) ? LOGIN_ERR_INVALID_TOKEN : 0;
        if (error != 0) {
            fail(callback, error, "login");
            return;
        }
        RtmClient previous = ONLINE.put(uid, client);
        if (previous != null) {
            signOut(previous);
            state(previous, STATE_ABORTED, REASON_REMOTE_LOGIN);
        }
        client.userId = uid;
        succeed(callback);
        // Only CONNECTED is reported on login here, while the SDK reports CONNECTING first.
        state(client, STATE_CONNECTED, REASON_LOGIN_SUCCESS);
    }

    static synchronized void logout(RtmClient client, ResultCallback<Void> callback) {
        if (client.userId == null) {
            fail(callback, ERR_NOT_LOGGEDIN, "logout");
            return;
        }
        signOut(client);
        succeed(callback);
        state(client, STATE_DISCONNECTED, REASON_LOGOUT);
    }

    /** Leaves the client's channels and marks it logged out. */
    private static void signOut(RtmClient client) {
        for (List<RtmChannel> members : new ArrayList<>(CHANNELS.values())) {
            for (RtmChannel channel : new ArrayList<>(members)) {
                if (channel.client == client) {
                    leave(channel, null);
                }
            }
        }
        ONLINE.remove(client.userId, client);
        client.userId = null;
    }

    static synchronized void invite(RtmClient caller, LocalInvitation local, ResultCallback<Void> callback) {
        if (caller.userId == null) {
            fail(callback, ERR_NOT_LOGGEDIN, "sendLocalInvitation");
            return;
        }
        if (local.state != IDLE) {
            fail(callback, INVITATION_API_ERR_ALREADY_SENT, "sendLocalInvitation");
            return;
        }
        local.state = SENT;
        succeed(callback);
        RtmClient callee = ONLINE.get(local.getCalleeId());
        if (callee == null) {
            local.state = FAILED;
            call(caller, l -> l.onLocalInvitationFailure(local, INVITATION_ERR_PEER_OFFLINE));
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(callee, local);
        local.remote = remote;
        // An unanswered invitation stays RECEIVED here until it is cancelled or answered, while
        // the SDK fails it with an expiry error after a timeout.
        local.state = RECEIVED;
        call(callee, l -> l.onRemoteInvitationReceived(remote));
        call(caller, l -> l.onLocalInvitationReceivedByPeer(local));
    }

    static synchronized void cancel(LocalInvitation local, ResultCallback<Void> callback) {
        if (local.state != SENT && local.state != RECEIVED) {
            fail(callback, INVITATION_API_ERR_ALREADY_ANSWERED, "cancelLocalInvitation");
            return;
        }
        local.state = CANCELED;
        succeed(callback);
        call(local.caller, l -> l.onLocalInvitationCanceled(local));
        RemoteInvitation remote = local.remote;
        if (remote != null && remote.state == RECEIVED) {
            remote.state = CANCELED;
            call(remote.callee, l -> l.onRemoteInvitationCanceled(remote));
        }
    }

    static synchronized void answer(RemoteInvitation remote, boolean accept, ResultCallback<Void> callback) {
        if (remote.state != RECEIVED) {
            fail(callback, INVITATION_API_ERR_ALREADY_ANSWERED, accept ? "acceptRemoteInvitation" : "refuseRemoteInvitation");
            return;
        }
        LocalInvitation local = remote.local;
        remote.state = accept ? ACCEPTED : REFUSED;
        local.state = remote.state;
        succeed(callback);
        if (accept) {
            call(remote.callee, l -> l.onRemoteInvitationAccepted(remote));
            // The caller always gets an empty response here, while the SDK passes the response the
            // callee set on the remote invitation.
            call(local.caller, l -> l.onLocalInvitationAccepted(local, ""));
        } else {
            call(remote.callee, l -> l.onRemoteInvitationRefused(remote));
            call(local.caller, l -> l.onLocalInvitationRefused(local, ""));
        }
    }

    static synchronized void join(RtmChannel channel, ResultCallback<Void> callback) {
        List<RtmChannel> members = CHANNELS.computeIfAbsent(channel.channelId, id -> new ArrayList<>());
        int error = channel.client.released ? ERR_NOT_INITIALIZED
                : channel.client.userId == null ? ERR_NOT_LOGGEDIN
                : members.contains(channel) ? JOIN_CHANNEL_ERR_ALREADY_JOINED : 0;
        if (error != 0) {
            fail(callback, error, "join");
            return;
        }
        members.add(channel);
        succeed(callback);
        RtmChannelMember member = new RtmChannelMember(channel.client.userId);
        for (RtmChannel other : members) {
            if (other != channel) {
                post(() -> other.listener.onMemberJoined(member));
            }
        }
        countUpdated(members);
    }

    static synchronized void leave(RtmChannel channel, ResultCallback<Void> callback) {
        List<RtmChannel> members = CHANNELS.get(channel.channelId);
        if (members == null || !members.remove(channel)) {
            fail(callback, LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL, "leave");
            return;
        }
        succeed(callback);
        RtmChannelMember member = new RtmChannelMember(channel.client.userId);
        for (RtmChannel other : members) {
            post(() -> other.listener.onMemberLeft(member));
        }
        countUpdated(members);
    }

    static synchronized void send(RtmChannel channel, RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> members = CHANNELS.get(channel.channelId);
        if (members == null || !members.contains(channel)) {
            fail(callback, CHANNEL_MESSAGE_ERR_FAILURE, "sendMessage");
            return;
        }
        RtmChannelMember sender = new RtmChannelMember(channel.client.userId);
        for (RtmChannel other : members) {
            if (other.client != channel.client) {
                // Only the text is copied to other members here, so any other message content the
                // SDK carries, such as raw bytes, is dropped.
                RtmMessage copy = new RtmMessage();
                copy.setText(message.getText());
                post(() -> other.listener.onMessageReceived(copy, sender));
            }
        }
        succeed(callback);
    }

    private static void countUpdated(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel other : new ArrayList<>(members)) {
            post(() -> other.listener.onMemberCountUpdated(count));
        }
    }

    private interface CallEvent {
        void deliver(RtmCallEventListener listener);
    }

    /** Tells the client's call-event listener (the one set at delivery time). */
    private static void call(RtmClient client, CallEvent event) {
        post(() -> {
            RtmCallEventListener listener = client.getRtmCallManager().listener;
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }

    private static void state(RtmClient client, int state, int reason) {
        if (client.listener != null) {
            post(() -> client.listener.onConnectionStateChanged(state, reason));
        }
    }

    private static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            post(() -> callback.onSuccess(null));
        }
    }

    private static void fail(ResultCallback<Void> callback, int code, String what) {
        if (callback != null) {
            post(() -> callback.onFailure(new ErrorInfo(code, what + " failed")));
        }
    }

    private static void post(Runnable event) {
        EVENTS.execute(event);
    }
}
