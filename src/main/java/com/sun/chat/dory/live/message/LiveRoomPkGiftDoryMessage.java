/*
 * Payload bean for a gift received during PK, pairing a total diamond count with the sending
 * user's info bean.
 */
package com.sun.chat.dory.live.message;

/*PK中收到礼物的消息，携带总钻石数和送礼用户*/
public class LiveRoomPkGiftDoryMessage {
    private int totalDiamonds;
    private LiveRoomUserInfoDoryBean sender;

    public int getTotalDiamonds() {
        return totalDiamonds;
    }

    public void setTotalDiamonds(int totalDiamonds) {
        this.totalDiamonds = totalDiamonds;
    }

    public LiveRoomUserInfoDoryBean getSender() {
        return sender;
    }

    public void setSender(LiveRoomUserInfoDoryBean sender) {
        this.sender = sender;
    }
}
