/*
 * Tests an anchor's profile against the DoryBackendServer test backend. Before each test the
 * backend is started and reset. openLinasProfile then starts the app logged in as TEST_USER, waits
 * for Lina's card on the home recommend list, taps it and returns the profile activity. The tests
 * check her details and a full-screen photo, the VIP offer and then playback of her videos, and
 * following and unfollowing her as seen from the follow list. The videos and pageOnScreen helpers
 * reach views that load or scroll asynchronously.
 */
package com.sun.chat.dory.anchordory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.content.AnchorImageActivityDory;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;
import com.sun.chat.dory.userdory.FollowAnchorListDoryActivity;
import com.sun.chat.dory.userdory.UserDoryFragment;
import com.sun.chat.dory.viewsdory.video.MultiVideoCustomManager;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.DoryBackendServer;

/** An anchor's profile, opened from her card on the home list: details, photos, videos, follow. */
@RunWith(AppRobolectricTestRunner.class)
public class AnchorInfoDoryActivityTest {
    /**
     * Her uid, which also shows as the text "300001" and appears in her photo and video urls.
     */
    private static final long LINA = 300001;

    /**
     * Replaced by every openLinasProfile call; the follow test uses it to switch to the user tab.
     */
    private MainDoryActivity main;

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        // Reset follows start so each test begins from the backend's initial data.
        DoryBackendServer.reset();
    }

    @Test
    public void theProfileShowsHerDetailsAndATappedPhotoOpensFullScreen() {
        // photos unmarked, as the user chose under Me → content control
        SPDoryUtils.saveContentControlStatus(RuntimeEnvironment.getApplication(), DoryBackendServer.TEST_USER,
                EnumContentControlDory.NOT_MARK.getValue());
        AnchorInfoDoryActivity profile = openLinasProfile();
        // The bio, the four-item bottom strip and the two videos each load on their own, so the
        // test waits for all three.
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(profile.binding.getRoot()).contains("Hi, I'm Lina. Let's talk!")
                && profile.binding.rlBottomDory.getChildCount() == 4 && videos(profile).getChildCount() == 2);
        assertTrue(DoryTestSupport.shownTexts(profile.binding.getRoot()).containsAll(List.of("Lina", "300001")));
        // Confirms the profile also asked for the gift ranking.
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/strong/detail/gift-list-top"));

        // Tapping the third strip item moves the banner to the third photo, and the page then on
        // screen is tapped.
        profile.binding.rlBottomDory.getChildAt(2).findViewById(R.id.wn).performClick();
        pageOnScreen(profile.binding.bannerPhotoAnchor.viewPager).findViewById(R.id.ul).performClick();

        AnchorImageActivityDory photos = DoryTestSupport.nextActivity(AnchorImageActivityDory.class);
        ViewPager pager = photos.imageDoryBinding.bannerPhoto.viewPager;
        assertEquals(4, pager.getAdapter().getCount());
        // The full-screen pager opens on index 2, the photo that was tapped.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(photos.mediaList.get(2).getResUrl().endsWith("/res/img/photo-300001-2.png"));
        View photo = pageOnScreen(pager).findViewById(R.id.ul);
        assertTrue(photo.isShown());
        // A drawable on the shown page means the image actually loaded.
        assertNotNull(((ImageView) photo).getDrawable());
        assertEquals(4, photos.imageDoryBinding.rlBottomDory.getChildCount());
    }

    @Test
    public void herVideosAskANonVipUserForVipAndPlayForAVipMember() {
        AnchorInfoDoryActivity profile = openLinasProfile();
        DoryTestSupport.idleUntil(() -> videos(profile).getChildCount() == 2);

        // the user's region is "all": every video needs VIP
        videos(profile).getChildAt(0).performClick();
        // Gives the VIP dialog time to appear after the tap.
        DoryTestSupport.idleFor(300);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertTrue(DoryTestSupport.shownTexts(vip.getWindow().getDecorView()).contains("VIP 1 month"));
        // Dismissed so the later check can tell a new dialog from this one.
        vip.dismiss();

        // The profile is opened again after the backend marks the user VIP, and this time the
        // second video is tapped.
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        AnchorInfoDoryActivity vipProfile = openLinasProfile();
        DoryTestSupport.idleUntil(() -> videos(vipProfile).getChildCount() == 2);
        videos(vipProfile).getChildAt(1).performClick();
        String video = DoryBackendServer.baseUrl() + "/res/video/video-300001-2.mp4";
        // Playback counts as started once some player in MultiVideoCustomManager has the video url
        // as its play tag.
        DoryTestSupport.idleUntil(() -> MultiVideoCustomManager.instance().values().stream()
                .anyMatch(player -> video.equals(player.getPlayTag())));
        // The dialog now showing must be a different one from the VIP offer.
        assertTrue(ShadowDialog.getLatestDialog() != vip && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followingHerListsHerUnderMyFollowsAndUnfollowingRemovesHer() {
        AnchorInfoDoryActivity profile = openLinasProfile();
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(profile.binding.getRoot()).contains("Hi, I'm Lina. Let's talk!"));

        profile.binding.vFollow.performClick();
        // The followed flag turns 1 only once the backend has answered.
        DoryTestSupport.idleUntil(() -> profile.anchorInfo.getFollowed() == 1);
        assertEquals(List.of(LINA), DoryBackendServer.follows(DoryBackendServer.TEST_USER));

        // Child 3 of the tab bar opens the fourth fragment, which is cast to UserDoryFragment
        // below.
        main.mainDoryBinding.customTabContainer.getChildAt(3).performClick();
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.llFollowUser.performClick();
        FollowAnchorListDoryActivity follows = DoryTestSupport.nextActivity(FollowAnchorListDoryActivity.class);
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(follows.getWindow().getDecorView()).contains("Lina"));

        DoryTestSupport.idleFor(600); // the follow button ignores taps within half a second of the last
        profile.binding.vFollow.performClick();
        DoryTestSupport.idleUntil(() -> profile.anchorInfo.getFollowed() == 0);
        assertEquals(List.of(), DoryBackendServer.follows(DoryBackendServer.TEST_USER));
        // The open follow list drops Lina without being reopened.
        DoryTestSupport.idleUntil(() -> !DoryTestSupport.shownTexts(follows.getWindow().getDecorView()).contains("Lina"));
    }

    /** From the start with a saved login: taps Lina's card on the home list. */
    private AnchorInfoDoryActivity openLinasProfile() {
        // Each call starts the app afresh and replaces main.
        main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        RecommendDoryFragment home = ((HomeAnchorDynamicDoryFragment) main.fragmentList.get(0)).recommendDoryFragment;
        // Waits until "Lina" shows before scanning, since the list fills asynchronously.
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(home.binding.reRl).contains("Lina"));
        // Taps the card of every row whose texts include "Lina", then returns the next
        // AnchorInfoDoryActivity started.
        for (int i = 0; i < home.binding.reRl.getChildCount(); i++) {
            if (DoryTestSupport.shownTexts(home.binding.reRl.getChildAt(i)).contains("Lina")) {
                home.binding.reRl.getChildAt(i).findViewById(R.id.cl_parent_dory).performClick();
            }
        }
        return DoryTestSupport.nextActivity(AnchorInfoDoryActivity.class);
    }

    /**
     * Finds the video tab's fragment among those attached, and fails if it has not been added yet.
     */
    private static ViewGroup videos(AnchorInfoDoryActivity profile) {
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnchorVideoChildDoryFragment) {
                return ((AnchorVideoChildDoryFragment) fragment).rlVideoDory;
            }
        }
        throw new AssertionError("no video tab");
    }

    /** The page on screen once the pager's scroll has run (its frames, which Robolectric does not draw, run it). */
    private static View pageOnScreen(ViewPager pager) {
        // Lets the scroll's queued work run before settling the scroll by hand.
        DoryTestSupport.idleFor(500);
        pager.computeScroll();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the scroll offset is the one shown. For example,
            // with pages 720 wide and scrollX 1440, the page whose left is 1440, the third, is
            // returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }
}
