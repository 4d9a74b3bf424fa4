/*
 * Store screen showing the user's diamond balance, a banner, and a two-column product grid, with a
 * buy action that opens the payment channel list for the chosen product. onCreate wires the
 * balance, listeners, grid, banner and optional first-recharge header in that order. The header is
 * fetched from the network and added to the grid's adapter, so the grid must already exist when it
 * arrives. The current choice lives in the beans' select flags and in mBuyProductInfo. The grid
 * callback writes mBuyProductInfo, and the buy button, back button and key handler read it when
 * they open payment.
 */
package com.sun.chat.dory.userdory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.databinding.ActivityDiamondStoreDoryBinding;
import com.sun.chat.dory.dialogdory.ExitDetainmentDoryDialog;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.paydory.DiamondFirstChargeDoryAdapter;
import com.sun.chat.dory.paydory.PayChannelDoryUtils;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.chat.dory.viewsdory.viewpagerdory.IndicatorView;
import com.sun.moon.dataDory.bean.NewUserTopUpDoryBean;
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.bean.VipBannerDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiamondStoreDoryActivity extends BaseDoryActivity {
    public ActivityDiamondStoreDoryBinding diamondStoreDoryBinding;
    public DiamondStoreDoryAdapter diamondStoreDoryAdapter;
    public List<ProductInfoDoryBean> diamonds;
    /**
     * Banner images are paired by index with the titles array in initBannerDory, so the two arrays
     * must keep the same length.
     */
    public int[] vipRes = new int[]{R.mipmap.co, R.mipmap.cp};
    /**
     * Every assignment in this screen sets it to 0. It is passed with each payment request.
     */
    public int firstTopUpGive = 0;
    public ProductInfoDoryBean mBuyProductInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        // The base activity has already inflated the layout from getLayoutId into mViewBinding,
        // and this line casts it to the screen's binding type.
        diamondStoreDoryBinding = (ActivityDiamondStoreDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, diamondStoreDoryBinding.viewTopStatusBar);
        // This sets the starting balance. The event observer in initListenerDory keeps it current
        // afterwards.
        diamondStoreDoryBinding.tvDiamond.setText(String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getBalance()));
        initListenerDory();
        // This must run before initFirstTopUpDory, whose success callback adds a header to
        // diamondStoreDoryAdapter. It also sets the mBuyProductInfo default that the buy button
        // uses.
        initDiamondViewDory();
        initBannerDory();
        initFirstTopUpDory();
        // mBuyProductInfo is read when the button is tapped, not when the listener is set. It is
        // null if the store had fewer than two products and none was tapped.
        diamondStoreDoryBinding.tvBuyDiamond.setOnClickListener(v -> PayChannelDoryUtils.getInstance().showPayListDory(this,new PayChannelCallBeanDoryBean(0,mBuyProductInfo),firstTopUpGive));
    }

    public final void initFirstTopUpDory() {
        // The request is made only while the local first-recharge flag is set.
        if (LocalPDataDoryUtils.getFirstRecharge()) {
            NetRequestDoryUtils.getInstance().requestNewUserActivity(new DecryptDoryCallBack() {
                @Override
                public void onSuccessDory(String decryptDoryData, int code) {
                    NewUserTopUpDoryBean newUserTopUpDoryBean = JsonDoryUtil.parseJsonToBean(decryptDoryData, NewUserTopUpDoryBean.class);
                    // If parsing yields no bean, putFirstRecharge is called and no header is
                    // added.
                    if (newUserTopUpDoryBean == null) {
                        LocalPDataDoryUtils.putFirstRecharge();
                    } else {
                        View view = LayoutInflater.from(DiamondStoreDoryActivity.this)
                                .inflate(R.layout.go, null, false);
                        RecyclerView rlFirstTopUp = view.findViewById(R.id.a4w);
                        List<NewUserTopUpDoryBean.ProductDTO> userTopUpDoryList = new ArrayList<>();
                        // The header list always gets exactly two entries, product01 and
                        // product02, in that order.
                        userTopUpDoryList.add(newUserTopUpDoryBean.getProduct01());
                        userTopUpDoryList.add(newUserTopUpDoryBean.getProduct02());
                        rlFirstTopUp.setAdapter(new DiamondFirstChargeDoryAdapter(DiamondStoreDoryActivity.this, userTopUpDoryList, R.layout.fk));
                        rlFirstTopUp.setLayoutManager(new LinearLayoutManager(DiamondStoreDoryActivity.this));
                        diamondStoreDoryAdapter.addHeaderView(view);
                    }
                }

                // On failure there is no header and the local flag is not changed.
                @Override
                public void onFailureDory(Call call, Exception e, int code) {

                }
            });
        }
    }

    public final void initDiamondViewDory() {
        // The ArrayList copy separates this list from the source, but the beans are shared, so the
        // setSelect calls below also change the beans held by BaseDataDoryUtil.
        diamonds = new ArrayList<>(BaseDataDoryUtil.getInstance().getProductInfo().getDiamondsStore());
        // Index 1 is marked selected and every other index is cleared. With a single product,
        // nothing starts selected.
        for (int i = 0; i < diamonds.size(); i++) {
            if (1 == i) {
                diamonds.get(1).setSelect(true);
            } else {
                diamonds.get(i).setSelect(false);
            }
        }
        setDiamondStoreData();
    }

    private void initBannerDory() {
        String[] titles = new String[]{
                getString(R.string.g4), getString(R.string.g3)
        };
        List<VipBannerDoryBean> vipBannerDoryBeans = new ArrayList<>();
        for (int i = 0; i < vipRes.length; i++) {
            vipBannerDoryBeans.add(new VipBannerDoryBean(titles[i], vipRes[i]));
        }
        ImageHolderBannerDory adViewHolder = new ImageHolderBannerDory(6);
        IndicatorView indicatorView = new IndicatorView(this).setIndicatorColor(getResources().getColor(R.color.b9))//设置指示器的颜色
                .setIndicatorSelectorColor(getResources().getColor(R.color.b8))//设置选中指示器的颜色
                .setIndicatorBottom(DisplayMetricsDoryUtil.dip2px(this, 1f))
                .setIndicatorStyle(1);
        RelativeLayout.LayoutParams params = indicatorView.getParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(DisplayMetricsDoryUtil.dip2px(this, getResources().getDimension(R.dimen.ng)));
        indicatorView.setParams(params);

        // Pages turn automatically every 5000 ms, using the indicator configured above.
        diamondStoreDoryBinding.bannerDiamond.setAutoPlay(true)
                .setIndicator(indicatorView)
                .setAutoTurningTime(5000L)
                .setHolderCreator(adViewHolder)
                .setPages(vipBannerDoryBeans);
    }

    public final void setDiamondStoreData() {
        // Each tap clears firstTopUpGive, records the tapped bean as the purchase target, and
        // moves the selection highlight to it.
        diamondStoreDoryAdapter = new DiamondStoreDoryAdapter(diamonds, 0, (offPosition, item) -> {
            firstTopUpGive = 0;
            mBuyProductInfo = item;
            upSelectStateDory(offPosition);
        });
        diamondStoreDoryBinding.rlDiamondStore.setLayoutManager(new GridLayoutManager(this, 2));
        diamondStoreDoryBinding.rlDiamondStore.setAdapter(diamondStoreDoryAdapter);
        // The default purchase is index 1, the same product that initDiamondViewDory preselected.
        mBuyProductInfo = diamondStoreDoryAdapter.getDefaultStoreProductInfo();
    }

    /**
     * select is an index into the adapter's data. Tapping the already-selected item returns early,
     * with no state change and no refresh.
     */
    public final void upSelectStateDory(int select) {
        List<ProductInfoDoryBean> data = diamondStoreDoryAdapter.getData();
        ProductInfoDoryBean select1 = data.get(select);
        if (select1.isSelect()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                data.get(i).setSelect(false);
            }
        }
        select1.setSelect(true);
        // All rows are redrawn, so both the old and the new selection are restyled.
        diamondStoreDoryAdapter.notifyDataSetChanged();
    }

    private void initListenerDory() {
        diamondStoreDoryBinding.ivDiamondDetailsDory.setOnClickListener(v -> startActivity(new Intent(this, DiamondDetailDoryActivity.class)));
        // The observer is tied to this activity's lifecycle. Each event rereads the balance from
        // BaseDataDoryUtil.
        LiveEventBus.get("dory_user_info_changes").observe(this, o -> {
            UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
            diamondStoreDoryBinding.tvDiamond.setText(String.valueOf(userInfo.getBalance()));
        });
        diamondStoreDoryBinding.ivBackDiamond.setOnClickListener(v -> {
            // The back button shows the exit dialog instead of closing. The dialog's callback
            // ignores its pos and item and opens payment for mBuyProductInfo.
            ExitDetainmentDoryDialog.getInstance().storeExitDetainmentDory(this, (pos, item) -> PayChannelDoryUtils.getInstance().showPayListDory(this, new PayChannelCallBeanDoryBean(0, mBuyProductInfo), firstTopUpGive));
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys return false before the dialog code is reached, so they never open it.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        // Every other key, back included, shows the exit dialog. super.onKeyDown is never called,
        // so the activity's default key handling does not run.
        ExitDetainmentDoryDialog.getInstance().storeExitDetainmentDory(this, (pos, item) -> PayChannelDoryUtils.getInstance().showPayListDory(this, new PayChannelCallBeanDoryBean(0, mBuyProductInfo), firstTopUpGive));
        return false;
    }
}
