/*
 * Plain data holder for a lucky-gift win: the winner's avatar and nick name, the gift id and a
 * diamond count. Unlike the other payload beans it declares no CODE constant of its own.
 */
package com.sun.chat.dory.live.message;

public class LiveRoomLuckyGiftWinDoryMessage {
    private String avatar;
    private int diamonds;
    private String giftId;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
