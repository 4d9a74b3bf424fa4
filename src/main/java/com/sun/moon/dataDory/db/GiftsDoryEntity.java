/*
 * Holds one gift's data for ObjectBox storage: a string giftId separate from the numeric store ID,
 * icon and resource URLs, name, diamond count, type, list position, and three int flags for
 * checked, loading and cached states. Beyond its constructors it has only getters and setters,
 * with no checks on any value.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 礼物信息
 */
@Entity
public class GiftsDoryEntity {
    /**
     * A string identifier kept apart from the numeric id field that the store assigns.
     */
    private String giftId;
    @Id
    public long id;
    private String iconUrl;//礼物图
    private String name;
    private String resUrl;
    /**
     * Like isShowLoading and isCache, this is an int rather than a boolean; the setters accept any
     * value, not only 0 and 1.
     */
    private int isCheck;//是否 选中
    private int diamond;
    private int type;
    private int isShowLoading;
    private int isCache;//本地是否有这个动画
    private int position;

    /**
     * Lets ObjectBox create empty instances when it reads records.
     */
    public GiftsDoryEntity() {
    }

    /**
     * The parameter order differs from the field order, and three of the arguments are int. type
     * and isShowLoading are not parameters, so they stay 0 until their setters are called.
     */
    public GiftsDoryEntity(String giftId, int position, int diamond, String iconUrl, String resUrl, String name, int isCache, int isCheck) {
        this.name = name;
        this.diamond = diamond;
        this.isCheck = isCheck;
        this.isCache = isCache;
        this.iconUrl = iconUrl;
        this.position = position;
        this.giftId = giftId;
        this.resUrl = resUrl;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getIsCheck() {
        return isCheck;
    }


    public String getGiftId() {
        return giftId;
    }

    public int getIsShowLoading() {
        return isShowLoading;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsShowLoading(int isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getIsCache() {
        return isCache;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public String getIconUrl() {
        return iconUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
