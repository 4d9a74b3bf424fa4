/*
 * Holds one call invitation: call id and type, channel id, caller and callee tokens, and a
 * nickname, age, gender, avatar and per-minute charge. Accessors pass values through with two
 * exceptions: getShowId formats the call id, and getChargePerMin substitutes a fallback rate.
 */
package com.sun.moon.dataDory.bean;

public class CallInvitationDoryBean extends BaseDoryBean {

    private String callId;
    /**
     * callType, age and gender are boxed and start as null. Unboxing them into an int while they
     * are null throws NullPointerException.
     */
    private Integer callType;
    private String channelId;
    private String calleeToken;
    private String callerToken;
    private String nickName;
    private Integer age;
    private Integer gender;
    private String avatar;
    private int chargePerMin;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCalleeToken() {
        return calleeToken;
    }

    /**
     * Builds the label from callId, not from a user id, e.g. callId "77" gives "ID:77"; a null
     * callId gives "ID:null".
     */
    public String getShowId() {
        return "ID:" + callId ;
    }

    public Integer getGender() {
        return gender;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCalleeToken(String calleeToken) {
        this.calleeToken = calleeToken;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }


    public String getChannelId() {
        return channelId;
    }




    public String getCallId() {
        return callId;
    }

    public Integer getCallType() {
        return callType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getCallerToken() {
        return callerToken;
    }

    public Integer getAge() {
        return age;
    }

    // 未设置时默认 60
    public int getChargePerMin() {
        // Only zero is replaced: 0 gives 60 and 30 gives 30, while a negative value is returned
        // unchanged. An explicit 0 cannot be told apart from an unset value.
        return chargePerMin == 0 ? 60 : chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public String getAvatar() {
        return avatar;
    }


    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCallerToken(String callerToken) {
        this.callerToken = callerToken;
    }
}
