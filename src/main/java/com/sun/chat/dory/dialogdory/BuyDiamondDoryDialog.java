/*
 * Shows a bottom-sheet dialog for buying diamonds quickly, or the first-charge dialog instead
 * while the first-recharge flag is set. One shared instance keeps the current dialog, its adapter
 * and the chosen product between calls. The quick path closes any earlier dialog, fills a banner
 * and a product list, and tracks the tapped product in mBuyProductInfo. The buy button hands that
 * product to the pay channel list. Selection is single: upSelectStateDory clears every item before
 * marking the tapped one.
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
import com.sun.chat.dory.paydory.DiamondFirstChargeDoryDialog;
import com.sun.chat.dory.paydory.PayChannelDoryUtils;
import com.sun.chat.dory.userdory.DiamondDialogDoryAdapter;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.bean.VipBannerDoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:钻石不足快捷购买弹窗
 */
public class BuyDiamondDoryDialog {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    public static BuyDiamondDoryDialog buyDiamondDoryDialog;
    public BottomSheetDialog diamondDialog;
    public DiamondDialogDoryAdapter diamondDoryAdapter;
    public ProductInfoDoryBean mBuyProductInfo;

    public static BuyDiamondDoryDialog getInstance() {
        if (buyDiamondDoryDialog == null) {
            buyDiamondDoryDialog = new BuyDiamondDoryDialog();
        }
        return buyDiamondDoryDialog;
    }

    /**
     * 首充未完成时先弹首充弹窗，否则弹快捷购买
     *
     * @param type     1 送礼钻石不足，其他为通话钻石不足
     * @param isFinish 关闭弹窗时是否关闭当前页面
     */
    public void quickBuyDiamondCallDory(Activity activity, int type, boolean isFinish) {
        if (LocalPDataDoryUtils.getFirstRecharge()) {
            // isFinish is not passed on, so the first-charge path never finishes the activity when
            // it closes.
            DiamondFirstChargeDoryDialog.getInstance().newUserTopUpDory(activity, type);
        } else {
            quickBuyDiamondCallDory2(activity, type, isFinish);
        }
    }

    /**
     * 快捷购买钻石：商品来自basic-data，购买走支付渠道列表
     */
    public void quickBuyDiamondCallDory2(Activity activity, int type, boolean isFinish) {
        if (!JudeDoryUtils.isActivityRunning(activity)) {
            return;
        }
        // Drops any dialog still open from an earlier call before the field is replaced.
        closeDialogDory(activity);
        diamondDialog = new BottomSheetDialog(activity, R.style.gl);
        View view = activity.getLayoutInflater().inflate(R.layout.db, null);
        initBannerDory(activity, view.findViewById(R.id.g4), type);

        RecyclerView rlDiamond = view.findViewById(R.id.a5l);
        // The click callback both records the product for the buy button and updates the
        // highlighted row.
        diamondDoryAdapter = new DiamondDialogDoryAdapter(BaseDataDoryUtil.getInstance().getProductInfo().getQuickDiamondsStore(), 0, (position, item) -> {
            mBuyProductInfo = item;
            upSelectStateDory(position);
        });
        rlDiamond.setLayoutManager(new LinearLayoutManager(activity));
        rlDiamond.setAdapter(diamondDoryAdapter);
        // Starts with the adapter's default product so the buy button works before any tap; if the
        // default is null, a buy click does nothing.
        mBuyProductInfo = diamondDoryAdapter.getDefaultProductInfo();

        view.findViewById(R.id.a_e).setOnClickListener(v -> {
            if (mBuyProductInfo == null) {
                return;
            }
            // dismiss does not fire the cancel listener, so buying leaves the activity open even
            // when isFinish is true.
            diamondDialog.dismiss();
            PayChannelDoryUtils.getInstance().showPayListDory(activity, new PayChannelCallBeanDoryBean(0, mBuyProductInfo), 0);
        });
        // cancel, unlike dismiss, runs the cancel listener set below, so closing here can finish
        // the activity.
        view.findViewById(R.id.sl).setOnClickListener(v -> diamondDialog.cancel());
        if (isFinish) {
            diamondDialog.setOnCancelListener(dialog -> activity.finish());
        }
        diamondDialog.setContentView(view);
        // The content view's parent exists only after setContentView, so this call must follow it;
        // the sheet then opens fully expanded.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        diamondDialog.show();
    }

    public final void initBannerDory(Activity activity, BannerDory bannerDory, int type) {
        List<VipBannerDoryBean> list = new ArrayList<>();
        list.add(new VipBannerDoryBean(activity.getString(R.string.g4), R.mipmap.co));
        list.add(new VipBannerDoryBean(activity.getString(R.string.g3), R.mipmap.cp));
        // Pages turn every 5000 ms; type 1 opens on the second page, and any other type opens on
        // the first.
        bannerDory.setAutoPlay(true).setAutoTurningTime(5000L).setHolderCreator(new ImageHolderBannerDory(5))
                .setPages(list, type == 1 ? 1 : 0);
    }

    public final void upSelectStateDory(int position) {
        List<ProductInfoDoryBean> data = diamondDoryAdapter.getData();
        ProductInfoDoryBean select = data.get(position);
        // Tapping the row that is already selected returns early and skips the full list refresh.
        if (select.isSelect()) {
            return;
        }
        for (ProductInfoDoryBean bean : data) {
            bean.setSelect(false);
        }
        select.setSelect(true);
        // Refreshes every row so the previously selected row is redrawn too.
        diamondDoryAdapter.notifyDataSetChanged();
    }

    public final void closeDialogDory(Activity activity) {
        if (diamondDialog != null && diamondDialog.isShowing()) {
            // Errors from dismiss are swallowed, and the field is cleared either way so the next
            // call starts fresh.
            try {
                diamondDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        diamondDialog = null;
    }
}
