/*
 * Shows the user's followed anchors as a paged list with pull-to-refresh and automatic load-more.
 * Each page comes from the user-follow endpoint, with a pageId cursor and a pageSize of 20. The
 * parsed response passes through the blacklist filter and is appended to the adapter, whose list
 * is the same mData instance this fragment creates. A pageId of "0" marks the first page: a
 * refresh resets it, and the next non-empty response clears the old rows before adding new ones.
 * loadEnable stays false until a network callback runs, so load-more triggers do nothing until
 * then.
 */
package com.sun.chat.dory.userdory;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.databinding.FragmentFollowDoryBinding;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.FollowBeanDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FollowAnchorDoryFragment extends BaseDoryFragment {

    public FragmentFollowDoryBinding binding;
    public FollowListDoryAdapter followListDoryAdapter;
    public List<RecommendBeanDoryBean.UserShowsDTO> mData;
    public int pageSize = 20;
    /**
     * Gates load-more. Both network callbacks set it to true, and the refresh event sets it back
     * to false.
     */
    public boolean loadEnable = false;
    /**
     * Cursor sent to the server. "0" requests the first page and tells setFollowViewDory to
     * replace the rows rather than append to them.
     */
    public String pageId = "0";

    // The smallest page id of the batch is the cursor for the next page.
    public final String getPageId(FollowBeanDoryBean followBean) {
        // Requires a non-empty list. For page ids 40, 35, 38 it starts at 38, then 35 replaces it,
        // giving "35".
        int pageId = followBean.getUserShows().get(followBean.getUserShows().size() - 1).getIntPageId();
        for (int i = 0; i < followBean.getUserShows().size(); i++) {
            if (pageId > followBean.getUserShows().get(i).getIntPageId()) {
                pageId = followBean.getUserShows().get(i).getIntPageId();
            }
        }
        return String.valueOf(pageId);
    }

    @Override
    public void initView() {
        binding = (FragmentFollowDoryBinding) mViewBinding;
        // mData must exist before setRecyclerView builds the adapter on it. The adapter must exist
        // before initLoadMore and the observers below use it.
        mData = new ArrayList<>();
        setRecyclerView();
        setOnRefreshListener();
        initLoadMore();
        // A blacklist change removes the row last clicked (the adapter's clickIndex) rather than
        // filtering the list again.
        LiveEventBus.get("dory_black_list_data").observe(this, o -> followListDoryAdapter.upDataDory());
        LiveEventBus.get("DORY_REFRESH_FOLLOW_ANCHOR").observe(this, o -> {
            pageId = "0";
            // Resetting loadEnable blocks load-more until this first-page request answers.
            loadEnable = false;
            getFollowDoryData();
        });
        // Both network callbacks call dismissDialog, which closes this loading state.
        showLoading();
        getFollowDoryData();
    }

    public final void setOnRefreshListener() {
        binding.attRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageId = "0";
            getFollowDoryData();
            // Stops the refresh indicator at once, without waiting for the request started above.
            binding.attRefreshLayout.finishRefresh();
        });
    }

    private void initLoadMore() {
        followListDoryAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (loadEnable) {
                getFollowDoryData();
            }
        });
        // Auto load-more fires the listener as the list nears its end, but not while the first
        // page does not fill the screen.
        followListDoryAdapter.getLoadMoreModule().setAutoLoadMore(true);
        followListDoryAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void getFollowDoryData() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/user-follow")).addParams("pageId", pageId)
                .addParams("pageSize", String.valueOf(pageSize)).build().execute(new DecryptDoryCallBack() {

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        dismissDialog();
                        loadEnable = true;
                        // Marks this load-more as failed. If no rows have been shown yet, the
                        // empty view appears instead of a blank list.
                        followListDoryAdapter.getLoadMoreModule().loadMoreFail();
                        if (followListDoryAdapter.getData().size() == 0) {
                            binding.flNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        dismissDialog();
                        loadEnable = true;
                        setFollowViewDory(JsonDoryUtil.parseJsonToBean(response, FollowBeanDoryBean.class));
                        // Runs after the rows are added, and also when the page was empty.
                        followListDoryAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    public final void setFollowViewDory(FollowBeanDoryBean follow) {
        // A null bean, null list or empty list adds nothing. Only an empty list on the first page
        // clears the rows and shows the empty view, so an empty later page just ends the load.
        if (follow == null || follow.getUserShows() == null || follow.getUserShows().size() <= 0) {
            if (follow != null && follow.getUserShows() != null
                    && follow.getUserShows().size() == 0 && TextUtils.equals("0", pageId)) {
                followListDoryAdapter.clearData();
                binding.flNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // When the blacklist filters out every row, pageId is not advanced, so the next
            // load-more asks for the same page again.
            if (FiltrationBlackListDataDory.getInstance().getFiltrationFollowDory(follow.getUserShows()).size() == 0) {
                if (followListDoryAdapter.getData().size() == 0) {
                    binding.flNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // Clearing happens only for the first page, before the cursor moves off "0".
                if (TextUtils.equals("0", pageId))
                    followListDoryAdapter.clearData();
                // The cursor comes from the unfiltered batch, so blacklisted rows still move it
                // forward.
                pageId = getPageId(follow);
                followListDoryAdapter.addData(FiltrationBlackListDataDory.getInstance().getFiltrationFollowDory(follow.getUserShows()));
                binding.flNoData.setVisibility(View.GONE);
                binding.attRl.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setRecyclerView() {
        followListDoryAdapter = new FollowListDoryAdapter(R.layout.fl, mData);
        binding.attRl.setAdapter(followListDoryAdapter);
        binding.attRl.setLayoutManager(new LinearLayoutManager(mContext));
        binding.attRefreshLayout.setHeaderHeight(40f);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutResId() {
        return R.layout.eg;
    }
}
