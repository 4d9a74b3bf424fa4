/*
 * Builds and shows the app's prompts from one shared instance: a restart prompt, a formatted
 * notice, an update prompt, a bottom sheet that clears unread marks, a two-way prompt picked by
 * type and a disabled-account prompt. Each CustomDoryDialog prompt sets up its buttons and hands
 * the dialog to CommonDoryUtil.showDialogDory. Its button handlers end in closeDialog, which
 * dismisses the dialog only while the activity still runs and then clears the shared instance, so
 * the next getInstance call builds a new one. The bottom sheet instead dismisses itself and is
 * shown only if the activity is running.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.logindory.LoginDoryActivity;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.MessageListBeanDoryBean;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity;
import com.sun.moon.utilsDory.SPDoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HintDoryDialog {


    /**
     * Created by getInstance and set back to null by closeDialog after a close that throws
     * nothing; the class keeps no other state, so a fresh instance behaves the same.
     */
    public static HintDoryDialog utils;


    /**
     * Supplied to showSexyHintDory and run when its close button is tapped, before the dialog is
     * dismissed.
     */
    public interface ICloseDialogDory {
        void closeDialogDory();
    }


    /**
     * Builds the instance on first use, or again after closeDialog has cleared it.
     */
    public static HintDoryDialog getInstance() {
        if (utils == null) {
            utils = new HintDoryDialog();
        }
        return utils;
    }


    /**
     * 提示重新打开app
     */
    public void noDataHintReStartDory(Activity doryContext) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.dp, R.style.gs);
        // Outside taps do not close this prompt, so tapping the button is the way out inside the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        View view = dialog.getDialogView();
        view.findViewById(R.id.l7).setOnClickListener(v -> {
            // The restart runs first; closeDialog then dismisses only if the activity is still
            // running.
            AppDoryUtils.rootStartDory(doryContext);
            closeDialog(doryContext, dialog);
        });
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }

    public void showSexyHintDory(Activity doryContext, ICloseDialogDory closeDialog) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.e7, R.style.gs, true, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.gt);
        dialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.CENTER);

        View v = dialog.getDialogView();
        TextView close = v.findViewById(R.id.ha);
        TextView setStateDory = v.findViewById(R.id.adp);

        // The second string is put into the placeholders of the first; both are read from the
        // application context rather than the activity.
        String message = String.format(ApplicationDory.contextDory.getString(R.string.ow),
                ApplicationDory.contextDory.getString(R.string.fy));

        setStateDory.setText(message);
        close.setOnClickListener(v1 -> {
            // The caller's callback runs before the dialog closes; a null callback makes this tap
            // throw.
            closeDialog.closeDialogDory();
            closeDialog(doryContext, dialog);
        });
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }


    /**
     * 检测更新
     */
    public void upDateDialog(Activity doryContext) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.e8, R.style.gs);
        dialog.setCanceledOnTouchOutside(false);
        View view = dialog.getDialogView();
        TextView update = view.findViewById(R.id.l7);
        TextView no = view.findViewById(R.id.hj);
        update.setOnClickListener(v -> {
            // Opens the store page for this app's own package name, then closes the prompt.
            CommonDoryUtil.openMarketDory(doryContext, doryContext.getPackageName());
            closeDialog(doryContext, dialog);
        });
        no.setOnClickListener(v -> closeDialog(doryContext, dialog));
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }


    /**
     * 消除所有未读标记
     */
    public void showMessageAllReadBottomSheet(Activity doryContext, List<MessageListBeanDoryBean> messageBeanList) {
        BottomSheetDialog dialog = new BottomSheetDialog(doryContext,
                R.style.gm);
        View view = doryContext.getLayoutInflater().inflate(R.layout.h_,
                null);
        view.findViewById(R.id.ac_).setOnClickListener((v) -> {
            dialog.dismiss();
            // The flag stays true from this tap until the timer callback below sets it back to
            // false, about 100 ms later.
            ConstantChatDory.IS_ALL_READ = true;
            for (int i = 0; i < messageBeanList.size(); i++) {
                MessageListBeanDoryBean messageBean = messageBeanList.get(i);
                // Only conversations with unread messages get a clear call; an empty list makes no
                // calls, but the timer still runs.
                if (messageBean.getUnreadMessageCount() > 0) {
                    RongYunClientDoryUtils.getInstance(doryContext).clearMsgCount(messageBean.getTargetId());
                }
            }
            // After 100 ms it posts 0 to the unread-count event on the main thread, reloads the
            // message list and lowers the flag, in that order.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ingeter -> {
                        LiveEventBus.get("dory_msg_unread_count").post(0);
                        RongYunClientDoryUtils.getInstance(doryContext).getMsgListDory();
                        ConstantChatDory.IS_ALL_READ = false;
                    });
        });
        dialog.setContentView(view);
        // The sheet's container is the content view's parent, which exists only after
        // setContentView, so this must follow it; not hideable means the user cannot swipe it
        // away.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setHideable(false);
        // If the activity is no longer running the sheet is never shown.
        if (JudeDoryUtils.isActivityRunning(doryContext)) {
            dialog.show();
        }
    }


    /**
     * 文字内容弹框
     */
    public void hintTextDialogDory(Activity doryContext, int type) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.e8, R.style.gs);
        dialog.setCanceledOnTouchOutside(false);
        View v = dialog.getDialogView();
        TextView connect = v.findViewById(R.id.l7);
        TextView no = v.findViewById(R.id.hj);
        TextView title = v.findViewById(net.aihelp.R.id.title);
        // type 1 pairs the first title string with launching the login screen; any other value
        // pairs the second with posting true on the dory_disturb event.
        title.setText(doryContext.getString(type == 1 ? R.string.kp : R.string.m6));
        connect.setText(doryContext.getString(R.string.i0));
        no.setText(doryContext.getString(R.string.hz));
        connect.setOnClickListener(v1 -> {
            if (type == 1) {
                LoginDoryActivity.launch();
            } else {
                LiveEventBus.get("dory_disturb").post(true);
            }
            closeDialog(doryContext, dialog);
        });
        no.setOnClickListener(v1 -> closeDialog(doryContext, dialog));
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }

    /**
     * A null dialog is ignored. While the activity runs, a showing dialog is cancelled and then
     * dismissed, so any cancel listener fires; utils is cleared even if the dialog was not
     * showing, but not when the activity has stopped or an exception was thrown and swallowed.
     */
    public void closeDialog(Activity doryContext, Dialog dialog) {
        if (dialog == null) return;
        if (JudeDoryUtils.isActivityRunning(doryContext)) {
            try {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                utils = null;
            } catch (Exception e) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * 账号被禁用，只能删除账号
     */
    public void disableAccountDialogDory(Activity doryContext) {
        CustomDoryDialog dialog = new CustomDoryDialog(doryContext, R.layout.dj, R.style.gs);
        dialog.setCanceledOnTouchOutside(false);
        View v = dialog.getDialogView();
        TextView cancel = v.findViewById(R.id.a_k);
        TextView eulablesetting = v.findViewById(R.id.aaf);
        // Runs logoutAccountDory and acts in its result callback: on success the stored login
        // record for the saved email is deleted and the login screen opens. The dialog closes on
        // either outcome.
        eulablesetting.setOnClickListener(v12 -> NetRequestDoryUtils.getInstance().logoutAccountDory((isLogout) -> {
            if (isLogout) {
                String userEmail = (String) SPDoryUtils.get(doryContext, ConstantDory.EMAIL_LOGIN_DORY, "");
                // An empty saved email skips the local delete, but the login screen still opens.
                if (!TextUtils.isEmpty(userEmail)) {
                    AppUserLoginDoryEntity userLoginDory = ObjectBoxDory.queryUserLoginDory(userEmail);
                    if (userLoginDory != null) {
                        ObjectBoxDory.deleteLoginUserDory(userLoginDory);
                    }
                }
                LoginDoryActivity.launch();
            }
            closeDialog(doryContext, dialog);
        }));
        cancel.setOnClickListener(v13 -> closeDialog(doryContext, dialog));
        CommonDoryUtil.showDialogDory(doryContext, dialog);
    }


}
