/*
 * Shows the diamond flow as a paged list. onCreate wires the layout, a load-more listener and a
 * pull-to-refresh listener, then loads the first page. Every load goes through getNetDataDory,
 * whose callback passes the parsed page, or null on failure, to setDetailsDataDory. That method
 * appends rows to mData, which is the adapter's data, moves the pageId cursor to the last row's
 * pageId, and then settles the empty view, the load-more footer and the refresh header.
 */
package com.sun.chat.dory.userdory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.databinding.ActivityDiamondDetailDoryBinding;
import com.sun.chat.dory.databinding.ItemDiamondDetailsDoryBinding;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.DiamondDetailsDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 钻石明细
 */
public class DiamondDetailDoryActivity extends BaseDoryActivity {

    /**
     * Cast from the base activity's mViewBinding in onCreate; it is null before that.
     */
    public ActivityDiamondDetailDoryBinding detailDoryBinding;
    public DiamondDetailsDoryAdapter detailsDoryAdapter;
    /**
     * Passed to the adapter as its data, so appending here and then calling notifyDataSetChanged
     * is how new rows reach the list.
     */
    public List<DiamondDetailsDoryBean.FlowsDTO> mData = new ArrayList<>();
    /**
     * The paging cursor sent with each request: 0 asks for the first page, and later it holds the
     * pageId of the last row loaded.
     */
    public int pageId = 0;
    public final int pageSize = 30;

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        // The cast assumes the base activity inflated this activity's layout into mViewBinding.
        detailDoryBinding = (ActivityDiamondDetailDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, detailDoryBinding.viewTopStatusBar);
        detailDoryBinding.ivBackDetail.setOnClickListener(v -> finish());
        detailsDoryAdapter = new DiamondDetailsDoryAdapter(R.layout.ff, mData);
        detailDoryBinding.rlDetails.setLayoutManager(new LinearLayoutManager(this));
        detailDoryBinding.rlDetails.setAdapter(detailsDoryAdapter);
        // Runs when the list scrolls near its end and requests the next page with the current
        // pageId.
        detailsDoryAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getNetDataDory);
        detailsDoryAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With false, a first page too short to fill the screen does not trigger further loads.
        detailsDoryAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        detailDoryBinding.attRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The cursor and the list are reset, and the adapter is told, before the request, so
            // the new first page does not land after stale rows.
            pageId = 0;
            mData.clear();
            detailsDoryAdapter.notifyDataSetChanged();
            getNetDataDory();
        });
        // Both request callbacks call dismissDialog, which closes this indicator whether the load
        // succeeds or fails.
        showLoading();
        getNetDataDory();
    }

    /**
     * 分页获取钻石流水，下一页使用最后一条的pageId
     */
    public final void getNetDataDory() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/diamond-flows"))
                .addParams("pageId", String.valueOf(pageId))
                .addParams("pageSize", String.valueOf(pageSize))
                .tag(this)
                .build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String response, int id) {
                dismissDialog();
                setDetailsDataDory(JsonDoryUtil.parseJsonToBean(response, DiamondDetailsDoryBean.class));
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                dismissDialog();
                // On failure the rows and the cursor stay as they were, but the empty view, footer
                // and header are still settled.
                setDetailsDataDory(null);
            }
        });
    }

    public final void setDetailsDataDory(DiamondDetailsDoryBean bean) {
        // A missing or empty flows list leaves pageId unchanged. For example, if a page of 30 rows
        // ends with pageId 91, the next request sends pageId=91.
        if (bean != null && bean.getFlows() != null && bean.getFlows().size() > 0) {
            mData.addAll(bean.getFlows());
            pageId = mData.get(mData.size() - 1).getPageId();
        }
        // The empty view shows only when no row has been loaded at all, so a failed later page
        // keeps the existing rows on screen.
        detailDoryBinding.flNoData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        detailsDoryAdapter.notifyDataSetChanged();
        // The footer and the refresh header are both closed on every outcome, so neither keeps
        // spinning after a failure.
        detailsDoryAdapter.getLoadMoreModule().loadMoreComplete();
        detailDoryBinding.attRefreshLayout.finishRefresh();
    }

    /**
     * Rows are bound through data-binding holders; implementing LoadMoreModule is what gives this
     * adapter getLoadMoreModule.
     */
    public static class DiamondDetailsDoryAdapter extends BaseQuickAdapter<DiamondDetailsDoryBean.FlowsDTO, BaseDataBindingHolder<ItemDiamondDetailsDoryBinding>> implements LoadMoreModule {

        public DiamondDetailsDoryAdapter(int layoutResId, List<DiamondDetailsDoryBean.FlowsDTO> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseDataBindingHolder<ItemDiamondDetailsDoryBinding> helper, DiamondDetailsDoryBean.FlowsDTO item) {
            ItemDiamondDetailsDoryBinding binding = helper.getDataBinding();
            // getImage is used as a drawable resource id and getColor as a color value, both
            // passed on directly.
            binding.ivD.setImageResource(item.getImage());
            binding.tvType.setText(item.getTitle());
            binding.tvDiamond.setText(item.getDiamond());
            binding.tvDiamond.setTextColor(item.getColor());
            binding.tvFinishedTimeDory.setText(TimeDoryUtils.getFormatTimeDory(item.getFinishedTime(), TimeDoryUtils.DEFAULT_DATE_FORMAT));
        }
    }
}
