/*
 * Shows a full-screen incoming-call popup for one caller, rings, and closes it through one of
 * three paths: the hang-up button, a 20-second auto-cancel timer, or a delayed close after the buy
 * button. The hang-up and timeout paths first send a call-status message to the caller. One shared
 * instance keeps the current window and a disposable set that holds the pending timeout. Showing a
 * new call clears that set before replacing the window. Every dismiss stops the ringtone.
 */
package com.sun.chat.dory.popupWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.moon.dataDory.inter.ICallOperationDory;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.sound.MediaPlayCallRingToneLiveDoryUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 虚拟主播直播间-被叫
 */
public class PopupLiveVirtualCalleeDory {

    public PopupWindow popupWindow;
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    public static PopupLiveVirtualCalleeDory popCalledUtils;

    /**
     * Holds only the 20-second timeout timer; the two buy-button timers are never added, so
     * clearing this set does not stop them.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();

    public static PopupLiveVirtualCalleeDory getInstance() {
        if (popCalledUtils == null) {
            popCalledUtils = new PopupLiveVirtualCalleeDory();
        }
        return popCalledUtils;
    }

    /**
     * Clearing, closing and the onCanceledDory callback happen only while the activity runs and
     * the window is showing; the ringtone is stopped in every case.
     */
    public void dismiss(Activity activity, ICallOperationDory listener) {
        if (JudeDoryUtils.isActivityRunning(activity)) {
            if (popupWindow != null && popupWindow.isShowing()) {
                // Cancelling the timeout first keeps it from later sending a cancel message for a
                // popup that is already closed.
                mDisposable.clear();
                popupWindow.dismiss();
                if (listener != null)
                    listener.onCanceledDory();
            }
        }
        MediaPlayCallRingToneLiveDoryUtil.getInstance().stopSoundDory();
    }

    /**
     * Used by the buy-button timer, so that path closes the popup without notifying any listener.
     */
    public void dismiss(Activity activity) {
        dismiss(activity, null);
    }

    public void showVirtualCalleeDory(Activity activity, int chargePerMin, int callerAnchorUId, String anchorId, String nickName, String avatarUrl, ICallOperationDory listener) {
        // Drops the previous call's timeout so it cannot close this new popup.
        mDisposable.clear();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Fills the screen, takes no focus and ignores outside touches, so only its buttons or the
        // timers close it.
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.b6));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.gx);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ji, null);
        ImageView virtualPhotoImageView = contentView.findViewById(R.id.qi);
        TextView nickNameTextView = contentView.findViewById(R.id.a9w);
        TextView hintTextView = contentView.findViewById(R.id.abm);
        // The hint is the nickname, a space, then the string resource.
        String hintStr = nickName + " " + activity.getString(R.string.jn);
        hintTextView.setText(hintStr);
        ImageView hangUpImageView = contentView.findViewById(R.id.u6);
        View buyImageView = contentView.findViewById(R.id.qr);
        nickNameTextView.setText(nickName);
        CallMinDiamondDoryView callMinDiamondDoryView = contentView.findViewById(R.id.zr);
        callMinDiamondDoryView.setDiamondDory(chargePerMin);
        GlideDoryUtils.loadImageDory(activity, virtualPhotoImageView, avatarUrl);
        // After 200 ms the quick diamond-purchase dialog opens, and after 7000 ms the popup
        // closes, both on the main thread.
        buyImageView.setOnClickListener(v -> {
            Observable.timer(7000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> dismiss(activity));
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> BuyDiamondDoryDialog.getInstance()
                            .quickBuyDiamondCallDory2(activity, 0, false));
        });
        hangUpImageView.setOnClickListener(v -> {
            // The caller's numeric id is sent as a string together with the hang-up status, and
            // the popup is then closed with the listener.
            RongYunClientDoryUtils.getInstance(activity).sendRemoteVideoMsg(
                    String.valueOf(callerAnchorUId), nickName, avatarUrl,
                    VideoCallStatusDoryMessage.Status.OTHER_HANG_UP.getStatus(), "", false);
            dismiss(activity, listener);
        });
        popupWindow.setContentView(contentView);
        // The window, the ringtone and the anchor's entry in the shared list are all skipped when
        // the activity is not running.
        if (JudeDoryUtils.isActivityRunning(activity)) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            MediaPlayCallRingToneLiveDoryUtil.getInstance().playSoundDory(activity, R.raw.d, true);
            ApplicationDory.mLiveVirtualCallAnchorList.add(anchorId);
        }
        // Runs even when nothing was shown, so the cancel message is still sent after 20 seconds.
        startCancelCallTask(activity, callerAnchorUId, nickName, avatarUrl, listener);
    }

    /**
     * The anchorId parameter receives the caller's uid, which the cancel message is addressed to.
     */
    public final void startCancelCallTask(Activity activity, int anchorId, String nickName, String avatarUrl, ICallOperationDory listener) {
        Disposable disposable = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    RongYunClientDoryUtils.getInstance(activity)
                            .sendRemoteVideoMsg(String.valueOf(anchorId), nickName, avatarUrl,
                                    VideoCallStatusDoryMessage.Status.REMOTE_CANCEL.getStatus(), "", false);
                    dismiss(activity, listener);
                });
        // Kept here so that dismiss or the next show can cancel it.
        mDisposable.add(disposable);
    }
}
