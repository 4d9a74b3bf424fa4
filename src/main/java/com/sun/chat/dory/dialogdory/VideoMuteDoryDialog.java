/*
 * Shows a centered notice dialog with a single button that closes it. Touching outside the dialog
 * does not dismiss it.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

public class VideoMuteDoryDialog {

    public void showMuteDoryHint(Activity activity){
        CustomDoryDialog defaultDialog = new CustomDoryDialog(activity,R.layout.e9, R.style.gs,true,WindowManager.LayoutParams.WRAP_CONTENT);
        defaultDialog.setCanceledOnTouchOutside(false);
        defaultDialog.getWindow().setWindowAnimations(R.style.gt);
        defaultDialog.getWindow().setGravity(Gravity.CENTER);

        View view = defaultDialog.getDialogView();

        TextView tvYes = view.findViewById(R.id.l9);

        // The button only closes the dialog; no other action follows.
        tvYes.setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity,defaultDialog));

        CommonDoryUtil.showDialogDory(activity,defaultDialog);
    }
}
