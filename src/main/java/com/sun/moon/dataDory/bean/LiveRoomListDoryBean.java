/*
 * A serializable wrapper around a list of live-room cards. Each card mixes listing data with two
 * local fields, dbKey and visibility. Region, country and liveType can only be read, while the
 * other listing fields also have setters.
 */
package com.sun.moon.dataDory.bean;

import java.io.Serializable;
import java.util.List;

/*直播间列表*/
public class LiveRoomListDoryBean extends BaseDoryBean implements Serializable {

    /**
     * Null until setLiveRooms is called or the field is filled by other means. The getter returns
     * this same list, not a copy.
     */
    private List<LiveRoomsDTO> liveRooms;

    public List<LiveRoomsDTO> getLiveRooms() {
        return liveRooms;
    }

    public void setLiveRooms(List<LiveRoomsDTO> liveRooms) {
        this.liveRooms = liveRooms;
    }

    /**
     * Neither class declares a serialVersionUID, so the JVM derives one from the class shape.
     * Adding or removing a field changes that value, and reading a copy serialized before the
     * change then fails with InvalidClassException.
     */
    public static class LiveRoomsDTO implements Serializable {
        private int uid;
        private String avatar;
        private String nickName;
        private String region;
        private String country;
        private int userLevel;
        private int liveType;
        private int status;
        //--------------------本地
        private String dbKey;
        //隐藏的状态值
        private int visibility = 0;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRegion() {
            return region;
        }

        public String getCountry() {
            return country;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getLiveType() {
            return liveType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDbKey() {
            return dbKey;
        }

        /**
         * dbKey is only stored and returned here; nothing in this class derives it from the other
         * fields.
         */
        public void setDbKey(String dbKey) {
            this.dbKey = dbKey;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }
    }
}
