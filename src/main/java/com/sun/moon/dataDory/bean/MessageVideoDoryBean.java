/*
 * Holds the display data for one video message entry: a user's avatar, nickname, age, gender and
 * uid, plus a duration, a playVoice value, a resource URL, an sid and a per-minute charge, each
 * with a plain getter and setter.
 */
package com.sun.moon.dataDory.bean;

public class MessageVideoDoryBean extends BaseDoryBean {
    private String avatar;
    private String nickName;
    /**
     * Age and duration are held as Strings, so any formatting is the caller's and no arithmetic
     * happens here.
     */
    private String age;
    private String gender;
    /**
     * uid and sid are boxed Longs and read null until set, while playVoice and chargePerMin are
     * ints that read 0.
     */
    private Long uid;
    private String duration;
    private int playVoice;
    private String resUrl;
    private Long sid;
    private int chargePerMin;

    public Long getSid() {
        return sid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayVoice(int playVoice) {
        this.playVoice = playVoice;
    }

    public int getPlayVoice() {
        return playVoice;
    }

    public String getGender() {
        return gender;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getDuration() {
        return duration;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getUid() {
        return uid;
    }

    public int getChargePerMin() {
        return chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

}
