/*
 * Starts the app with a saved login and checks the main screen: the home tab's recommend list
 * fills with anchor names from the test backend, including cards further down once scrolled, and
 * each tab button shows only its own fragment. Tab buttons are addressed by child index in
 * customTabContainer, and assertShown relies on fragmentList holding the four fragments in the
 * same order as those buttons.
 */
package com.sun.chat.dory.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.chatdory.MessageDoryFragment;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.live.LiveTabDoryFragment;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;
import com.sun.chat.dory.userdory.UserDoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.DoryBackendServer;

/** The main screen: its four tabs, reached from the start with a saved login. */
@RunWith(AppRobolectricTestRunner.class)
public class MainDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        // Reset so that changes an earlier test made to the backend do not alter the names
        // asserted below.
        DoryBackendServer.reset();
    }

    @Test
    public void theFourTabsSwitchAndTheHomeTabListsTheAnchors() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        RecommendDoryFragment recommend = ((HomeAnchorDynamicDoryFragment) main.fragmentList.get(0)).recommendDoryFragment;
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(recommend.binding.reRl).contains("Lina"));
        assertTrue(DoryTestSupport.shownTexts(recommend.binding.reRl).containsAll(List.of("Lina", "Maya", "Sofia", "Elif")));
        // Scrolling to position 6 brings later cards into the list's shown area, where Ayu and
        // Priya must appear.
        recommend.binding.reRl.scrollToPosition(6);
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(recommend.binding.reRl).containsAll(List.of("Ayu", "Priya")));
        assertShown(main, HomeAnchorDynamicDoryFragment.class);

        ViewGroup tabs = main.mainDoryBinding.customTabContainer;
        tabs.getChildAt(1).performClick();
        assertShown(main, LiveTabDoryFragment.class);
        tabs.getChildAt(2).performClick();
        assertShown(main, MessageDoryFragment.class);
        tabs.getChildAt(3).performClick();
        assertShown(main, UserDoryFragment.class);
        // The user tab fills in the user's name only after loading it, hence the wait.
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(main.fragmentList.get(3).getView()).contains("Dory Tester"));
        tabs.getChildAt(0).performClick();
        assertShown(main, HomeAnchorDynamicDoryFragment.class);
    }

    /** Only the fragment of that class shows, after the tab switch is committed. */
    private static void assertShown(MainDoryActivity main, Class<? extends Fragment> shown) {
        // The 100 ms idle lets the tab switch's fragment transaction run before any view is
        // checked.
        DoryTestSupport.idleFor(100);
        for (Fragment fragment : main.fragmentList) {
            // For each fragment, being shown must equal being of the expected class; the class's
            // simple name labels any failure.
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, fragment.getView().isShown());
        }
    }
}
