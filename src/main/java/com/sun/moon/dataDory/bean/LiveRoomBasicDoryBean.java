/*
 * Groups what a live room needs at once: the host's card, the viewer's own card and the audience
 * list, plus two int switches. The three nested types differ in mutability. The host card lets
 * only followed and chargePerMin change. The viewer card lets only userLevel and vipMember change.
 * Audience entries are fully mutable and order themselves by gift total, largest first, so sorting
 * the list ranks the top givers at the head.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

/*直播间基础数据：主播信息、自己在房间内的信息、观众列表*/
public class LiveRoomBasicDoryBean extends BaseDoryBean {

    private RoomOwnerInfoDTO roomOwnerInfo;
    private MyselfInfoDTO myselfInfo;
    /**
     * getAudiences hands out this same list object, so sorting or editing the returned list
     * changes the bean's own list. If the field was never filled, it is null rather than empty.
     */
    private List<AudiencesDTO> audiences;
    //大于0时启动进场引导
    private int maxViewingSeconds;
    //0时加载PK信息
    private int liveType;

    public RoomOwnerInfoDTO getRoomOwnerInfo() {
        return roomOwnerInfo;
    }

    public MyselfInfoDTO getMyselfInfo() {
        return myselfInfo;
    }

    public List<AudiencesDTO> getAudiences() {
        return audiences;
    }

    public int getMaxViewingSeconds() {
        return maxViewingSeconds;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * Host card of the room. followed is an int rather than a boolean, and followed and
     * chargePerMin are its only fields that can change after the object exists.
     */
    public static class RoomOwnerInfoDTO {
        private int uid;
        private String nickName;
        private String avatar;
        private int age;
        private int gender;
        private String region;
        private int userLevel;
        private boolean vipMember;
        private int followed;//是否已关注
        private int likedTimes;
        private int chargePerMin;

        public int getUid() {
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

        public int getGender() {
            return gender;
        }

        public String getRegion() {
            return region;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public boolean isVipMember() {
            return vipMember;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public int getLikedTimes() {
            return likedTimes;
        }

        public int getChargePerMin() {
            return chargePerMin;
        }

        public void setChargePerMin(int chargePerMin) {
            this.chargePerMin = chargePerMin;
        }
    }

    /**
     * The viewer's own card. uid is a long here, while RoomOwnerInfoDTO and AudiencesDTO use int.
     * Matching the viewer against an audience entry therefore compares an int widened to long.
     * Only the level and VIP fields have setters.
     */
    public static class MyselfInfoDTO {
        private long uid;
        private String nickName;
        private String avatar;
        private int age;
        private int gender;
        private int userLevel;
        private boolean vipMember;
        //1 可以发言
        private int bannedMessage;
        private int giftDiamonds;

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

        public int getGender() {
            return gender;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public boolean isVipMember() {
            return vipMember;
        }

        public void setVipMember(boolean vipMember) {
            this.vipMember = vipMember;
        }

        public int getBannedMessage() {
            return bannedMessage;
        }

        public int getGiftDiamonds() {
            return giftDiamonds;
        }
    }

    /**
     * The order uses giftDiamonds alone, so two different viewers with equal totals compare as 0.
     * A sorted set or map keyed on this order keeps only one of them. List.sort is stable and
     * keeps both, in their earlier relative order.
     */
    public static class AudiencesDTO implements Comparable<AudiencesDTO> {
        private int uid;
        private String nickName;
        private String avatar;
        private int age;
        private int gender;
        private String region;
        private String country;
        private int userLevel;
        private boolean vipMember;
        private int giftDiamonds;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public boolean isVipMember() {
            return vipMember;
        }

        public void setVipMember(boolean vipMember) {
            this.vipMember = vipMember;
        }

        public int getGiftDiamonds() {
            return giftDiamonds;
        }

        public void setGiftDiamonds(int giftDiamonds) {
            this.giftDiamonds = giftDiamonds;
        }

        // Descending by gift diamonds
        @Override
        public int compareTo(AudiencesDTO o) {
            // The arguments are swapped, other first, to get descending order. For example, with
            // this=50 and o=200, compare(200, 50) is positive, so this sorts after o.
            // Integer.compare avoids the overflow that subtracting the two values could hit near
            // the int limits.
            return Integer.compare(o.getGiftDiamonds(), getGiftDiamonds());
        }
    }
}
