// Stand-in for RongCloud IM's io.rong.imlib.RongIMClient: the client API the app calls, over the in-process hub
// RongServerHub (no network). connect() succeeds only with a token that the hub issued; messages really travel to
// the target user's session and are stored on both sides. Callbacks and receive listeners run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    /**
     * Only the two codes this stub reports exist here; RongCloud's ErrorCode has many more.
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID, PARAMETER_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onAttached(Message message, IRongCoreListener.UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode);

        public abstract void onProgress(Message message, int progress);

        public abstract void onSuccess(Message message);
    }

    /** Handed to onAttached of sendImageMessage: the app uploads the image itself and reports its remote URI here. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        /**
         * Only success is offered, so onProgress and onError of the upload callback are never
         * reached through this listener; RongCloud's listener also lets the app report upload
         * progress and failure.
         */
        public void success(Uri remoteUri) {
            ((ImageMessage) message.getContent()).setRemoteUri(remoteUri);
            RongServerHub.deliver(message.getSenderUserId(), message);
            message.setSentStatus(Message.SentStatus.SENT);
            post(() -> callback.onSuccess(message));
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
    }

    /** The user this session is connected as; null when not connected. */
    volatile String userId;
    final List<OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();

    RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the hub is in-process, so the app key names no server. */
    public static void init(Context context, String appKey) {
    }

    public static void connect(String token, ConnectCallback callback) {
        String user = RongServerHub.userForToken(token);
        if (user == null) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        List<Message> kept = RongServerHub.online(user, INSTANCE);
        post(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(user);
        });
        for (Message message : kept) {
            INSTANCE.receive(message, new ReceivedProfile());
        }
    }

    public void logout() {
        RongServerHub.offline(this);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        synchronized (TYPES) {
            TYPES.put(tag.value(), type);
        }
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.listeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.listeners.remove(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String from = userId;
        if (from == null || message.getContent() == null) {
            ErrorCode code = from == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR;
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> callback.onError(message, code));
            return;
        }
        RongServerHub.attach(from, message);
        post(() -> callback.onAttached(message));
        RongServerHub.deliver(from, message);
        message.setSentStatus(Message.SentStatus.SENT);
        post(() -> callback.onSuccess(message));
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageWithUploadListenerCallback callback) {
        String from = userId;
        if (from == null || !(message.getContent() instanceof ImageMessage)) {
            ErrorCode code = from == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR;
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> callback.onError(message, code));
            return;
        }
        RongServerHub.attach(from, message);
        UploadImageStatusListener upload = new UploadImageStatusListener(message, callback);
        post(() -> callback.onAttached(message, upload));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(owner);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        RongServerHub.keep(owner, message);
        post(() -> callback.onSuccess(message));
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(sentTime);
        RongServerHub.keep(owner, message);
        post(() -> callback.onSuccess(message));
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        List<Conversation> list = RongServerHub.conversations(owner);
        post(() -> callback.onSuccess(list));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        int count = RongServerHub.totalUnread(owner);
        post(() -> callback.onSuccess(count));
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        List<Message> list = RongServerHub.history(owner, targetId, oldestMessageId, count);
        post(() -> callback.onSuccess(list));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          OperationCallback callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        RongServerHub.markRead(owner, targetId, timestamp);
        post(callback::onSuccess);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        String owner = userId;
        if (owner == null || messageIds == null || messageIds.length == 0) {
            ErrorCode code = owner == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR;
            post(() -> callback.onError(code));
            return;
        }
        RongServerHub.delete(owner, messageIds);
        post(() -> callback.onSuccess(true));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        RongServerHub.removeConversation(owner, targetId);
        post(() -> callback.onSuccess(true));
    }

    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, OperationCallback callback) {
        String owner = userId;
        if (owner == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        // cleanRemote is ignored, so only owner, target and recordTime reach the hub; in RongCloud
        // a true cleanRemote also clears the server-side history.
        RongServerHub.clean(owner, targetId, recordTime);
        post(callback::onSuccess);
    }

    /** Hands a received message to this session's listeners on the main thread. */
    void receive(Message message, ReceivedProfile profile) {
        post(() -> {
            for (OnReceiveMessageWrapperListener listener : listeners) {
                listener.onReceivedMessage(message, profile);
            }
        });
    }

    static MessageTag tagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass() + " has no @MessageTag");
        }
        return tag;
    }

    /** Rebuilds a message body as the receiving side does: the registered type's byte[] constructor, else UnknownMessage. */
    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (TYPES) {
            type = TYPES.get(objectName);
        }
        if (type == null) {
            return new UnknownMessage(data);
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
