/*
 * Shows a paged two-column grid of recommended users from the server. Above the grid is a header
 * with a banner and a horizontal region picker, and a floating match button sits over it. initView
 * builds the header, adapter and layout manager and registers all listeners, and
 * getNetAnchorDataDory depends on the binding and adapter it creates. initData reads the user's
 * region and country and starts the first fetch. The shared fields pageNO, refresh and region
 * steer each request: pull-to-refresh resets them, load-more advances the page, and event-bus
 * observers reload the grid or recompute item visibility when content-control, blacklist, region
 * or payment events arrive.
 */
package com.sun.chat.dory.recommenddory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.content.ContentControlDoryActivity;
import com.sun.chat.dory.content.DialogContentViewConfirmDory;
import com.sun.chat.dory.databinding.FragmentRecommendTab1DoryBinding;
import com.sun.chat.dory.databinding.LayoutRecommendHeadDoryBinding;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;
import com.sun.chat.dory.match.CallCardDoryUtils;
import com.sun.chat.dory.match.MatchDoryActivity;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.RecommendBannerParseDory;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.CountryDoryBean;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendDoryFragment extends BaseDoryFragment {

    /**
     * Sent as the pageSize query parameter on every request.
     */
    public int pageSize = 20;
    /**
     * One-based page number sent with each request. Load-more increments it before fetching, and a
     * failed load-more decrements it again.
     */
    public int pageNO = 1;
    /**
     * When true, the next successful response replaces the adapter data instead of appending to
     * it. Pull-to-refresh and region changes set it, and load-more clears it.
     */
    public boolean refresh = true;
    public FragmentRecommendTab1DoryBinding binding;
    public View headView;
    public LayoutRecommendHeadDoryBinding recommendHeadYoBinding;
    public RecyclerView rlCountry;
    public CountryDoryAdapter doryAdapter;
    /**
     * Index of the last tapped entry in the region picker.
     */
    public int position;
    /**
     * Only region is sent to the server; country is used in the selection and payment checks to
     * decide whether a choice differs from the current one.
     */
    public String country;
    public String region;
    /**
     * Holds the last value posted on "dory_choose_select", kept even when a VIP prompt is shown so
     * the payment-success handler can apply it later.
     */
    public CountryDoryBean countryBeanDory;
    /**
     * Current content-control mode. It is read from preferences in initView and replaced by the
     * global status-change event; item visibility is computed from it.
     */
    public int contentControlStatus;

    @Override
    public int setLayoutResId() {
        return R.layout.en;
    }

    /**
     * The binding passed in must be a LayoutRecommendHeadDoryBinding or the cast throws. The
     * banner is filled before the root view is returned as the list header.
     */
    public final View getHeadViewDory(ViewBinding headYoBinding) {
        recommendHeadYoBinding = (LayoutRecommendHeadDoryBinding) headYoBinding;
        RecommendBannerParseDory.setHeadBannerDory(mActivity, recommendHeadYoBinding.bannerOneHome);
        return recommendHeadYoBinding.getRoot();
    }

    @Override
    public void initData() {
        region = ConstantDory.getUserRegion();
        country = ConstantDory.getUserCountry();
        getNetAnchorDataDory();
    }

    /**
     * newState comes from onScrollStateChanged, where 0 is RecyclerView.SCROLL_STATE_IDLE. When
     * idle the match button is shown with one animation; while dragging or settling it is hidden
     * with the other. Clearing first stops a running animation before the new one is set.
     */
    public void setMatchAnimation(int newState) {
        binding.clMatchRecommend.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), newState == 0 ? R.anim.aw : R.anim.ax);//实例化
        binding.clMatchRecommend.setAnimation(animation);
        binding.clMatchRecommend.setVisibility(newState == 0 ? View.VISIBLE : View.GONE);
    }

    public final void getNetAnchorDataDory() {
        // The loading dialog appears only when the list is empty; later pages and refreshes of a
        // filled list rely on the refresh header or the load-more footer instead.
        if (homeRecommendDoryAdapter.getData().isEmpty()) {
            mActivity.showLoading();
        }
        Long userId = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/user-anchor"))
                .addParams("pageSize", pageSize + "")
                .addParams("pageNo", pageNO + "")
                .addParams("region", region.contains("id") ? "id" : region)
                .build()
                .execute(new DecryptDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        // Both callbacks dismiss the dialog, so a loading dialog shown by the
                        // region handlers is closed either way.
                        mActivity.dismissDialog();
                        // If parsing yields null, every list, empty-view and indicator update
                        // below is skipped.
                        RecommendBeanDoryBean bean = JsonDoryUtil.parseJsonToBean(response, RecommendBeanDoryBean.class);
                        if (bean != null) {
                            // Blacklisted users are removed before display, so a page can be
                            // smaller than pageSize or empty even when the server returned
                            // entries.
                            List<RecommendBeanDoryBean.UserShowsDTO> dtoList = FiltrationBlackListDataDory.getInstance().getFiltrationRecommendUserShowDory(bean.getUserShows());
                            if (dtoList.isEmpty()) {
                                if (refresh) {
                                    homeRecommendDoryAdapter.clearData();
                                }
                                // The empty view reflects the adapter after an optional clear. On
                                // a refresh with nothing left it shows; on a load-more page that
                                // filtered to nothing, earlier items stay and it hides.
                                if (homeRecommendDoryAdapter.getData().isEmpty()) {
                                    binding.flNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.flNoData.setVisibility(View.GONE);
                                }
                                homeRecommendDoryAdapter.addData(dtoList);
                            } else {
                                if (refresh) {
                                    homeRecommendDoryAdapter.clearData();
                                }
                                for (RecommendBeanDoryBean.UserShowsDTO dto : dtoList) {
                                    // The key combines the shown user's uid, passed twice, with
                                    // the current user's id. It is stored on the item so later
                                    // status changes can recompute visibility without rebuilding
                                    // it.
                                    dto.setDbKey(ObjectBoxDory.contentControlKey(String.valueOf(dto.getUid()), userId, String.valueOf(dto.getUid())));
                                    dto.setVisibility(ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus, dto.getDbKey()));
                                }
                                homeRecommendDoryAdapter.addData(dtoList);
                                binding.flNoData.setVisibility(View.GONE);
                            }
                            // End-of-list detection uses the unfiltered server list. A page whose
                            // entries were all blacklisted still counts as non-empty, so loading
                            // continues; only an empty server page during load-more ends it.
                            if (CommonDoryUtil.isEmpty(bean.getUserShows()) && !refresh) {
                                homeRecommendDoryAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                homeRecommendDoryAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            binding.reRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        mActivity.dismissDialog();
                        if (refresh) {
                            binding.reRefreshLayout.finishRefresh();
                        } else {
                            // Restores the page number so the retry requests the same page; for
                            // example, a failed page 3 sets pageNO back to 2, and the next
                            // load-more asks for 3 again.
                            pageNO--;
                            homeRecommendDoryAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // The stored mode is keyed by the current user's uid, and MARK_AND_CONFIRM_EVERY_TIME is
        // the default when nothing is stored.
        contentControlStatus = SPDoryUtils.readContentControlStatus(getContext(), BaseDataDoryUtil.getInstance().getUserInfo().getUid(), EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue());
        binding = (FragmentRecommendTab1DoryBinding) mViewBinding;
        // A 180-degree rotation about the Y axis mirrors the whole fragment layout horizontally.
        if (ConstantDory.isArDory()) {
            binding.getRoot().setRotationY(180);
        }
        // The header is inflated without a parent and attached later through setHeaderView; the
        // region picker is looked up inside it.
        headView = getHeadViewDory(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hb, null, false));
        rlCountry = headView.findViewById(R.id.a3y);
        // The adapter starts empty and receives rows only from getNetAnchorDataDory. Its callbacks
        // open the content-control settings screen or the view-confirmation dialog built with the
        // current mode.
        homeRecommendDoryAdapter = new HomeRecommendDoryAdapter(new ArrayList<>(), new HomeRecommendDoryAdapter.HomeRecommendAdapterListener() {
            @Override
            public void gotoContentSetting() {
                Intent intent = new Intent(mActivity, ContentControlDoryActivity.class);
                startActivity(intent);
            }

            @Override
            public void gotoView(String router_status, String avatar) {
                DialogContentViewConfirmDory.showDialog(mActivity, contentControlStatus, router_status,
                        true, avatar);
            }
        });
        homeRecommendDoryAdapter.setHeaderView(headView);
        binding.reRefreshLayout.setHeaderHeight(50);
        binding.reRl.setAdapter(homeRecommendDoryAdapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from moving items between columns to close
        // gaps, so positions stay stable while scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.reRl.setLayoutManager(manager);
        setChooseCountryDory(rlCountry);
        LoadWebPDory.loadWebPImage(mContext, binding.ivAnchorAvatar, R.mipmap.hf);
        CallCardDoryUtils.getInstance().setCallCardCountDory(binding.tvBgFree, binding.tvFreeCount);
        initListener();

        // Updates one user's visibility after a per-item content-control change. Only events
        // flagged isAnchor are handled, and the first row whose uid matches the event id is
        // changed before the whole list is redrawn.
        LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class).observe(this, new Observer<ContentControlPostDoryBean>() {
            @Override
            public void onChanged(ContentControlPostDoryBean status) {
                if (homeRecommendDoryAdapter == null) {
                    return;
                }
                if (status.isAnchor()) {
                    for (RecommendBeanDoryBean.UserShowsDTO dto : homeRecommendDoryAdapter.getData()) {
                        if (TextUtils.equals(status.getId(), String.valueOf(dto.getUid()))) {
                            dto.setVisibility(status.getVisibility());
                            homeRecommendDoryAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        // Items are recomputed only when the mode actually changes and either the old or new mode
        // is NOT_MARK. For example, NOT_MARK to MARK_AND_CONFIRM_EVERY_TIME re-evaluates every
        // row, while a switch between two marking modes only stores the new value.
        LiveEventBus.get("DORY_CONTENT_CONTROL_STATUS_CHANGE", Integer.class).observe(this, status -> {
            if (contentControlStatus != status) {
                if (homeRecommendDoryAdapter == null) {
                    return;
                }
                if (status == EnumContentControlDory.NOT_MARK.getValue() || contentControlStatus == EnumContentControlDory.NOT_MARK.getValue()) {
                    // The field is assigned before the loop so each row's visibility is computed
                    // with the new mode.
                    contentControlStatus = status;
                    for (RecommendBeanDoryBean.UserShowsDTO dto : homeRecommendDoryAdapter.getData()) {
                        dto.setVisibility(ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus, dto.getDbKey()));
                    }
                    if (homeRecommendDoryAdapter != null) {
                        homeRecommendDoryAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
            contentControlStatus = status;
        });
    }


    private void initListener() {
        // Pull-to-refresh returns to page 1 in replace mode.
        binding.reRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNO = 1;
            refresh = true;
            getNetAnchorDataDory();
        });
        binding.reRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                setMatchAnimation(newState);
            }
        });
        initLoadMore();
        // The posted anchor id is handed to the adapter's upDataRecommendDory.
        LiveEventBus.get("dory_black_list_data")
                .observe(this, (Observer<Object>) clickAnchorId -> homeRecommendDoryAdapter.upDataRecommendDory((String) clickAnchorId));

        // Redraws the free call-card labels whenever the card count changes.
        LiveEventBus.get("DORY_MATCH_CARD_CHANGE").observe(this, (value) -> {
            CallCardDoryUtils.getInstance().setCallCardCountDory(binding.tvBgFree, binding.tvFreeCount);
        });
        LiveEventBus.get("dory_choose_select").observe(this, (value -> {
            countryBeanDory = (CountryDoryBean) value;
            // A choice is applied when the user is a VIP, the chosen region equals the user's own
            // region, or the chosen code equals the user's country. Any other choice opens the VIP
            // purchase dialog and leaves the grid unchanged.
            if (BaseDataDoryUtil.getInstance().isVipMemberDory() || TextUtils.equals(countryBeanDory.getRegionDory(), ConstantDory.getUserRegion()) || TextUtils.equals(countryBeanDory.getRegionCodeDory(), ConstantDory.getUserCountry())) {
                country = countryBeanDory.getRegionCodeDory();
                region = countryBeanDory.getRegionDory();
                pageNO = 1;
                refresh = true;
                mActivity.showLoading();
                getNetAnchorDataDory();
            } else {
                BuyVipDoryDialog.getInstance().quickBuyVipDory(mActivity, 1);
            }
        }));

        LiveEventBus.get("dory_pay_success_dialog").observe(this, (value) -> {
            ProductInfoDoryBean bean = (ProductInfoDoryBean) value;
            // Type 1 matches the type passed to quickBuyVipDory in this file. After such a
            // purchase the picker is redrawn, and the stored choice is loaded only if it differs
            // from the current country or region.
            if (1 == bean.getType()) {
                doryAdapter.notifyDataSetChanged();
                if (!TextUtils.equals(country, countryBeanDory.getRegionCodeDory()) || !TextUtils.equals(region, countryBeanDory.getRegionDory())) {
                    country = countryBeanDory.getRegionCodeDory();
                    region = countryBeanDory.getRegionDory();
                    pageNO = 1;
                    refresh = true;
                    mActivity.showLoading();
                    getNetAnchorDataDory();
                }
            }
        });
        binding.clMatchRecommend.setOnClickListener(view -> {
            // Entering matching needs at least one match call card or a passing diamond check;
            // otherwise the diamond purchase dialog opens.
            if (ConstantCallDory.MATCH_CALL_CARD_DORY > 0 || AnchorInfoDoryUtils.judgeAnchorCallDiamondDory60()) {
                startActivity(new Intent(mActivity, MatchDoryActivity.class));
            } else {
                BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 0, false);
            }
        });
    }


    public HomeRecommendDoryAdapter homeRecommendDoryAdapter;

    /**
     * Load-more runs automatically near the end of the list but is disabled when the first page
     * does not fill the screen.
     */
    private void initLoadMore() {
        homeRecommendDoryAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            refresh = false;
            pageNO++;
            getNetAnchorDataDory();
        });
        homeRecommendDoryAdapter.getLoadMoreModule().setAutoLoadMore(true);
        homeRecommendDoryAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    private void setChooseCountryDory(RecyclerView rl_country) {
        // The picker lists RegionInfoDoryUtils' countries, and each tap goes through
        // upDateSelectDory.
        doryAdapter = new CountryDoryAdapter(mActivity, RegionInfoDoryUtils.getInstance().getCountryListDory(), true);
        doryAdapter.setItemOnClick(new IOnClickDoryListener() {
            @Override
            public void IOnClickListener(View.OnClickListener v, OnClickDoryBean positionOnClickBean) {
                position = positionOnClickBean.getPosition();
                upDateSelectDory(doryAdapter, position);
            }
        });
        rl_country.setAdapter(doryAdapter);
        rl_country.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    private void upDateSelectDory(CountryDoryAdapter doryAdapter, int position) {
        List<CountryDoryBean> list = doryAdapter.getData();
        CountryDoryBean dto = list.get(position);
        // Tapping the already selected region does nothing, which avoids reposting the same
        // choice.
        if (dto.isSelectRegion()) {
            return;
        }
        // For VIP users, every other entry is deselected so exactly one stays marked. The choice
        // is then posted on "dory_choose_select", whose observer in initListener reloads the grid.
        // Non-VIP users get the purchase dialog and the marks stay unchanged.
        if (BaseDataDoryUtil.getInstance().isVipMemberDory()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelectRegion()) {
                    list.get(i).setSelectRegion(false);
                }
            }
            dto.setSelectRegion(true);
            LiveEventBus.get("dory_choose_select").post(dto);
            doryAdapter.notifyDataSetChanged();
        } else {
            BuyVipDoryDialog.getInstance().quickBuyVipDory(mActivity, 1);
        }
    }
}
