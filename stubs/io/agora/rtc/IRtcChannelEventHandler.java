// Stand-in for Agora RTC 3.x io.agora.rtc.IRtcChannelEventHandler: the per-channel events the app listens to (a
// second channel such as the PK opponent's room), called on the RTC event thread.
package io.agora.rtc;

public abstract class IRtcChannelEventHandler {
    public void onRemoteVideoStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
    }
}
