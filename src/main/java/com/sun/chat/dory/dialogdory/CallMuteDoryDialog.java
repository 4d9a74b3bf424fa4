/*
 * Shows a centred two-button prompt about muting calls and reports the choice through
 * IBooleanDoryCallBack. Button l9 passes true and button hm passes false, and each then closes the
 * dialog.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.inter.IBooleanDoryCallBack;

/**
 * @Description:call免打扰提示弹窗
 */
public class CallMuteDoryDialog {
    public void showMuteDoryHint(Activity activity, IBooleanDoryCallBack callBack) {
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.dh, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close it. No key listener is set, so Back can still cancel it,
        // and in that case the callback is never called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = dialog.getDialogView();
        // The callback runs before the dialog is closed, so it still sees the dialog open.
        view.findViewById(R.id.l9).setOnClickListener(v -> {
            callBack.getStatue(true);
            CommonDoryUtil.closeDialogDory(activity, dialog);
        });
        view.findViewById(R.id.hm).setOnClickListener(v -> {
            callBack.getStatue(false);
            CommonDoryUtil.closeDialogDory(activity, dialog);
        });
        CommonDoryUtil.showDialogDory(activity, dialog);
    }
}
