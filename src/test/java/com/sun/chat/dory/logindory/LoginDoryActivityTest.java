/*
 * Checks that both external sign-in buttons on the login screen start an activity for result. A
 * cancelled result with no data must leave the user on that screen, with no login request reaching
 * the backend.
 */
package com.sun.chat.dory.logindory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import backend.DoryBackendServer;

/** The login screen's Facebook and Google buttons: with no Facebook/Google app here, the sign-in comes back empty. */
@RunWith(AppRobolectricTestRunner.class)
public class LoginDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void facebookAndGoogleSignInsThatComeBackEmptyStayOnTheLoginScreen() {
        DoryTestSupport.startApp();
        LoginDoryActivity login = DoryTestSupport.nextActivity(LoginDoryActivity.class);

        for (View button : new View[]{login.loginBinding.fb, login.loginBinding.ge}) {
            button.performClick();
            // Each click must start an activity for result. It is answered with RESULT_CANCELED
            // and null data, and then the looper runs briefly so the result is handled.
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            assertNotNull(signIn);
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
            DoryTestSupport.idleFor(200);
        }

        // After both attempts, no login request has reached the backend.
        assertNull(DoryBackendServer.lastRequest("/journey/dory/login"));
        assertFalse(login.isFinishing());
    }
}
