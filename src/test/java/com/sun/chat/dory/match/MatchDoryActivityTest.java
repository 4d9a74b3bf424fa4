/*
 * Tests the floating Match button on the home Recommend list. Both tests start logged in as the
 * test user through openHome, which waits until the recommend fragment exists and its adapter
 * holds anchors. With no balance set, the tap must open a dialog offering diamonds and never start
 * the match screen. With a balance of 100, the match screen shows an anchor card whose call view
 * starts the caller screen and sends a call-create request naming that anchor.
 */
package com.sun.chat.dory.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.calldory.CallerDoryActivity;
import com.sun.chat.dory.dialogdory.MatchAnchorDoryDialog;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.DoryBackendServer;

/** Random match from the home list's floating Match button. */
@RunWith(AppRobolectricTestRunner.class)
public class MatchDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
        // a new process: no RTM session left from an earlier test
        // a device plays the ring tone; the user allows camera and microphone when the call asks
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Grants both permissions up front so the call flow never stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void withoutDiamondsOrACallCardMatchOffersDiamonds() {
        RecommendDoryFragment home = openHome();

        home.binding.clMatchRecommend.performClick();

        // The dialog appears asynchronously, so the wait asks for a latest dialog whose shown
        // texts include "Diamonds", not just any dialog.
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && DoryTestSupport.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Diamonds"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/strong/multi-first-buying"));
        Intent started;
        // Goes through every activity start recorded so far, including those from the app's
        // launch, and none of them may be the match screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(MatchDoryActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void withEnoughDiamondsMatchShowsAnAnchorCardWhoseCallButtonCallsHer() {
        // The balance is set before the app starts logged in, so it is already there when the
        // user's data is first loaded.
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 100);
        RecommendDoryFragment home = openHome();

        home.binding.clMatchRecommend.performClick();
        MatchDoryActivity match = DoryTestSupport.nextActivity(MatchDoryActivity.class);
        MatchAnchorDoryDialog card = MatchAnchorDoryDialog.getInstance();
        // The card is a singleton whose dialog field is filled later, so the wait also requires
        // that it is the latest dialog shown.
        DoryTestSupport.idleUntil(() -> card.luckCardDialog != null && card.luckCardDialog == ShadowDialog.getLatestDialog());
        assertTrue(card.luckCardDialog.isShowing());
        assertEquals(match.matchAnchorBeanDory.getNickName(), card.tvName.getText().toString());
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/strong/recommend/video"));

        card.clCall.performClick();

        CallerDoryActivity caller = DoryTestSupport.nextActivity(CallerDoryActivity.class);
        // Starting the call closes the match screen.
        assertTrue(match.isFinishing());
        DoryTestSupport.idleUntil(() -> DoryBackendServer.lastRequest("/journey/dory/call/create") != null);
        JsonObject create = JsonParser.parseString(DoryBackendServer.lastRequest("/journey/dory/call/create").body)
                .getAsJsonObject();
        // The create body must carry call type 1 and the matched anchor's uid as callee. The uid
        // is cast to long so that assertEquals compares two longs.
        assertEquals(1, create.get("callType").getAsInt());
        assertEquals((long) match.matchAnchorBeanDory.getUid(), create.get("calleeId").getAsLong());
        // nobody answers on the anchor's side here: the call ends and the caller screen closes
        DoryTestSupport.idleUntil(caller::isFinishing);
    }

    private static RecommendDoryFragment openHome() {
        HomeAnchorDynamicDoryFragment tab = (HomeAnchorDynamicDoryFragment)
                DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER).fragmentList.get(0);
        // Waits for both the child fragment and its first loaded anchors, so each test taps Match
        // on a populated list.
        DoryTestSupport.idleUntil(() -> tab.recommendDoryFragment != null
                && !tab.recommendDoryFragment.homeRecommendDoryAdapter.getData().isEmpty());
        return tab.recommendDoryFragment;
    }
}
