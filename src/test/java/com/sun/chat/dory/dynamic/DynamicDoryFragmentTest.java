/*
 * A single Robolectric test covers the Moments feed. 35 posts are added to the backend's 4 seeded
 * ones. The first page loads 30 posts, and scrolling to the end loads the rest with pageId set to
 * the id of the last loaded post. Liking a post sends one feed-like request, updates its count and
 * colour, and is stored in ObjectBox. A second tap sends nothing more. A pull-to-refresh then
 * reloads the first page with pageId "0".
 */
package com.sun.chat.dory.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.databinding.ItemDynamicAllDoryBinding;
import com.sun.moon.dataDory.ObjectBoxDory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;


import backend.DoryBackendServer;

/** Home → "Moments" tab: the feed, its next page, liking a post, pulling to refresh. */
@RunWith(AppRobolectricTestRunner.class)
public class DynamicDoryFragmentTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void theFeedPagesByItsLastPostALikeShowsAndIsRememberedAndAPullRefreshes() {
        // 35 added posts plus the 4 seeded ones give 39 in total. The first page of 30 includes
        // "post 34", and the second page adds the remaining 9.
        for (int i = 0; i < 35; i++) {
            DoryBackendServer.addFeed(300003, "post " + i);
        }
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        HomeAnchorDynamicDoryFragment home = (HomeAnchorDynamicDoryFragment) main.fragmentList.get(0);
        home.fragmentBinding.reTabs.getTabAt(1).view.performClick();
        DynamicDoryFragment feed = home.dynamicDoryFragment;
        RecyclerView list = feed.dynamicDoryBinding.rlDynamicDory;
        DoryTestSupport.idleUntil(() -> feed.mAdapter.getItemCount() == 30);
        assertTrue(DoryTestSupport.shownTexts(main).contains("post 34"));

        // The test jumps to the last loaded row and then scrolls 5000 px further, which reaches
        // the end of the list and triggers the next page.
        list.scrollToPosition(29);
        DoryTestSupport.idleFor(200);
        list.scrollBy(0, 5000);
        DoryTestSupport.idleUntil(() -> feed.mAdapter.getItemCount() == 39);
        // The next page is keyed by the id of the 30th post (index 29), not by a page number.
        int lastOfFirstPage = feed.mDynamicData.get(29).getId();
        assertEquals(String.valueOf(lastOfFirstPage), DoryBackendServer.lastRequest("/journey/dory/strong/feed-all").params.get("pageId"));
        // The last row (index 38) is a seeded post. Its feed id is 101, which likes() and
        // queryLikeDynamicDory use.
        assertEquals("Good morning everyone", feed.mDynamicData.get(38).getContent());

        list.scrollToPosition(38);
        DoryTestSupport.idleFor(200);
        ItemDynamicAllDoryBinding post = item(list, 38);
        // After the like, the count reads "6" and takes the R.color.bh colour. The like is also
        // stored locally as a praise.
        post.ivLikeDynamicDory.performClick();
        DoryTestSupport.idleUntil(() -> likes() == 1);
        assertEquals("6", post.tvLikeDynamicDory.getText().toString());
        assertEquals(main.getColor(R.color.bh), post.tvLikeDynamicDory.getCurrentTextColor());
        assertTrue(ObjectBoxDory.queryLikeDynamicDory(101).isPraise());
        // Tapping again sends no second request, and the count stays at "6".
        post.ivLikeDynamicDory.performClick();
        DoryTestSupport.idleFor(300);
        assertEquals(1, likes());
        assertEquals("6", post.tvLikeDynamicDory.getText().toString());

        DoryTestSupport.pullDown(feed.dynamicDoryBinding.reRefreshLayout);
        // The refresh reloads one page of 30 with pageId "0", and "post 34" is shown again.
        DoryTestSupport.idleUntil(() -> feed.mAdapter.getItemCount() == 30);
        assertEquals("0", DoryBackendServer.lastRequest("/journey/dory/strong/feed-all").params.get("pageId"));
        DoryTestSupport.idleFor(200);
        assertTrue(DoryTestSupport.shownTexts(main).contains("post 34"));
    }

    /**
     * likes counts the requests the backend has logged for feed-like whose feedId is "101".
     */
    private static long likes() {
        return DoryBackendServer.requests().stream().filter(r -> r.path.endsWith("/discover/feed-like")
                && "101".equals(r.params.get("feedId"))).count();
    }

    @SuppressWarnings("unchecked")
    static ItemDynamicAllDoryBinding item(RecyclerView list, int position) {
        return ((BaseDataBindingHolder<ItemDynamicAllDoryBinding>) list.findViewHolderForAdapterPosition(position)).getDataBinding();
    }
}
