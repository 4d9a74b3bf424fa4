package com.land.chat.dory;

import android.app.Activity;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import backend.DoryBackendServer;

/**
 * The app's start (README): the backend stand-in, then the app launched in Robolectric as Android would launch it,
 * following the screens it opens; prints the activity it reached and the texts on its screen.
 * With -Ddory.savedToken=true the seeded test user's login is saved first, as after an earlier session.
 * Not part of the test run (its name doesn't end in Test): run it with the README's start command.
 */
@RunWith(AppRobolectricTestRunner.class)
public class DoryStart {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + DoryBackendServer.start());
        // Boolean.getBoolean is true only for the system property value "true" in any case. The
        // token is saved before startApp so that the start screen already finds a saved login.
        if (Boolean.getBoolean("dory.savedToken")) {
            SPDoryUtils.put(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN,
                    DoryBackendServer.issueToken(DoryBackendServer.TEST_USER));
        }
        Activity activity = DoryTestSupport.startApp();
        System.out.println("started " + activity.getClass().getName());
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Each screen the app starts is launched in turn. The loop ends once 5 s of idling start
        // no further screen, so activity is always the last screen opened.
        while (DoryTestSupport.idleUntil(() -> app.peekNextStartedActivity() != null, 5000)) {
            activity = DoryTestSupport.launch(app.getNextStartedActivity());
            System.out.println("opened  " + activity.getClass().getName());
        }
        System.out.println("reached " + activity.getClass().getName());
        for (String text : DoryTestSupport.shownTexts(activity)) {
            System.out.println("  | " + text);
        }
    }
}
