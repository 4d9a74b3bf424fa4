/*
 * Holds a lottery response: two int status values, code and result, plus a nested DataDTO with an
 * amount and an award id, all as plain getter and setter pairs.
 */
package com.sun.moon.dataDory.bean;

public class LotteryDoryBean extends BaseDoryBean {
    private int code;
    /**
     * Null until setData is called, so callers of getData must check it before reading amount or
     * awardId.
     */
    private DataDTO data;
    private int result;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }


    public static class DataDTO {
        private int amount;
        private String awardId;

        public int getAmount() {
            return amount;
        }

        public void setAwardId(String awardId) {
            this.awardId = awardId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getAwardId() {
            return awardId;
        }
    }
}
