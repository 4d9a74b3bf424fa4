/*
 * The user's profile: identity, platform, nickname, gender, avatar, diamond balance, intro,
 * region, age, role, level, spending totals, country, VIP flag with its expiry, and online state.
 * Each field has its own getter and setter, with no derived values and no checks. totalDiamonds is
 * a boxed Long that can be null, while balance and vipExpiredDate are primitives that read 0 when
 * unset.
 */
package com.sun.moon.dataDory.bean;

/**
 * 用户信息Bean
 */
public class UserInfoBeanDoryBean extends BaseObservableDoryBean {
    private int uid;
    private String platform;
    private String nickName;
    private int gender;
    private String avatar;
    private long balance; //钻石余额
    private String intro; //简介
    private String region; //区域码
    private int age; //年龄
    private int role;
    private int userLevel;
    /**
     * Kept as an int, unlike the long balance, so values above 2147483647 cannot be held.
     */
    private int totalCost;
    private String country; //国家代码
    /**
     * Expiry as a long with no unit fixed here; 0 when never set.
     */
    private long vipExpiredDate;
    /**
     * Boxed, so getTotalDiamonds returns null rather than 0 when unset, and unboxing it without a
     * check throws.
     */
    private Long totalDiamonds;//累计消费钻石

    /**
     * Reads the stored flag only; it is not compared with vipExpiredDate here, so the two can
     * disagree if only one of them is set.
     */
    public boolean isVipMember() {
        return vipMember;
    }

    private boolean vipMember;
    /**
     * Online state kept as a String here, while the anchor beans hold it as an int.
     */
    private String online;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public Long getTotalDiamonds() {
        return totalDiamonds;
    }

    public void setTotalDiamonds(Long totalDiamonds) {
        this.totalDiamonds = totalDiamonds;
    }

    public void setVipExpiredDate(long vipExpiredDate) {
        this.vipExpiredDate = vipExpiredDate;
    }

    public String getOnline() {
        return online;
    }

    public int getRole() {
        return role;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getUid() {
        return uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getVipExpiredDate() {
        return vipExpiredDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }


    public int getTotalCost() {
        return totalCost;
    }

    public void setVipMember(boolean vipMember) {
        this.vipMember = vipMember;
    }

    public String getRegion() {
        return region;
    }

    public int getAge() {
        return age;
    }

    public String getIntro() {
        return intro;
    }

    public long getBalance() {
        return balance;
    }

    public String getPlatform() {
        return platform;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
