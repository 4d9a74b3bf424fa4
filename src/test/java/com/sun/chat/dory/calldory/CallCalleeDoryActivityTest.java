/*
 * Plays the anchor's side of an incoming video call. The test creates the call on the backend,
 * then sends an RTM invitation from its own anchor client carrying the backend's tokens, and the
 * user's app opens the incoming-call screen. The tests then answer with enough diamonds, decline,
 * or answer without a balance being set. Each checks the call state the backend stores and the
 * accept or refuse the anchor client receives.
 */
package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;

import io.agora.rtc.RtcEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.DoryBackendServer;

/** An anchor (the test, on its own RTM client) calls the user, who answers or declines on the incoming-call screen. */
@RunWith(AppRobolectricTestRunner.class)
public class CallCalleeDoryActivityTest {
    static final long LINA = 300001;
    /**
     * RTM addresses users by string uid, so the user's numeric test id is kept as text here.
     */
    static final String USER = String.valueOf(DoryBackendServer.TEST_USER);

    @Before
    public void setUp() {
        AnchorRtmDory.resetStandIns();
    }

    /** The user is on the main screen when Lina calls, as her app does: call/create on the server, then RTM. */
    static CallCalleeDoryActivity linaCalls(AnchorRtmDory anchor) {
        DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess());
        // The backend creates the call from Lina to the user and returns its channel id; after
        // reset it is the only call, read back as calls().get(0).
        long channelId = DoryBackendServer.anchorCall(LINA, DoryBackendServer.TEST_USER);
        JsonObject call = DoryBackendServer.calls().get(0);
        // The invitation goes out on channel gl followed by that id, and its JSON content carries
        // the caller and callee tokens the backend issued for this call.
        anchor.call(USER, channelId, "{\"nickName\":\"Lina\",\"age\":24,\"chargePerMin\":60,\"callType\":0,\"gender\":2,"
                + "\"callerToken\":\"" + call.get("callerToken").getAsString()
                + "\",\"calleeToken\":\"" + call.get("calleeToken").getAsString() + "\"}");
        CallCalleeDoryActivity callee = DoryTestSupport.nextActivity(CallCalleeDoryActivity.class);
        assertEquals("Lina", callee.calledBinding.tvNameCall.getText().toString());
        return callee;
    }

    static String callState() {
        return DoryBackendServer.calls().get(0).get("state").getAsString();
    }

    @Test
    public void answeringOpensTheInCallScreenUntilTheAnchorLeaves() throws Exception {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        // The anchor client logs in before the call so that it can send the invitation.
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(LINA));
        CallCalleeDoryActivity callee = linaCalls(anchor);

        callee.calledBinding.ivAnswerCalled.performClick();
        // The anchor's listener records the accept under the channel name gl followed by the
        // call's channel id.
        DoryTestSupport.idleUntil(() -> anchor.events.contains("accepted gl" + DoryBackendServer.calls().get(0).get("channelId")));
        CallOnLineDoryActivity online = DoryTestSupport.nextActivity(CallOnLineDoryActivity.class);
        assertEquals("accepted", callState());
        assertEquals(2, online.callType);
        // The in-call timer has ticked at least once.
        DoryTestSupport.idleUntil(() -> online.callSecond >= 1);

        // Lina's video shows once she is in the channel; her leaving it ends the call for the user too
        long channelId = DoryBackendServer.calls().get(0).get("channelId").getAsLong();
        RtcEngine linaVideo = RtcEngine.create(RuntimeEnvironment.getApplication(), "dory-anchor-app", null);
        // Joins the call's channel with the callee token under Lina's uid, as her video would.
        linaVideo.joinChannel(DoryBackendServer.calls().get(0).get("calleeToken").getAsString(), "gl" + channelId, "", (int) LINA);
        // Her remote video view is added to flBusyRemote once she is in the channel.
        DoryTestSupport.idleUntil(() -> online.callOnlineBinding.flBusyRemote.getChildCount() == 1);
        linaVideo.leaveChannel();
        DoryTestSupport.nextActivity(CallOverDoryActivity.class);
        assertEquals("completed", callState());
        // The backend records Lina as the side that hung up.
        assertEquals(String.valueOf(LINA), DoryBackendServer.calls().get(0).get("hangUpId").getAsString());
    }

    @Test
    public void decliningRejectsTheCallAndClosesTheScreen() throws Exception {
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(LINA));
        CallCalleeDoryActivity callee = linaCalls(anchor);

        callee.calledBinding.ivHangUpCalled.performClick();
        DoryTestSupport.idleUntil(callee::isFinishing);
        assertEquals("rejected", callState());
        // The decline also reaches the anchor, as a refused event for the call's channel.
        DoryTestSupport.idleUntil(() -> anchor.events.contains("refused gl" + DoryBackendServer.calls().get(0).get("channelId")));
    }

    @Test
    public void answeringWithTooFewDiamondsOpensTheBuyDiamondsSheet() throws Exception {
        // No balance is set here, unlike the answering test, which sets 500.
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(LINA));
        CallCalleeDoryActivity callee = linaCalls(anchor);

        callee.calledBinding.ivAnswerCalled.performClick();
        assertTrue(AnchorRtmDory.buyDiamondsSheetShows());
        // The call stays in the calling state and the anchor gets no event; the constructor
        // removed its login event, so any entry here would be a reply.
        assertEquals("calling", callState());
        assertTrue(anchor.events.isEmpty());
    }
}
