/*
 * Holds one banner record as an ObjectBox entity: a box-assigned id, four text fields (content,
 * pageUrl, resUrl, title) and an int type, all read and written through plain accessors.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class BannersDoryEntity {
    
    /**
     * Public so the cursor and id getter can read and write it directly, and 0 until the object is
     * first put.
     */
    @Id
    public long id;
    private String content;
    private String pageUrl;
    private String resUrl;
    private String title;
    /**
     * Defaults to 0 when never set.
     */
    private int type;
    
    public String getContent() {
        return content;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public int getType() {
        return type;
    }
    
    public String getPageUrl() {
        return pageUrl;
    }
    
    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
    
    public long getId() {
        return id;
    }
    
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
    
    public String getResUrl() {
        return resUrl;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
}
