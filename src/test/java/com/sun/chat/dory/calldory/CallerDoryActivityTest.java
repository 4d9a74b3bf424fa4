/*
 * Calls Lina from her profile, opened by tapping her card on the main feed, while the test answers
 * for her through its own RTM client and drives the backend directly. The tests cover an accepted
 * call billed on hang-up, a call the server refuses for lack of diamonds, one the anchor refuses,
 * and one to an anchor set offline. The last two both end on the busy form of the after-call
 * screen, checked by assertBusyOverScreen. openLinasProfile and LINA are shared with
 * CallOverDoryActivityTest.
 */
package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.utilsdory.AppDoryUtils;

import io.agora.rtm.RemoteInvitation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/** Outgoing video call from an anchor's profile, with the test acting as the anchor on RTM. */
@RunWith(AppRobolectricTestRunner.class)
public class CallerDoryActivityTest {
    static final long LINA = 300001;

    @Before
    public void setUp() {
        AnchorRtmDory.resetStandIns();
    }

    /** From the main screen: the feed's avatar of Lina opens her profile, whose call button starts the call. */
    static CallerDoryActivity callLinaFromHerProfile() {
        // The profile's call button opens the caller screen, which is returned for the test to
        // watch.
        openLinasProfile().binding.llAnchorCallDory.performClick();
        return DoryTestSupport.nextActivity(CallerDoryActivity.class);
    }

    static AnchorInfoDoryActivity openLinasProfile() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        // RTM must be ready before a call can send its invitation.
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess());
        // Finds the shown view with id acd whose text is Lina, then clicks the u9 view under the
        // same parent.
        View name = AnchorRtmDory.find(main, v -> v.getId() == R.id.acd && "Lina".contentEquals(((TextView) v).getText()));
        ((View) name.getParent()).findViewById(R.id.u9).performClick();
        AnchorInfoDoryActivity profile = DoryTestSupport.nextActivity(AnchorInfoDoryActivity.class);
        // The profile loads its data after opening; waiting for the name makes sure it is Lina's.
        DoryTestSupport.idleUntil(() -> "Lina".contentEquals(profile.binding.tvName.getText()));
        return profile;
    }

    @Test
    public void acceptedCallShowsTheTimerAndHangingUpShowsDurationAndCost() throws Exception {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(LINA));
        CallerDoryActivity caller = callLinaFromHerProfile();

        RemoteInvitation invitation = anchor.awaitInvitation();
        long channelId = DoryBackendServer.calls().get(0).get("channelId").getAsLong();
        // The invitation's channel is gl followed by the channel id the backend gave the call.
        assertEquals("gl" + channelId, invitation.getChannelId());
        // The backend's call is marked accepted before the RTM accept reaches the app.
        DoryBackendServer.acceptCall(channelId);
        anchor.client.getRtmCallManager().acceptRemoteInvitation(invitation, null);

        CallOnLineDoryActivity online = DoryTestSupport.nextActivity(CallOnLineDoryActivity.class);
        // Opening the in-call screen finishes the caller screen.
        assertTrue(caller.isFinishing());
        DoryTestSupport.idleUntil(() -> online.callSecond >= 1);
        assertEquals(View.VISIBLE, online.callOnlineBinding.llTime.getVisibility());
        // The timer text is the current second count, formatted by the app's own duration helper.
        assertEquals(AppDoryUtils.getDurationDory(online.callSecond), online.callOnlineBinding.tvTimeCall.getText().toString());

        // Moves the backend's clock on by 61 s so that the duration it records passes one minute.
        DoryBackendServer.advanceTime(61_000);
        online.callOnlineBinding.ivHangUpCall.performClick();
        // Hanging up shows a dialog, and clicking its h9 view leads on to the over screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.h9).performClick();
        CallOverDoryActivity over = DoryTestSupport.nextActivity(CallOverDoryActivity.class);
        JsonObject call = DoryBackendServer.calls().get(0);
        assertEquals("completed", call.get("state").getAsString());
        assertTrue(call.get("duration").getAsInt() > 60);
        assertEquals(AppDoryUtils.getDurationDory(call.get("duration").getAsInt()), over.endBinding.inTop.tvTimeEndTop.getText().toString());
        // Of the starting 500 diamonds, 120 are spent, leaving 380; the backend's balance and the
        // app's cached user info must both show that.
        assertEquals("120", over.endBinding.inTop.tvConsumeEndTop.getText().toString());
        assertEquals("380", over.endBinding.inTop.tvSurplusEndTop.getText().toString());
        assertEquals(380, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
        assertEquals(Long.valueOf(380), BaseDataDoryUtil.getInstance().getUserInfo().getBalance());
    }

    @Test
    public void tooFewDiamondsAreRefusedByTheServerAndTheBuyDiamondsSheetOpens() {
        // No balance is set, so creating the call fails on the backend.
        CallerDoryActivity caller = callLinaFromHerProfile();

        DoryTestSupport.idleUntil(AnchorRtmDory::buyDiamondsSheetShows);
        // The create-call reply carries the server's error code 5102, and no call is recorded.
        assertEquals(5102, caller.createCallResultDoryBean.getData().getErrorCode());
        assertTrue(DoryBackendServer.calls().isEmpty());
    }

    @Test
    public void theAnchorRefusingEndsOnTheOverScreenWithoutCallData() throws Exception {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(LINA));
        callLinaFromHerProfile();

        // The anchor refuses the invitation the app sent.
        anchor.client.getRtmCallManager().refuseRemoteInvitation(anchor.awaitInvitation(), null);
        assertBusyOverScreen();
    }

    @Test
    public void anUnreachableAnchorEndsOnTheOverScreenWithoutCallData() {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        AnchorInfoDoryActivity profile = openLinasProfile();
        // Changed only after the profile has loaded, so the call button is still there and the
        // attempt reaches the caller screen.
        DoryBackendServer.setAnchorOnline(LINA, 2);
        profile.binding.llAnchorCallDory.performClick();
        DoryTestSupport.nextActivity(CallerDoryActivity.class);

        assertBusyOverScreen();
        assertTrue(DoryBackendServer.calls().isEmpty());
    }

    private static void assertBusyOverScreen() {
        CallOverDoryActivity over = DoryTestSupport.nextActivity(CallOverDoryActivity.class);
        // The busy hint shows and the call-data block stays hidden.
        assertEquals(View.VISIBLE, over.endBinding.inTop.tvBusyCallHint.getVisibility());
        assertEquals(View.GONE, over.endBinding.inTop.clConParent.getVisibility());
        // The over screen still knows which anchor was called.
        assertEquals(String.valueOf(LINA), over.anchorId);
    }
}
