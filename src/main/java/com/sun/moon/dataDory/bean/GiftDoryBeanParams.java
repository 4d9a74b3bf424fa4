/*
 * Request parameters for sending a gift: channel, gift id, receiver id, a signature and a type,
 * all held as Strings.
 */
package com.sun.moon.dataDory.bean;

public class GiftDoryBeanParams extends BaseDoryBean {
    private String sign;
    private String channelId;

    private String giftId;

    private String recvId;
    private String type;

    public String getRecvId() {
        return recvId;
    }

    /**
     * Argument order is channel, gift, receiver, sign, type; all five are Strings, so a misordered
     * call still compiles and carries wrong values.
     */
    public GiftDoryBeanParams(String channelId, String giftId, String recvId,String sign,String type) {
        this.type = type;
        this.sign = sign;
        this.giftId = giftId;
        this.recvId = recvId;
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getSign() {
        return sign;
    }

    public String getGiftId() {
        return giftId;
    }


}
