/*
 * Shows a centred, transparent hint dialog with the title R.string.ov and returns it so the caller
 * can dismiss it later. setDialog applies the window settings that keep focus on the window behind
 * it.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

/**
 * @Description:call提示Dialog
 */
public class CallHintDoryDialog {


    public static CallHintDoryDialog getInstance() {
        return new CallHintDoryDialog();
    }

    public final void setDialog(CustomDoryDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // With FLAG_NOT_FOCUSABLE, key input and focus stay with the window behind. The flag also
        // lets touches outside the dialog pass through to that window.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public CustomDoryDialog hintWringCalledDory(Activity applicationDory) {
        // The layout is given as a raw resource id with theme R.style.gq. The three-argument
        // constructor lets the content keep its own layout size.
        CustomDoryDialog dialog = new CustomDoryDialog(applicationDory, 2131493026, R.style.gq);
        setDialog(dialog);
        View view = dialog.getDialogView();
        TextView tvTitle = view.findViewById(R.id.abc);
        tvTitle.setText(applicationDory.getString(R.string.ov));
        CommonDoryUtil.showDialogDory(applicationDory, dialog);
        return dialog;
    }

}
