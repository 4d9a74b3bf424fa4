/*
 * Result of a live-room request: error code, room id and type, a room token with an expiry value,
 * and a live id. All ints default to 0 when unset, so a roomId of 0 cannot be told apart from a
 * missing one.
 */
package com.sun.moon.dataDory.bean;

public class LiveRoomInfoDoryBean extends BaseDoryBean {

    private int errorCode;
    /**
     * Stored as a plain int; nothing here converts it or compares it with a clock.
     */
    private int expireTs;
    private int roomId;
    private String roomToken;
    private String liveId;
    private int roomType; //房间类型

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getExpireTs() {
        return expireTs;
    }

    public void setExpireTs(int expireTs) {
        this.expireTs = expireTs;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
