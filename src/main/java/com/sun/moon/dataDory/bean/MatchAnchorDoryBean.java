/*
 * Read-only record of one matched host: a long id, name, avatar, age, per-minute charge, online
 * state, level and a video URL. No code here assigns the fields, so they stay 0 or null unless
 * filled from outside the class.
 */
package com.sun.moon.dataDory.bean;

/*匹配到的主播*/
public class MatchAnchorDoryBean extends BaseDoryBean {
    private long uid;
    private String nickName;
    private String avatar;
    private int age;
    private int chargePerMin;
    private int online;
    private int userLevel;
    private String videoUrl;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getChargePerMin() {
        return chargePerMin;
    }

    public int getOnline() {
        return online;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
