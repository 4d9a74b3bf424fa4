/*
 * Builds and shows a dialog that confirms a VIP purchase. A new instance inflates the layout, and
 * setViewInfo finds the bought product among the VIP members held by BaseDataDoryUtil and fills in
 * its title and bonus count. CommonDoryUtil then shows the dialog.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.ProductDataDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;

import java.util.List;

/**
 * @Description:购买Vip成功界面
 */
public class BuyVipSuccessDoryDialog {

    /**
     * Each call returns a new object, so no state carries over from one dialog to the next.
     */
    public static BuyVipSuccessDoryDialog getInstance() {
        return new BuyVipSuccessDoryDialog();
    }

    public void showBuyVipSuccessDory(Activity activity, String productId, int num) {
        // isFullView is true and the height is WRAP_CONTENT, so CustomDoryDialog.onCreate gives
        // the content the full screen width and lets its height wrap.
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.de, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.gv);
        dialog.setCanceledOnTouchOutside(true);
        View view = dialog.getDialogView();
        setViewInfo(activity, productId, num, dialog, view);
        CommonDoryUtil.showDialogDory(activity, dialog);
    }

    public final void setViewInfo(Activity activity, String productId, int num, CustomDoryDialog dialog, View view) {
        TextView addGem = view.findViewById(R.id.a_g);
        TextView years = view.findViewById(R.id.abc);
        TextView tips = view.findViewById(R.id.a7z);

        ProductDataDoryBean productData = BaseDataDoryUtil.getInstance().getProductInfo();
        view.findViewById(R.id.gs).setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity, dialog));
        List<ProductInfoDoryBean> arr = productData.getVipMembers();

        // Every member whose product id equals productId updates the texts. If none matches, the
        // title and count keep their layout defaults. TextUtils.equals treats two nulls as equal.
        for (ProductInfoDoryBean bean : arr) {
            if (TextUtils.equals(bean.getProductId(), productId)) {
                years.setText(activity.getString(R.string.mh, bean.getTitle()));
                // A num of zero hides both the count and the tip line, and INVISIBLE keeps their
                // space so the layout does not shift. For num = 3 the count reads "x3".
                if (num != 0) {
                    addGem.setText("x" + num);
                } else {
                    addGem.setVisibility(View.INVISIBLE);
                    tips.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
