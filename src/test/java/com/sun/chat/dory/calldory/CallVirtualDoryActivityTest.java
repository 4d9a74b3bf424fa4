/*
 * Pushes a system message of type 2239 to the user through the test backend. Its content is a JSON
 * string holding Maya's details and a video URL served by that backend, and it opens the ringing
 * screen. Answering leads to the virtual call screen and hanging up to its over screen, which must
 * show the same talk time the call screen showed last.
 */
package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.DoryBackendServer;

/** A "virtual" call: the server's system message 2239 rings, and answering plays the anchor's recorded video. */
@RunWith(AppRobolectricTestRunner.class)
public class CallVirtualDoryActivityTest {

    @Before
    public void setUp() {
        AnchorRtmDory.resetStandIns();
    }

    @Test
    public void systemMessageRingsAndAnsweringPlaysTheVideoUntilHangUp() {
        DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        JsonObject video = new JsonObject();
        video.addProperty("uid", 300002);
        video.addProperty("nickName", "Maya");
        video.addProperty("age", "25");
        video.addProperty("sid", 42);
        video.addProperty("chargePerMin", 120);
        // The video is fetched from the test backend's own base URL.
        video.addProperty("resUrl", DoryBackendServer.baseUrl() + "/res/video/video-300002-1.mp4");
        JsonObject message = new JsonObject();
        message.addProperty("type", 2239);
        // The details are nested as a string, not as a JSON object.
        message.addProperty("content", video.toString());
        DoryBackendServer.pushSystemMessage(DoryBackendServer.TEST_USER, message.toString());

        CallVirtualCalleeDoryActivity callee = DoryTestSupport.nextActivity(CallVirtualCalleeDoryActivity.class);
        assertEquals("Maya", callee.calledBinding.tvNameCall.getText().toString());
        callee.calledBinding.ivAnswerCalled.performClick();
        CallVirtualDoryActivity virtual = DoryTestSupport.nextActivity(CallVirtualDoryActivity.class);
        // Answering sends a change-dontdisturb request to the backend.
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/call/change-dontdisturb"));
        DoryTestSupport.idleUntil(() -> virtual.callSecond >= 1);

        // The time text is read just before hanging up, since the over screen must repeat it.
        String talked = virtual.callVirtualBinding.tvTimeCall.getText().toString();
        virtual.callVirtualBinding.ivHangUpCall.performClick();
        CallVirtualOverDoryActivity over = DoryTestSupport.nextActivity(CallVirtualOverDoryActivity.class);
        assertEquals("Maya", over.callVirtualOverDoryBinding.tvNameCall.getText().toString());
        assertEquals(talked, over.callVirtualOverDoryBinding.tvTimeEndTop.getText().toString());
    }
}
