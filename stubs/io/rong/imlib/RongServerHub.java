// Stand-in for the RongCloud IM server (and the SDK's local message database): an in-process hub that issues connect
// tokens, keeps each user's messages and conversation list, and routes messages between the RongIMClient sessions of
// this JVM. A message for a user who is not connected is stored and handed to the receive listeners at the next
// connect. Server-side entry points (for the backend stand-in and for tests acting as another user): tokenFor,
// publish, client, reset.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class RongServerHub {

    /** One user's stored messages, conversation list and messages received while offline. */
    static final class Store {
        final List<Message> messages = new ArrayList<>();
        final Set<String> conversations = new LinkedHashSet<>();
        final List<Message> offline = new ArrayList<>();
    }

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<String, RongIMClient> SESSIONS = new HashMap<>();
    private static int lastMessageId;

    private RongServerHub() {
    }

    /** Issues (or returns the existing) connect token for that user id. */
    public static synchronized String tokenFor(String userId) {
        return TOKENS.computeIfAbsent(userId, id -> UUID.randomUUID().toString());
    }

    /** Delivers a message as if sent by fromUserId: stored on both sides, received by targetUserId if connected. */
    public static synchronized void publish(String fromUserId, String targetUserId, MessageContent content) {
        Message message = Message.obtain(targetUserId, Conversation.ConversationType.PRIVATE, content);
        attach(fromUserId, message);
        deliver(fromUserId, message);
        message.setSentStatus(Message.SentStatus.SENT);
    }

    /** A client session connected as userId, separate from RongIMClient.getInstance() (e.g. a test acting as the anchor). */
    public static synchronized RongIMClient client(String userId) {
        RongIMClient session = SESSIONS.get(userId);
        if (session == null || session == RongIMClient.getInstance()) {
            session = new RongIMClient();
            online(userId, session);
        }
        return session;
    }

    /** Forgets all tokens, users, messages and sessions. */
    public static synchronized void reset() {
        for (RongIMClient session : SESSIONS.values()) {
            session.userId = null;
        }
        TOKENS.clear();
        STORES.clear();
        SESSIONS.clear();
        RongIMClient.getInstance().listeners.clear();
    }

    static synchronized String userForToken(String token) {
        for (Map.Entry<String, String> e : TOKENS.entrySet()) {
            if (e.getValue().equals(token)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Marks the session connected as userId (taking over from any other session of that user); returns the messages kept while offline. */
    static synchronized List<Message> online(String userId, RongIMClient session) {
        offline(session);
        RongIMClient previous = SESSIONS.put(userId, session);
        if (previous != null && previous != session) {
            previous.userId = null;
        }
        session.userId = userId;
        Store store = store(userId);
        List<Message> kept = new ArrayList<>(store.offline);
        store.offline.clear();
        return kept;
    }

    static synchronized void offline(RongIMClient session) {
        if (session.userId != null && SESSIONS.get(session.userId) == session) {
            SESSIONS.remove(session.userId);
        }
        session.userId = null;
    }

    private static Store store(String userId) {
        return STORES.computeIfAbsent(userId, id -> new Store());
    }

    private static boolean persisted(MessageContent content) {
        return (RongIMClient.tagOf(content).flag() & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean counted(Message message) {
        return (RongIMClient.tagOf(message.getContent()).flag() & 2) != 0;
    }

    /** Stores an outgoing message in the sender's conversation with the target, in the SENDING state. */
    static synchronized void attach(String senderId, Message message) {
        message.setSenderUserId(senderId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        keep(senderId, message);
    }

    /** Stores a message in the owner's conversation with message.getTargetId() (if its type is persisted). */
    static synchronized Message keep(String ownerId, Message message) {
        message.setObjectName(RongIMClient.tagOf(message.getContent()).value());
        // One counter serves every user of the JVM, so ids rise across all conversations; the
        // RongCloud SDK numbers messages in each client's own local database.
        message.setMessageId(++lastMessageId);
        if (persisted(message.getContent())) {
            Store store = store(ownerId);
            store.messages.add(message);
            store.conversations.add(message.getTargetId());
        }
        return message;
    }

    /** Hands a sent message to its target: decoded as the receiving side does, stored there, and received or kept. */
    static synchronized void deliver(String senderId, Message sent) {
        String targetId = sent.getTargetId();
        Message received = Message.obtain(senderId, Conversation.ConversationType.PRIVATE,
                RongIMClient.decode(sent.getObjectName(), sent.getContent().encode()));
        received.setSenderUserId(senderId);
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setReceivedStatus(new Message.ReceivedStatus(0));
        received.setSentStatus(Message.SentStatus.SENT);
        received.setSentTime(sent.getSentTime());
        keep(targetId, received);
        received.setObjectName(sent.getObjectName());
        RongIMClient session = SESSIONS.get(targetId);
        if (session != null) {
            session.receive(received, new ReceivedProfile());
        } else if (persisted(received.getContent())) {
            store(targetId).offline.add(received);
        }
    }

    static synchronized List<Conversation> conversations(String ownerId) {
        Store store = store(ownerId);
        List<Conversation> list = new ArrayList<>();
        for (String targetId : store.conversations) {
            Message latest = null;
            int unread = 0;
            for (Message m : store.messages) {
                if (!m.getTargetId().equals(targetId)) {
                    continue;
                }
                if (latest == null || m.getSentTime() >= latest.getSentTime()) {
                    latest = m;
                }
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead() && counted(m)) {
                    unread++;
                }
            }
            list.add(new Conversation(targetId, latest, unread));
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    static synchronized int totalUnread(String ownerId) {
        int total = 0;
        for (Conversation c : conversations(ownerId)) {
            total += c.getUnreadMessageCount();
        }
        return total;
    }

    /** Newest first, older than oldestMessageId (any when it is not positive), at most count. */
    static synchronized List<Message> history(String ownerId, String targetId, int oldestMessageId, int count) {
        List<Message> all = store(ownerId).messages;
        List<Message> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = all.get(i);
            if (m.getTargetId().equals(targetId) && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                list.add(m);
            }
        }
        return list;
    }

    static synchronized void markRead(String ownerId, String targetId, long timestamp) {
        for (Message m : store(ownerId).messages) {
            if (m.getTargetId().equals(targetId) && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && m.getSentTime() <= timestamp) {
                m.getReceivedStatus().setRead();
            }
        }
    }

    static synchronized void delete(String ownerId, int[] ids) {
        Iterator<Message> it = store(ownerId).messages.iterator();
        while (it.hasNext()) {
            int id = it.next().getMessageId();
            for (int delete : ids) {
                if (id == delete) {
                    it.remove();
                    break;
                }
            }
        }
    }

    static synchronized void clean(String ownerId, String targetId, long recordTime) {
        store(ownerId).messages.removeIf(m -> m.getTargetId().equals(targetId) && m.getSentTime() <= recordTime);
    }

    static synchronized void removeConversation(String ownerId, String targetId) {
        store(ownerId).conversations.remove(targetId);
    }
}
