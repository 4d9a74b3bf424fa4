/*
 * A plain object for one stored product row. ProductDoryEntityCursor reads its fields through the
 * getters and writes the assigned key straight into the public id field.
 */
package com.sun.moon.dataDory.db;

public class ProductDoryEntity {

    /**
     * Kept public because ProductDoryEntity_'s id getter reads it and the cursor assigns it after
     * a put, without using getId or setId.
     */
    public long id;

    private String serviceId;

    private String product;

    private String diamonds;
    //推荐的product id
    private String recmdProductId;

    private String region;

    private String vipMembers;

    private String country;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getCountry() {
        return country;
    }

    public void setRecmdProductId(String recmdProductId) {
        this.recmdProductId = recmdProductId;
    }

    public String getProduct() {
        return product;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRecmdProductId() {
        return recmdProductId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public long getId() {
        return id;
    }

    public String getVipMembers() {
        return vipMembers;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setVipMembers(String vipMembers) {
        this.vipMembers = vipMembers;
    }
}
