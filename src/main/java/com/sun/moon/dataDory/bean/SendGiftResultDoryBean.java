/*
 * Gift-send reply: a code plus a nested DataDTO with the gift id and two boxed Integer amounts.
 * Those amounts are null when absent, and unboxing them unchecked throws NullPointerException.
 */
package com.sun.moon.dataDory.bean;

/*直播间送礼返回*/
public class SendGiftResultDoryBean extends BaseDoryBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String giftId;
        private Integer userConsumed; //本次消耗的钻石
        private Integer winningDiamonds; //幸运礼物中奖钻石

        public String getGiftId() {
            return giftId;
        }

        public Integer getUserConsumed() {
            return userConsumed;
        }

        public Integer getWinningDiamonds() {
            return winningDiamonds;
        }
    }
}
