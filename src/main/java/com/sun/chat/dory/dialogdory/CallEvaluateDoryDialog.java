/*
 * Asks the user to rate a call with a star bar and sends high ratings to the app's store page.
 * firstEvaluateDory builds the dialog, records the time under IS_POP_EVALUATE and shows it.
 * setEvaluateViewDory colours the app name inside the store prompt. initListenerDory keeps the
 * chosen star count in a one-element array that the rating and submit listeners share. Submitting
 * below 4 stars shows a toast instead of opening the store, and either way IS_EVALUATE is stored
 * as 1 before the dialog closes.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.TimeDoryUtils;

/**
 * @Description:call评价弹窗
 */
public class CallEvaluateDoryDialog {

    /**
     * Returns a new object on each call, so every dialog gets its own listeners and star count.
     */
    public static CallEvaluateDoryDialog getInstance() {
        return new CallEvaluateDoryDialog();
    }

    public void firstEvaluateDory(Activity applicationDory) {
        CustomDoryDialog dialog = new CustomDoryDialog(applicationDory, R.layout.dl, R.style.gs);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        setEvaluateViewDory(applicationDory, dialog, dialog.getDialogView());
        // The timestamp is saved while the dialog is built, whatever the user later picks.
        SPDoryUtils.put(applicationDory, ConstantDory.IS_POP_EVALUATE, TimeDoryUtils.getCurrentTimeInLong());
        CommonDoryUtil.showDialogDory(applicationDory, dialog);
    }

    public final void setEvaluateViewDory(Activity applicationDory, CustomDoryDialog dialog, View view) {

        EditText edContent = view.findViewById(R.id.ne);
        TextView tvGoMarket = view.findViewById(R.id.aef);
        int[] index = new int[1];
        String nameAll = applicationDory.getResources().getString(R.string.iu);
        String name = String.format(applicationDory.getResources().getString(R.string.ix), nameAll);
        // The span runs from the first place nameAll appears in the formatted text to that place
        // plus its length. For example, a 5-character name found at index 10 is coloured over 10
        // to 15. This relies on R.string.ix placing the name in its text.
        index[0] = name.indexOf(nameAll);
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.parseColor("#282828"));
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the name would also take the
        // colour.
        builder.setSpan(nameColorSpan, index[0], index[0] + nameAll.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvGoMarket.setText(builder);
        initListenerDory(applicationDory, dialog, view, edContent, tvGoMarket, builder);
    }

    public final void initListenerDory(Activity applicationDory, CustomDoryDialog dialog, View view, EditText edContent, TextView tvGoMarket, SpannableStringBuilder builder) {
        // The count starts at 4, so submitting without touching the bar counts as a high rating
        // and opens the store. The bar's initial value from the layout is never read into it.
        int[] starNum = {4};
        RatingBar ratingBar = view.findViewById(R.id.a3s);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // The cast truncates, so 3.5 stars becomes 3 and 4.5 becomes 4. Both checks use 4 as
            // the cutoff, so they agree on which branch applies.
            starNum[0] = (int) rating;
            // Four stars or more hides the text box and restores the coloured store prompt. Below
            // that the box appears and the prompt switches to R.string.iw.
            if (rating >= 4) {
                edContent.setVisibility(View.GONE);
                tvGoMarket.setText(builder);
            } else {
                edContent.setVisibility(View.VISIBLE);
                tvGoMarket.setText(applicationDory.getString(R.string.iw));
            }
        });
        View tvSubmit = view.findViewById(R.id.h_);
        View tvCancel = view.findViewById(R.id.ss);
        tvSubmit.setOnClickListener(v -> {
            if (starNum[0] < 4) {
                ToastUtils.show(R.string.np);
            } else {
                openMarketDory(applicationDory, applicationDory.getPackageName());
            }
            // This is set after either branch, so any submit counts as evaluated, while cancel
            // leaves it unset.
            SPDoryUtils.put(applicationDory, ConstantDory.IS_EVALUATE, 1);
            CommonDoryUtil.closeDialogDory(applicationDory, dialog);
        });

        tvCancel.setOnClickListener(v -> CommonDoryUtil.closeDialogDory(applicationDory, dialog));
    }

    // 跳转到应用商店的评论界面
    public void openMarketDory(Context context, String packageName) {
        // First tries a market: URI limited to the Play Store package. If nothing resolves it, the
        // method falls back to the web store page, and it does nothing when neither resolves.
        // resolveActivity is checked before each startActivity, and the catch covers a resolved
        // target that still fails to launch.
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent.setData(uri);
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                intent.setData(uri1);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
