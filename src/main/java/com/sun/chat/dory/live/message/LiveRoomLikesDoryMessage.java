/*
 * Liking payload with a message code, a heat value and a like count;
 * LiveRoomMessageAnalysisDoryUtils fills only likedTimes when it builds a 1501 message, although
 * CODE here is 2301.
 */
package com.sun.chat.dory.live.message;

public class LiveRoomLikesDoryMessage {
    public static final int CODE = 2301;
    private int messageCode;
    private long heatValue;
    private long likedTimes;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public long getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(long heatValue) {
        this.heatValue = heatValue;
    }

    public long getLikedTimes() {
        return likedTimes;
    }

    public void setLikedTimes(long likedTimes) {
        this.likedTimes = likedTimes;
    }
}
