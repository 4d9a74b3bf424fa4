/*
 * Keeps one praise state per record: which user, which dynamic item, and whether that user praised
 * it, stored in ObjectBox under a numeric ID.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 动态详情（点赞信息）
 *
 */
@Entity
public class DynamicDoryEntity {
    /**
     * Stays 0 until the cursor's put assigns an ID and writes it back here.
     */
    @Id
    public long id;
    private long uId;
    private long dynamicId;
    private boolean praise;

    /**
     * The arguments come in the order dynamicId, uId, which differs from the field order. Both are
     * long, so swapping them still compiles and silently stores the wrong values.
     */
    public DynamicDoryEntity(long dynamicId, long uId, boolean praise) {
        this.praise = praise;
        this.dynamicId = dynamicId;
        this.uId = uId;
    }

    /**
     * Lets ObjectBox create empty instances and fill them when it reads records.
     */
    public DynamicDoryEntity(){

    }

    public long getUId() {
        return uId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setUId(long uid) {
        this.uId = uid;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isPraise() {
        return praise;
    }
}
