/*
 * Callback contract that passes one session id string to getCallChannelInfo.
 */
package com.sun.moon.dataDory.inter;

public interface ICallChannelDory {
    void getCallChannelInfo(String sessionId);
}
