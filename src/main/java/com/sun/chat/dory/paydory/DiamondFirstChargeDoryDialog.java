/*
 * Shows the first-charge diamond offer dialog. newUserTopUpDory fetches the new-user offer, and
 * when it parses, showFirstChargeDiamondDoryDialog builds a dialog that lists the offer's two
 * products through DiamondFirstChargeDoryAdapter. If the response parses to null or the request
 * fails, the flow falls back to the quick-buy flow of BuyDiamondDoryDialog instead. One shared
 * instance holds the current dialog, so a new dialog replaces the old one.
 */
package com.sun.chat.dory.paydory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.moon.dataDory.bean.NewUserTopUpDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 钻石首冲弹窗
 */
public class DiamondFirstChargeDoryDialog {
    
    /**
     * The shared instance is created lazily. firstDialog holds the dialog currently or most
     * recently shown.
     */
    public static DiamondFirstChargeDoryDialog firstDoryInstance;
    public CustomDoryDialog firstDialog;
    
    public static DiamondFirstChargeDoryDialog getInstance() {
        if (firstDoryInstance == null) {
            firstDoryInstance = new DiamondFirstChargeDoryDialog();
        }
        return firstDoryInstance;
    }
    
    public void newUserTopUpDory(Activity activity, int type) {
        NetRequestDoryUtils.getInstance().requestNewUserActivity(new DecryptDoryCallBack() {
            
            @Override
            public void onSuccessDory(String decrypt, int id) {
                NewUserTopUpDoryBean activityBean = JsonDoryUtil.parseJsonToBean(decrypt,
                        NewUserTopUpDoryBean.class);
                // A null parse result marks the first recharge as used locally, then opens the
                // regular quick-buy dialog. A network failure below opens the same dialog without
                // setting that mark.
                if (activityBean == null) {
                    LocalPDataDoryUtils.putFirstRecharge();
                    BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(activity, 0, false);
                } else {
                    showFirstChargeDiamondDoryDialog(activity, activityBean, type);
                }
            }
            
            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(activity, 0, false);
            }
        });
    }
    
    public void showFirstChargeDiamondDoryDialog(Activity activity, NewUserTopUpDoryBean activityBean,
                                                 int type) {
        // Any earlier dialog is closed before the field is overwritten. Otherwise it would stay
        // open with no reference left to close it.
        CommonDoryUtil.closeDialogDory(activity, firstDialog);
        firstDialog = new CustomDoryDialog(activity, R.layout.dn, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstDialog.getWindow().setGravity(Gravity.CENTER);
        firstDialog.getWindow().setWindowAnimations(R.style.gt);
        View mRoot = firstDialog.getDialogView();
        ImageView ivIcon = mRoot.findViewById(R.id.rv);
        ImageView ivClose = mRoot.findViewById(R.id.sl);
        RecyclerView rvPurchase = mRoot.findViewById(R.id.a4w);
        TextView tvTitle = mRoot.findViewById(R.id.a_d);
        tvTitle.setText(getBuyHintDory(activity, type));
        
        // The order matters: the adapter treats position 0 (product01) as the plain offer and
        // position 1 (product02) as the offer with the VIP gift.
        List<NewUserTopUpDoryBean.ProductDTO> mProductList = new ArrayList<>();
        mProductList.add(activityBean.getProduct01());
        mProductList.add(activityBean.getProduct02());
        DiamondFirstChargeDoryAdapter mAdapter = new DiamondFirstChargeDoryAdapter(activity, mProductList,
                R.layout.fk);
        rvPurchase.setAdapter(mAdapter);
        rvPurchase.setLayoutManager(new LinearLayoutManager(activity));
        
        // 按语言选择图标
        if (TextUtils.equals("ar", ConstantDory.LANG) || TextUtils.equals("in", ConstantDory.LANG)
                || TextUtils.equals("hi", ConstantDory.LANG)
                || TextUtils.equals("tr", ConstantDory.LANG)) {
            ivIcon.setImageResource(R.mipmap.a6);
        } else {
            ivIcon.setImageResource(R.mipmap.a5);
        }
        
        // The close listener reads firstDialog when tapped, so it closes whichever dialog the
        // field holds at that time.
        ivClose.setOnClickListener(view -> CommonDoryUtil.closeDialogDory(activity, firstDialog));
        
        CommonDoryUtil.showDialogDory(activity, firstDialog);
    }
    
    /**
     * Type 1 selects one title string; any other value, including 0, selects the other.
     */
    public static String getBuyHintDory(Activity activity, int type) {
        if (type == 1) {
            return activity.getString(R.string.g3);
        } else {
            return activity.getString(R.string.g4);
        }
    }
}
