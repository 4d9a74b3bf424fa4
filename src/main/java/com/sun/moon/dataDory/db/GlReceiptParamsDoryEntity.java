/*
 * Holds one stored receipt record: the receipt text, its sign, a trade order number and a numeric
 * order id, all keyed by id.
 */
package com.sun.moon.dataDory.db;

public class GlReceiptParamsDoryEntity {

    /**
     * This is public because GlReceiptParamsDoryEntityCursor writes the id from put straight back
     * into it. It is 0 before the first put.
     */
    public long id;

    /**
     * 订单交易回执
     */
    private String receipt;
    /**
     * 订单交易的sign
     */
    private String sign;

    /**
     * 交易凭证的唯一编号
     */
    private String tradeOrderNo;

    /**
     * This is also public, and the cursor reads it directly rather than through getOrderId.
     */
    public long orderId;

    public String getReceipt() {
        return receipt;
    }

    public String getSign() {
        return sign;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public long getId() {
        return id;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
