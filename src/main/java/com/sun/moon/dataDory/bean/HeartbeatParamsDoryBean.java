/*
 * A write-only holder: three setters fill app info, online state and role, and nothing in the
 * class reads them back.
 */
package com.sun.moon.dataDory.bean;

/*心跳上报参数*/
public class HeartbeatParamsDoryBean extends BaseDoryBean {
    private String appInfo; //应用名#版本号#语言
    private int online;
    private int role;

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
