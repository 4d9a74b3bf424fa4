/*
 * Listener contract for RTC channel events: join success, user joined or offline, connection lost,
 * remote video state, and token requests.
 */
package com.sun.moon.dataDory.inter;

public interface IRtcDoryListener {
    void onJoinChannelSuccess();
    void onUserOffline();
    void onConnectionLost();
    void onUserJoined(int uid);
    void onRemoteVideoStateChanged(int uid, int state);
    void onRequestToken();
    void onTokenPrivilegeWillExpire();
}
