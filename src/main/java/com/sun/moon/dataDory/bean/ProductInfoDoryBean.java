/*
 * Describes one purchasable product: ids and titles, an icon by URL or local resource id, type,
 * VIP days, diamonds, bonus, prices, currency, an off value, a match call card value, a promotion,
 * and flags for selection and first top-up. Several setters take boxed Integer or Long and several
 * getters return boxed Integer over primitive fields, so values move between boxed and primitive
 * forms at the accessors.
 */
package com.sun.moon.dataDory.bean;

public class ProductInfoDoryBean extends BaseDoryBean {
    private String productId;
    private String title;
    private String shortTitle;
    private String subTitle;
    private String iconUrl;
    private int type;
    private int vipDays;
    private int diamond;
    private int bonus;
    private long currentPrice;
    private String localPrice;
    private String currency;
    private String off;
    private int matchCallCard;
    private int iconLocalResId;
    private String promotion;
    private boolean isSelect;
    private boolean isFirstTopUp = false;
    /**
     * Starts non-null, so getPaySuccessfulTips returns a String unless a caller passes null to the
     * setter.
     */
    private String paySuccessfulTips = "";


    public void setOff(String off) {
        this.off = off;
    }

    /**
     * Builds a display string by putting a plus sign before bonus, e.g. bonus 50 gives "+50" and
     * bonus 0 gives "+0".
     */
    public String getStringBound() {
        return "+" + bonus;
    }

    public int getMatchCallCard() {
        return matchCallCard;
    }

    public void setMatchCallCard(int matchCallCard) {
        this.matchCallCard = matchCallCard;
    }

    public String getOff() {
        return off;
    }

    public boolean isFirstTopUp() {
        return isFirstTopUp;
    }


    public Integer getVipDays() {
        return vipDays;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException;
     * setBonus, setVipDays, setType and setCurrentPrice do the same.
     */
    public void setDiamond(Integer value) {
        this.diamond = value;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public int getIconLocalResId() {
        return iconLocalResId;
    }

    /**
     * Sets the field that isFirstTopUp reads; the field starts false.
     */
    public void setFirstTopUpl(boolean isFirstTopUp) {
        this.isFirstTopUp = isFirstTopUp;
    }

    public String getProductId() {
        return productId;
    }

    public String getPaySuccessfulTips() {
        return paySuccessfulTips;
    }

    public boolean isSelect() {
        return isSelect;
    }


    public void setIconLocalResId(int iconLocalResId) {
        this.iconLocalResId = iconLocalResId;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setBonus(Integer value) {
        this.bonus = value;
    }


    public void setPaySuccessfulTips(String paySuccessfulTips) {
        this.paySuccessfulTips = paySuccessfulTips;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }


    /**
     * Narrows the long field with an int cast; PayChannelCallBeanDoryBean's constructor copies
     * this int value.
     */
    public int getCurrentPrice() {
        return (int) currentPrice;
    }

    /**
     * Written by ProductDataDoryBean's quick-list methods, which select the second item and
     * deselect the others they visit.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * Autoboxes the int field, so it never returns null; before setDiamond is called it reads 0.
     */
    public Integer getDiamond() {
        return diamond;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setVipDays(Integer value) {
        this.vipDays = value;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }


    public Integer getBonus() {
        return bonus;
    }


    public String getPromotion() {
        return promotion;
    }

    public String getLocalPrice() {
        return localPrice;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getCurrency() {
        return currency;
    }


    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }


    public Integer getType() {
        return type;
    }


    public void setCurrentPrice(Long value) {
        this.currentPrice = value;
    }


    public String getIconUrl() {
        return iconUrl;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public void setType(Integer value) {
        this.type = value;
    }
}
