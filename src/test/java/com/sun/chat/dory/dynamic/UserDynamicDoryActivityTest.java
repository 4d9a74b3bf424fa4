/*
 * Seeds the backend with two posts by the test user, signs in and opens the moments screen from
 * the profile tab. It checks that the newest post is listed first. It then checks that deleting
 * the older post sends its id to the backend, removes it there and drops it from the list.
 */
package com.sun.chat.dory.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.userdory.UserDoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.DoryBackendServer;

/** Me → "Moments": my posts, and deleting one. */
@RunWith(AppRobolectricTestRunner.class)
public class UserDynamicDoryActivityTest {

    @Before
    public void startBackend() {
        // Started and reset for each test, so feeds added by one test do not show in the next.
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    /**
     * Clicks through with performClick rather than a touch; the profile tab is the parent of
     * tvTabs[3].
     */
    static UserDynamicDoryActivity openMyDynamics() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.llDynamicUser.performClick();
        return DoryTestSupport.nextActivity(UserDynamicDoryActivity.class);
    }

    @Test
    public void myPostsShowAndADeletedOneGoes() {
        // The first post's id is kept to check both the delete request and the backend's remaining
        // feeds.
        long first = DoryBackendServer.addFeed(DoryBackendServer.TEST_USER, "my first post");
        DoryBackendServer.addFeed(DoryBackendServer.TEST_USER, "my second post");
        UserDynamicDoryActivity mine = openMyDynamics();
        DoryTestSupport.idleUntil(() -> mine.mAdapter.getItemCount() == 2);
        RecyclerView list = mine.userDynamicYoBinding.rlDynamicUserDory;
        // Index 0 holds the second post, so the newest post is shown first.
        assertEquals("my second post", DoryTestSupport.shownTexts(list).get(0));
        list.scrollToPosition(1); // a post with its picture fills most of the screen
        DoryTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(DoryTestSupport.shownTexts(list.findViewHolderForAdapterPosition(1).itemView).contains("my first post"));

        DynamicDoryFragmentTest.item(mine.userDynamicYoBinding.rlDynamicUserDory, 1).ivDeleteDynamicDory.performClick();
        DoryTestSupport.idleUntil(() -> DoryBackendServer.feeds().stream().noneMatch(f -> f.get("id").getAsLong() == first));
        assertEquals(String.valueOf(first), DoryBackendServer.lastRequest("/journey/dory/discover/feed-delete").params.get("feedId"));
        // A short idle lets the list update after the backend has already dropped the post.
        DoryTestSupport.idleFor(200);
        assertEquals("my second post", DoryTestSupport.shownTexts(mine.userDynamicYoBinding.rlDynamicUserDory).get(0));
        assertEquals(1, mine.mAdapter.getItemCount());
        // -1 means the deleted text is nowhere on the screen.
        assertEquals(-1, DoryTestSupport.shownTexts(mine).indexOf("my first post"));
    }
}
