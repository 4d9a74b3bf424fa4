/*
 * Drives the registration screen under Robolectric against the in-process test backend. Each test
 * reaches the screen through the e-mail login test's helper, fills in an address and a fixed
 * password, and then taps the submit view. The first test checks that nothing is sent to the
 * backend until the dialog's confirm view is tapped, and that the new user ends up stored locally.
 * The second checks that an already registered address brings up a toast and leaves the screen
 * open.
 */
package com.sun.chat.dory.logindory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.moon.dataDory.ObjectBoxDory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/** Registering an e-mail account from the e-mail login screen. */
@RunWith(AppRobolectricTestRunner.class)
public class UserRegisterDoryActivityTest {

    @Before
    public void startBackend() {
        // Runs before every test: the backend is started and then reset, so the lastRequest checks
        // see only this test's traffic.
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    /** Login screen → e-mail login → "register", then the address and a password. */
    private static UserRegisterDoryActivity openRegister(String account) {
        UserLoginDoryActivityTest.openEmailLogin().accountBinding.tvRegister.performClick();
        // The register screen is the activity that the tap on tvRegister started, so the click
        // must come before this lookup.
        UserRegisterDoryActivity screen = DoryTestSupport.nextActivity(UserRegisterDoryActivity.class);
        screen.userRegisterDoryBinding.etAccountLogin.setText(account);
        screen.userRegisterDoryBinding.etPasswordLogin.setText("secret99");
        return screen;
    }

    @Test
    public void aNewAccountIsRegisteredOnceThePolicyIsAcceptedAndOpensTheMainScreen() {
        UserRegisterDoryActivity screen = openRegister("new@dory.test");
        screen.userRegisterDoryBinding.ivCheckLogin.performClick();     // the policy box, ticked by default
        screen.userRegisterDoryBinding.tvLogin.performClick();

        Dialog policy = ShadowDialog.getLatestDialog();
        // No login request has been made while the dialog is still open, so registration waits for
        // the dialog's confirm view.
        assertNull(DoryBackendServer.lastRequest("/journey/dory/login"));
        policy.findViewById(R.id.l_).performClick();
        DoryTestSupport.nextActivity(MainDoryActivity.class);
        // The uid the backend gave the new address must equal the uid the app cached, and a login
        // record must exist for that same address.
        long uid = DoryBackendServer.userIdByEmail("new@dory.test");
        assertEquals(uid, ObjectBoxDory.queryUserInfoDory().getUid());
        assertNotNull(ObjectBoxDory.queryUserLoginDory("new@dory.test"));
    }

    @Test
    public void anAddressAlreadyRegisteredIsRefused() {
        UserRegisterDoryActivity screen = openRegister(DoryBackendServer.TEST_EMAIL);
        screen.userRegisterDoryBinding.tvLogin.performClick();

        // A refused registration shows up only as a toast, so the wait compares the latest toast
        // with the screen's string l0.
        DoryTestSupport.idleUntil(() -> screen.getString(R.string.l0).equals(UserLoginDoryActivityTest.shownToast()));
        // With no basic-data request and the screen still open, the app went no further than the
        // refusal.
        assertNull(DoryBackendServer.lastRequest("/journey/dory/strong/basic-data"));
        assertFalse(screen.isFinishing());
    }
}
