/*
 * Shows a one-off dialog after a diamond purchase succeeds. showBugDiamondSuccessDory builds the
 * dialog, sets its window animation and lets a touch outside cancel it. It then hands the dialog's
 * view to setViewInfo, which fills in the product title and bonus, and shows the dialog through
 * CommonDoryUtil. The close button dismisses the dialog through the same utility.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;

/**
 * @Description:购买钻石成功界面
 */
public class BuyDiamondSuccessDoryDialog {

    /**
     * Not a singleton: every call returns a fresh instance, so no state carries over between
     * dialogs.
     */
    public static BuyDiamondSuccessDoryDialog getInstance() {
        return new BuyDiamondSuccessDoryDialog();
    }

    public void showBugDiamondSuccessDory(Activity activity, String productId, Integer bonus) {
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.dc, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.gv);
        dialog.setCanceledOnTouchOutside(true);
        View view = dialog.getDialogView();
        // The views are filled before the dialog is shown, so it never appears with empty texts.
        setViewInfo(activity, productId, bonus, dialog, view);
        CommonDoryUtil.showDialogDory(activity, dialog);
    }

    public final void setViewInfo(Activity activity, String productId, Integer bonus, CustomDoryDialog dialog, View view) {
        TextView addGem = view.findViewById(R.id.a_g);
        TextView diamond = view.findViewById(R.id.abc);
        TextView tips = view.findViewById(R.id.a7z);
        view.findViewById(R.id.gs).setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity, dialog));

        // The title comes from the cached diamond product looked up by productId, not from the
        // purchase result.
        ProductInfoDoryBean bean = BaseDataDoryUtil.getInstance().getDiamondProductInfoDory(productId);
        diamond.setText(bean.getTitle());
        // A bonus of null or 0 hides both the bonus count and its tip, and INVISIBLE keeps their
        // space so the layout does not shift. A bonus of 50 shows "x50".
        if (bonus != null && bonus != 0) {
            addGem.setText("x" + bonus);
        } else {
            addGem.setVisibility(View.INVISIBLE);
            tips.setVisibility(View.INVISIBLE);
        }
    }
}
