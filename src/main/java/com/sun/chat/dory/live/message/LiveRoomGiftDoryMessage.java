/*
 * Payload bean for a gift message, holding the gift id, icon URL, count, diamond values and the
 * receiving users. The receiver list is kept twice, as a list and as a JSON string. The getter
 * rebuilds the list from the string whenever the string is present.
 */
package com.sun.chat.dory.live.message;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.List;

public class LiveRoomGiftDoryMessage {
    public static final int CODE = 1101;
    private String giftId;
    private String iconUrl;
    private int count;
    private int diamond;
    private int winningDiamonds;
    private String strReceivers;
    private List<LiveRoomUserInfoDoryBean> receivers;

    public int getWinningDiamonds() {
        return winningDiamonds;
    }

    public void setWinningDiamonds(int winningDiamonds) {
        this.winningDiamonds = winningDiamonds;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    /**
     * Writing receivers also serializes them into strReceivers, so both fields describe the same
     * list after this call.
     */
    public void setReceivers(List<LiveRoomUserInfoDoryBean> receivers) {
        this.receivers = receivers;
        this.strReceivers = JsonDoryUtil.parseListToJsonStr(receivers);
    }

    public List<LiveRoomUserInfoDoryBean> getReceivers() {
        // TextUtils.isEmpty treats null and empty the same, so with no string the stored list,
        // possibly null, is returned as is; otherwise each call parses the string again and
        // overwrites the receivers field.
        if (!TextUtils.isEmpty(strReceivers)) {
            receivers = JsonDoryUtil.parseJsonToList(strReceivers, new TypeToken<List<LiveRoomUserInfoDoryBean>>() {
            }.getType());
        }
        return receivers;
    }

}
