/*
 * Tests the two ways out of the settings screen, log out and delete account, against
 * DoryBackendServer and the app's local stores. Each test opens settings from the Me tab, confirms
 * a dialog, and expects the login screen to start. Both clear the token kept in SPDoryUtils; log
 * out also clears the stored user info and leaves the server's user in place, while delete removes
 * the server's user and the remembered login for the email address.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.logindory.LoginDoryActivity;
import com.sun.chat.dory.logindory.UserLoginDoryActivityTest;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/** Settings (Me tab → settings): log out, and delete the account. */
@RunWith(AppRobolectricTestRunner.class)
public class UserSettingDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    /** Me tab, then its settings row. */
    private static UserSettingDoryActivity openSettings(MainDoryActivity main) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        // The settings row is tapped only after the Me tab has sent strong/user-basic and its
        // response had time to arrive.
        DoryTestSupport.idleUntil(() -> DoryBackendServer.lastRequest("/journey/dory/strong/user-basic") != null);
        DoryTestSupport.idleFor(500);   // the Me tab's refresh lands before the user goes on
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.llSetUser.performClick();
        return DoryTestSupport.nextActivity(UserSettingDoryActivity.class);
    }

    @Test
    public void loggingOutClearsTheLocalLoginAndOpensTheLoginScreen() {
        UserSettingDoryActivity settings = openSettings(DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER));

        settings.activitySettingDoryBinding.clOutSetting.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.l7).performClick();

        DoryTestSupport.nextActivity(LoginDoryActivity.class);
        // An empty token in shared preferences and no stored user info mean the local login is
        // gone, while the server must still hold the user.
        assertEquals("", SPDoryUtils.get(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN, ""));
        assertNull(ObjectBoxDory.queryUserInfoDory());
        assertNotNull(DoryBackendServer.user(DoryBackendServer.TEST_USER));
    }

    @Test
    public void deletingTheAccountForgetsTheRememberedLoginAndOpensTheLoginScreen() {
        // The login goes through the email screen instead of startLoggedIn, so a remembered login
        // for TEST_EMAIL is stored and can be checked before and after deletion.
        UserLoginDoryActivityTest.logIn(UserLoginDoryActivityTest.openEmailLogin(), DoryBackendServer.TEST_EMAIL,
                DoryBackendServer.TEST_PASSWORD);
        UserSettingDoryActivity settings = openSettings(DoryTestSupport.nextActivity(MainDoryActivity.class));
        assertNotNull(ObjectBoxDory.queryUserLoginDory(DoryBackendServer.TEST_EMAIL));

        settings.activitySettingDoryBinding.clDisableSetting.performClick();
        // The deletion is confirmed through the view with id aaf in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.aaf).performClick();

        DoryTestSupport.nextActivity(LoginDoryActivity.class);
        // A logout request must reach the server as part of the deletion, and the server's user
        // must be gone afterwards.
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/logout"));
        assertNull(DoryBackendServer.user(DoryBackendServer.TEST_USER));
        assertNull(ObjectBoxDory.queryUserLoginDory(DoryBackendServer.TEST_EMAIL));
        assertEquals("", SPDoryUtils.get(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN, ""));
    }
}
