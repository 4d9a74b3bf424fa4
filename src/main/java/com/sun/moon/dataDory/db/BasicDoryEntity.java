/*
 * Keeps one record of per-user app settings as an ObjectBox entity. It holds a box-assigned id,
 * the user's uId, a set of string values such as tokens, keys, storage names and versionName, the
 * helpInfoGo888 flag and a banner string. Each is exposed through a plain getter and setter with
 * no logic between them.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * No constructor is declared, so the implicit no-argument one is used: every String starts null,
 * uId starts 0 and helpInfoGo888 starts false.
 */
@Entity
public class BasicDoryEntity {
    
    /**
     * Public, and 0 until the store assigns a key on put.
     */
    @Id
    public long id;
    // 用户ID
    public long uId;
    // sdk appkey
    private String rongAppKey;
    // 聊天sdk登录token
    private String rongCloudToken;
    // 图片存储地址
    private String imageDomain;
    // OSS bucket name
    private String ossBucketName;
    // OSS endpoint
    private String ossEndpoint;
    /**
     * agoraAppId and adjustAppId have no setter logic or default, so they stay null until set.
     */
    private String agoraAppId;
    private String adjustAppId;
    // app version name
    private String versionName;
    // agora rtm token
    private String agoraRtmToken;
    // 免打扰模式
    private String dontDisturbMode;
    // 客服信息
    private String aiHelpInfo;
    /**
     * Defaults to false, and its getter uses the boolean is-prefix form, isHelpInfoGo888.
     */
    private boolean helpInfoGo888;
    //Banner
    private String strBanner;
    
    /**
     * Returns the banner string exactly as stored, with no parsing here.
     */
    public String getStrBanner() {
        return strBanner;
    }
    
    /**
     * The accessor pair for uId is named setUId/getUId, keeping the capital U from the field.
     */
    public void setUId(long uId) {
        this.uId = uId;
    }
    
    public void setHelpInfoGo888(boolean helpInfoGo888) {
        this.helpInfoGo888 = helpInfoGo888;
    }
    
    public String getVersionName() {
        return versionName;
    }
    
    public String getOssEndpoint() {
        return ossEndpoint;
    }
    
    public void setStrBanner(String strBanner) {
        this.strBanner = strBanner;
    }
    
    public long getUId() {
        return uId;
    }
    
    public String getAiHelpInfo() {
        return aiHelpInfo;
    }
    
    public boolean isHelpInfoGo888() {
        return helpInfoGo888;
    }
    
    public String getOssBucketName() {
        return ossBucketName;
    }
    
    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }
    
    public String getRongCloudToken() {
        return rongCloudToken;
    }
    
    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }
    
    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }
    
    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }
    
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public String getAgoraRtmToken() {
        return agoraRtmToken;
    }
    
    public String getAgoraAppId() {
        return agoraAppId;
    }
    
    public void setAiHelpInfo(String aiHelpInfo) {
        this.aiHelpInfo = aiHelpInfo;
    }
    
    public String getRongAppKey() {
        return rongAppKey;
    }
    
    public void setAdjustAppId(String adjustAppId) {
        this.adjustAppId = adjustAppId;
    }
    
    public String getDontDisturbMode() {
        return dontDisturbMode;
    }
    
    public void setAgoraRtmToken(String agoraRtmToken) {
        this.agoraRtmToken = agoraRtmToken;
    }
    
    public String getAdjustAppId() {
        return adjustAppId;
    }
    
    public String getImageDomain() {
        return imageDomain;
    }
    
    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }
    
    public void setRongAppKey(String rongAppKey) {
        this.rongAppKey = rongAppKey;
    }
    
    /**
     * Stores the mode as a String, so any value passed, including null, is kept as is.
     */
    public void setDontDisturbMode(String dontDisturbMode) {
        this.dontDisturbMode = dontDisturbMode;
    }
}
