/*
 * Wraps a list of recommended anchors, each an AnchorsDTO with profile fields, follow state, role,
 * charge and VIP flag. Each entry derives two display values: a hex color picked from its online
 * value, and an intro that falls back to a localized default when empty. Unlike
 * QueryAnchorDoryBean, the fallback is not stored, so the field stays empty and the resource is
 * read on every call.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.R;

import java.util.List;

public class RecommendAnchorsDoryBean extends BaseDoryBean {
    /**
     * Null until set, so code that loops over getAnchors must guard against it.
     */
    private List<AnchorsDTO> anchors;

    public void setAnchors(List<AnchorsDTO> anchors) {
        this.anchors = anchors;
    }

    public List<AnchorsDTO> getAnchors() {
        return anchors;
    }

    /**
     * One anchor in the list; its setters only assign fields, and its two derived getters read
     * online and intro.
     */
    public static class AnchorsDTO extends BaseObservableDoryBean {
        private int uid;
        private int age;
        private String countryCode;
        private String nickName;
        /**
         * Follow state kept as an int rather than a boolean; this class gives its values no
         * meaning.
         */
        private int followed;
        private String avatar;
        private String region;
        private int gender;
        private String intro;
        private int online;
        private int userLevel;

        public int getUserLevel() {
            return userLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRegion() {
            return region;
        }

        public int getGender() {
            return gender;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getChargePerMin() {
            return chargePerMin;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        private int chargePerMin;

        /**
         * Maps online to a color string: 0 gives "#1EFF53", 1 gives "#FFC000", and any other
         * value, such as 2 or -1, gives "#E2CBFF".
         */
        public String getColor() {
            return online == 0 ? "#1EFF53" : (1 == online ? "#FFC000" : "#E2CBFF");
        }

        public int getAge() {
            return age;
        }

        /**
         * Role is an int here, while UserShowsDTO in RecommendBeanDoryBean keeps role as a String.
         */
        public void setRole(int role) {
            this.role = role;
        }

        private int role;

        public String getAvatar() {
            return avatar;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getFollowed() {
            return followed;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        private boolean vipMember;

        public boolean isVipMember() {
            return vipMember;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * Returns the default intro string for null or empty text without writing it back, so the
         * intro field stays empty and the resource lookup repeats on each call.
         */
        public String getIntro() {
            return TextUtils.isEmpty(intro) ? ContextDoryUtils.getAppContext().getString(R.string.s_dory_intro_default_anchor) : intro;
        }

        public int getUid() {
            return uid;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getOnline() {
            return online;
        }

        public void setChargePerMin(int chargePerMin) {
            this.chargePerMin = chargePerMin;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setVipMember(boolean vipMember) {
            this.vipMember = vipMember;
        }

        public int getRole() {
            return role;
        }
    }
}
