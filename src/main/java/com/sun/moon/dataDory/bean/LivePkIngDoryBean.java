/*
 * Holds the state of a live PK between a "blue" side and the own side: the blue side's profile,
 * room, status and gift income, the own side's gift income, a countdown, a room token, and a gift
 * ranking for each side. The two ranking getters never return null; they replace a null list with
 * an empty ArrayList and store it, so entries a caller adds stay in the bean. GiftRankingDTO
 * orders entries so that a sorted ranking lists the largest giftDiamonds first. Numeric fields are
 * boxed Integers that stay null when unset, so unboxing them can throw.
 */
package com.sun.moon.dataDory.bean;

import java.util.ArrayList;
import java.util.List;

public class LivePkIngDoryBean extends BaseDoryBean {
    private String blueAvatar;
    private Integer blueGiftIncome;
    private List<GiftRankingDTO> blueGiftRanking;
    private Integer blueLevel;
    private String blueNickName;
    private Integer blueRoomId;
    private Integer blueStatus;
    private Integer blueUid;
    /**
     * Boxed, so null means no countdown was given, which is distinct from 0.
     */
    private Integer countDownSeconds;
    private Integer selfGiftIncome;
    private List<GiftRankingDTO> selfGiftRanking;
    private String blueIntro;
    private String userRoomToken;

    public void setBlueAvatar(String blueAvatar) {
        this.blueAvatar = blueAvatar;
    }

    public String getBlueAvatar() {
        return blueAvatar;
    }

    public Integer getBlueGiftIncome() {
        return blueGiftIncome;
    }

    public void setBlueGiftIncome(Integer blueGiftIncome) {
        this.blueGiftIncome = blueGiftIncome;
    }

    public void setBlueGiftRanking(List<GiftRankingDTO> blueGiftRanking) {
        this.blueGiftRanking = blueGiftRanking;
    }

    /**
     * Creates and keeps an empty list when none was set, so repeated calls return the same list
     * instance until setBlueGiftRanking replaces it.
     */
    public List<GiftRankingDTO> getBlueGiftRanking() {
        if (blueGiftRanking == null){
            blueGiftRanking = new ArrayList<>();
        }
        return blueGiftRanking;
    }

    public Integer getBlueLevel() {
        return blueLevel;
    }

    public String getBlueNickName() {
        return blueNickName;
    }

    public void setBlueLevel(Integer blueLevel) {
        this.blueLevel = blueLevel;
    }
    public void setBlueNickName(String blueNickName) {
        this.blueNickName = blueNickName;
    }

    public void setBlueRoomId(Integer blueRoomId) {
        this.blueRoomId = blueRoomId;
    }

    public Integer getBlueRoomId() {
        return blueRoomId;
    }

    public Integer getBlueStatus() {
        return blueStatus;
    }

    public Integer getBlueUid() {
        return blueUid;
    }

    public void setBlueStatus(Integer blueStatus) {
        this.blueStatus = blueStatus;
    }

    public void setBlueUid(Integer blueUid) {
        this.blueUid = blueUid;
    }

    public void setCountDownSeconds(Integer countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public Integer getCountDownSeconds() {
        return countDownSeconds;
    }

    public Integer getSelfGiftIncome() {
        return selfGiftIncome;
    }

    /**
     * Same lazy empty-list rule as getBlueGiftRanking, applied to the own side's list.
     */
    public List<GiftRankingDTO> getSelfGiftRanking() {
        if (selfGiftRanking == null){
            selfGiftRanking = new ArrayList<>();
        }
        return selfGiftRanking;
    }

    public void setSelfGiftIncome(Integer selfGiftIncome) {
        this.selfGiftIncome = selfGiftIncome;
    }

    public void setSelfGiftRanking(List<GiftRankingDTO> selfGiftRanking) {
        this.selfGiftRanking = selfGiftRanking;
    }

    public void setBlueIntro(String blueIntro) {
        this.blueIntro = blueIntro;
    }

    public void setUserRoomToken(String userRoomToken) {
        this.userRoomToken = userRoomToken;
    }

    public String getUserRoomToken() {
        return userRoomToken;
    }

    public String getBlueIntro() {
        return blueIntro;
    }

    /**
     * Static nested class with both a no-arg and a full constructor; its natural ordering depends
     * on giftDiamonds alone.
     */
    public static class GiftRankingDTO implements Comparable<GiftRankingDTO>{
        private String avatar;
        private Integer giftDiamonds;
        private String nickName;
        private Integer uid;
        private Integer userLevel;
        private Boolean vipMember;

        public GiftRankingDTO(){

        }

        public GiftRankingDTO(String avatar, Integer giftDiamonds, String nickName, Integer uid, Integer userLevel, Boolean vipMember) {
            this.vipMember = vipMember;
            this.avatar = avatar;
            this.nickName = nickName;
            this.giftDiamonds = giftDiamonds;
            this.userLevel = userLevel;
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGiftDiamonds(Integer giftDiamonds) {
            this.giftDiamonds = giftDiamonds;
        }

        public Integer getGiftDiamonds() {
            return giftDiamonds;
        }

        public String getNickName() {
            return nickName;
        }

        public Integer getUserLevel() {
            return userLevel;
        }

        public Integer getUid() {
            return uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public void setUserLevel(Integer userLevel) {
            this.userLevel = userLevel;
        }

        public void setVipMember(Boolean vipMember) {
            this.vipMember = vipMember;
        }

        public Boolean getVipMember() {
            return vipMember;
        }

        // Descending by gift diamonds
        @Override
        public int compareTo(GiftRankingDTO o) {
            // The arguments are swapped to reverse the order. For a with 10 and b with 30,
            // compare(30, 10) returns 1, so a sorts after b and Collections.sort yields [30, 10].
            // Both giftDiamonds values must be non-null, since unboxing null throws
            // NullPointerException, and ties compare as 0.
            return Integer.compare(o.getGiftDiamonds(),getGiftDiamonds());
        }
    }
}
