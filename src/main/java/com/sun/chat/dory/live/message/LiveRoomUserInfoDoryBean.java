/*
 * Plain data holder for a user carried in live-room messages, with no logic. Fields keep the Java
 * defaults of 0, false or null until a setter runs. Ids and counters are long, while followed and
 * bannedMessage are int codes rather than booleans, and vipMember is the only boolean field.
 */
package com.sun.chat.dory.live.message;

/*直播间消息中携带的用户信息（发送者、接收者、被关注者）*/
public class LiveRoomUserInfoDoryBean {
    private long uid;
    private String nickName;
    private String avatar;
    private int age;
    private int gender;
    private int userLevel;
    private boolean vipMember;
    //1 可以发言
    private int bannedMessage;
    private long roomId;
    private String region;
    private String country;
    /**
     * Diamond totals and like counts are long, leaving room for values beyond the int range.
     */
    private long giftDiamonds;
    private int followed;
    private long likedTimes;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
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

    public void setBannedMessage(int bannedMessage) {
        this.bannedMessage = bannedMessage;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public long getGiftDiamonds() {
        return giftDiamonds;
    }

    public void setGiftDiamonds(long giftDiamonds) {
        this.giftDiamonds = giftDiamonds;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setLikedTimes(long likedTimes) {
        this.likedTimes = likedTimes;
    }
}
