/*
 * Shows a paged list of live rooms in a two-column staggered grid, under a header that holds a
 * horizontal country selector and a lucky-gift image. initView finds the views, builds both
 * adapters and ends by calling initListener. Pull-to-refresh, load-more, country selection and
 * event-bus messages all change the shared pageNO, refresh and region fields, then call
 * getLiveAnchorDataDory. Its callback drops blacklisted rooms and tags each remaining room with a
 * content-control key and visibility. It then replaces or extends the adapter's data, and the two
 * content-control observers later recompute visibility from those stored keys.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.content.ContentControlDoryActivity;
import com.sun.chat.dory.content.DialogContentViewConfirmDory;
import com.sun.chat.dory.live.adapter.LiveListDoryAdapter;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.LiveNetRequestDoryUtils;
import com.sun.chat.dory.recommenddory.CountryDoryAdapter;
import com.sun.chat.dory.recommenddory.HomeRecommendDoryAdapter;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.CountryDoryBean;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveListDoryFragment extends BaseDoryFragment {

    /**
     * Sent as the page size with every list request; pageNO is the 1-based page number sent with
     * it.
     */
    public int pageSize = 50;
    public String region;
    public NoDataViewDory flNoData;
    public RecyclerView rlLiveAnchor;
    public LiveListDoryAdapter liveDoryAdapter;
    /**
     * When true, a non-empty result clears the adapter before adding, so the list is replaced;
     * load-more sets it to false so pages are appended.
     */
    public boolean refresh = true;
    public int pageNO = 1;
    public RecyclerView rlCountry;
    public SmartRefreshLayout reRefreshLayout;
    public int position;
    public CountryDoryAdapter doryAdapter;
    public CountryDoryBean countryBeanDory;
    public ImageView ivLuckyGiftTitle;
    public View headView;
    public View liveView;
    /**
     * Read once in initView and then changed only by the status-change observer; used to compute
     * each room's visibility.
     */
    public int contentControlStatus;

    @Override
    public void initData() {
        // Starts with no region chosen; only a country selection replaces it, through the
        // "dory_choose_select_live" observer.
        region = "";
        mActivity.showLoading();
        getLiveAnchorDataDory(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in liveView because initView looks up the list, empty view and
        // refresh layout from it.
        liveView = inflater.inflate(R.layout.ei, container, false);
        return liveView;
    }

    @Override
    public int setLayoutResId() {
        return 0;
    }

    private void initListener() {
        // Pull-to-refresh goes back to page 1 with refresh set, so the result replaces the list
        // instead of being appended.
        reRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNO = 1;
            refresh = true;
            getLiveAnchorDataDory(true);
        });
        initLoadMore();
        // 修改数据
        LiveEventBus.get("dory_black_list_data").observe(this, object -> {
            String uid = (String) object;
            liveDoryAdapter.upDataRecommendDory(uid);
        });
        // 重新加载列表
        LiveEventBus.get("dory_choose_select_live").observe(this, obj -> {
            // This event is posted by upDateSelectDory in this same fragment, so tapping a country
            // reloads page 1 for its region; showLoading is dismissed by either callback.
            countryBeanDory = (CountryDoryBean) obj;
            region = countryBeanDory.getRegionDory();
            pageNO = 1;
            refresh = true;
            mActivity.showLoading();
            getLiveAnchorDataDory(true);
        });
        // 接受信息修改刷新列表消息
        LiveEventBus.get("DORY_FRESH_LIVE").observe(this, obj -> {
            pageNO = 1;
            refresh = true;
            getLiveAnchorDataDory(true);
        });
        // 幸运礼物直达房间点击事件
        ivLuckyGiftTitle.setOnClickListener(v -> {
            if (!JudeDoryUtils.enableClick()) {
                return;
            }
            if (liveDoryAdapter.getData().isEmpty()) {
                return;
            }
            // Picks a random index into the rooms loaded so far and opens the room pager at it,
            // passing the current region and pageNO along.
            int luckLiveRoom = CommonDoryUtil.getRandomNumberZeroStart(liveDoryAdapter.getData().size());
            LiveRoomListDoryBean listDoryBean = new LiveRoomListDoryBean();
            listDoryBean.setLiveRooms(liveDoryAdapter.getData());
            PageStartInstanceDory.getInstance().startLiveRoomListDory((Activity) getContext(), listDoryBean,
                    luckLiveRoom, true, region, pageNO);
        });
    }

    /**
     * 获取房间列表
     */
    public final void getLiveAnchorDataDory(boolean isShowEmpty) {
        // isShowEmpty is true for page-1 requests (initial load, refresh, region change, refresh
        // event) and false for load-more, which changes how empty results and failures are
        // handled.
        LiveNetRequestDoryUtils.getInstance().loadLiveListDory(pageSize, pageNO, region, new DecryptDoryCallBack() {
            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                mActivity.dismissDialog();
                // A failed load-more steps the page back, so the next load-more asks for the same
                // page again: pageNO 3 fails, becomes 2, and the next load-more requests 3 once
                // more.
                if (!isShowEmpty && pageNO > 1) {
                    pageNO -= 1;
                }
                // Both indicators are stopped because the failing request may have come from
                // either the load-more footer or pull-to-refresh.
                liveDoryAdapter.getLoadMoreModule().loadMoreFail();
                reRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccessDory(String result, int id) {
                mActivity.dismissDialog();
                LiveRoomListDoryBean liveListDoryBean = JsonDoryUtil.parseJsonToBean(result, LiveRoomListDoryBean.class);
                // A null parse or an empty room list clears the grid and shows the empty view only
                // on a page-1 request; on load-more the current rows stay.
                if (liveListDoryBean == null || CommonDoryUtil.isEmpty(liveListDoryBean.getLiveRooms())) {
                    //数据为空的情况下,如果是刷新的话显示空布局
                    if (isShowEmpty) {
                        liveDoryAdapter.clearData();
                        // 加载暂无数据
                        flNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 过滤黑名单数据
                    List<LiveRoomListDoryBean.LiveRoomsDTO> currentLiveRoomsDory = FiltrationBlackListDataDory.getInstance()
                            .getFiltrationLiveRoomsDory(liveListDoryBean.getLiveRooms());
                    // Every room on this page was filtered out, so the empty view is shown only if
                    // nothing was loaded earlier.
                    if (currentLiveRoomsDory.isEmpty()) {
                        if (liveDoryAdapter.getData().isEmpty()) {
                            flNoData.setVisibility(View.VISIBLE);
                        } else {
                            flNoData.setVisibility(View.GONE);
                        }
                        liveDoryAdapter.addData(currentLiveRoomsDory);
                    } else {
                        // The adapter gets the region and page of the data it now holds.
                        liveDoryAdapter.setRegion(region);
                        liveDoryAdapter.setPageNO(pageNO);
                        if (refresh) {
                            liveDoryAdapter.clearData();
                        }
                        // 映射重点内容控制数据
                        Long uid = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
                        // Each room's key combines its own uid (passed twice) with the signed-in
                        // user's uid; the status-change observer later recomputes visibility from
                        // this stored key without rebuilding it.
                        for (LiveRoomListDoryBean.LiveRoomsDTO item : currentLiveRoomsDory) {
                            item.setDbKey(ObjectBoxDory.contentControlKey(String.valueOf(item.getUid()), uid,
                                    String.valueOf(item.getUid())));
                            item.setVisibility(ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus,
                                    item.getDbKey()));
                        }
                        liveDoryAdapter.addData(currentLiveRoomsDory);
                        flNoData.setVisibility(View.GONE);
                    }
                }
                // Runs after both success branches, so the load-more footer and the refresh header
                // are reset whether or not rows were added.
                liveDoryAdapter.getLoadMoreModule().loadMoreComplete();
                reRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initLoadMore() {
        liveDoryAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more is ignored while a pull-to-refresh is running, so the two cannot both
            // change pageNO and refresh at once.
            if (reRefreshLayout.isRefreshing()) {
                return;
            }
            // Marks this request as an append before pageNO moves on to the next page.
            refresh = false;
            pageNO += 1;
            getLiveAnchorDataDory(false);
        });
        liveDoryAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is not triggered when the first page does not fill the screen.
        liveDoryAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public void initView() {
        // 获取控制类型数据
        contentControlStatus = SPDoryUtils.readContentControlStatus(getContext(),
                BaseDataDoryUtil.getInstance().getUserInfo().getUid(),
                EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue());
        // The header is inflated without a parent because it is attached later as the adapter's
        // header view.
        headView = LayoutInflater.from(mContext).inflate(R.layout.h1, null, false);
        if (ConstantDory.isArDory()) {
            // The whole list view is mirrored horizontally when ConstantDory.isArDory() returns
            // true.
            liveView.setRotationY(180);
        }
        rlCountry = headView.findViewById(R.id.a3z);
        ivLuckyGiftTitle = headView.findViewById(R.id.vm);
        rlLiveAnchor = liveView.findViewById(R.id.a53);
        flNoData = liveView.findViewById(R.id.od);
        reRefreshLayout = liveView.findViewById(R.id.a40);
        // 加载提醒
        LoadWebPDory.loadWebPImage(mContext, ivLuckyGiftTitle, R.mipmap.an);
        // 加载房间列表
        liveDoryAdapter = new LiveListDoryAdapter(new ArrayList<>(), new HomeRecommendDoryAdapter.HomeRecommendAdapterListener() {
            /**
             * 控制内容列表设置点击回调
             */
            @Override
            public void gotoContentSetting() {
                Intent intent = new Intent(mActivity, ContentControlDoryActivity.class);
                startActivity(intent);
            }

            /**
             * 二次确认查看回调
             */
            @Override
            public void gotoView(String title, String url) {
                DialogContentViewConfirmDory.showDialog(mActivity, contentControlStatus, title, true, url);
            }
        });
        liveDoryAdapter.setHeaderView(headView);
        reRefreshLayout.setHeaderHeight(40);
        // 加载到回收视图
        rlLiveAnchor.setAdapter(liveDoryAdapter);
        // Two vertical columns; GAP_HANDLING_NONE stops the grid from moving items between spans
        // to fill gaps.
        StaggeredGridLayoutManager titleGrid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        titleGrid.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rlLiveAnchor.setLayoutManager(titleGrid);
        // 设置国家选择栏
        setChooseCountryDory(rlCountry);
        initListener();
        // 内容控制单个状态改变
        LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class).
                observe(this, item -> {
                    // Handles a change for a single item: non-anchor items are ignored, and only
                    // the first loaded room whose uid matches the id is updated before returning.
                    if (liveDoryAdapter == null) {
                        return;
                    }
                    if (!item.isAnchor()) {
                        return;
                    }
                    for (LiveRoomListDoryBean.LiveRoomsDTO list : liveDoryAdapter.getData()) {
                        if (TextUtils.equals(item.getId(), String.valueOf(list.getUid()))) {
                            list.setVisibility(item.getVisibility());
                            liveDoryAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                });
        // 内容控制状态改变
        LiveEventBus.get("DORY_CONTENT_CONTROL_STATUS_CHANGE", Integer.class).
                observe(this, item -> {
                    // A change between two values that are both not NOT_MARK is only stored; rows
                    // are recomputed only when moving to or from NOT_MARK. For example, NOT_MARK
                    // to MARK_AND_CONFIRM_EVERY_TIME recomputes every loaded room.
                    if (contentControlStatus == item) {
                        return;
                    }
                    if (liveDoryAdapter == null) {
                        return;
                    }
                    if (item != EnumContentControlDory.NOT_MARK.getValue() && contentControlStatus !=
                            EnumContentControlDory.NOT_MARK.getValue()) {
                        contentControlStatus = item;
                        return;
                    }
                    contentControlStatus = item;
                    // 映射重点内容控制数据
                    for (LiveRoomListDoryBean.LiveRoomsDTO list : liveDoryAdapter.getData()) {
                        list.setVisibility(ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus, list.getDbKey()));
                    }
                    if (liveDoryAdapter != null) {
                        liveDoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 国家点击标题回调接口
     */
    public final void setChooseCountryDory(RecyclerView recyclerView) {
        // The country bar is filled from the live country list, and each tap is routed to
        // upDateSelectDory with the tapped position.
        doryAdapter = new CountryDoryAdapter(mActivity,
                RegionInfoDoryUtils.getInstance().getLiveCountryListDory(), false);
        doryAdapter.setItemOnClick(new IOnClickDoryListener() {
            @Override
            public void IOnClickListener(View.OnClickListener mOnClickListener, OnClickDoryBean data) {
                position = data.getPosition();
                upDateSelectDory(doryAdapter, position);
            }
        });
        recyclerView.setAdapter(doryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * 切换选中状态并刷新数据
     */
    public final void upDateSelectDory(CountryDoryAdapter countryDoryAdapter, int position) {
        List<CountryDoryBean> data = countryDoryAdapter.getData();
        CountryDoryBean countryDoryBean = data.get(position);
        // Tapping the country that is already selected does nothing, so it posts no event and
        // starts no reload.
        if (countryDoryBean.isSelectRegion()) {
            return;
        }
        // Clears every other selection so that only one country stays selected.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelectRegion()) {
                data.get(i).setSelectRegion(false);
            }
        }
        countryDoryBean.setSelectRegion(true);
        // Posting here starts the reload through the observer in initListener; the bar is redrawn
        // afterwards to show the new selection.
        LiveEventBus.get("dory_choose_select_live").post(countryDoryBean);
        countryDoryAdapter.notifyDataSetChanged();
    }
}
