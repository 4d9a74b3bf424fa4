/*
 * A ProgressDialog that uses a custom inflated layout and removes background dimming. showLoading
 * creates one, applies cancelability and shows it only while the activity is running.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;

public class LoadingDoryDialog extends ProgressDialog {

    public LoadingDoryDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the custom content and window settings are applied
        // at that point, not in the constructor.
        init(getContext());
    }

    public final void setLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A dimAmount of 0 leaves the screen behind the spinner undarkened.
        params.dimAmount = 0;
        getWindow().setAttributes(params);
    }

    /**
     * Returns the dialog even when it was not shown, so the caller can keep a reference and
     * dismiss it later.
     */
    public static LoadingDoryDialog showLoading(Activity context, boolean cancelable) {
        LoadingDoryDialog loadingDialog = new LoadingDoryDialog(context, R.style.gz);
        loadingDialog.setCancelable(cancelable);
        if (JudeDoryUtils.isActivityRunning(context)) {
            loadingDialog.show();
        }

        return loadingDialog;
    }

    public final void init(Context context) {

        View view = View.inflate(context, R.layout.gn, null);
        setLoadingViewDory(context, view);

        setCanceledOnTouchOutside(false);
        setContentView(view);

        // 要在setContentView之后设置
        setLayoutParams();
    }

    public final void setLoadingViewDory(Context context, View view) {

    }
}
