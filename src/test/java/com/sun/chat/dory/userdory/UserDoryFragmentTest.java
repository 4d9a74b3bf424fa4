/*
 * Drives the fourth tab of a logged-in MainDoryActivity under Robolectric and checks it against
 * DoryBackendServer, whose stored user values, recorded requests and pushed system messages serve
 * as both input and evidence. Before each test the backend is started and reset; each test then
 * logs in with startLoggedIn and reaches the tab through openMeTab. openMeTab returns only after
 * the tab has sent a new strong/user-basic request, so the assertions read views filled by that
 * refresh. pushVirtualCall and started together let a test check whether an incoming system
 * message led to a CallVirtualCalleeDoryActivity being started.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.calldory.CallVirtualCalleeDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.DoryAIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.DoryBackendServer;

/** The Me tab: the user's data from strong/user-basic, do-not-disturb, customer support. */
@RunWith(AppRobolectricTestRunner.class)
public class UserDoryFragmentTest {
    private static final long ME = DoryBackendServer.TEST_USER;

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void meTabShowsTheUserAndRefreshesItWhenShownAgain() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserDoryFragment me = openMeTab(main);
        // The expected name, shown id, zero balance and the string oj in the VIP line describe the
        // backend's user for ME as it is right after reset, before any setter below changes it.
        assertEquals("Dory Tester", me.userBinding.tvNameUser.getText().toString());
        assertEquals("200001", me.userBinding.tvIdUser.getText().toString());
        assertEquals("0", me.userBinding.tvDiamondBalance.getText().toString());
        assertEquals(main.getString(R.string.oj), me.userBinding.tvVipDate.getText().toString());

        // bought elsewhere meanwhile: the tab asks for strong/user-basic again each time it is shown
        DoryBackendServer.setBalance(ME, 500);
        DoryBackendServer.setVip(ME, true);
        DoryBackendServer.setTotalDiamonds(ME, 450);
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[0].getParent()).performClick();
        openMeTab(main);
        // The refreshed values arrive asynchronously, so the test idles until the balance reads
        // 500, the value given to setBalance above.
        DoryTestSupport.idleUntil(() -> me.userBinding.tvDiamondBalance.getText().toString().equals("500"));
        // Only the end of the VIP line is fixed, as a space followed by the string og; the text
        // before that space is not checked.
        assertTrue(me.userBinding.tvVipDate.getText().toString().endsWith(" " + main.getString(R.string.og)));
        // With the total set to 450 diamonds, the level icon must be the drawable created from
        // R.mipmap.el.
        assertEquals(R.mipmap.el, shadowOf(((ImageView) me.userBinding.ivUserLevelDory).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void doNotDisturbIsSavedOnTheServerAndKeepsVirtualCallsAwayUntilTurnedOff() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserDoryFragment me = openMeTab(main);

        me.userBinding.topDisturb.performClick();
        // The row tap opens a dialog, and the view with id l7 in the latest dialog is tapped to go
        // on; nothing happens without this second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.l7).performClick();
        DoryTestSupport.idleUntil(() -> ConstantDory.doNotDisturb);
        assertTrue(me.userBinding.switchMuteUser.isChecked());
        // lastRequest gives the most recent pref/save request, so this checks the value sent by
        // this switch-on.
        assertEquals("opened", DoryBackendServer.lastRequest("/journey/dory/pref/save").params.get("value"));
        pushVirtualCall();
        // This idleUntil overload takes a limit of 2000 and gives false when the condition never
        // held, so the assertion means no callee screen was started within that limit.
        assertFalse(DoryTestSupport.idleUntil(() -> started(CallVirtualCalleeDoryActivity.class), 2000));

        // The request count taken here lets the wait below skip all earlier traffic and look only
        // at requests made after the switch-off.
        int before = DoryBackendServer.requests().size();
        // The second tap turns the setting off without the dialog that the first tap needed.
        me.userBinding.topDisturb.performClick();
        DoryTestSupport.idleUntil(() -> !ConstantDory.doNotDisturb);
        assertEquals("closed", DoryBackendServer.lastRequest("/journey/dory/pref/save").params.get("value"));
        // The second call is pushed only once a heartbeat request made after the switch-off has
        // reached the server.
        DoryTestSupport.idleUntil(() -> DoryBackendServer.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("/journey/dory/report/heartbeat")));
        pushVirtualCall();
        DoryTestSupport.idleUntil(() -> started(CallVirtualCalleeDoryActivity.class));
    }

    @Test
    public void customerSupportOpensTheAIHelpConversationAsTheUser() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserDoryFragment me = openMeTab(main);

        // the first tap starts AIHelp with basic-data's aiHelpInfo (unless an earlier visit did); the next one opens it
        me.userBinding.clServiceSetting.performClick();
        // The first tap only starts AIHelp; the test waits for the DoryAIHelper singleton to
        // report a successful start before the second tap.
        DoryTestSupport.idleUntil(DoryAIHelper.getInstance()::isInitSuc);
        me.userBinding.clServiceSetting.performClick();

        // The conversation is checked through the log under the AIHelpSupport tag, whose message
        // must begin with the shown user id 200001.
        assertTrue(ShadowLog.getLogsForTag("AIHelpSupport").stream()
                .anyMatch(log -> log.msg.startsWith("conversation for user 200001")));
    }

    /** The server's "virtual call" system message (type 2239) from Lina. */
    private static void pushVirtualCall() {
        // The call details go into the message's content as a JSON string, not as a nested object:
        // video.toString() is stored as a plain property.
        JsonObject video = new JsonObject();
        video.addProperty("uid", 300001);
        video.addProperty("nickName", "Lina");
        video.addProperty("age", "22");
        video.addProperty("sid", 1);
        // The video URL points at the test backend's own base URL, so a player that fetches it
        // stays within the test server.
        video.addProperty("resUrl", DoryBackendServer.baseUrl() + "/res/virtual.mp4");
        video.addProperty("chargePerMin", 60);
        JsonObject message = new JsonObject();
        message.addProperty("type", 2239);
        message.addProperty("content", video.toString());
        DoryBackendServer.pushSystemMessage(ME, message.toString());
    }

    /**
     * Each call drains the application's queue of started activities: every intent read is
     * removed, so a start that was checked once cannot be found again. The loop returns true at
     * the first intent whose component class matches cls, leaving later intents queued; intents
     * with no component are skipped.
     */
    private static boolean started(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    private static UserDoryFragment openMeTab(MainDoryActivity main) {
        // The request count taken before the tap lets the wait skip earlier strong/user-basic
        // requests, so it returns only after this showing of the tab has asked again.
        int before = DoryBackendServer.requests().size();
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        DoryTestSupport.idleUntil(() -> DoryBackendServer.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("/journey/dory/strong/user-basic")));
        // A fixed idle after the request gives the response time to reach the views before the
        // caller reads them.
        DoryTestSupport.idleFor(300);
        // The fragment is taken from fragmentList at index 3, the same index as the tapped
        // tvTabs[3].
        return (UserDoryFragment) main.fragmentList.get(3);
    }
}
