/*
 * Pairs a plain resource id and a VIP resource id for one privilege with the minimum level that
 * switches to the VIP one.
 */
package com.sun.moon.dataDory.bean;

public class LevelPrivilegeDoryBean {

    private int privilegeId;
    private int privilegeVipId;
    /**
     * Set only by the constructor; no accessor reads or changes it.
     */
    private int minLevel;
    private String privilegeTitle;

    public LevelPrivilegeDoryBean(int privilegeId, int privilegeVipId,String privilegeTitle, int minLevel) {
        this.privilegeId = privilegeId;
        this.privilegeVipId = privilegeVipId;
        this.privilegeTitle = privilegeTitle;
        this.minLevel = minLevel;
    }

    /**
     * The threshold is inclusive: with minLevel 5, a level of 5 or higher returns privilegeVipId,
     * and level 4 returns privilegeId.
     */
    public int getResId(int level) {
        return level >= minLevel ? getPrivilegeVipId() : getPrivilegeId();
    }

    public int getPrivilegeId() {
        return privilegeId;
    }
    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    public int getPrivilegeVipId() {
        return privilegeVipId;
    }

    public void setPrivilegeVipId(int privilegeVipId) {
        this.privilegeVipId = privilegeVipId;
    }

    public String getPrivilegeTitle() {
        return privilegeTitle;
    }

    public void setPrivilegeTitle(String privilegeTitle) {
        this.privilegeTitle = privilegeTitle;
    }

}
