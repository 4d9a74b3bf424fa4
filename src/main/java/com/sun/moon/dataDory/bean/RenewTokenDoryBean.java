/*
 * Response of a token renewal call: a code and a result number, plus a nested DataDTO holding the
 * new token and its expiry. data stays null unless set, so readers of getData must check it before
 * reading the token.
 */
package com.sun.moon.dataDory.bean;

public class RenewTokenDoryBean extends BaseDoryBean {

    private DataDTO data;
    private int code;
    private int result;

    public int getResult() {
        return result;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Payload with the renewed token; it does not extend BaseDoryBean.
     */
    public static class DataDTO {
        private String token;
        /**
         * Expiry kept as an int; this class fixes no unit for it.
         */
        private int expireTs;

        public String getToken() {
            return token;
        }

        public int getExpireTs() {
            return expireTs;
        }

        public void setExpireTs(int expireTs) {
            this.expireTs = expireTs;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
