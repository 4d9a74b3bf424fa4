/*
 * Holds a page of feed posts, each a FeedsDTO carrying the poster's profile data, post content,
 * like count, publish time and image list. FeedsDTO also implements Serializable, so the list's
 * elements can be serialized along with the outer bean. Most members are plain accessors; getImgs
 * is the only derived value, and the like flag is kept on the client next to the server fields.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicDoryBean extends BaseDoryBean implements Serializable {
    private List<FeedsDTO> feeds;

    public List<FeedsDTO> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedsDTO> feeds) {
        this.feeds = feeds;
    }


    /**
     * Static nested class, so instances can be created without an outer DynamicDoryBean.
     */
    public static class FeedsDTO implements Serializable {
        private String avatar; //头像
        private int id;
        private int uid;
        private String content; //内容
        private int type;
        /**
         * Like count as stored; setLike never changes it, so the flag and the count are updated
         * independently.
         */
        private int likedTimes;
        private long publishTime; //时间
        private int status;
        private int followed;//是否已关注
        private int online; //是否在线
        private boolean vipMember;//是否是会员
        private String country;
        private String region;
        private String nickName;//昵称
        private String avatarFrameId;//头像框
        private int age;
        private int gender;
        private String resUrl; //图片资源，以#分隔
        private int chargePerMin;
        private int userLevel;//用户等级


        //--------------------本地
        private boolean isLike = false;


        public boolean isVipMember() {
            return vipMember;
        }

        public void setVipMember(boolean vipMember) {
            this.vipMember = vipMember;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * Splits resUrl on '#' into a new mutable list on each call, so callers can change the
         * result without touching resUrl; null or "" gives an empty list. For example,
         * "a.jpg#b.jpg" gives [a.jpg, b.jpg], and "a.jpg#" gives [a.jpg] because String.split
         * drops trailing empty strings. "a.jpg##b.jpg" keeps an empty middle entry.
         */
        public List<String> getImgs() {
            if (TextUtils.isEmpty(resUrl)) {
                return new ArrayList<>();
            }
            return new ArrayList<>(Arrays.asList(resUrl.split("#")));
        }

        /**
         * Starts false on each new instance and changes only through setLike.
         */
        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getAge() {
            return age;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getResUrl() {
            return resUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setLikedTimes(int likedTimes) {
            this.likedTimes = likedTimes;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getLikedTimes() {
            return likedTimes;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getStatus() {
            return status;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getChargePerMin() {
            return chargePerMin;
        }

        public void setChargePerMin(int chargePerMin) {
            this.chargePerMin = chargePerMin;
        }

        public String getAvatarFrameId() {
            return avatarFrameId;
        }

        public String getCountry() {
            return country;
        }

        public int getOnline() {
            return online;
        }

        public int getFollowed() {
            return followed;
        }

        public void setAvatarFrameId(String avatarFrameId) {
            this.avatarFrameId = avatarFrameId;
        }
    }

}
