/*
 * Builds the screen shown after a call ends, from JSON passed in the intent extras "callEndInfo"
 * and "invitationInfo". onCreate takes the binding and styles the status bar, then initViewDory
 * attaches the click listeners, fills the top summary card and starts the recommended-anchor grid,
 * which a GET request fills later. anchorId is set from the invitation data and used by the follow
 * lookup, the report sheet and the follow request. attentionType mirrors the follow state and
 * blocks repeat follow requests. A lifecycle-bound observer on "DORY_RECOMMEND_LIVE" requests
 * live-room recommendations tied to the confirm view.
 */
package com.sun.chat.dory.calldory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.databinding.ActivityCallOverDoryBinding;
import com.sun.chat.dory.dialogdory.CallEvaluateDoryDialog;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.LiveNetRequestDoryUtils;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.CallEndInfoDoryBean;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.RecommendAnchorsDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class CallOverDoryActivity extends BaseDoryActivity implements View.OnClickListener {
    /**
     * 1 when the anchor is followed and 0 otherwise; only setFollowState changes it, and onClick
     * sends a follow request only while it is 0.
     */
    public int attentionType = 0;
    public CallOverRecommendAnchorDoryAdapter recommendDoryAdapter;
    /**
     * Call id from the invitation bean; it stays null when that extra is missing or fails to
     * parse, and is still passed on as is.
     */
    public String anchorId;
    public ActivityCallOverDoryBinding endBinding;

    @Override
    public int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViewDory, because every view access below goes through endBinding.
        this.endBinding = (ActivityCallOverDoryBinding) mViewBinding;
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        initViewDory();
        LiveEventBus.get("DORY_RECOMMEND_LIVE").observe(this, o -> LiveNetRequestDoryUtils.getInstance().recommendLiveRooms(this, endBinding.llConfirmEnd));

    }

    /**
     * call end recommend anchors
     */
    public final void setRecommendAnchorDory() {
        endBinding.llAnchor.setVisibility(View.VISIBLE);
        // Three columns match the adapter's cap of three items, so the recommendations fill a
        // single row.
        endBinding.inAnchorCallEndBottom.rlEndCallBottom.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter must exist before the request starts, because onSuccessDory appends to it.
        recommendDoryAdapter = new CallOverRecommendAnchorDoryAdapter(new ArrayList<>());
        endBinding.inAnchorCallEndBottom.rlEndCallBottom.setAdapter(recommendDoryAdapter);
        getRecommendAnchorsDory();
    }

    /**
     * show call end info and invitation info passed in the intent
     */
    private void initDataDory() {
        // A null result (missing or unparsable extra) takes the else branch, which hides the
        // summary and shows the busy hint.
        CallEndInfoDoryBean callEndInfo = JsonDoryUtil.parseJsonToBean(getIntent().getStringExtra("callEndInfo"), CallEndInfoDoryBean.class);
        if (callEndInfo != null && callEndInfo.getData() != null) {
            CallEndInfoDoryBean.DataDTO data = callEndInfo.getData();
            endBinding.inTop.clConParent.setVisibility(View.VISIBLE);
            endBinding.inTop.tvBusyCallHint.setVisibility(View.GONE);
            endBinding.inTop.tvTimeEndTop.setText(AppDoryUtils.getDurationDory(data.getDuration()));
            endBinding.inTop.tvGifEndTop.setText(data.getGiftDiamond());
            endBinding.inTop.tvSurplusEndTop.setText(String.valueOf(data.getBalance()));
            // The owned call-card count goes into a static field shared with other code.
            ConstantCallDory.MATCH_CALL_CARD_DORY = data.getCallCardOwned();
            // A zero card count means the call was paid in diamonds, so the diamond cost is shown;
            // otherwise the card count is shown, the card icon replaces the diamond icon, and a
            // card-change event is posted.
            if (data.getCallCardConsumed() == 0) {
                endBinding.inTop.tvConsumeEndTop.setText(data.getCallDiamond());
            } else {
                endBinding.inTop.tvConsumeEndTop.setText(String.valueOf(data.getCallCardConsumed()));
                endBinding.inTop.ivConsumeCard.setVisibility(View.VISIBLE);
                endBinding.inTop.ivConsumeDiamond.setVisibility(View.GONE);
                LiveEventBus.get("DORY_MATCH_CARD_CHANGE").post("");
            }
            // The new balance is stored in the shared user data, and an event is posted so
            // listeners can refresh user info.
            BaseDataDoryUtil.getInstance().upUserBalance(data.getBalance());
            LiveEventBus.get("DORY_USER_INFO_CHANGES_CALL_OVER").post("");
            // Only reached when getData() is non-null, which setEvaluateDory relies on.
            setEvaluateDory(callEndInfo);
        } else {
            endBinding.inTop.clConParent.setVisibility(View.GONE);
            endBinding.inTop.tvBusyCallHint.setVisibility(View.VISIBLE);
        }
        CallInvitationDoryBean mCallInvitationBean = JsonDoryUtil.parseJsonToBean(getIntent().getStringExtra("invitationInfo"), CallInvitationDoryBean.class);
        // The binding gets the bean even when it is null.
        endBinding.setCallInfo(mCallInvitationBean);
        if (mCallInvitationBean != null) {
            anchorId = mCallInvitationBean.getCallId();
            GlideDoryUtils.loadImageDory(this, endBinding.inTop.ivUserCall, mCallInvitationBean.getAvatar());
        }
        // The follow state arrives through a callback that toggles the follow button.
        CallNetDoryUtils.getInstance().getFollowStateDory(anchorId, isFollow -> setFollowState(isFollow));
    }

    /**
     * 设置关注状态
     *
     * @param isFollow 关注状态
     */
    public final void setFollowState(boolean isFollow) {
        if (isFollow) {
            attentionType = 1;
            endBinding.inTop.btnFollowAnchor.setVisibility(View.GONE);
        } else {
            attentionType = 0;
            endBinding.inTop.btnFollowAnchor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * init view
     */
    private void initViewDory() {
        // Listeners are attached before the data loads; initDataDory sets anchorId before any
        // click can use it.
        setViewListener();
        initDataDory();
        setRecommendAnchorDory();
    }

    /**
     * set evaluate call
     */
    public final void setEvaluateDory(CallEndInfoDoryBean callEndInfoBean) {
        if (CommonDoryUtil.isShowEvaluate(this)) {
            // Needs a "startCode" extra of 0 (the default when it is absent) and a duration above
            // 50: 51 shows the dialog, 50 does not.
            if (getIntent().getIntExtra("startCode", 0) == 0 && callEndInfoBean.getData().duration > 50) {
                // Posted on the view with an 800 ms delay, then run on the UI thread.
                endBinding.ivBgCall.postDelayed(() -> runOnUiThread(() -> CallEvaluateDoryDialog.getInstance().firstEvaluateDory(CallOverDoryActivity.this)), 800L);
            }
        }
    }

    /**
     * init listener
     */
    public final void setViewListener() {
        endBinding.ivReportTop.setOnClickListener(this::onClick);
        endBinding.inTop.btnFollowAnchor.setOnClickListener(this::onClick);
        endBinding.llConfirmEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One id closes the screen, one opens the report sheet for anchorId, and one sends a
        // follow request.
        switch (view.getId()) {
            case R.id.z5:
                finish();
                break;
            case R.id.wk:
                BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(CallOverDoryActivity.this, anchorId, 0);
                break;
            case R.id.h3:
                // An already followed anchor gets no request; the current state 0 is sent, and the
                // callback applies the result.
                if (attentionType != 0) return;
                CallNetDoryUtils.getInstance().setAttentionDory(anchorId, attentionType, isFollow -> setFollowState(isFollow));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, with no other handling.
        finish();
    }

    /**
     * get recommend anchor
     */
    public void getRecommendAnchorsDory() {
        // A failure is ignored, so the grid simply stays empty.
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/recommend-anchors"))
                .build()
                .execute(new DecryptDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        RecommendAnchorsDoryBean mRecommendAnchorsBean = JsonDoryUtil.parseJsonToBean(response, RecommendAnchorsDoryBean.class);
                        // An unparsable response leaves the list unchanged.
                        if (mRecommendAnchorsBean == null) return;
                        // Blacklisted anchors are filtered out before appending; the adapter still
                        // shows at most three.
                        recommendDoryAdapter.addData(FiltrationBlackListDataDory.getInstance().getFiltrationCallAnchorDory(mRecommendAnchorsBean.getAnchors()));
                        recommendDoryAdapter.notifyDataSetChanged();
                    }
                });
    }
}
