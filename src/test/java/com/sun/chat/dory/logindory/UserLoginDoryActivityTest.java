/*
 * Drives the login screen's e-mail/password login and its user-ID login against the test backend.
 * Each test checks what reaches the backend, what the app stores in ObjectBox and which toasts
 * appear. openEmailLogin starts the app logged out and moves to the account screen. logIn fills
 * both fields and taps login, and shownToast reads the text inside the app's custom toast layout.
 */
package com.sun.chat.dory.logindory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.moon.dataDory.ObjectBoxDory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.DoryBackendServer;

/** Logging in from the login screen: by e-mail and password, and by user ID. */
@RunWith(AppRobolectricTestRunner.class)
public class UserLoginDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    /** The app's start without a login, then the login screen's "user" button. */
    public static UserLoginDoryActivity openEmailLogin() {
        DoryTestSupport.startApp();
        DoryTestSupport.nextActivity(LoginDoryActivity.class).loginBinding.user.performClick();
        return DoryTestSupport.nextActivity(UserLoginDoryActivity.class);
    }

    public static void logIn(UserLoginDoryActivity screen, String account, String password) {
        screen.accountBinding.etAccountLogin.setText(account);
        screen.accountBinding.etPasswordLogin.setText(password);
        screen.accountBinding.tvLogin.performClick();
    }

    @Test
    public void emailLoginOpensTheMainScreenAndTheAccountIsOfferedNextTime() {
        logIn(openEmailLogin(), DoryBackendServer.TEST_EMAIL, DoryBackendServer.TEST_PASSWORD);

        MainDoryActivity main = DoryTestSupport.nextActivity(MainDoryActivity.class);
        // A successful login stores the user's info, with the test user's uid.
        assertEquals(DoryBackendServer.TEST_USER, ObjectBoxDory.queryUserInfoDory().getUid());
        UserLoginDoryActivity again = DoryTestSupport.launch(new Intent(main, UserLoginDoryActivity.class));
        // Typing part of an account filters the field's suggestions. Filtering is asynchronous,
        // hence the wait for exactly one entry, which must be the e-mail used above.
        again.accountBinding.etAccountLogin.setText("tester");
        DoryTestSupport.idleUntil(() -> again.accountBinding.etAccountLogin.getAdapter().getCount() == 1);
        assertEquals(DoryBackendServer.TEST_EMAIL, again.accountBinding.etAccountLogin.getAdapter().getItem(0));
    }

    @Test
    public void wrongPasswordsAndMalformedAddressesAreRefused() {
        UserLoginDoryActivity screen = openEmailLogin();

        logIn(screen, DoryBackendServer.TEST_EMAIL, "wrong-password");
        // A wrong password does reach the backend, is refused there and shows this toast.
        DoryTestSupport.idleUntil(() -> shownToast() != null && shownToast().equals(screen.getString(R.string.kz)));
        for (String account : new String[]{"", "tester.dory.test"}) {
            // The toast is reset so the check reads this attempt's toast, not the previous one.
            ShadowToast.reset();
            logIn(screen, account, DoryBackendServer.TEST_PASSWORD);
            // An empty or malformed address is refused at once with another toast.
            assertEquals(screen.getString(R.string.l2), shownToast());
        }
        // Only the wrong-password attempt made a login request.
        assertEquals(1, DoryBackendServer.requests().stream().filter(r -> r.path.endsWith("/login")).count());
        // No basic-data request, so nothing that follows a login took place.
        assertNull(DoryBackendServer.lastRequest("/journey/dory/strong/basic-data"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tappingTheTitleSwitchesToUserIdLogin() {
        UserLoginDoryActivity screen = openEmailLogin();

        // Ten taps on the title switch the screen to user-ID login, where the password field is
        // hidden.
        for (int i = 0; i < 10; i++) {
            screen.accountBinding.tvTitleLogin.performClick();
        }
        assertFalse(screen.accountBinding.etPasswordLogin.isShown());
        screen.accountBinding.etAccountLogin.setText(String.valueOf(DoryBackendServer.TEST_USER));
        screen.accountBinding.tvLogin.performClick();

        DoryTestSupport.nextActivity(MainDoryActivity.class);
        assertEquals(DoryBackendServer.TEST_USER, ObjectBoxDory.queryUserInfoDory().getUid());
        // The login body marks this mode with "source":4.
        assertTrue(DoryBackendServer.lastRequest("/journey/dory/login").body.contains("\"source\":4"));
    }

    /** The text of the app's login-failure toast, if one is shown. */
    static String shownToast() {
        // null when no toast has been shown since the last reset.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.aeg)).getText().toString();
    }
}
