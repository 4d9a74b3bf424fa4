/*
 * Holds the outer envelope of a live-room channel message as plain fields with getters and
 * setters, and has no logic of its own.
 */
package com.sun.chat.dory.live.message;

/*直播间频道消息的外层：消息码、房间、发送者，data 为各类消息的 JSON*/
public class LiveRoomDoryBasicMessage {
    private int code;
    private long channelId;
    private String data;
    /**
     * The sender is a full LiveRoomUserInfoDoryBean, so level, VIP flag and region can be read
     * from each message.
     */
    private LiveRoomUserInfoDoryBean sender;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public LiveRoomUserInfoDoryBean getSender() {
        return sender;
    }

    public void setSender(LiveRoomUserInfoDoryBean sender) {
        this.sender = sender;
    }
}
