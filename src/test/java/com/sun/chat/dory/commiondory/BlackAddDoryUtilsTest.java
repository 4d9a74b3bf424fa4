/*
 * A single Robolectric test follows an anchor through being reported, and the report also blocks
 * her. Lina first messages the test user so that she has a conversation. The test then reports her
 * from her profile through a chain of dialogs and checks the report the backend stored. It checks
 * that she is gone from the home list and the inbox, and that her later messages don't bring her
 * back. Finally it removes her from the block list under Settings, and checks the backend request
 * and that the local filter has dropped her IM id.
 */
package com.sun.chat.dory.commiondory;

import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.anchorSays;
import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.myConversations;
import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.openInbox;
import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.chatdory.MessageDoryFragment;
import com.sun.chat.dory.databinding.ItemBlackListDoryBinding;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.userdory.BlackListDoryActivity;
import com.sun.chat.dory.userdory.UserDoryFragment;
import com.sun.chat.dory.userdory.UserSettingDoryActivity;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.DoryBackendServer;

/** Blocking and reporting an anchor from her profile, and undoing it from Settings → block list. */
@RunWith(AppRobolectricTestRunner.class)
public class BlackAddDoryUtilsTest {
    /**
     * Lina's uid. Her IM id is "global-yame300001", and that id is what the filter check at the
     * end uses.
     */
    private static final long LINA = 300001;

    @Before
    public void setUp() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void aReportedAnchorIsBlockedEverywhereUntilRemovedFromTheBlockList() {
        // The message is sent before login, so her conversation exists when the inbox is first
        // loaded.
        anchorSays(LINA, "Lina", "hi from Lina");
        MainDoryActivity main = startLoggedIn();
        HomeAnchorDynamicDoryFragment home = (HomeAnchorDynamicDoryFragment) main.fragmentList.get(0);
        // The home list must already show Lina. Otherwise the later check that she is gone would
        // pass without proving anything.
        DoryTestSupport.idleUntil(() -> homeListHas(home, LINA));

        PageStartInstanceDory.showAnchorwomanDory(main, null, LINA, "Lina", 0, 22, 0, "", 60, 4);
        AnchorInfoDoryActivity profile = DoryTestSupport.nextActivity(AnchorInfoDoryActivity.class);
        DoryTestSupport.idleUntil(() -> "Lina".equals(profile.anchorInfo.getNickName()));
        profile.binding.ivReportAnchor.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.adf).performClick();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.a5d);
        // The reason rows are bound asynchronously. The test taps the row at position 3 only once
        // its holder exists.
        DoryTestSupport.idleUntil(() -> reasons.findViewHolderForAdapterPosition(3) != null);
        reasons.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.a9u).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nh)).setText("rude");
        ShadowDialog.getLatestDialog().findViewById(R.id.h_).performClick();

        DoryTestSupport.idleUntil(() -> !DoryBackendServer.reports().isEmpty());
        JsonObject report = DoryBackendServer.reports().get(0);
        // The stored report carries Lina as targetUid, type "0", the string resource R.string.n8
        // as str1, and the typed text as str2.
        assertEquals(LINA, report.get("targetUid").getAsLong());
        assertEquals("0", report.get("type").getAsString());
        assertEquals(profile.getString(R.string.n8), report.get("str1").getAsString());
        assertEquals("rude", report.get("str2").getAsString());
        // The next dialog is found by looking for R.id.l7 in whichever dialog is the latest, which
        // is why both conditions are polled. Tapping it must finish the profile.
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.l7) != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.l7).performClick();
        assertTrue(profile.isFinishing());

        // gone from the home list and the inbox; her new messages are dropped
        assertTrue(!homeListHas(home, LINA));
        MessageDoryFragment inbox = openInbox(main);
        anchorSays(LINA, "Lina", "why did you block me?");
        // Lina's new message arrives after the inbox is open. The test then expects the
        // conversation list from myConversations to be empty, while the inbox adapter holds a
        // single item.
        DoryTestSupport.idleUntil(() -> myConversations().isEmpty() && inbox.msgAdapter.getItemCount() == 1);

        // Tab index 3 is the Me tab. Its fragment is fragmentList entry 3, whose settings row
        // leads to the block list.
        main.mainDoryBinding.customTabContainer.getChildAt(3).performClick();
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.llSetUser.performClick();
        UserSettingDoryActivity settings = DoryTestSupport.nextActivity(UserSettingDoryActivity.class);
        settings.activitySettingDoryBinding.clBlackSetting.performClick();
        BlackListDoryActivity blockList = DoryTestSupport.nextActivity(BlackListDoryActivity.class);
        DoryTestSupport.idleUntil(() -> blockListRow(blockList) != null);
        assertEquals("Lina", blockListRow(blockList).tvNameBlack.getText().toString());

        // Deleting the only row must show the empty-list view and send update-black-list with type
        // "1". It must also clear Lina's IM id from FiltrationBlackListDataDory.
        blockListRow(blockList).ivDeleteBlack.performClick();
        DoryTestSupport.idleUntil(() -> blockList.blackListBinding.flNoData.getVisibility() == View.VISIBLE);
        assertEquals("1", DoryBackendServer.lastRequest("/journey/dory/app/update-black-list").params.get("type"));
        assertTrue(!FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory("global-yame300001"));
    }

    /**
     * homeListHas matches on uid over every item in the home recommend adapter's data, not only
     * the visible cards.
     */
    private static boolean homeListHas(HomeAnchorDynamicDoryFragment home, long uid) {
        List<RecommendBeanDoryBean.UserShowsDTO> anchors = home.recommendDoryFragment.homeRecommendDoryAdapter.getData();
        return anchors.stream().anyMatch(a -> a.getUid() == uid);
    }

    /**
     * Returns null until the row at position 0 has been bound. Otherwise the holder is cast to the
     * block list adapter's ViewHolder to reach its binding.
     */
    private static ItemBlackListDoryBinding blockListRow(BlackListDoryActivity blockList) {
        RecyclerView.ViewHolder holder = blockList.blackListBinding.rlBlank.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((BlackListDoryActivity.BlackListDoryAdapter.ViewHolder) holder).binding;
    }
}
