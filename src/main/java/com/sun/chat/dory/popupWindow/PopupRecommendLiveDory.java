/*
 * Shows a bottom banner recommending one live streamer, built from a RecommendLiveDoryBean, and
 * removes it after 15 seconds, on its close button, or on a tap that opens that streamer's live
 * room. One shared instance keeps a single PopupWindow. The window is created on the first call
 * and reused, and each call inflates a new content view and swaps it in. Dismiss timers are
 * collected in comDisposable so that closing or tapping can dispose of pending timers before
 * dismissing.
 */
package com.sun.chat.dory.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.NavigationBarDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.RecommendLiveDoryBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PopupRecommendLiveDory {

    /**
     * Holds the 15-second dismiss timer of every showRecommendLiveDown call; the close and tap
     * handlers clear it, which disposes of all pending timers at once.
     */
    public CompositeDisposable comDisposable = new CompositeDisposable();

    /**
     * Configured once, when the first call creates it; later calls only replace its content view
     * and show it again.
     */
    public PopupWindow popupWindow;

    /**
     * Returns the shared instance kept in popRecommendUtils, creating it on the first call.
     */
    public static PopupRecommendLiveDory getInstance() {
        if (popRecommendUtils == null) {
            popRecommendUtils = new PopupRecommendLiveDory();
        }
        return popRecommendUtils;
    }

    public static PopupRecommendLiveDory popRecommendUtils;

    @SuppressLint("CheckResult")
    public void showRecommendLiveDown(Activity context, RecommendLiveDoryBean livePublicDory, View parentView){
        // Window flags are set only on creation: full width, height wrapping the content, outside
        // touches do not dismiss it, and it takes no focus, so the Activity below keeps its input.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.b6));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(true);//设置popupwindow可点击
            popupWindow.setFocusable(false);
            popupWindow.setAnimationStyle(R.style.gr);
        }
        // A fresh content view is inflated on every call, so the views bound below always show the
        // current bean.
        View rankBinding = LayoutInflater.from(context).inflate(R.layout.jk, null);

        ImageView ivClose = rankBinding.findViewById(R.id.w6);
        ConstraintLayout clLive = rankBinding.findViewById(R.id.k7);
        ImageView ivAvatar = rankBinding.findViewById(R.id.r3);
        TextView tvName = rankBinding.findViewById(R.id.acb);
        tvName.setText(livePublicDory.getNickName());
        GlideDoryUtils.loadImageDory(context,ivAvatar,livePublicDory.getAvatar());
        //15s消失
        Disposable disposable = Observable.timer(15L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The timer emits once, on the main thread; this check skips dismissing a
                    // popup that is already closed or was never shown.
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                });
        // Registering the timer lets the close and tap handlers cancel it.
        comDisposable.add(disposable);
        // close
        ivClose.setOnClickListener(view -> {
            // Pending timers are disposed of before dismissing.
            comDisposable.clear();
            popupWindow.dismiss();
        });
        // click
        clLive.setOnClickListener(view -> {
            // Wraps the single recommended streamer in a one-element room list, and index 0 then
            // opens that element.
            LiveRoomListDoryBean liveRoomListDoryBean = new LiveRoomListDoryBean();
            List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTO = new ArrayList<>();
            LiveRoomListDoryBean.LiveRoomsDTO roomsDTO = new LiveRoomListDoryBean.LiveRoomsDTO();
            roomsDTO.setAvatar(livePublicDory.getAvatar());
            roomsDTO.setNickName(livePublicDory.getNickName());
            roomsDTO.setUid(livePublicDory.getUid());
            roomsDTO.setStatus(livePublicDory.getStatus());
            roomsDTO.setUserLevel(livePublicDory.getUserLevel());
            liveRoomsDTO.add(roomsDTO);
            liveRoomListDoryBean.setLiveRooms(liveRoomsDTO);
            PageStartInstanceDory.getInstance().startLiveRoomListDory(context, liveRoomListDoryBean,0);
            comDisposable.clear();
            popupWindow.dismiss();
        });
        popupWindow.setContentView(rankBinding);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown only when JudeDoryUtils.isActivityRunning accepts the Activity; otherwise the
        // popup is configured but not displayed.
        if (JudeDoryUtils.isActivityRunning(context)) {
            // The offset is measured up from the bottom and equals navigation bar height plus
            // parentView height plus 20 px, so with a 48 px bar and a 150 px parentView the banner
            // sits 218 px up, just above parentView.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavigationBarDoryUtils.getNavigationBarHeight(context) +
                    parentView.getHeight() + 20);
        }
    }
}
