/*
 * Holds one followed anchor as a string anchorId, stored under a numeric ID that ObjectBox
 * assigns.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FollowAnchorDoryEntity {
    @Id
    public long id;
    public String anchorId;


    /**
     * The uid argument is stored as anchorId.
     */
    public FollowAnchorDoryEntity(String uid) {
        this.anchorId = uid;
    }

    /**
     * Lets ObjectBox create empty instances when it reads records.
     */
    public FollowAnchorDoryEntity(){

    }
    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
