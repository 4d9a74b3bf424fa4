/*
 * Holds the parameters of a login request as a mutable bean extending BaseDoryBean, with one
 * getter and one setter per field and no logic between them.
 */
package com.sun.moon.dataDory.bean;

public class LoginParamsDoryBean extends BaseDoryBean {
    /**
     * Boxed, so optType and source stay null until set, unlike uid, which starts at 0.
     */
    private Integer optType;
    private Integer source;
    private long uid;
    private String openId;
    private String token;
    private String osInfo;
    private String lang;
    private String password;

    public Integer getSource() {
        return source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public long getUid() {
        return uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getOpenId() {
        return openId;
    }

    public String getLang() {
        return lang;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    /**
     * Takes a primitive long, so uid can never be null; before this is called it reads 0.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
}
