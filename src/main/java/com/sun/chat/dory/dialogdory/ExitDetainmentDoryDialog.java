/*
 * Shows a retention dialog on exit in two variants that share one layout. callExitDetainmentDory
 * confirms a hang-up by posting on the "dory_hangup_exit" LiveEventBus channel.
 * storeExitDetainmentDory relabels the dialog and either finishes the activity or reports back
 * through IProductInfoCallBack. Both variants go through setDialog, which closes the previous
 * dialog held by the shared instance and builds a full-screen one that cannot be cancelled. They
 * then load the image and wire the buttons before showing, and every button calls closeDialog
 * before it acts.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.basicsDory.lj.HeartView;
import com.sun.moon.dataDory.inter.IProductInfoCallBack;

/**
 * @Description:主播挽留Call退出弹窗
 */
public class ExitDetainmentDoryDialog {

    /**
     * Holds the dialog last built by setDialog. closeDialog sets it to null after a successful
     * dismiss.
     */
    public CustomDoryDialog customDoryDialog;
    public static ExitDetainmentDoryDialog getInstance() {
        if (utils == null) {
            utils = new ExitDetainmentDoryDialog();
        }
        return utils;
    }

    public void callExitDetainmentDory(Activity activity) {
        setDialog(activity);
        View view = customDoryDialog.getDialogView();
        ImageView ivAnchor = view.findViewById(R.id.ws);
        LoadWebPDory.loadWebPImage(activity, ivAnchor, R.mipmap.d7);
        setCallExitDetainmentDory(activity, view);
        CommonDoryUtil.showDialogDory(activity, customDoryDialog);
        if (CommonDoryUtil.getRandomNumber(98) > 100) {
            new HeartView(activity);
        }
    }

    //钻石挽留
    public void storeExitDetainmentDory(Activity activity, IProductInfoCallBack callBack) {
        setDialog(activity);
        View view = customDoryDialog.getDialogView();
        ImageView ivAnchor = view.findViewById(R.id.ws);
        LoadWebPDory.loadWebPImage(activity, ivAnchor, R.mipmap.d7);
        setDiamondExitDory(activity, view, callBack);
        CommonDoryUtil.showDialogDory(activity, customDoryDialog);
    }

    public final void setDialog(Activity activity) {
        closeDialog(activity);
        // The four-argument constructor gives full screen width and full screen height.
        customDoryDialog = new CustomDoryDialog(activity, R.layout.dm, R.style.gs, true);
        customDoryDialog.getWindow().setGravity(Gravity.CENTER);
        customDoryDialog.getWindow().setWindowAnimations(R.style.gt);
        customDoryDialog.setCanceledOnTouchOutside(false);
        // Swallowing every key, Back included, leaves the two buttons as the only exits.
        customDoryDialog.setOnKeyListener((dialog1, keyCode, event) -> true);
    }

    public final void setCallExitDetainmentDory(Activity activity,  View view) {
        TextView complete = view.findViewById(R.id.h9);
        TextView cancel = view.findViewById(R.id.gt);
        complete.setOnClickListener(v -> {
            closeDialog(activity);
            // Posts the text of R.string.gc on the channel after the dialog has been closed.
            LiveEventBus.get("dory_hangup_exit").post(activity.getString(R.string.gc));
        });
        cancel.setOnClickListener(v -> closeDialog(activity));
    }

    /**
     * Uses the same layout but replaces the title and both button labels, so in this variant the
     * first button finishes the activity and the second reports back to the caller.
     */
    public final void setDiamondExitDory(Activity activity, View view, IProductInfoCallBack callBack) {
        TextView next = view.findViewById(R.id.h9);
        TextView cancel = view.findViewById(R.id.gt);
        TextView title = view.findViewById(R.id.aa0);
        title.setText(activity.getString(R.string.iy));
        next.setText(activity.getString(R.string.j0));
        cancel.setText(activity.getString(R.string.g6));
        setDoryListener( activity,  callBack,  next, cancel);
    }

    // 离开
    public final void setDoryListener(Activity activity, IProductInfoCallBack callBack, TextView next, TextView cancel) {
        next.setOnClickListener(v -> {
            closeDialog(activity);
            activity.finish();
        });
        cancel.setOnClickListener(v -> {
            closeDialog(activity);
            // Reports the choice to stay by calling getProductInfo with 0 and null.
            callBack.getProductInfo(0, null);
        });
    }

    /**
     * Does nothing when no dialog is held, the activity is not running, or the dialog is not
     * showing, and the field then keeps its old dialog until the next setDialog replaces it. The
     * field is cleared only after a dismiss that did not throw.
     */
    public final void closeDialog(Activity activity) {
        if (customDoryDialog != null && JudeDoryUtils.isActivityRunning(activity)) {
            if (customDoryDialog.isShowing()) {
                try {
                    customDoryDialog.dismiss();
                    customDoryDialog = null;
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Created on the first getInstance call and shared by both variants.
     */
    public static ExitDetainmentDoryDialog utils;
}
