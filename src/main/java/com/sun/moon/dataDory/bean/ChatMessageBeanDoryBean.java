/*
 * Holds one chat entry, either a message or a bare peer profile, depending on which constructor
 * fills it. Each constructor sets only its own subset of fields, and the rest keep Java defaults
 * (0 or null), except sendStatue, which starts true. The extra string is kept raw and parsed into
 * a MsgExtraDoryBean on every call to getExtraSId or getExtraMsgId, with no caching, so a later
 * setExtra is seen by the next call. isVisibilityTime compares this entry's time with another
 * timestamp to decide whether the gap between them is large enough.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.R;

import java.io.Serializable;

public class ChatMessageBeanDoryBean extends BaseObservableDoryBean implements Serializable{
    private int msgId;
    private String targetId;
    /**
     * Local drawable resource id, where 0 means unset; getAvatarId maps 0 to a default image
     * instead of returning it.
     */
    private int avatarId;

    private String url;

    public int type;

    private String extra;
    private String avatar;
    public int position;
    private int age;
    private int callStatus;
    public String name;
    public String message;
    /**
     * Starts true, so only the position-based constructor or setSendStatue can turn it false.
     */
    public boolean sendStatue = true;
    public long time;

    public ChatMessageBeanDoryBean(String targetId, int msgId, String msg, String name, String avatar,
                                   int type, long time, String extra) {
        this.message = msg;
        this.type = type;
        this.name = name;
        this.targetId = targetId;
        this.msgId = msgId;
        this.avatar = avatar;
        this.extra = extra;
        this.time = time;
    }

    public ChatMessageBeanDoryBean(String targetId,int msgId, String msg, String name, String avatar, int type,
                                   long time, String extra, int callStatus) {
        this.type = type;
        this.targetId = targetId;
        this.name = name;
        this.avatar = avatar;
        this.msgId = msgId;
        this.time = time;
        this.extra = extra;

        this.message = msg;
        this.callStatus = callStatus;
    }

    /**
     * Profile-only form: message, type, time and extra stay unset, and age is filled only here or
     * through setAge.
     */
    public ChatMessageBeanDoryBean(String targetId ,String name,String avatar,int age) {
        this.age = age;
        this.targetId = targetId;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Unlike the other message constructors it takes no msgId or extra, but records a list
     * position and an explicit send state.
     */
    public ChatMessageBeanDoryBean(String targetId, String msg, String name, String avatar, int type, long time,
                                   int position, boolean sendStatue) {
        this.position = position;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
        this.message = msg;
        this.time = time;
        this.sendStatue = sendStatue;
        this.targetId = targetId;
    }


    public ChatMessageBeanDoryBean() {

    }

    public ChatMessageBeanDoryBean(String name) {
        this.name = name;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getMsgId() {
        return msgId;
    }

    public int getPosition() {
        return position;
    }

    public int getAge() {
        return age;
    }

    public String getExtra() {
        return extra;
    }

    public int getAvatarId() {
        // Zero is treated as "no avatar chosen" and replaced by the default mipmap, so callers
        // never receive 0.
        if (avatarId == 0) {
            return R.mipmap.ic_img_default_dory;
        }
        return avatarId;
    }

    public int getType() {
        return type;
    }

    /**
     * Parses extra again on each call and turns the sid of the result into a String; when parsing
     * yields null, the sid comes from a freshly built MsgExtraDoryBean.
     */
    public String getExtraSId() {

        return String.valueOf(getMsgExtraBeanDory().getSid());
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSendStatue(boolean sendStatue) {
        this.sendStatue = sendStatue;
    }

    /**
     * True for any non-empty extra, whatever it contains; null and "" both give false.
     */
    public boolean isReportStop() {
        return !TextUtils.isEmpty(extra);
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True when the two timestamps are more than 180000 apart (1000 * 60 * 3, three minutes if
     * times are in milliseconds). For example, 100000 against 300000 differs by 200000 and returns
     * true, while a gap of exactly 180000 returns false. Math.abs makes the order of the two times
     * irrelevant.
     */
    public boolean isVisibilityTime(long time) {
        return Math.abs(this.time - time) > 1000 * 60 * 3;
    }


    /**
     * Parses the extra JSON, falling back to an empty bean.
     */
    private MsgExtraDoryBean getMsgExtraBeanDory() {
        MsgExtraDoryBean msgExtraBeanDory = ObjectBoxDory.parseJsonToBean(extra, MsgExtraDoryBean.class);
        if (msgExtraBeanDory == null) {
            msgExtraBeanDory = new MsgExtraDoryBean();
        }
        return msgExtraBeanDory;
    }

    /**
     * Same per-call parse as getExtraSId, returning the parsed msgId unchanged.
     */
    public String getExtraMsgId() {

        return getMsgExtraBeanDory().getMsgId();
    }

    public boolean isSendStatue() {
        return sendStatue;
    }

}
