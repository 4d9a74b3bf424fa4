/*
 * Shows the main post feed for the user's region, with pull-to-refresh and automatic load-more.
 * initView builds a type-0 DynamicDoryAdapter and registers event-bus observers, and initData
 * fetches the first page. Each request sends pageId, which after a load holds the id of the last
 * post shown, so the next request continues from there. Setting it back to 0, on refresh or after
 * a publish, makes setDynamicDory clear the list before adding. Fetched posts pass through a
 * blacklist filter, and blacklist events remove posts already on screen.
 */
package com.sun.chat.dory.dynamic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.databinding.FragmentDynamicDoryBinding;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DynamicDoryFragment extends BaseDoryFragment {

    public static DynamicDoryFragment newInstance() {
        return new DynamicDoryFragment();
    }

    public int pageId = 0;
    public List<DynamicDoryBean.FeedsDTO> mDynamicData;
    public DynamicDoryAdapter mAdapter;
    public FragmentDynamicDoryBinding dynamicDoryBinding;

    @Override
    public void initView() {
        dynamicDoryBinding = (FragmentDynamicDoryBinding) mViewBinding;
        if (ConstantDory.isArDory()) {
            // When ConstantDory.isArDory() is true, a 180° Y rotation mirrors the whole root
            // horizontally.
            dynamicDoryBinding.getRoot().setRotationY(180f);
        }
        // The list must exist before setDynamicView, because the adapter keeps this same
        // reference.
        mDynamicData = new ArrayList<>();
        setDynamicView();
        setListenerDory();
    }

    public final void setDynamicView() {
        mAdapter = new DynamicDoryAdapter(mDynamicData, 0);
        dynamicDoryBinding.rlDynamicDory.setLayoutManager(new LinearLayoutManager(mActivity));
        dynamicDoryBinding.rlDynamicDory.setAdapter(mAdapter);
    }

    /**
     * 监听
     */
    private void initLoadMoreDory() {
        // Reaching the list's end calls getAllDynamicDory with the current pageId. setDynamicDory
        // or the failure callback then ends the load-more state.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getAllDynamicDory);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire on its own while the list is shorter than the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setListenerDory() {
        dynamicDoryBinding.reRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Setting pageId to 0 makes setDynamicDory replace the list instead of appending.
            // finishRefresh runs right away, not when the response arrives.
            pageId = 0;
            getAllDynamicDory();
            dynamicDoryBinding.reRefreshLayout.finishRefresh();
        });
        initLoadMoreDory();
        // The button is keyed to the DORY_PUBLISH_DYNAMIC event, and the observer below opens the
        // publish screen when that event arrives.
        dynamicDoryBinding.ivGoPublishDynamicDory.setClickDory(true,"DORY_PUBLISH_DYNAMIC");
        LiveEventBus.get("DORY_PUBLISH_DYNAMIC").observe(this, objectData ->
                startActivity(new Intent(mContext, PublishDynamicDoryActivity.class)));

        // The payload must be a numeric uid string, since Integer.parseInt throws on anything
        // else.
        LiveEventBus.get("dory_black_list_data").observe(this, blackData ->
                mAdapter.upDataDynamicDory(Integer.parseInt((String)blackData)));
        // After a successful publish the feed reloads from the first page so the new post can
        // appear.
        LiveEventBus.get("DORY_PUBLISH_DYNAMIC_SUCCESS").observe(this, liveSucceed -> {
            pageId = 0;
            getAllDynamicDory();
        });
    }

    @Override
    public void initData() {
        getAllDynamicDory();
    }


    private void setDynamicDory(DynamicDoryBean homeAllDynamicDoryBeans) {
        int startIndex = 0;
        // Callers pass a non-null bean, and only the filtered feeds are shown and counted below.
        List<DynamicDoryBean.FeedsDTO> feeds = FiltrationBlackListDataDory.getInstance().getFiltrationDynamicDory(homeAllDynamicDoryBeans.getFeeds());

        if (feeds != null && feeds.size() > 0) {
            int size = mDynamicData.size();
            startIndex = size;
            // pageId 0 marks a first-page load. Example: 30 posts shown and a refresh returns 30,
            // so the list is cleared and rows 0 to 29 are inserted.
            if (pageId == 0) {
                mDynamicData.clear();
                mAdapter.notifyDataSetChanged();
                startIndex = 0;
            }
            mDynamicData.addAll(feeds);
            // The last post's id becomes the pageId for the next load-more request.
            if (mDynamicData.size() > 0)
                pageId = mDynamicData.get(mDynamicData.size() - 1).getId();


            dynamicDoryBinding.flNoData.setVisibility(View.GONE);
        } else {
            if (mDynamicData.size() == 0) {
                dynamicDoryBinding.flNoData.setVisibility(View.VISIBLE);
            }
        }

        if (mAdapter != null && feeds != null) {
            mAdapter.notifyItemRangeInserted(startIndex, feeds.size());
        }

        // Ending load-more here lets the next scroll to the bottom request another page.
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 动幕列表
     */
    public final void getAllDynamicDory() {
        // Requests 30 posts for the user's region, starting after the post whose id is pageId, or
        // from the top when it is 0.
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/feed-all"))
                .addParams("region", ConstantDory.getUserRegion())
                .addParams("pageId", String.valueOf(pageId))
                .addParams("pageSize", "30")
                .build()
                .execute(new DecryptDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        dismissDialog();
                        DynamicDoryBean homeAllDynamicBeans = JsonDoryUtil.parseJsonToBean(response, DynamicDoryBean.class);
                        // A null parse result leaves the list unchanged.
                        if (homeAllDynamicBeans != null) {
                            setDynamicDory(homeAllDynamicBeans);
                        }
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissDialog();
                        // Marks the load-more footer as failed, while the current pageId is kept
                        // for the next attempt.
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });

    }

    @Override
    public int setLayoutResId() {
        return R.layout.ef;
    }
}
