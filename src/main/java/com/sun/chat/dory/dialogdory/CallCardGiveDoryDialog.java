/*
 * Shows a centred dialog that only its buttons can close. It shows the user's call-card count and
 * a detail line that picks between two format strings by the value of
 * ConstantCallDory.MATCH_CALL_CARD_DORY, and its match button opens MatchDoryActivity. The shared
 * instance from getInstance keeps the latest dialog in a field. showCallMatchCard closes any
 * earlier dialog before building a new one, and the listeners close whatever dialog that field
 * holds when they are clicked.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.match.CallCardDoryUtils;
import com.sun.chat.dory.match.MatchDoryActivity;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

public class CallCardGiveDoryDialog {

    public CustomDoryDialog dialog;

    public void showCallMatchCard(Activity applicationDory) {
        // Closing the previous dialog first means this instance never leaves two copies of the
        // prompt open when it is triggered again.
        if (dialog != null) {
            CommonDoryUtil.closeDialogDory(applicationDory, dialog);
        }
        dialog = new CustomDoryDialog(applicationDory, R.layout.df, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        View view = dialog.getDialogView();
        TextView number = view.findViewById(R.id.a_o);
        TextView textDetail = view.findViewById(R.id.aam);
        TextView cancel = view.findViewById(R.id.abp);
        Button matchNow = view.findViewById(R.id.gz);
        // CallCardDoryUtils writes the current card count into the number view, and the first
        // argument is passed as null.
        CallCardDoryUtils.getInstance().setCallCardCountDory(null, number);
        // A count above 1 uses R.string.g_, and 1, 0 or a negative count uses R.string.g9. A count
        // of 3, for example, formats "3" into g_.
        if (ConstantCallDory.MATCH_CALL_CARD_DORY > 1) {
            textDetail.setText(String.format(applicationDory.getString(R.string.g_), String.valueOf(ConstantCallDory.MATCH_CALL_CARD_DORY)));
        } else {
            textDetail.setText(String.format(applicationDory.getString(R.string.g9), String.valueOf(ConstantCallDory.MATCH_CALL_CARD_DORY)));
        }
        initViewListenerDory(applicationDory, cancel, matchNow);
        CommonDoryUtil.showDialogDory(applicationDory, dialog);
    }

    public final void initViewListenerDory(Activity applicationDory, TextView cancel, Button matchNow) {
        // The dialog is closed before the match screen starts, so it does not stay on top of the
        // activity it launched.
        matchNow.setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(applicationDory, dialog);
            Intent matchCall = new Intent(applicationDory, MatchDoryActivity.class);
            applicationDory.startActivity(matchCall);
        });

        cancel.setOnClickListener(v -> CommonDoryUtil.closeDialogDory(applicationDory, dialog));

        // Returning true for every key event swallows Back too, so together with
        // setCanceledOnTouchOutside(false) the two buttons are the only way out.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
    }

    /**
     * Created on the first getInstance call and reused after that, so the dialog field is shared
     * by every caller.
     */
    public static CallCardGiveDoryDialog callCardGiveDoryDialog;

    public static CallCardGiveDoryDialog getInstance() {
        if (callCardGiveDoryDialog == null) {
            callCardGiveDoryDialog = new CallCardGiveDoryDialog();
        }
        return callCardGiveDoryDialog;
    }
}
