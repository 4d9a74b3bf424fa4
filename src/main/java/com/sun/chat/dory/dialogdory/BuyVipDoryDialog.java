/*
 * Offers a bottom sheet for buying VIP quickly. One shared instance keeps the open sheet, its
 * product adapter and the chosen product. quickBuyVipDory closes any earlier sheet, builds the
 * privilege banner and the quick VIP product list, and tracks the picked item in mBuyProductInfo
 * while upSelectStateDory moves the selection mark. The buy button dismisses the sheet and hands
 * the chosen product and its bonus to the pay-channel list.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.paydory.PayChannelDoryUtils;
import com.sun.chat.dory.userdory.VipStoreDoryAdapter;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.bean.VipBannerDoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:VIP快捷购买弹窗
 */
public class BuyVipDoryDialog {

    /**
     * Lazily created shared instance; its fields describe whichever sheet was opened last.
     */
    public static BuyVipDoryDialog buyVipDoryDialog;
    public BottomSheetDialog vipDialog;
    public VipStoreDoryAdapter vipDoryAdapter;
    public ProductInfoDoryBean mBuyProductInfo;

    public static BuyVipDoryDialog getInstance() {
        if (buyVipDoryDialog == null) {
            buyVipDoryDialog = new BuyVipDoryDialog();
        }
        return buyVipDoryDialog;
    }

    /**
     * @param vipIndex 展示的VIP特权(1 地区筛选，2 发布动态，4 主播视频，5 私信)
     */
    public void quickBuyVipDory(Activity activity, int vipIndex) {
        // Nothing is built when the activity is not running, so no sheet is attached to a page
        // that is going away.
        if (!JudeDoryUtils.isActivityRunning(activity)) {
            return;
        }
        // Only one sheet exists at a time: any earlier sheet is dismissed and dropped before the
        // new one is created.
        closeDialogDory();
        vipDialog = new BottomSheetDialog(activity, R.style.gl);
        View view = activity.getLayoutInflater().inflate(R.layout.dd, null);
        initBannerDory(activity, view.findViewById(R.id.g4), vipIndex);

        RecyclerView rlVip = view.findViewById(R.id.a5l);
        // A tap on a row records that item as the purchase target and moves the selection mark to
        // its position.
        vipDoryAdapter = new VipStoreDoryAdapter(BaseDataDoryUtil.getInstance().getProductInfo().getQuickVipList(), (position, item) -> {
            mBuyProductInfo = item;
            upSelectStateDory(position);
        });
        rlVip.setLayoutManager(new LinearLayoutManager(activity));
        rlVip.setAdapter(vipDoryAdapter);
        // The initial target comes from the adapter's default product and may be null, which the
        // buy button checks before acting.
        mBuyProductInfo = vipDoryAdapter.getDefaultProductInfo();

        view.findViewById(R.id.a_e).setOnClickListener(v -> {
            if (mBuyProductInfo == null) {
                return;
            }
            vipDialog.dismiss();
            // The sheet is dismissed before the pay list opens, and the product's bonus is passed
            // to the pay list separately from the product.
            PayChannelDoryUtils.getInstance().showPayListDory(activity, new PayChannelCallBeanDoryBean(1, mBuyProductInfo), mBuyProductInfo.getBonus());
        });
        view.findViewById(R.id.sl).setOnClickListener(v -> vipDialog.dismiss());
        vipDialog.setContentView(view);
        // The sheet container is the view's parent, which exists only after setContentView.
        // Expanding it shows the whole sheet at once.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        vipDialog.show();
    }

    /**
     * VIP特权Banner，与VIP商城相同
     */
    public final void initBannerDory(Activity activity, BannerDory bannerDory, int vipIndex) {
        // The two arrays pair by index, so icon i goes with title i and both must keep the same
        // length and order.
        int[] vipBannerResIconDory = new int[]{R.mipmap.k_, R.mipmap.ka, R.mipmap.kb, R.mipmap.kc, R.mipmap.kd, R.mipmap.ke, R.mipmap.kf};
        int[] vipBannerResTitleDory = new int[]{R.string.om, R.string.on, R.string.oo, R.string.op, R.string.oq, R.string.or, R.string.os};
        List<VipBannerDoryBean> list = new ArrayList<>();
        for (int i = 0; i < vipBannerResIconDory.length; i++) {
            list.add(new VipBannerDoryBean(activity.getString(vipBannerResTitleDory[i]), vipBannerResIconDory[i], i));
        }
        // The start page is vipIndex clamped to the list range. With seven pages, 4 opens page 4,
        // 9 opens page 6 and -1 opens page 0. Pages turn automatically every 6000 ms.
        bannerDory.setAutoPlay(true).setAutoTurningTime(6000L).setHolderCreator(new ImageHolderBannerDory(7))
                .setPages(list, Math.min(Math.max(vipIndex, 0), list.size() - 1));
    }

    /**
     * Keeps exactly one item selected. Tapping the row that is already selected returns early and
     * skips the full redraw.
     */
    public final void upSelectStateDory(int position) {
        List<ProductInfoDoryBean> data = vipDoryAdapter.getData();
        ProductInfoDoryBean select = data.get(position);
        if (select.isSelect()) {
            return;
        }
        for (ProductInfoDoryBean bean : data) {
            bean.setSelect(false);
        }
        select.setSelect(true);
        // Every row is redrawn, since both the old and the new selection change.
        vipDoryAdapter.notifyDataSetChanged();
    }

    /**
     * Works even when no sheet exists. Any exception from dismiss is swallowed, and the reference
     * is always cleared afterwards.
     */
    public final void closeDialogDory() {
        if (vipDialog != null && vipDialog.isShowing()) {
            try {
                vipDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        vipDialog = null;
    }
}
