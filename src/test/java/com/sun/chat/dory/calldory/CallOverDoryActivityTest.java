/*
 * Reaches the after-call screen through an outgoing call to Lina that ends unanswered, then
 * follows her from that screen and calls the first anchor in its recommended list. The follow is
 * checked on the backend, and the new call is checked by the callee id the backend records for it.
 */
package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestLifecycle;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.databinding.ItemRecommendAnchorCallDoryBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.DoryBackendServer;

/** The screen after a call: follow the anchor, and call one of the recommended anchors. */
@RunWith(AppRobolectricTestRunner.class)
public class CallOverDoryActivityTest {

    @Before
    public void setUp() {
        AnchorRtmDory.resetStandIns();
    }

    @Test
    public void followTheAnchorAndCallARecommendedOne() {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        AnchorInfoDoryActivity profile = CallerDoryActivityTest.openLinasProfile();
        // An unanswered call of this kind leaves no call record, which is why calls().get(0) below
        // is the recommended anchor's call.
        DoryBackendServer.setAnchorOnline(CallerDoryActivityTest.LINA, 2);   // she left: the call ends unanswered
        profile.binding.llAnchorCallDory.performClick();
        // The caller screen opens first and moves on to the over screen by itself.
        DoryTestSupport.nextActivity(CallerDoryActivity.class);
        CallOverDoryActivity over = DoryTestSupport.nextActivity(CallOverDoryActivity.class);
        DoryTestLifecycle.close(true);

        // Waits for both the follow button and the check-follow request, so the click does not
        // race the screen's follow check.
        DoryTestSupport.idleUntil(() -> over.endBinding.inTop.btnFollowAnchor.getVisibility() == View.VISIBLE
                && DoryBackendServer.lastRequest("/journey/dory/user-info/check-follow") != null);
        over.endBinding.inTop.btnFollowAnchor.performClick();
        // A successful follow hides the button.
        DoryTestSupport.idleUntil(() -> over.endBinding.inTop.btnFollowAnchor.getVisibility() == View.GONE);
        assertTrue(DoryBackendServer.follows(DoryBackendServer.TEST_USER).contains(CallerDoryActivityTest.LINA));

        RecyclerView recommended = over.endBinding.inAnchorCallEndBottom.rlEndCallBottom;
        // Three recommended anchors are in the adapter and at least one row is laid out, so child
        // 0 can be clicked.
        DoryTestSupport.idleUntil(() -> recommended.getAdapter().getItemCount() == 3 && recommended.getChildCount() > 0);
        long firstUid = over.recommendDoryAdapter.getData().get(0).getUid();
        ItemRecommendAnchorCallDoryBinding first = DataBindingUtil.getBinding(recommended.getChildAt(0));
        first.ivCallRecommend.performClick();
        CallerDoryActivity caller = DoryTestSupport.nextActivity(CallerDoryActivity.class);
        // The create-call reply has come back, so the backend has recorded the call.
        DoryTestSupport.idleUntil(() -> caller.createCallResultDoryBean != null);
        assertEquals(firstUid, DoryBackendServer.calls().get(0).get("calleeId").getAsLong());
    }
}
