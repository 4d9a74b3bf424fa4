/*
 * Holds one anchor profile as an ObjectBox entity. The box fills id on put, while anchorId, name,
 * age, region, intro and portrait are plain fields behind accessors, and the companion cursor
 * reads them through the getters when storing.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AnchorDoryEntity {
    
    @Id
    public long id;
    // 用户ID
    public long anchorId = 0L;
    // 主播名字
    private String name;
    private int age;
    private String region;
    // 个性签名
    private String intro;
    private String portrait;
    
    /**
     * Empty no-argument constructor, so every field keeps its default: anchorId 0, age 0 and all
     * strings null.
     */
    public AnchorDoryEntity() {
    }
    
    /**
     * Region and intro stay null and id stays 0, so the first put of this object gets a new id.
     */
    public AnchorDoryEntity(String name, long anchorId, String portrait, int age) {
        this.age = age;
        this.portrait = portrait;
        this.name = name;
        this.anchorId = anchorId;
    }
    
    public void setRegion(String region) {
        this.region = region;
    }
    
    public String getRegion() {
        return region;
    }
    
    public String getPortrait() {
        return portrait;
    }
    
    public long getAnchorId() {
        return anchorId;
    }
    
    public int getAge() {
        return age;
    }
    
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
    
    public String getName() {
        return name;
    }
    
    public void setAge(int age) {
        this.age = age;
    }
    
    /**
     * Prefixes the stored user ID for display, so anchorId 1024 gives "ID:1024".
     */
    public String getShowId() {
        return "ID:" + anchorId;
    }
    
    public String getIntro() {
        return intro;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setIntro(String intro) {
        this.intro = intro;
    }
    
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
