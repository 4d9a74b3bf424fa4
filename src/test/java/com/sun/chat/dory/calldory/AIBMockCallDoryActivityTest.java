/*
 * Checks the mock-call poller that the main screen starts on its own thread. With 500 diamonds it
 * opens a simulated incoming call, and answering that call becomes a real RTM call to the anchor;
 * with 59 it sends no mock-call request. startAndWakeThePoller finds the poller's thread by the
 * poller class in its stack and interrupts it, so the tests need not wait out its delay.
 */
package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.AIBMockCalTaskDory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.DoryBackendServer;

/** The main screen's mock-call poller: a simulated incoming call that, answered, becomes a real call. */
@RunWith(AppRobolectricTestRunner.class)
public class AIBMockCallDoryActivityTest {
    static final String MOCK_CALL = "/journey/dory/strong/mock-call/anchor";

    @Before
    public void setUp() {
        AnchorRtmDory.resetStandIns();
    }

    /** Starts the app and wakes the poller thread its main screen started, instead of waiting its 45 to 60 s. */
    static MainDoryActivity startAndWakeThePoller() {
        // Thread ids only grow, so any thread whose id is above the highest one now was started
        // after this point.
        long before = Thread.getAllStackTraces().keySet().stream().mapToLong(Thread::getId).max().orElse(0);
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        // RTM must be ready, because answering the mock call sends an RTM invitation.
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess());
        Thread poller = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // A new thread with a poller frame anywhere in its stack is taken; if several
                // match, the last one seen wins.
                if (thread.getId() > before && frame.getClassName().equals(AIBMockCalTaskDory.class.getName())) {
                    poller = thread;
                }
            }
        }
        assertNotNull("the main screen starts the mock-call poller", poller);
        // The interrupt cuts short the poller's wait so that it runs its check now.
        poller.interrupt();
        return main;
    }

    @Test
    public void answeringTheMockCallCallsTheAnchor() throws Exception {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        startAndWakeThePoller();

        AIBMockCallDoryActivity mock = DoryTestSupport.nextActivity(AIBMockCallDoryActivity.class);
        String anchorUid = mock.getAnchorData().getUid();
        assertEquals(mock.getAnchorData().getNickName(), mock.activityAibMockCallBinding.tvNameCall.getText().toString());
        AnchorRtmDory anchor = new AnchorRtmDory(anchorUid);
        mock.activityAibMockCallBinding.ivAnswerCalled.performClick();

        // The test's anchor client accepts the invitation the answer sent, and that opens the
        // in-call screen.
        anchor.client.getRtmCallManager().acceptRemoteInvitation(anchor.awaitInvitation(), null);
        CallOnLineDoryActivity online = DoryTestSupport.nextActivity(CallOnLineDoryActivity.class);
        assertEquals(3, online.callType);
        // The backend's first recorded call went to the anchor shown on the mock screen.
        assertEquals(anchorUid, DoryBackendServer.calls().get(0).get("calleeId").getAsString());
    }

    @Test
    public void withFewDiamondsThePollerDoesNotAsk() {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 59);
        startAndWakeThePoller();

        // 1.5 s gives the woken poller time to send its request if it were going to.
        DoryTestSupport.idleFor(1500);
        assertNull(DoryBackendServer.lastRequest(MOCK_CALL));
    }
}
