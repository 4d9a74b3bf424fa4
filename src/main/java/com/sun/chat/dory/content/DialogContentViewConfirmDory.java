/*
 * Decides whether revealing a marked photo or anchor needs a confirm step, then reveals it.
 * showDialog reveals at once in not-mark mode, or in first-time mode once the user has confirmed
 * before; otherwise it shows a dialog. Confirming in that dialog records the first confirmation
 * (first-time mode only) and then reveals. viewContentDory clears the stored mark for dbKey and
 * broadcasts the id, so open screens such as AnchorImageActivityDory can update.
 */
package com.sun.chat.dory.content;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.utilsDory.SPDoryUtils;

/**
 * 查看被标记内容的二次确认弹窗
 */
public class DialogContentViewConfirmDory {

    /**
     * @param status   内容控制状态 EnumContentControlDory
     * @param id       内容ID(主播ID或图片ID)
     * @param isAnchor 是否主播
     * @param dbKey    内容控制数据库key
     */
    public static void showDialog(Activity activity, int status, String id, boolean isAnchor, String dbKey) {
        // Read once here and captured by the confirm handler.
        long userId = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
        // The stored first-time flag defaults to false, so a user who never confirmed still gets
        // the dialog; every-time mode and any unknown status always get it.
        if (status == EnumContentControlDory.NOT_MARK.getValue()
                || (status == EnumContentControlDory.MARK_AND_CONFIRM_FIRST_TIME.getValue()
                && SPDoryUtils.readFirstContentControlStatus(activity, userId, false))) {
            viewContentDory(id, isAnchor, dbKey);
            return;
        }
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.dx, R.style.gs, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        View view = dialog.getDialogView();
        view.findViewById(R.id.h9).setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(activity, dialog);
            // Saving the flag here makes later first-time calls skip the dialog.
            if (status == EnumContentControlDory.MARK_AND_CONFIRM_FIRST_TIME.getValue()) {
                SPDoryUtils.saveFirstContentControlStatus(activity, userId);
            }
            viewContentDory(id, isAnchor, dbKey);
        });
        // This button only closes the dialog; nothing is revealed or saved.
        view.findViewById(R.id.gt).setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity, dialog));
        CommonDoryUtil.showDialogDory(activity, dialog);
    }

    /**
     * 取消标记并通知界面显示内容
     */
    public static void viewContentDory(String id, boolean isAnchor, String dbKey) {
        // Writes false for this dbKey and the current user before the event is posted.
        ObjectBoxDory.updateRoomContentControlDbDory(false, dbKey, BaseDataDoryUtil.getInstance().getUserInfo().getUid());
        // Visibility is sent as View.GONE; AnchorImageActivityDory copies it into the matching
        // media item.
        LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class)
                .post(new ContentControlPostDoryBean(id, View.GONE, isAnchor));
    }
}
