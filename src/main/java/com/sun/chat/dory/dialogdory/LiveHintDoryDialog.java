/*
 * Shows room-related confirmation and notice dialogs, centred and not closed by outside taps, from
 * a lazily created shared instance. The exit confirmation closes itself and then reports the
 * choice through IOperationSuccessDory: cancel calls onFailureDory, confirm calls onSuccessDory.
 * The two notice methods fill one layout with the caller's image resource and message.
 * proposeRoomDoryTip also consumes every key press and finishes the activity when its button is
 * tapped, while showLiveDoryTip just closes.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;

public class LiveHintDoryDialog {

    /**
     * Created on the first getInstance call and never reset in this class; it holds no dialog, so
     * each method call builds its own.
     */
    public static LiveHintDoryDialog liveHintDialog;


    public static LiveHintDoryDialog getInstance() {
        if (liveHintDialog == null) {
            liveHintDialog = new LiveHintDoryDialog();
        }
        return liveHintDialog;
    }

    /**
     * 退出房间确认提示
     */
    public void showLiveExitRoomDoryTip(Activity doryContext, IOperationSuccessDory exitRoom) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.du, R.style.gs, true, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        View v = dialog.getDialogView();
        TextView cancelTv = v.findViewById(R.id.a_k);
        TextView sureTv = v.findViewById(R.id.a_u);
        // Both buttons close the dialog before calling back, so the callback runs after closing
        // has begun; a null callback makes the tap throw.
        cancelTv.setOnClickListener(v1 -> {
            CommonDoryUtil.closeDialogDory(doryContext, dialog);
            exitRoom.onFailureDory();
        });
        sureTv.setOnClickListener(v12 -> {
            CommonDoryUtil.closeDialogDory(doryContext, dialog);
            exitRoom.onSuccessDory();
        });
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }

    /**
     * 屏蔽返回键的提示，关闭后结束当前页面
     */
    public void proposeRoomDoryTip(Activity doryContext, int content, String resultMsg) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.dv, R.style.gs, true, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, back included, so only the button below can
        // close this dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
        window.setGravity(Gravity.CENTER);
        View v = dialog.getDialogView();

        ImageView liveImage = v.findViewById(R.id.uj);
        TextView liveMessage = v.findViewById(R.id.abc);
        TextView cancel = v.findViewById(R.id.acx);

        // content is a drawable resource id rather than text; resultMsg fills the message line.
        liveImage.setImageResource(content);
        liveMessage.setText(resultMsg);
        cancel.setOnClickListener(v2 -> {
            CommonDoryUtil.closeDialogDory(doryContext, dialog);
            // Finishing right after closing means this notice always ends the current screen.
            doryContext.finish();
        });
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }


    public void showLiveDoryTip(Activity doryContext, int content, String resultMsg) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.dv, R.style.gs, true, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        View v = dialog.getDialogView();
        ImageView liveImage = v.findViewById(R.id.uj);
        TextView liveMessage = v.findViewById(R.id.abc);
        TextView cancel = v.findViewById(R.id.acx);

        liveImage.setImageResource(content);
        liveMessage.setText(resultMsg);
        // Unlike proposeRoomDoryTip, no key listener is set and closing leaves the activity open.
        cancel.setOnClickListener(v1 -> CommonDoryUtil.closeDialogDory(doryContext, dialog));
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }

}
