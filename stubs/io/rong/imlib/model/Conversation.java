// Stand-in for RongCloud IM's io.rong.imlib.model.Conversation: one entry of a user's conversation list, as built by
// the in-process IM hub from the messages it stores for that user.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only PRIVATE here; RongCloud's ConversationType also has GROUP, CHATROOM, SYSTEM and other
     * types.
     */
    public enum ConversationType {
        PRIVATE
    }

    private final String targetId;
    private final Message latest;
    private final int unreadMessageCount;

    public Conversation(String targetId, Message latest, int unreadMessageCount) {
        this.targetId = targetId;
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public int getLatestMessageId() {
        return latest == null ? 0 : latest.getMessageId();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
