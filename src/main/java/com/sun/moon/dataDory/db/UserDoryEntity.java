/*
 * Holds one user's profile, VIP, balance and session values as plain fields with getters and
 * setters, and UserDoryEntityCursor reads them when storing a user.
 */
package com.sun.moon.dataDory.db;

public class UserDoryEntity {
    /**
     * Set by UserDoryEntityCursor.put to the id the store assigns, and read by the id getter.
     */
    public long id;

    /**
     * Fills only the six boxed values given; every other field keeps its Java default, such as
     * null for nickName or 0 for uid.
     */
    public UserDoryEntity(Long balance, Long totalCost, Integer role, Integer online, Integer gender, Integer age) {
        this.online = online;
        this.balance = balance;
        this.age = age;
        this.gender = gender;
        this.totalCost = totalCost;
        this.role = role;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    private String avatar;
    /**
     * Boxed Long and Integer fields may be null, and the cursor leaves a null one out of the
     * stored record instead of writing 0.
     */
    private Long balance;
    private Long totalCost;
    /**
     * Public, and the cursor reads this field directly rather than through getUid.
     */
    public long uid;
    private String vipStrExpiredDate;
    /**
     * Primitive, so it is always stored, as 0 when never set.
     */
    private long vipExpiredDate;
    private Integer gender;
    private Long totalDiamonds;
    private Integer online;
    /**
     * Primitive int and boolean fields are likewise always stored, with 0 and false as defaults.
     */
    private int userLevel;
    private boolean vipMember;
    private Integer role;
    private String loginToken;

    public void setTotalDiamonds(Long totalDiamonds) {
        this.totalDiamonds = totalDiamonds;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Long getTotalDiamonds() {
        return this.totalDiamonds;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public String getNickName() {
        return this.nickName;
    }

    private String nickName;

    private Integer age;

    private String country;

    public Long getBalance() {
        return this.balance;
    }

    public void setTotalCost(Long totalCost) {
        this.totalCost = totalCost;
    }

    public Long getTotalCost() {
        return this.totalCost;
    }

    public long getVipExpiredDate() {
        return this.vipExpiredDate;
    }

    public String getVipStrExpiredDate() {
        return this.vipStrExpiredDate;
    }

    public Integer getGender() {
        return this.gender;
    }

    public UserDoryEntity() {
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setVipExpiredDate(long vipExpiredDate) {
        this.vipExpiredDate = vipExpiredDate;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setVipStrExpiredDate(String vipStrExpiredDate) {
        this.vipStrExpiredDate = vipStrExpiredDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getAge() {
        return this.age;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return this.uid;
    }

    /**
     * Prefixes the uid with a label, so uid 42 gives "ID :42".
     */
    public String showUid() {
        return "ID :" + this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getOnline() {
        return this.online;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getRole() {
        return this.role;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountry() {
        return this.country;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setVipMember(boolean vipMember) {
        this.vipMember = vipMember;
    }

    public boolean isVipMember() {
        return this.vipMember;
    }
}
