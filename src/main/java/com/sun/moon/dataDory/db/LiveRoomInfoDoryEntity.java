/*
 * Holds data for one room under a string key: a like count and a show-callee flag, stored by
 * ObjectBox under id.
 */
package com.sun.moon.dataDory.db;

public class LiveRoomInfoDoryEntity {

    public long id;

    private String keyId;
    private int likedTimes;
    private boolean isShowCallee;

    public LiveRoomInfoDoryEntity(){}

    /**
     * isShowCallee stays false and id stays 0, so a put of this object inserts a new record.
     */
    public LiveRoomInfoDoryEntity(String keyId, int likedTimes){
        this.keyId = keyId;
        this.likedTimes = likedTimes;
    }

    public int getLikedTimes() {
        return likedTimes;
    }

    public boolean isShowCallee() {
        return isShowCallee;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setShowCallee(boolean isShowCallee) {
        this.isShowCallee = isShowCallee;
    }

    public void setLikedTimes(int likedTimes) {
        this.likedTimes = likedTimes;
    }
}
