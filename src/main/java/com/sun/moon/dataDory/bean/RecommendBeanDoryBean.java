/*
 * Carries a set of user shows for a recommendation feed, each a UserShowsDTO with profile, media,
 * top lists, balance, follow and live state. Several getters derive display values instead of
 * returning a field: getColor maps online to a hex color, getIntro falls back to a localized
 * default, getIntPageId parses pageId into an int, and getStrUid adds an "ID:" prefix to the uid.
 * UserMedia wraps the resource address of one media item. All fields change only through setters,
 * apart from the public age, and no value is checked.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.R;

import java.util.List;

public class RecommendBeanDoryBean extends BaseObservableDoryBean {

    /**
     * Null until set, so readers of getUserShows must guard against it.
     */
    private List<UserShowsDTO> userShows;

    public List<UserShowsDTO> getUserShows() {
        return userShows;
    }

    public void setUserShows(List<UserShowsDTO> userShows) {
        this.userShows = userShows;
    }

    /**
     * One shown user; uid is a long here, while the other anchor beans use int.
     */
    public static class UserShowsDTO extends BaseObservableDoryBean {
        private String intro;
        private String pageId;
        private String avatar;
        private int gender;
        private String region;
        private int chargePerMin;
        private List<UserMedia> media;
        private String dbKey;
        private long uid;
        private String nickName;
        /**
         * Public, so it can be written directly as well as through setAge.
         */
        public int age;
        private int online;
        private String countryIcon;
        /**
         * Kept as a String here, unlike the int role of AnchorsDTO.
         */
        private String role;
        private List<String> topUrls;
        private List<String> tops;
        private String countryCode;
        /**
         * Balance kept as text; nothing in this class parses it.
         */
        private String balance;
        private int followed;
        private int liveType;
        //隐藏的状态值
        private int visibility = 0;
        private int userLevel;

        public int getUserLevel() {
            return userLevel;
        }

        /**
         * Returns the localized default for null or empty intro without storing it, so the field
         * keeps its empty value.
         */
        public String getIntro() {
            return TextUtils.isEmpty(intro) ? ContextDoryUtils.getAppContext().getString(R.string.s_dory_intro_default_anchor) : intro;
        }

        public int getChargePerMin() {
            return chargePerMin;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setTopUrls(List<String> topUrls) {
            this.topUrls = topUrls;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public String getDbKey() {
            return dbKey;
        }

        public void setDbKey(String dbKey) {
            this.dbKey = dbKey;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getPageId() {
            return pageId;
        }

        public int getFollowed() {
            return followed;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setTops(List<String> tops) {
            this.tops = tops;
        }

        /**
         * Same mapping as AnchorsDTO: online 0 gives "#1EFF53", 1 gives "#FFC000", and any other
         * value gives "#E2CBFF".
         */
        public String getColor() {

            return online == 0 ? "#1EFF53" : (1 == online ? "#FFC000" : "#E2CBFF");

        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<UserMedia> getMedia() {
            return media;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public void setMedia(List<UserMedia> media) {
            this.media = media;
        }

        public int getAge() {
            return age;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<String> getTops() {
            return tops;
        }

        public List<String> getTopUrls() {
            return topUrls;
        }

        public int getGender() {
            return gender;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * Parses pageId into an int. A null, empty or non-numeric id such as "abc", or one past
         * int range such as "3000000000", makes parseInt throw and yields 0, so that result looks
         * the same as a real page id of 0.
         */
        public int getIntPageId() {
            try {
                return Integer.parseInt(pageId);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getRegion() {
            return region;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * Builds a label such as "ID:12345" for uid 12345; an unset uid gives "ID:0".
         */
        public String getStrUid() {
            return "ID:" + uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setChargePerMin(int chargePerMin) {
            this.chargePerMin = chargePerMin;
        }

        public int getOnline() {
            return online;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the String field under the Object type, so callers that need String methods must
         * cast.
         */
        public Object getCountryIcon() {
            return countryIcon;
        }

        public String getRole() {
            return role;
        }

        public long getUid() {
            return uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * One media item holding only its resource address; it has no no-argument constructor, so
         * each instance is built with a resUrl.
         */
        public static class UserMedia {
            private String resUrl;

            public String getResUrl() {
                return resUrl;
            }

            public UserMedia(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }
        }
    }

}
