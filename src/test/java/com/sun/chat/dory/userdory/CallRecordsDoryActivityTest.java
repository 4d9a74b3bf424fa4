/*
 * Checks the call records screen using calls made on the backend before the app starts.
 * answeredCall runs one call through the backend: the anchor calls, the user accepts, the clock
 * moves on and the call completes. shownRow scrolls a row into view before reading its binding,
 * because RecyclerView only binds rows it has laid out. The test makes two calls, of 75 and 30
 * seconds, opens the Me tab and its records entry, and expects the later call first.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.databinding.ItemCallRecordsDoryBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.DoryBackendServer;

/** Me → call records: the user's ended calls as the server lists them, newest first. */
@RunWith(AppRobolectricTestRunner.class)
public class CallRecordsDoryActivityTest {

    @Before
    public void setUp() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    /** The anchor calls the user, who talks for that many seconds before the anchor hangs up. */
    private static void answeredCall(long anchorUid, long seconds) {
        long channelId = DoryBackendServer.anchorCall(anchorUid, DoryBackendServer.TEST_USER);
        DoryBackendServer.acceptCall(channelId);
        // Seconds become milliseconds for the backend clock: 75 gives 75000, which shows as 01:15.
        DoryBackendServer.advanceTime(seconds * 1000);
        DoryBackendServer.completeCall(channelId);
    }

    /** The row at that position, once the user has scrolled to it. */
    private static ItemCallRecordsDoryBinding shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The view holder stays null until the scroll has laid out the row, hence the wait.
        DoryTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theCallRecordsListTheEndedCalls() {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        answeredCall(300001, 75);
        answeredCall(300002, 30);
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);

        // Tab 3 is the Me tab, and its fragment is at the same index in fragmentList.
        main.mainDoryBinding.customTabContainer.getChildAt(3).performClick();
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.clCallRecordsUser.performClick();
        CallRecordsDoryActivity records = DoryTestSupport.nextActivity(CallRecordsDoryActivity.class);

        // The records activity's first fragment holds the list.
        RecyclerView list = ((CallRecordDoryFragment) records.getSupportFragmentManager().getFragments().get(0)).binding.rlRecords;
        DoryTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        ItemCallRecordsDoryBinding newest = shownRow(list, 0);
        ItemCallRecordsDoryBinding oldest = shownRow(list, 1);
        assertEquals("Maya", newest.tvName.getText().toString());
        // The 30-second call was made second, so it is row 0 and shows as 00:30.
        assertEquals("00:30", newest.tvDuration.getText().toString());
        assertEquals("Lina", oldest.tvName.getText().toString());
        assertEquals("01:15", oldest.tvDuration.getText().toString());
    }
}
