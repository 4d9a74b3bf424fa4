/*
 * One entry in a VIP privilege banner: content text, title, privilege id and its position. Neither
 * constructor takes a title, so privilegeTitle stays null until setPrivilegeTitle runs, and the
 * class has no no-argument constructor.
 */
package com.sun.moon.dataDory.bean;

public class VipBannerDoryBean extends BaseDoryBean {

    private String privilegeContent;
    private String privilegeTitle;
    private int privilegeId;
    /**
     * Position of the entry; 0 when the two-argument constructor was used.
     */
    private int position;

    /**
     * Builds an entry from content and id only, leaving position at 0 and the title null.
     */
    public VipBannerDoryBean(String privilegeContent, int privilegeId) {
        this.privilegeId = privilegeId;
        this.privilegeContent = privilegeContent;
    }


    public void setPrivilegeTitle(String privilegeTitle) {
        this.privilegeTitle = privilegeTitle;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public String getPrivilegeTitle() {
        return privilegeTitle;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    /**
     * Builds an entry with content, id and position; the title still stays null.
     */
    public VipBannerDoryBean(String privilegeContent, int privilegeId, int position) {
        this.position = position;
        this.privilegeId = privilegeId;
        this.privilegeContent = privilegeContent;
    }

    public int getPrivilegeId() {
        return privilegeId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
