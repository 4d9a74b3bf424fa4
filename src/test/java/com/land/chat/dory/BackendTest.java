/*
 * Drives the app's login activity and call-request code against DoryBackendServer under
 * Robolectric, then checks what the server recorded. The server is started once for the class and
 * reset before each test, so requests, calls and balances do not carry over between tests. Network
 * callbacks are delivered on the main looper, so each test polls with idleUntil, which runs that
 * looper between checks.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.logindory.UserLoginDoryActivity;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.moon.dataDory.bean.CreateCallResultDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.DoryBackendServer;

/** The app's own request code against the backend stand-in: e-mail login, and the server's diamond check. */
@RunWith(AppRobolectricTestRunner.class)
public class BackendTest {
    /**
     * The path whose last recorded request shows whether login went on to load the user's basic
     * data.
     */
    private static final String BASIC_DATA = "/journey/dory/strong/basic-data";

    @BeforeClass
    public static void startBackend() {
        DoryBackendServer.start();
    }

    @Before
    public void resetBackend() {
        DoryBackendServer.reset();
    }

    /** Runs the main looper (where the network callbacks land) until the condition holds (about 10 s at most). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of looper idling plus a 10 ms sleep, about 10 s in all. The loop
        // stops as soon as the condition holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that never turns true fails the test
        // with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static UserLoginDoryActivity logIn(String password) {
        // setup() takes the activity through create, start and resume, so its binding fields exist
        // before text is typed into them.
        UserLoginDoryActivity activity = Robolectric.buildActivity(UserLoginDoryActivity.class).setup().get();
        activity.accountBinding.etAccountLogin.setText(DoryBackendServer.TEST_EMAIL);
        activity.accountBinding.etPasswordLogin.setText(password);
        // The click only starts the request, so callers must wait with idleUntil.
        activity.accountBinding.tvLogin.performClick();
        return activity;
    }

    @Test
    public void emailLoginWithTheRightPasswordStoresTheTokenAndLoadsTheUser() throws Exception {
        UserLoginDoryActivity activity = logIn(DoryBackendServer.TEST_PASSWORD);

        idleUntil(() -> {
            DoryBackendServer.Request basic = DoryBackendServer.lastRequest(BASIC_DATA);
            UserDoryEntity user = ConstantDory.mUserDoryEntity;
            // Waits until both the basic-data request and the user entity exist and the request's
            // X-Access-Token header equals the user's login token.
            return basic != null && user != null && basic.header("X-Access-Token").equals(user.getLoginToken());
        });
        String token = DoryBackendServer.lastRequest(BASIC_DATA).header("X-Access-Token");
        // The same token must also have been saved under ConstantDory.TOKEN in shared preferences.
        assertEquals(token, SPDoryUtils.get(activity, ConstantDory.TOKEN, ""));
        assertEquals(DoryBackendServer.TEST_USER, ConstantDory.mUserDoryEntity.getUid());
    }

    @Test
    public void emailLoginWithAWrongPasswordIsRefused() throws Exception {
        UserLoginDoryActivity activity = logIn("wrong-password");

        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The hint text is read from the view with id aeg inside the toast's custom view.
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.aeg);
        assertEquals(activity.getString(R.string.kz), hint.getText().toString());
        // A refused login must never reach the basic-data request.
        assertNull(DoryBackendServer.lastRequest(BASIC_DATA));
    }

    @Test
    public void aCallIsRefusedWhenTheBalanceIsShortOfOneMinute() throws Exception {
        // Issues the token directly, so the call request is authorized without going through
        // login.
        ConstantDory.LOGIN_TOKEN_DORY = DoryBackendServer.issueToken(DoryBackendServer.TEST_USER);
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 59);     // anchor 300001 charges 60 a minute
        AtomicReference<String> answer = new AtomicReference<>();

        CallNetDoryUtils.getInstance().requestChannelDory(0, 300001L, answer::set);

        idleUntil(() -> answer.get() != null);
        CreateCallResultDoryBean result = JsonDoryUtil.parseJsonToBean(answer.get(), CreateCallResultDoryBean.class);
        // Expects the server's error code 5102, no recorded call and an unchanged balance of 59,
        // so a refused call charges nothing.
        assertEquals(5102, result.getData().getErrorCode());
        assertTrue(DoryBackendServer.calls().isEmpty());
        assertEquals(59, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
    }
}
