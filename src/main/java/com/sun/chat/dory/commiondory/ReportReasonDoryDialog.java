/*
 * Shows a dialog for one report reason where the user can type extra detail. The confirm button
 * hands the reason and the typed text to the listener and closes the dialog; the cancel button
 * only closes it. Touching outside does not dismiss it.
 */
package com.sun.chat.dory.commiondory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

public class ReportReasonDoryDialog {
    public static ReportReasonDoryDialog reportReasonDoryDialog;

    /**
     * Lazily created shared instance; it keeps no per-dialog state, so each show call builds a
     * fresh dialog.
     */
    public static ReportReasonDoryDialog getInstance() {
        if (reportReasonDoryDialog == null) {
            reportReasonDoryDialog = new ReportReasonDoryDialog();
        }
        return reportReasonDoryDialog;
    }


    public void showReportReasonDoryDialog(Activity activity, String changeReasonStr, IReportReasonDoryListener mIReportReasonDoryListener) {
        CustomDoryDialog customDialog = new CustomDoryDialog(activity, R.layout.e5, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.getWindow().setWindowAnimations(R.style.gt);
        View contentView = customDialog.getDialogView();

        TextView tvTitle = contentView.findViewById(R.id.adx);
        EditText etReport = contentView.findViewById(R.id.nh);
        tvTitle.setText(changeReasonStr);

        // The text is read at click time, so it holds what the user typed; with a null listener
        // the button only closes the dialog.
        contentView.findViewById(R.id.h_).setOnClickListener((View view) -> {
            if (mIReportReasonDoryListener != null) {
                mIReportReasonDoryListener.iReportReasonDory(changeReasonStr, etReport.getText().toString());
            }
            CommonDoryUtil.closeDialogDory(activity, customDialog);
        });

        //取消
        contentView.findViewById(R.id.ss).setOnClickListener((View v) -> {
            CommonDoryUtil.closeDialogDory(activity, customDialog);
        });

        CommonDoryUtil.showDialogDory(activity, customDialog);
    }


    /**
     * Receives the reason shown as the title and the free text the user typed, which may be empty.
     */
    public interface IReportReasonDoryListener {
        void iReportReasonDory(String changeReasonStr, String resonDataDory);
    }
}
