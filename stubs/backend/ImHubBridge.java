package backend;

import io.agora.rtm.RtmServerHub;
import io.rong.imlib.RongServerHub;
import io.rong.message.TextMessage;

/**
 * Part of the stand-in for the app's backend: joins DoryBackendServer to the server hubs of the RongCloud IM and Agora
 * RTM stand-ins, for the connect tokens that basic-data hands out and the messages the real backend pushes (system
 * user 100001).
 */
final class ImHubBridge {
    static final String RONG_PREFIX = "global-yame";

    private ImHubBridge() {
    }

    static String rongToken(long uid) {
        return RongServerHub.tokenFor(RONG_PREFIX + uid);
    }

    static String rtmToken(long uid) {
        return RtmServerHub.tokenFor(String.valueOf(uid));
    }

    static void sendText(long fromUid, long toUid, String text) {
        RongServerHub.publish(RONG_PREFIX + fromUid, RONG_PREFIX + toUid, TextMessage.obtain(text));
    }
}
