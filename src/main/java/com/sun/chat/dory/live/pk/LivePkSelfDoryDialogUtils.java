/*
 * Shows a bottom sheet about the opposing (blue) PK anchor with avatar, level frame, nickname and
 * a description from the caller, shared through getInstance. Every call closes a showing sheet and
 * builds a new one. The view-room button calls PkHelpDoryUtils.deletePkAnchorBlack for the blue
 * uid, builds a room entry from the blue fields, asks the activity to jump to it and finishes the
 * current activity.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.land.chat.dory.R;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.inter.ICloseDialogDory;

public class LivePkSelfDoryDialogUtils {
    public Activity mActivity;
    public BottomSheetDialog giftDialog;
    public View viewGift;
    public static LivePkSelfDoryDialogUtils giftDialogDoryUtils;

    /**
     * The activity must implement ILiveDoryListener for the room button; dismissing a showing
     * sheet here fires that sheet's earlier close callback.
     */
    public void showPkSelfDory(Activity activity, LivePkIngDoryBean pkIngBean, String desc, ICloseDialogDory dialogDory) {
        this.mActivity = activity;
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        giftDialog = new BottomSheetDialog(activity, R.style.gl);
        viewGift = activity.getLayoutInflater().inflate(R.layout.gv, null);
        ImageView imageView = viewGift.findViewById(R.id.r2);
        ImageView userLev = viewGift.findViewById(R.id.xb);
        TextView messageText = viewGift.findViewById(R.id.acm);
        TextView descText = viewGift.findViewById(R.id.adi);
        GlideDoryUtils.loadImageDory(activity, imageView, pkIngBean.getBlueAvatar());
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(userLev, pkIngBean.getBlueLevel(), false);
        messageText.setText(pkIngBean.getBlueNickName());
        descText.setText(desc);
        viewGift.findViewById(R.id.sk).setOnClickListener(view -> CommonDoryUtil.closeDialogDory(activity, giftDialog));
        viewGift.findViewById(R.id.aba).setOnClickListener(view -> {
            //查看主播房间
            PkHelpDoryUtils.getInstance().deletePkAnchorBlack(pkIngBean.getBlueUid());

            // The room entry is filled only with the blue anchor's avatar, nickname, uid and level
            // from the PK data.
            LiveRoomListDoryBean.LiveRoomsDTO roomsDTO = new LiveRoomListDoryBean.LiveRoomsDTO();
            roomsDTO.setAvatar(pkIngBean.getBlueAvatar());
            roomsDTO.setNickName(pkIngBean.getBlueNickName());
            roomsDTO.setUid(pkIngBean.getBlueUid());
            roomsDTO.setUserLevel(pkIngBean.getBlueLevel());
            ((ILiveDoryListener)activity).onJumpToPkLiveDory(roomsDTO);
            activity.finish();
        });
        giftDialog.setOnDismissListener(dialog -> dialogDory.closeDialogDory());
        giftDialog.setContentView(viewGift);
        // The sheet's parent view exists only after setContentView, so this follows it; the sheet
        // opens fully expanded.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) viewGift.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        CommonDoryUtil.showDialogDory(mActivity, giftDialog);
    }

    /**
     * The dialog is cancelled and nulled only while the activity is running; otherwise the
     * reference stays.
     */
    public void cancelDoryDialog() {
        if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
            giftDialog.cancel();
            giftDialog = null;
        }
    }

    /**
     * Returns the shared instance, creating it on first call.
     */
    public static LivePkSelfDoryDialogUtils getInstance() {
        if (giftDialogDoryUtils == null) {
            giftDialogDoryUtils = new LivePkSelfDoryDialogUtils();
        }
        return giftDialogDoryUtils;
    }
}
