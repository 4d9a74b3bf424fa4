/*
 * Tests the home Recommend list, which loads anchors from the backend's user-anchor path. openHome
 * starts the app logged in and waits until the list shows the first test anchor's name. pages()
 * reads back the pageNo of every request to that path in order, so refresh and paging are checked
 * by request history. chip() finds a region chip by its shown text. The region tests check the VIP
 * gate: a non-VIP tap on another region must not reload the list, while a VIP's tap reloads it
 * with that region.
 */
package com.sun.chat.dory.recommenddory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.userdory.DiamondStoreDoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.DoryBackendServer;

/** The home Recommend list (main screen, Home tab): anchors, refresh, next page, banner, region chips. */
@RunWith(AppRobolectricTestRunner.class)
public class RecommendDoryFragmentTest {
    /**
     * The only path whose requests pages() collects and whose region parameter the tests read.
     */
    private static final String USER_ANCHOR = "/journey/dory/strong/user-anchor";

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void theListRefreshesLoadsTheNextPageAndItsBannerOpensTheDiamondStore() {
        RecommendDoryFragment home = openHome();

        DoryTestSupport.pullDown(home.binding.reRefreshLayout);
        // The pull starts refreshing at once, and the next wait lasts until the refresh has ended.
        assertTrue(home.binding.reRefreshLayout.isRefreshing());
        DoryTestSupport.idleUntil(() -> !home.binding.reRefreshLayout.isRefreshing());
        // Two requests, both for page 1: the first load and the refresh, which starts again at
        // page 1.
        assertEquals(List.of("1", "1"), pages());
        assertEquals(6, home.homeRecommendDoryAdapter.getData().size());

        // Scrolling to the last item makes the list ask for more, and the third request must be
        // for page 2.
        home.binding.reRl.scrollToPosition(home.homeRecommendDoryAdapter.getItemCount() - 1);
        DoryTestSupport.idleUntil(() -> pages().size() == 3);
        assertEquals("2", pages().get(2));

        // The first child of the banner's ViewPager is taken as the shown page. Its click is
        // checked through the next activity start that Robolectric recorded.
        home.recommendHeadYoBinding.bannerOneHome.viewPager.getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiamondStoreDoryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theOwnRegionIsListedAndAnotherRegionAsksANonVipUserForVip() {
        RecommendDoryFragment home = openHome();
        // The first load asks for every region with the value "all".
        assertEquals("all", DoryBackendServer.lastRequest(USER_ANCHOR).params.get("region"));
        // Chip 0 is the user's own region. Its sy view is hidden, while the Arabic chip shows its
        // sy view.
        View own = home.rlCountry.getChildAt(0);
        View arabic = chip(home, "العربية");
        assertEquals(List.of("English"), DoryTestSupport.shownTexts(own));
        assertEquals(View.GONE, own.findViewById(R.id.sy).getVisibility());
        assertEquals(View.VISIBLE, arabic.findViewById(R.id.sy).getVisibility());

        arabic.performClick();
        // A fixed idle time rather than a condition, because the check that follows is that no new
        // request was made.
        DoryTestSupport.idleFor(300);

        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertTrue(DoryTestSupport.shownTexts(vip.getWindow().getDecorView()).contains("VIP 1 month"));
        // Still a single anchor-list request and the first anchor still shown, so the non-VIP tap
        // left the list untouched.
        assertEquals(1, pages().size());
        assertTrue(DoryTestSupport.shownTexts(home.binding.reRl).contains("Lina"));
    }

    @Test
    public void aVipUserChoosesAnotherRegionAndTheListShowsItsAnchors() {
        // VIP is set before the app starts, so the logged-in app already sees the user as VIP.
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        RecommendDoryFragment home = openHome();

        chip(home, "العربية").performClick();

        // The list counts as reloaded once the first page's anchor is gone. The last request must
        // then carry region "ar".
        DoryTestSupport.idleUntil(() -> !DoryTestSupport.shownTexts(home.binding.reRl).contains("Lina"));
        assertEquals("ar", DoryBackendServer.lastRequest(USER_ANCHOR).params.get("region"));
        assertTrue(DoryTestSupport.shownTexts(home.binding.reRl).contains("Maya"));
    }

    /** The Recommend list of the Home tab, from the start with a saved login, once its anchors show. */
    private static RecommendDoryFragment openHome() {
        HomeAnchorDynamicDoryFragment tab = (HomeAnchorDynamicDoryFragment)
                DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER).fragmentList.get(0);
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(tab.recommendDoryFragment.binding.reRl).contains("Lina"));
        return tab.recommendDoryFragment;
    }

    /** The pageNo of each anchor-list request so far. */
    private static List<String> pages() {
        List<String> pages = new ArrayList<>();
        for (DoryBackendServer.Request request : DoryBackendServer.requests()) {
            if (request.path.equals(USER_ANCHOR)) {
                // Order follows the backend's request history, so index 0 is the first load.
                pages.add(request.params.get("pageNo"));
            }
        }
        return pages;
    }

    private static View chip(RecommendDoryFragment home, String name) {
        for (int i = 0; i < home.rlCountry.getChildCount(); i++) {
            if (DoryTestSupport.shownTexts(home.rlCountry.getChildAt(i)).contains(name)) {
                return home.rlCountry.getChildAt(i);
            }
        }
        // Fails with the chip's name when no chip in rlCountry shows that text.
        throw new AssertionError("no chip " + name);
    }
}
