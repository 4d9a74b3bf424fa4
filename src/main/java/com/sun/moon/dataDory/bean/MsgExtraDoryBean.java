/*
 * Holds the extra data attached to a message: user attributes (id, age, level, per-minute charge)
 * followed by message fields such as its id and type, flags for whether an answer or query is
 * needed, two answer and two reply items, a voice value, a time limit, a time range, a resource
 * URL and an sid. Every member is a plain accessor pair, so the bean carries values and enforces
 * no relation among them.
 */
package com.sun.moon.dataDory.bean;

public class MsgExtraDoryBean extends BaseDoryBean {
    //用户属性
    private long uId;
    private int age;
    private int userLevel;
    private int chargePerMin;
    private String msgId;
    private int msgType;
    /**
     * The two needed-flags are ints, not booleans, so they read 0 until set and can hold any int
     * the caller chooses.
     */
    private int answerNeeded;
    private int queryNeeded;
    private String answerItem1;
    private String answerItem2;
    private int playVoice;
    private String replyItem1;
    private String replyItem2;
    private int  timeLimit;
    private String resUrl;

    /**
     * Held as a single String; this bean does not split or parse it.
     */
    private String timeRange;

    /**
     * Boxed, unlike uId, so getSid returns null until setSid is called, while getuId returns 0.
     */
    private Long sid;
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getAge() {
        return age;
    }

    public String getReplyItem2() {
        return replyItem2;
    }

    public String getReplyItem1() {
        return replyItem1;
    }

    public void setAge(int age) {
        this.age = age;
    }
    public void setSid(Long sid) {
        this.sid = sid;
    }
    public long getuId() {
        return uId;
    }

    public void setReplyItem2(String replyItem2) {
        this.replyItem2 = replyItem2;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setPlayVoice(int playVoice) {
        this.playVoice = playVoice;
    }

    public String getAnswerItem2() {
        return answerItem2;
    }

    public String getAnswerItem1() {
        return answerItem1;
    }

    public void setAnswerItem2(String answerItem2) {
        this.answerItem2 = answerItem2;
    }

    public int getChargePerMin() {
        return chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public int getPlayVoice() {
        return playVoice;
    }

    public void setReplyItem1(String replyItem1) {
        this.replyItem1 = replyItem1;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    public void setAnswerItem1(String answerItem1) {
        this.answerItem1 = answerItem1;
    }

    public int getQueryNeeded() {
        return queryNeeded;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setAnswerNeeded(int answerNeeded) {
        this.answerNeeded = answerNeeded;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setQueryNeeded(int queryNeeded) {
        this.queryNeeded = queryNeeded;
    }

    public Long getSid() {
        return sid;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getAnswerNeeded() {
        return answerNeeded;
    }
}
