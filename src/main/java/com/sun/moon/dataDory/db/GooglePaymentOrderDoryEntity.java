/*
 * Holds a payment order kept on the device: order id, creation time, a reported marker, content
 * and sign, stored by ObjectBox under id.
 */
package com.sun.moon.dataDory.db;

public class GooglePaymentOrderDoryEntity {

    /**
     * This is public because GooglePaymentOrderDoryEntityCursor writes the id from put straight
     * back into it. It is 0 before the first put.
     */
    public long id;

    private String orderId;

    /**
     * 订单创建时间
     */
    private long createdTime;

    /**
     * 上报标记，初始为0
     */
    private int reported;

    /**
     * The cursor leaves content and sign out of the record when they are null.
     */
    private String content;

    private String sign;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getReported() {
        return reported;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }

    public long getCreatedTime() {
        return createdTime;
    }


    public String getSign() {
        return sign;
    }


}
