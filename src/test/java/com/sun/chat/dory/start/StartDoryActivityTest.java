/*
 * Runs the launch screen in three cases against the test backend. With no token, the login screen
 * opens. With the test user's token, a basic-data request is made, its user and chat token are
 * stored locally, and the main screen opens. With a token the backend never issued, the login
 * screen opens and the saved token is emptied.
 */
package com.sun.chat.dory.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.logindory.LoginDoryActivity;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.DoryBackendServer;

/** The app's start: the launcher decides between the login screen and the main screen from the saved token. */
@RunWith(AppRobolectricTestRunner.class)
public class StartDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void withoutASavedTokenTheLoginScreenOpens() {
        // startApp returns the first activity, which must be the launch screen before it hands
        // over to login.
        assertTrue(DoryTestSupport.startApp() instanceof StartDoryActivity);

        DoryTestSupport.nextActivity(LoginDoryActivity.class);
    }

    @Test
    public void withASavedTokenTheBasicDataIsCachedAndTheMainScreenOpens() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);

        // The main screen is reached only after the basic-data request, whose uid and chat token
        // are found in the local store.
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/strong/basic-data"));
        assertEquals(DoryBackendServer.TEST_USER, ObjectBoxDory.queryUserInfoDory().getUid());
        assertNotNull(ObjectBoxDory.queryBasicDory().getRongCloudToken());
        assertNotNull(main);
    }

    @Test
    public void anUnknownTokenLeadsBackToTheLoginScreen() {
        // Saves a token the backend never issued before the app starts.
        SPDoryUtils.put(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN, "expired-token");

        DoryTestSupport.startApp();

        DoryTestSupport.nextActivity(LoginDoryActivity.class);
        // Passes whether the token was removed or overwritten with an empty value, because "" is
        // also the default.
        assertEquals("", SPDoryUtils.get(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN, ""));
    }
}
