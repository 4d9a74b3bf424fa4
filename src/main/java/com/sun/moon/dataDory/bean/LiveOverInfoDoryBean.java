/*
 * Read-only summary of an ended live session: host id, name, avatar, duration and viewer count. No
 * code here assigns the fields, so a plain new instance reads 0 and null.
 */
package com.sun.moon.dataDory.bean;

/*直播结束页信息*/
public class LiveOverInfoDoryBean extends BaseDoryBean {
    private int uid;
    private String nickName;
    private String avatar;
    private int duration; //直播时长（秒）
    private int viewerCount;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDuration() {
        return duration;
    }

    public int getViewerCount() {
        return viewerCount;
    }
}
