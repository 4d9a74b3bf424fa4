/*
 * Shows a centred consent dialog with a transparent background for the terms of service and
 * privacy policy, each opening its page in WebDoryActivity, and reports the user's choice through
 * ICheckPolicyResult. getInstance returns a new object on each call, so no state is shared between
 * dialogs. Each of the two buttons first reports its result, then cancels the dialog if the
 * activity is still alive and the dialog is showing.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.networkdory.ApiDoryService;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;

public class LoginCheckPolicyDialog {

    /**
     * Not a singleton: a fresh instance on each call.
     */
    public static LoginCheckPolicyDialog getInstance() {
        LoginCheckPolicyDialog loginCheckPolicyDialog = new LoginCheckPolicyDialog();
        return loginCheckPolicyDialog;
    }

    public CustomDoryDialog showLoginCheckPolicyDialog(Activity activity, ICheckPolicyResult iCheckPolicyResult) {
        CustomDoryDialog customDoryDialog = new CustomDoryDialog(activity, R.layout.dk, R.style.gs);
        customDoryDialog.setCanceledOnTouchOutside(true);
        final Window window = customDoryDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View dialogView = customDoryDialog.getDialogView();
        initListener(activity, iCheckPolicyResult, customDoryDialog, dialogView);

        TextView allTv = dialogView.findViewById(R.id.ae_);
        // 用户协议
        TextView protocolTv = dialogView.findViewById(R.id.ad9);
        // 隐私政策
        TextView politicsTv = dialogView.findViewById(R.id.ad_);

        // 下划线
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // setFlags replaces the paint's whole flag set with only the underline flag, rather than
        // adding to the existing flags.
        politicsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        // 跳转协议
        protocolTv.setOnClickListener(v -> WebDoryActivity.webLaunchDory(protocolTv.getText().toString(), ApiDoryService.URL_TERM_SERVICE));
        // 跳转隐私政策
        politicsTv.setOnClickListener(v -> WebDoryActivity.webLaunchDory(politicsTv.getText().toString(), ApiDoryService.URL_PRIVACY_POLICY));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(activity.getString(R.string.l_));
        spannableStringBuilder.append(activity.getString(R.string.fx));
        spannableStringBuilder.append(activity.getString(R.string.la));
        // The three strings are joined into one plain text; no spans are applied.
        allTv.setText(spannableStringBuilder.toString());

        if (JudeDoryUtils.isActivityRunning(activity)) {
            customDoryDialog.show();
        }
        // Returned even when the activity was not running and the dialog was never shown.
        return customDoryDialog;
    }

    /**
     * R.id.hn reports false and R.id.l_ reports true. The callback fires before the activity
     * check, so the caller gets the choice even when the dialog is not cancelled.
     */
    public final void initListener(Activity activity, ICheckPolicyResult iCheckPolicyResult, CustomDoryDialog customDoryDialog, View dialogView) {
        dialogView.findViewById(R.id.hn).setOnClickListener(v -> {
            iCheckPolicyResult.iCheckPolicyResult(false);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (customDoryDialog.isShowing()) {
                    customDoryDialog.cancel();
                }
            }
        });
        dialogView.findViewById(R.id.l_).setOnClickListener(v -> {
            iCheckPolicyResult.iCheckPolicyResult(true);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (customDoryDialog.isShowing()) {
                    customDoryDialog.cancel();
                }
            }
        });
    }

    public interface ICheckPolicyResult {
        /**
         * isTargetClick is true only for the R.id.l_ button.
         */
        void iCheckPolicyResult(boolean isTargetClick);

    }
}
