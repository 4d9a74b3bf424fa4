/*
 * Holds the parameters for creating an order: product id, channel id, country, platform and method
 * code, as plain getter and setter pairs.
 */
package com.sun.moon.dataDory.bean;

public class OrderCreateParamsDoryBean extends BaseDoryBean {
    private String productId;
    private String channelId;
    private String country;
    /**
     * Boxed Integer, so platform reads null, not 0, until setPlatform is called.
     */
    private Integer platform;
    /**
     * methodCode and channelId are separate values; nothing here derives one from the other.
     */
    private String methodCode;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCountry() {
        return country;
    }

    public String getProductId() {
        return productId;
    }

    public String getChannelId() {
        return channelId;
    }
    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }
    public Integer getPlatform() {
        return platform;
    }
}
