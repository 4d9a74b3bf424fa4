/*
 * Profile of one anchor returned by a query, with identity, location, age, gender, level, online
 * state, VIP flag and per-minute charge. Apart from plain getters and setters, getIntro fills in a
 * default intro from the app's string resources when none is set, and getStrAge turns the age into
 * text for display.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.R;

public class QueryAnchorDoryBean extends BaseDoryBean {
    private int uid;
    private String avatar;
    private String nickName;
    private String country;
    private int age;
    private int gender;
    private String intro;
    private int userLevel;

    /**
     * Replaces a null or empty intro with the localized default string and stores it back in the
     * field, so later calls return that same text without reading the resource again. The app
     * context from ContextDoryUtils must be available by the first call.
     */
    public String getIntro() {
        if (TextUtils.isEmpty(intro)){
            intro = ContextDoryUtils.getAppContext().getString(R.string.s_dory_intro_default_anchor);
        }
        return intro;
    }
    /**
     * Online state kept as a raw int; this class gives its values no meaning.
     */
    private int online;
    private boolean vipMember;
    private String region;
    private int chargePerMin;


    /**
     * Builds a minimal anchor from name, uid and avatar; every other field keeps its default, such
     * as 0 for age and charge and null for intro.
     */
    public QueryAnchorDoryBean(String nickName, int uid, String avatar) {
        this.avatar = avatar;
        this.nickName = nickName;
        this.uid = uid;
    }

    /**
     * Builds a bean that carries only the per-minute charge; uid is 0 and the name and avatar are
     * null.
     */
    public QueryAnchorDoryBean(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Concatenating with an empty string turns the int into text, so an unset age shows as "0".
     */
    public String getStrAge() {
        return age + "";
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRegion() {
        return region;
    }

    public int getChargePerMin() {
        return chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getOnline() {
        return online;
    }

    public int getAge() {
        return age;
    }

    public void setVipMember(boolean vipMember) {
        this.vipMember = vipMember;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getCountry() {
        return country;
    }

    public boolean isVipMember() {
        return vipMember;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
