/*
 * Holds a result and a code, plus a data part with call-card consumption and holdings, a duration,
 * gift and call diamond amounts, and a balance. The two diamond getters turn their int fields into
 * text. The other accessors pass values through.
 */
package com.sun.moon.dataDory.bean;

public class CallEndInfoDoryBean extends BaseDoryBean {

    private int result;
    private DataDTO data;
    private int code;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A plain static nested class, not observable. Every counter starts at 0.
     */
    public static class DataDTO {

        private int callCardConsumed;
        /**
         * Public, and it also has a getter and setter. Direct writes and setDuration have the same
         * effect, because the setter only assigns.
         */
        public int duration;
        private int giftDiamond;
        private int callDiamond;
        private int callCardOwned;
        private int balance;

        /**
         * Returns the amount as text, e.g. 120 gives "120". The matching setter takes an int, so
         * reads and writes use different types.
         */
        public String getCallDiamond() {
            return String.valueOf(callDiamond) ;
        }

        public int getCallCardOwned() {
            return callCardOwned;
        }



        public int getCallCardConsumed() {
            return callCardConsumed;
        }

        public void setCallCardConsumed(int callCardConsumed) {
            this.callCardConsumed = callCardConsumed;
        }


        public int getDuration() {
            return duration;
        }

        public void setCallCardOwned(int callCardOwned) {
            this.callCardOwned = callCardOwned;
        }


        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }


        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Same int-to-text conversion as getCallDiamond, e.g. 0 gives "0".
         */
        public String getGiftDiamond() {
            return  String.valueOf(giftDiamond);
        }

        public int getBalance() {
            return balance;
        }

        public void setCallDiamond(int callDiamond) {
            this.callDiamond = callDiamond;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }
    }
}
