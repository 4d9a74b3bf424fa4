/*
 * Checks the level page reached from the fourth tab. With 450 diamonds spent on the backend, the
 * test logs in, opens the tab and taps the level entry. It then reads the level labels, the hint
 * and the pager position. Last, it opens the description dialog of the first privilege shown for
 * level 2.
 */
package com.sun.chat.dory.level;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.userdory.UserDoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/** The level page from the Me tab, from the cached level and diamonds spent, and its description dialog. */
@RunWith(AppRobolectricTestRunner.class)
public class LevelDoryActivityTest {
    private static final long ME = DoryBackendServer.TEST_USER;

    /**
     * The backend is started and then reset before each test, so the diamond total set below is
     * the only state this test relies on.
     */
    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void levelPageShowsTheLevelAndWhatIsLeftToTheNextAndDescribesItsBadge() {
        DoryBackendServer.setTotalDiamonds(ME, 450); // level 2 starts at 400, level 3 at 700
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        DoryTestSupport.idleFor(500);

        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.clLevelSetting.performClick();
        LevelDoryActivity level = DoryTestSupport.nextActivity(LevelDoryActivity.class);
        assertEquals("Dory Tester", level.userName.getText().toString());
        assertEquals("Lv.2", level.tvLevel.getText().toString());
        assertEquals("Lv.3", level.tvLevelEnd.getText().toString());
        // The hint is the next level's start minus the total: 700 − 450 = 250.
        assertEquals("250 more diamonds to the next level", level.tvLevelHint.getText().toString());
        // The pager's current item matches the level number, 2, in this setup.
        assertEquals(2, level.autoHeightDoryViewPager.getCurrentItem());

        // Pages come from the adapter's view list; page 2 is the current level's page, and its
        // privilege list is looked up by id.
        RecyclerView privileges = ((View) level.adapter.getViews().get(2)).findViewById(R.id.a52);
        privileges.getChildAt(0).findViewById(R.id.jk).performClick();
        Dialog describe = ShadowDialog.getLatestDialog();
        assertEquals("Lv.2 Level badge", ((TextView) describe.findViewById(R.id.abr)).getText().toString());
    }
}
