/*
 * One Robolectric test follows the path from the Moments feed to an anchor's full list of posts.
 * It opens the feed tab, taps the avatar on the first post to open the author's profile, and
 * switches to her posts tab. It then taps "more" on her first post. It checks that the all-posts
 * screen asked the backend for Lina's personal feed, and that it lists and shows her two posts.
 */
package com.sun.chat.dory.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.DoryBackendServer;

/** A post's author → her profile → "Moments" → "more" on a post: all her posts. */
@RunWith(AppRobolectricTestRunner.class)
public class AnchorAllDynamicDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void moreOnAnAnchorsPostShowsAllHerPosts() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        HomeAnchorDynamicDoryFragment home = (HomeAnchorDynamicDoryFragment) main.fragmentList.get(0);
        // Tab index 1 of the home tabs opens the feed fragment.
        home.fragmentBinding.reTabs.getTabAt(1).view.performClick();
        DynamicDoryFragment feed = home.dynamicDoryFragment;
        // The seeded feed holds 4 posts, and post 0 belongs to Lina.
        DoryTestSupport.idleUntil(() -> feed.mAdapter.getItemCount() == 4);
        // The item helper is shared from DynamicDoryFragmentTest, and it works only on a bound
        // position.
        DynamicDoryFragmentTest.item(feed.dynamicDoryBinding.rlDynamicDory, 0).ivHeadPortraitDynamicDory.performClick();
        AnchorInfoDoryActivity anchor = DoryTestSupport.nextActivity(AnchorInfoDoryActivity.class);
        anchor.binding.tabLayout.getTabAt(1).view.performClick();
        RecyclerView herPosts = anchor.anchorDynamicChildDoryFragment.rlDynamicDory;
        // A child count above zero means her posts have been bound, so item 0 can be reached.
        DoryTestSupport.idleUntil(() -> herPosts.getChildCount() > 0);

        DynamicDoryFragmentTest.item(herPosts, 0).ivMoreDynamicDory.performClick();
        AnchorAllDynamicDoryActivity all = DoryTestSupport.nextActivity(AnchorAllDynamicDoryActivity.class);
        DoryTestSupport.idleUntil(() -> all.mAdapter.getItemCount() == 2);
        // viewedId 300001 is Lina's uid, which shows the screen loaded her personal feed and not
        // the global one.
        assertEquals("300001", DoryBackendServer.lastRequest("/journey/dory/strong/feed-personal").params.get("viewedId"));
        // Each post is recorded as "nickname: content", in the order the adapter holds them, so
        // the check covers both author and order.
        List<String> shown = new ArrayList<>();
        for (DynamicDoryBean.FeedsDTO post : all.mAdapter.getData()) {
            shown.add(post.getNickName() + ": " + post.getContent());
        }
        assertEquals(List.of("Lina: New photos!", "Lina: Good morning everyone"), shown);
        // The text must also be rendered on screen, not just held by the adapter.
        assertTrue(DoryTestSupport.shownTexts(all).contains("New photos!"));
    }
}
