/*
 * Gathers what a payment call needs: a pay type, a country, the channel list and the product
 * details. The constructor takes a ProductInfoDoryBean and copies its current price, title and
 * product id into fields of their own, keeping the product bean too.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class PayChannelCallBeanDoryBean extends BaseObservableDoryBean {
    /**
     * Null until setChannelsDTOList is called; the constructor does not set it.
     */
    private List<PayChannelBeanDoryBean.ChannelsDTO> channelsDTOList;
    private int payType;
    private String payCountry;
    private String productId;
    private int currentPrice;
    private String productTitle;
    private ProductInfoDoryBean productInfoBean;

    public void setProductInfoBean(ProductInfoDoryBean productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public List<PayChannelBeanDoryBean.ChannelsDTO> getChannelsDTOList() {
        return channelsDTOList;
    }

    public void setChannelsDTOList(List<PayChannelBeanDoryBean.ChannelsDTO> channelsDTOList) {
        this.channelsDTOList = channelsDTOList;
    }

    /**
     * Reads productInfoBean right away, so passing null throws NullPointerException. The copies
     * are taken once: a later change to the product bean or a call to setProductInfoBean does not
     * update productId, productTitle or currentPrice, which have their own setters.
     */
    public PayChannelCallBeanDoryBean(int payType, ProductInfoDoryBean productInfoBean) {
        this.currentPrice = productInfoBean.getCurrentPrice();
        this.productTitle = productInfoBean.getTitle();
        this.productInfoBean = productInfoBean;
        this.payType = payType;
        this.productId = productInfoBean.getProductId();
    }

    public void setPayCountry(String payCountry) {
        this.payCountry = payCountry;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ProductInfoDoryBean getProductInfoBean() {
        return productInfoBean;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayCountry() {
        return payCountry;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
