/*
 * Holds one blacklist row: a store id, two long identifiers, a numeric source and an optional
 * name. Its cursor reads these through the getters.
 */
package com.sun.moon.dataDory.db;

/**
 * Locally stored blacklist entry for a user.
 */
public class LocalBlackListDoryEntity {
    public long id;
    public long uId;
    public long getUId() {
        return uId;
    }
    public void setUId(long uId) {
        this.uId = uId;
    }
    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public int getSource() {
        return source;
    }
    public void setSource(int source) {
        this.source = source;
    }
    private long userId;
    private int source;
    private String userName;
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }
    public LocalBlackListDoryEntity() {
    }

    /**
     * Leaves id at 0 and userName null. On put, the cursor skips the null name and replaces the 0
     * id with one the store assigns.
     */
    public LocalBlackListDoryEntity(long uId, long userId, int source) {
        this.source = source;
        this.userId = userId;
        this.uId = uId;
    }
}
