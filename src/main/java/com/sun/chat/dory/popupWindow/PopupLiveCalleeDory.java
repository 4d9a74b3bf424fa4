/*
 * Shows a full-screen incoming-call popup with the caller's avatar, nickname and minimum diamond
 * cost, plays a ringtone, and passes accept or decline to the supplied ICallOperationDory. One
 * shared instance holds the popup, and each showCalleeDory closes any showing popup before
 * building a new one. Accepting first checks the diamond balance against the room owner's
 * per-minute charge; if it falls short, a quick-buy dialog opens and the popup closes seven
 * seconds later. dismiss stops the ringtone even when the activity is no longer running.
 */
package com.sun.chat.dory.popupWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.inter.ICallOperationDory;
import com.sun.moon.sound.MediaPlayCallRingToneLiveDoryUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class PopupLiveCalleeDory {
    // 弹出式窗口对象
    public PopupWindow popupWindow;
    /**
     * Created on the first getInstance call and kept, so only one callee popup is tracked at a
     * time.
     */
    public static PopupLiveCalleeDory popCalledUtils = null;

    public static PopupLiveCalleeDory getInstance() {
        return popCalledUtils == null ? (popCalledUtils = new PopupLiveCalleeDory()) : popCalledUtils;
    }

    /**
     * dismiss popwindow
     */
    public void dismiss(Activity activity) {
        // The popup is closed only while the activity is running, but the ringtone stop below
        // always runs.
        if (JudeDoryUtils.isActivityRunning(activity)) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        //release ring callee
        MediaPlayCallRingToneLiveDoryUtil.getInstance().stopSoundDory();
    }

    /**
     * showCall
     */
    public void showCalleeDory(Activity activity, int minDiamond, CallInvitationDoryBean imCallInvitationInfo, ICallOperationDory iCallOperationDory) {
        // Closing the old popup first keeps it from staying on screen once its reference is
        // overwritten.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.b6));
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(false);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否能获取焦点
        popupWindow.setFocusable(false);
        //set animation
        popupWindow.setAnimationStyle(R.style.gx);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.ji, null);
        ImageView ivAvatar = contentView.findViewById(R.id.qi);
        TextView tvNick = contentView.findViewById(R.id.a9w);
        ImageView ivDiscard = contentView.findViewById(R.id.u6);
        TextView tvCallingInvite = contentView.findViewById(R.id.abm);
        CallMinDiamondDoryView callMinDiamondDoryView = contentView.findViewById(R.id.zr);
        callMinDiamondDoryView.setDiamondDory(minDiamond);
        // The invite line is the caller's nickname, a space, then R.string.jn.
        tvCallingInvite.setText(imCallInvitationInfo.getNickName() + " " + activity.getString(R.string.jn));
        ImageView ivReceive = contentView.findViewById(R.id.qr);

        tvNick.setText(imCallInvitationInfo.getNickName());
        GlideDoryUtils.loadImageDory(activity, ivAvatar, imCallInvitationInfo.getAvatar());

        ivReceive.setOnClickListener(v -> {
            //check diamond balance for the call
            if (AnchorInfoDoryUtils.judgeAnchorCallDiamondDory(((ILiveDoryListener) activity).getLiveRoomOwnerInfoDory().getChargePerMin())) {
                // The accept callback runs before dismiss, so the ringtone is still playing during
                // it.
                iCallOperationDory.onAcceptedDory();
                dismiss(activity);
            } else {
                //show popup then buy
                long time = 7000;
                // Both timers deliver on the main thread: the buy dialog opens after 200 ms, and
                // the popup closes with the ringtone after 7000 ms, whether or not the dialog is
                // still open.
                Observable.timer(time, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            dismiss(activity);
                        });

                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(activity, 0, false);
                        });
            }
        });
        ivDiscard.setOnClickListener(v -> {
            // Declining notifies the callback first, then closes the popup and stops the ringtone.
            iCallOperationDory.onCanceledDory();
            dismiss(activity);
        });

        popupWindow.setContentView(contentView);

        // When the activity is not running, the popup is never shown and no ringtone plays, though
        // the field still holds the new window.
        if (JudeDoryUtils.isActivityRunning(activity)) {
            // 显示PopupWindow
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

            //play sound
            MediaPlayCallRingToneLiveDoryUtil.getInstance().playSoundDory(activity, R.raw.d, true);
        }
    }
}
