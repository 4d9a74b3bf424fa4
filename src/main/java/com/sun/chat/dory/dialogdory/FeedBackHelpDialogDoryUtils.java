/*
 * Static helpers for the help centre. showHelpDialogDory shows a centred dialog whose entries open
 * MainDoryActivity, the VIP store or the diamond store, plus a close button. startMainUserDory
 * starts MainDoryActivity with the given extras and then finishes the caller.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.userdory.DiamondStoreDoryActivity;
import com.sun.chat.dory.userdory.VipStoreDoryActivity;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;

/**
 * @Description:帮助中心
 */
public class FeedBackHelpDialogDoryUtils {

    public static void showHelpDialogDory(Activity activity) {
        // Uses theme gm with full screen width and wrapped height. Outside touches keep the Dialog
        // default behaviour.
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.e3, R.style.gm, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = dialog.getDialogView();

        //帮助和反馈
        view.findViewById(R.id.yn).setOnClickListener(v -> startMainUserDory(activity, 0, 0));

        //vip会员
        view.findViewById(R.id.ym).setOnClickListener(v -> activity.startActivity(new Intent(activity, VipStoreDoryActivity.class)));

        //钻石会员
        view.findViewById(R.id.yl).setOnClickListener(v -> activity.startActivity(new Intent(activity, DiamondStoreDoryActivity.class)));

        //关闭按钮
        view.findViewById(R.id.sj).setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity, dialog));

        // Shown directly rather than through CommonDoryUtil, and only while the activity is
        // running. Otherwise the dialog is built and then dropped, and the two store entries never
        // close it themselves.
        if (JudeDoryUtils.isActivityRunning(activity)) {
            dialog.show();
        }
    }

    // 跳转到主界面
    public static void startMainUserDory(Activity activity, int index, int openType) {
        Intent intent = new Intent(activity, MainDoryActivity.class);
        intent.putExtra("startIndex", index);
        intent.putExtra("openType", openType);
        // Starts MainDoryActivity as a new task and then finishes the caller, so it replaces the
        // current screen. The help entry passes 0 for both extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
