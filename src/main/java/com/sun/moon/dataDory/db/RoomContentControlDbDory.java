/*
 * A plain object for one stored row of room settings, with a String key, selfId and a boolean
 * isShowWarning.
 */
package com.sun.moon.dataDory.db;

public class RoomContentControlDbDory {
    public long id;

    private String selfId;
    private String key;
    /**
     * Stored with type code 1 in the model.
     */
    private boolean isShowWarning;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShowWarning() {
        return isShowWarning;
    }

    public void setShowWarning(boolean showWarning) {
        isShowWarning = showWarning;
    }

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

}
