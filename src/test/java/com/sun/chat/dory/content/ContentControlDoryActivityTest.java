/*
 * Robolectric tests cover the content control setting and the cvContentControl overlay that it
 * puts on the home anchor cards. By default every card carries the overlay. Choosing a3w and
 * pressing rd saves status 2 in SPDoryUtils and removes the overlay from the cards. Tapping a
 * card's overlay opens a dialog, and confirming it with h9 clears the overlay of that card only.
 * After a3v is chosen, one confirmation clears later cards as well, without a new dialog. homeList
 * waits for the cards, and card lays out the list before each lookup so that the needed holders
 * exist.
 */
package com.sun.chat.dory.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.databinding.ItemRecommendAnchorHomeDoryBinding;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;
import com.sun.chat.dory.userdory.UserDoryFragment;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/** Content control: the setting from the Me tab, and the home cards blurred, confirmed or shown as it says. */
@RunWith(AppRobolectricTestRunner.class)
public class ContentControlDoryActivityTest {
    /**
     * All reads and writes of the setting are keyed by this user id.
     */
    private static final long ME = DoryBackendServer.TEST_USER;

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void choosingNoMarksIsSavedAndUnblursTheHomeCards() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        RecommendDoryFragment home = homeList(main);
        // With nothing saved yet, card 1 already has its overlay.
        assertEquals(View.VISIBLE, card(home, 1).cvContentControl.getVisibility()); // marked every time by default

        tab(main, 3);
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.clContentControl.performClick();
        ContentControlDoryActivity setting = DoryTestSupport.nextActivity(ContentControlDoryActivity.class);
        // a3u starts out checked, so it is the choice in effect before any change.
        assertTrue(((RadioButton) setting.findViewById(R.id.a3u)).isChecked());
        setting.findViewById(R.id.a3w).performClick();
        setting.findViewById(R.id.rd).performClick();

        // The status is read back for ME, with 0 as the default. Reading 2 shows that the choice
        // was stored.
        assertEquals(2, SPDoryUtils.readContentControlStatus(main, ME, 0));
        // The test returns to the home tab without reloading, so the existing cards must update in
        // place.
        tab(main, 0);
        assertEquals(View.GONE, card(home, 1).cvContentControl.getVisibility());
        assertEquals(View.GONE, card(home, 2).cvContentControl.getVisibility());
    }

    @Test
    public void aMarkedCardIsShownAfterConfirmingAndMarkingOnlyTheFirstTimeAsksOnce() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        RecommendDoryFragment home = homeList(main);

        // Confirming card 1 clears only card 1. Card 2 keeps its overlay.
        card(home, 1).cvContentControl.performClick();
        confirm();
        assertEquals(View.GONE, card(home, 1).cvContentControl.getVisibility());
        assertEquals(View.VISIBLE, card(home, 2).cvContentControl.getVisibility());

        card(home, 2).tvMoreSet.performClick();
        ContentControlDoryActivity setting = DoryTestSupport.nextActivity(ContentControlDoryActivity.class);
        // rd is not pressed here before the screen finishes, yet the choice still takes effect in
        // the steps below.
        setting.findViewById(R.id.a3v).performClick();
        setting.finish();
        // Card 2 still asks for confirmation once. After that, card 3 clears without a dialog, so
        // the latest dialog is still card 2's, already closed.
        card(home, 2).cvContentControl.performClick();
        confirm();
        card(home, 3).cvContentControl.performClick();
        DoryTestSupport.idleFor(200);

        assertEquals(View.GONE, card(home, 2).cvContentControl.getVisibility());
        assertEquals(View.GONE, card(home, 3).cvContentControl.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no second confirmation
    }

    /**
     * confirm asserts that the latest dialog is open, presses h9, and idles 200 ms so the card can
     * update.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.h9).performClick();
        DoryTestSupport.idleFor(200);
    }

    private static RecommendDoryFragment homeList(MainDoryActivity main) {
        RecommendDoryFragment home = ((HomeAnchorDynamicDoryFragment) main.fragmentList.get(0)).recommendDoryFragment;
        // More than 3 items are needed, because the tests address cards 1 to 3.
        DoryTestSupport.idleUntil(() -> home.binding.reRl.getAdapter().getItemCount() > 3);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static ItemRecommendAnchorHomeDoryBinding card(RecommendDoryFragment home, int position) {
        // findViewHolderForAdapterPosition returns only holders that are bound. Laying the list
        // out over 320 by 470 px binds the first cards, so the positions used here must fit in
        // that area.
        DoryTestSupport.idleFor(100);
        RecyclerView list = home.binding.reRl;
        // the skeleton layout (en.xml) leaves the list no height: lay it out over the screen as the real one would
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return ((BaseDataBindingHolder<ItemRecommendAnchorHomeDoryBinding>) list.findViewHolderForAdapterPosition(position)).getDataBinding();
    }

    private static void tab(MainDoryActivity main, int index) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[index].getParent()).performClick();
        DoryTestSupport.idleFor(300);
    }
}
