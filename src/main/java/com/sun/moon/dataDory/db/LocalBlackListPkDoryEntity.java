/*
 * Holds one blacklist row keyed by a uId/userId pair, with an optional name. It has no source
 * field.
 */
package com.sun.moon.dataDory.db;

/**
 * Locally stored blacklist entry for a uId/userId pair.
 */
public class LocalBlackListPkDoryEntity {
    public long id;
    private long uId;
    private long userId;

    public LocalBlackListPkDoryEntity() {
    }

    /**
     * Leaves id at 0 and userName null. On put, the cursor skips the null name and swaps the 0 id
     * for one the store assigns.
     */
    public LocalBlackListPkDoryEntity(long uId, long userId) {
        this.uId = uId;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public void setUId(long uId) {
        this.uId = uId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
    public long getUId() {
        return uId;
    }


}
