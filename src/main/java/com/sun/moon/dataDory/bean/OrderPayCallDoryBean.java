/*
 * Holds the response to an order payment call: int result and code values plus a nested DataDTO
 * with the order id, a page URL, a link type and a channel name.
 */
package com.sun.moon.dataDory.bean;

public class OrderPayCallDoryBean extends BaseDoryBean {
    private int result;

    /**
     * Null until setData is called, so callers should check getData for null before reading its
     * fields.
     */
    private DataDTO data;
    private int code;

    public void setData(DataDTO data) {
        this.data = data;
    }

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


    public static class DataDTO {
        private String orderId;
        private String pageUrl;
        /**
         * Public unlike its siblings, so code can read or write linkType directly as well as
         * through getLinkType and setLinkType.
         */
        public int linkType;

        private String channelName;

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPageUrl() {
            return pageUrl;
        }

    }
}
