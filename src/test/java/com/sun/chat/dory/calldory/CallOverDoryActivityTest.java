package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.databinding.ItemRecommendAnchorCallDoryBinding;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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

    @After
    public void tearDown() {
        AnchorRtmDory.closeActivities();
    }

    @Test
    public void followTheAnchorAndCallARecommendedOne() throws Exception {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        AnchorRtmDory anchor = new AnchorRtmDory(String.valueOf(CallerDoryActivityTest.LINA));
        CallerDoryActivityTest.callLinaFromHerProfile();
        anchor.client.getRtmCallManager().refuseRemoteInvitation(anchor.awaitInvitation(), null);
        CallOverDoryActivity over = DoryTestSupport.nextActivity(CallOverDoryActivity.class);
        AnchorRtmDory.closeFinished();

        DoryTestSupport.idleUntil(() -> over.endBinding.inTop.btnFollowAnchor.getVisibility() == View.VISIBLE
                && DoryBackendServer.lastRequest("/journey/dory/user-info/check-follow") != null);
        over.endBinding.inTop.btnFollowAnchor.performClick();
        DoryTestSupport.idleUntil(() -> over.endBinding.inTop.btnFollowAnchor.getVisibility() == View.GONE);
        assertTrue(DoryBackendServer.follows(DoryBackendServer.TEST_USER).contains(CallerDoryActivityTest.LINA));

        RecyclerView recommended = over.endBinding.inAnchorCallEndBottom.rlEndCallBottom;
        DoryTestSupport.idleUntil(() -> recommended.getChildCount() == 3);
        long firstUid = over.recommendDoryAdapter.getData().get(0).getUid();
        ItemRecommendAnchorCallDoryBinding first = DataBindingUtil.getBinding(recommended.getChildAt(0));
        first.ivCallRecommend.performClick();
        CallerDoryActivity caller = DoryTestSupport.nextActivity(CallerDoryActivity.class);
        assertEquals(String.valueOf(firstUid), ((AnchorwomanDoryBean) caller.getIntent().getSerializableExtra("data")).getUid());
    }
}
