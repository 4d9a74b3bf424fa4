/*
 * Holds one row of a message list: the conversation target, the latest message with its id and
 * send time, the unread count, and the sender's name plus either a portrait URL or a mip value.
 * Two constructors fill the same fields except for that last pair, and every setter only assigns
 * its field.
 */
package com.sun.moon.dataDory.bean;

public class MessageListBeanDoryBean extends BaseObservableDoryBean {
    private String targetId;
    private String latestMessage;
    private int latestMessageId;
    private long sendTime;
    /**
     * Stored as given by the constructor or setter; nothing here recomputes it from other fields.
     */
    private int unreadMessageCount;
    private String senderUserName;
    private String portraitUrl;
    private int mip;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setMip(int mip) {
        this.mip = mip;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Sets portraitUrl and leaves mip at 0, the mirror of the constructor below.
     */
    public MessageListBeanDoryBean(String targetId, String senderUserName,String portraitUrl, int unreadMessageCount, String latestMessage, int latestMessageId, long sendTime) {
        this.senderUserName = senderUserName;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
        this.targetId = targetId;
        this.latestMessageId = latestMessageId;
        this.sendTime = sendTime;
        this.portraitUrl= portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Sets mip instead of portraitUrl, which stays null until setPortraitUrl is called; the two
     * constructors differ only in their third argument, String versus int, and overload resolution
     * picks between them by that type.
     */
    public MessageListBeanDoryBean(String targetId,String senderUserName, int mip, int unreadMessageCount, String latestMessage, int latestMessageId, long sendTime) {
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.mip = mip;
        this.senderUserName = senderUserName;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessageId = latestMessageId;
        this.sendTime = sendTime;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getMip() {
        return mip;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }
}
