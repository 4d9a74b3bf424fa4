/*
 * Describes one recommended live entry: the host's uid, avatar, nickname, country, region, level
 * and a status code. The bean only stores and returns these values, gives status no meaning of its
 * own, and reads null or 0 for any field never set.
 */
package com.sun.moon.dataDory.bean;

public class RecommendLiveDoryBean extends BaseDoryBean{
    private int uid;
    private String avatar;
    private String nickName;
    private String country;
    private String region;
    private int userLevel;
    /**
     * Raw status code, 0 unless set.
     */
    private int status;

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCountry() {
        return country;
    }

    public int getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegion() {
        return region;
    }

    public String getNickName() {
        return nickName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
