/*
 * Holds one video entry with the profile fields that go with it: url, uid, age, gender, nickname,
 * avatar, per-minute charge, level, a show type, two reply items, two answer items and an
 * answer-needed value. Every field has one plain getter and one plain setter with no checks or
 * conversions, so callers read back exactly what was stored. The boxed fields (uid, age, gender,
 * answerNeeded) stay null until set. chargePerMin, showType and userLevel are primitives that
 * start at 0, so for them an unset value and an explicit zero look the same.
 */
package com.sun.moon.dataDory.bean;

/**
 * Extends BaseDoryBean, so it also carries the package-visible app field.
 */
public class AIBVideoDoryBean extends BaseDoryBean {

    private String videoUrl;
    private Long uid;

    /**
     * Boxed, like uid and answerNeeded, so a missing value can be told apart from 0; check for
     * null before unboxing, because assigning a null Integer to an int throws
     * NullPointerException.
     */
    private Integer age;
    private Integer gender;
    private String nickName;
    private String replyItem1;
    private String replyItem2;
    private String answerItem1;
    private String answerItem2;
    private String avatar;
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int chargePerMin;
    private int showType;
    private Integer answerNeeded;

    private int userLevel;

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAnswerItem1() {
        return answerItem1;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setAnswerItem2(String answerItem2) {
        this.answerItem2 = answerItem2;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getUid() {
        return uid;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getReplyItem1() {
        return replyItem1;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getAnswerNeeded() {
        return answerNeeded;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAnswerItem1(String answerItem1) {
        this.answerItem1 = answerItem1;
    }

    public int getShowType() {
        return showType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnswerItem2() {
        return answerItem2;
    }

    public void setAnswerNeeded(Integer answerNeeded) {
        this.answerNeeded = answerNeeded;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getChargePerMin() {
        return chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public String getReplyItem2() {
        return replyItem2;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setReplyItem1(String replyItem1) {
        this.replyItem1 = replyItem1;
    }

    public void setReplyItem2(String replyItem2) {
        this.replyItem2 = replyItem2;
    }
}
