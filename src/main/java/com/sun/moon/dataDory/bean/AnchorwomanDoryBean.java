/*
 * Carries one anchor's profile: uid, age, gender, avatar, nickname, follow and online values, fan
 * count, per-minute charge, status, level, intro, region, album urls, a gift list and feeds. The
 * three filling constructors set different subsets of fields and leave the rest at Java defaults
 * (0 or null), with sourceType at its declared 0. The no-arg constructor fills nothing. Getters
 * return stored values as they are, except getStrUid, which builds a display string. GiftWalls is
 * a nested entry for one received gift and has its own label helper for the count.
 */
package com.sun.moon.dataDory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The param field from the base class is not serialized. The list fields are written only if the
 * List objects stored in them are themselves serializable; otherwise writing throws
 * NotSerializableException.
 */
public class AnchorwomanDoryBean extends BaseObservableDoryBean implements Serializable {

    private int gender;// 性别
    private List<String> albumResUrls;// 相册图片
    private String uid;// 用户uid
    private int age;// 年龄
    private String avatar;// 头像地址
    private String nickName;// 昵称
    /**
     * Stored as an int, not a boolean, like online below; an unset value reads as 0.
     */
    private int followed;//是否关注
    private int fansNumber;// 粉丝数量
    private List<GiftWalls> giftWalls;// 收到的礼物列表
    private int chargePerMin;//每分钟收费
    private int status;
    /**
     * Stays 0 unless the eight-argument constructor or setSourceType changes it; the other
     * constructors keep 0.
     */
    private int sourceType = 0;//获取数据来源类型
    private int userLevel ;

    public int getChargePerMin() {
        return chargePerMin;
    }

    public void setChargePerMin(int chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    private String intro;
    private String region;
    private int online;// 在线

    private List<DynamicDoryBean.FeedsDTO> feeds;

    /**
     * Leaves chargePerMin, followed, online, gender, status and all lists at their defaults.
     */
    public AnchorwomanDoryBean(String uid, String nickName, int age, String avatar) {
        this.nickName = nickName;
        this.uid = uid;
        this.avatar = avatar;
        this.age = age;
    }

    public AnchorwomanDoryBean(String uid, String nickName, int age, String avatar, int chargePerMin) {
        this.nickName = nickName;
        this.uid = uid;
        this.avatar = avatar;
        this.age = age;
        this.chargePerMin = chargePerMin;
    }

    public void setFeeds(List<DynamicDoryBean.FeedsDTO> feeds) {
        this.feeds = feeds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public List<DynamicDoryBean.FeedsDTO> getFeeds() {
        return feeds;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getSourceType() {
        return sourceType;
    }

    public List<GiftWalls> getGiftWalls() {
        return giftWalls;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftWalls(List<GiftWalls> giftWalls) {
        this.giftWalls = giftWalls;
    }

    /**
     * The only constructor that sets followed, online and sourceType; it still leaves gender at 0.
     */
    public AnchorwomanDoryBean(String uid, String nickName, int age, int followed, int online, String avatar, int chargePerMin, int sourceType) {
        this.online = online;
        this.nickName = nickName;
        this.uid = uid;
        this.age = age;
        this.avatar = avatar;
        this.followed = followed;
        this.chargePerMin = chargePerMin;
        this.sourceType = sourceType;
    }

    public String getAvatar() {
        return avatar;
    }

    public AnchorwomanDoryBean() {
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getGender() {
        return gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Prefixes the uid for display, e.g. uid "1024" gives "ID:1024". A null uid gives "ID:null",
     * because string concatenation turns null into that text.
     */
    public String getStrUid() {
        return "ID:" + uid;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getAlbumResUrls() {
        return albumResUrls;
    }

    public String getIntro() {
        return intro;
    }

    public void setAlbumResUrls(List<String> albumResUrls) {
        this.albumResUrls = albumResUrls;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFollowed() {
        return followed;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnline() {
        return online;
    }

    public int getAge() {
        return age;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }


    /**
     * Serializable nested entry for one gift. diamond is kept as a String, so no arithmetic is
     * done on it here.
     */
    public static class GiftWalls extends BaseObservableDoryBean implements Serializable {
        private String avatar;        // 头像地址
        private String diamond;        // 钻石价值
        private int count;        // 接受个数
        private String nickName;   // 昵称
        private String giftId;     //礼物id


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getCount() {
            return count;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Builds the count label, e.g. count 3 gives "x3"; an unset count gives "x0".
         */
        public String getStrCount() {
            return "x" + count;
        }

        public String getNickName() {
            return nickName;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
