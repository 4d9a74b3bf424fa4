/*
 * Holds a list of call records. Each record has caller and callee ids, a start time, a duration
 * and a page id, plus profile fields: age, online value, nickname, avatar, gender, per-minute
 * charge, country and level. Every field in CallRecordsDTO has one plain getter and one plain
 * setter, with no checks or conversions. Both classes are observable through the shared base
 * class. However, the setters only assign and raise no change notification, so a bound view
 * updates only when someone calls notifyChange or notifyPropertyChanged.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class CallRecordsDoryBeanBean extends BaseObservableDoryBean {

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; null until
     * setCallRecords runs.
     */
    public List<CallRecordsDTO> getCallRecords() {
        return callRecords;
    }

    public void setCallRecords(List<CallRecordsDTO> callRecords) {
        this.callRecords = callRecords;
    }


    private List<CallRecordsDTO> callRecords;

    /**
     * Static nested, so it can be created without an instance of the outer class.
     */
    public static class CallRecordsDTO extends BaseObservableDoryBean{

        /**
         * The ids and startTime are longs and duration is an int. This code sets no unit for
         * either.
         */
        private long callerId;
        private long calleeId;
        private long startTime;
        private int duration;
        private int pageId;
        private int age;
        /**
         * An int rather than a boolean. When unset it reads as 0, as does every primitive field in
         * this record.
         */
        private int online;
        private String nickName;
        private String avatar;
        private int gender;
        private int chargePerMin;
        private String country;
        private int userLevel;

        public String getAvatar() {
            return avatar;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setCalleeId(long calleeId) {
            this.calleeId = calleeId;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getOnline() {
            return online;
        }



        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCallerId(long callerId) {
            this.callerId = callerId;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getCallerId() {
            return callerId;
        }

        public int getGender() {
            return gender;
        }

        public long getCalleeId() {
            return calleeId;
        }

        public int getChargePerMin() {
            return chargePerMin;
        }

        public void setChargePerMin(int chargePerMin) {
            this.chargePerMin = chargePerMin;
        }

        public String getCountry() {
            return country;
        }

        public int getPageId() {
            return pageId;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getAge() {
            return age;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
