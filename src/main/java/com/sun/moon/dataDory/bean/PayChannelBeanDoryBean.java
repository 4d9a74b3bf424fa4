/*
 * Holds a list of payment channels, each a ChannelsDTO carrying a name, icon URL, channel id,
 * method code, currency, product id, current price, bonus and a VIP bonus card value. Both the
 * outer bean and ChannelsDTO extend BaseObservableDoryBean, but their setters only assign fields.
 * PayChannelCallBeanDoryBean stores a list of these ChannelsDTO objects.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class PayChannelBeanDoryBean extends BaseObservableDoryBean {
    private List<ChannelsDTO> channels;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean and by
     * any other holder of the same list; null until setChannels is called.
     */
    public List<ChannelsDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsDTO> channels) {
        this.channels = channels;
    }

    /**
     * Static nested, so instances are created without an outer PayChannelBeanDoryBean.
     */
    public static class ChannelsDTO extends BaseObservableDoryBean {
        private String name;
        private String iconUrl;
        private String channelId;
        private int vipBonusCard;
        private String methodCode;
        private int bonus;
        private String currency;
        private String productId;
        /**
         * Stored and returned as an int with no conversion; currency is held separately as a
         * String.
         */
        private int currentPrice;

        public void setVipBonusCard(int vipBonusCard) {
            this.vipBonusCard = vipBonusCard;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setMethodCode(String methodCode) {
            this.methodCode = methodCode;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getVipBonusCard() {
            return vipBonusCard;
        }

        public String getMethodCode() {
            return methodCode;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCurrency() {
            return currency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getBonus() {
            return bonus;
        }

        public String getName() {
            return name;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
