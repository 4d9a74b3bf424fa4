/*
 * Asks the user to confirm before deleting a chat conversation; getInstance returns a new object
 * on each call, so nothing is shared between uses.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.View;

import com.land.chat.dory.R;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

public class MsgConversationDeleteDoryDialog {

    public static MsgConversationDeleteDoryDialog getInstance(){
        return new MsgConversationDeleteDoryDialog();
    }

    public  void  deleteConversationDialogDory(Activity context, String targetId) {

        CustomDoryDialog dialog = new CustomDoryDialog(context, R.layout.di, R.style.gs);

        dialog.setCanceledOnTouchOutside(false);

        View view = dialog.getDialogView();


        // Cancel only closes the dialog and leaves the conversation untouched.
        view.findViewById(R.id.hj).setOnClickListener(v-> CommonDoryUtil.closeDialogDory(context,dialog));

        // Confirm removes the conversation for targetId and then recomputes the unread total, so
        // the total no longer counts the deleted conversation.
        view.findViewById(R.id.l7).setOnClickListener(v->{
            CommonDoryUtil.closeDialogDory(context,dialog);
            RongYunClientDoryUtils.getInstance(context).removeConversationDory(targetId);

            RongYunClientDoryUtils.getInstance(context).setTotalUnreadCount();
        });

        CommonDoryUtil.showDialogDory(context,dialog);
    }

}
