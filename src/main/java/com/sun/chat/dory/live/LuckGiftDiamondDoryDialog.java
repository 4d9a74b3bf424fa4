/*
 * Shows a centered dialog with the diamond amount won, through one instance that is created on
 * first use and then reused. The win sound starts when the dialog is shown and stops whenever it
 * is dismissed. The dialog can only be closed with its button or by means other than touching
 * outside it.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.sound.SoundPlayerLuckyGiftWinDory;

public class LuckGiftDiamondDoryDialog {

    public static LuckGiftDiamondDoryDialog luckDoryInstance;

    public static LuckGiftDiamondDoryDialog getInstance() {
        if (luckDoryInstance == null) {
            luckDoryInstance = new LuckGiftDiamondDoryDialog();
        }
        return luckDoryInstance;
    }

    public void showLuckGiftDiamondDoryDialog(Activity activity, int diamond) {
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.h2,
                R.style.gs, true, -2);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.gq);
        View dialogView = dialog.getDialogView();
        Button button = dialogView.findViewById(R.id.h8);
        TextView tvDiamond = dialogView.findViewById(R.id.ac1);
        // The diamond count is turned into a string and filled into the formatted string resource.
        tvDiamond.setText(String.format(activity.getString(R.string.kb), String.valueOf(diamond)));
        button.setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(activity, dialog);
        });
        // The dismiss listener is set before the sound starts, so the sound stops however the
        // dialog is closed, not only through the button.
        dialog.setOnDismissListener(dialog1 -> SoundPlayerLuckyGiftWinDory.getInstance().stopSoundDory());
        SoundPlayerLuckyGiftWinDory.getInstance().playSoundDory(activity);
        CommonDoryUtil.showDialogDory(activity, dialog);
    }
}
