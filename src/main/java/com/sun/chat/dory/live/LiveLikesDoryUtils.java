/*
 * Tracks the like count of one live room at a time in a singleton and drives a floating-bitmap
 * animation for each like. setLiveLikesDory restores the count from ObjectBox by key, taking the
 * larger of the stored and server values, builds the animation view that the caller must add to a
 * layout, and wires the like button. Local taps increment the count and send an RTM like message
 * every 8 taps, while onRefreshLikesView and addLikesCountView apply counts from elsewhere.
 * releaseLikedTimes stores the count and clears the key, so it should run before the next room is
 * set up, because all state lives in shared fields.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.land.chat.dory.R;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomMessageAnalysisDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.DivergeArDoryView;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.LiveRoomInfoDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.ArrayList;

public class LiveLikesDoryUtils {
    public static class SingletonHolder {
        public static final LiveLikesDoryUtils INSTANCE = new LiveLikesDoryUtils();
    }

    public static LiveLikesDoryUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void releaseLikedTimes() {
        // An empty key means no room is set up or it has already been released, so nothing is
        // written.
        if (TextUtils.isEmpty(keyId)) return;
        ObjectBoxDory.putRoomInfoDory(new LiveRoomInfoDoryEntity(keyId, currentLikedTimes));
        currentLikedTimes=0;
        keyId="";
    }

    /**
     * The bitmaps are loaded once and then reused for every later room.
     */
    public ArrayList<Bitmap> mList = new ArrayList<>();
    public DivergeArDoryView divergeDoryView;
    public int currentLikedTimes;
    /**
     * The count at setup time, used as the baseline for counting this user's own taps.
     */
    public int oldLikedTimes;
    /**
     * Keeps increasing across animations and is reduced with a modulus to pick which bitmap floats
     * up.
     */
    public int mRecordIndex = 0;
    public TextView tvLiveLike;
    public int roomId;
    public String keyId;

    public DivergeArDoryView setLiveLikesDory(Activity activity, ImageView ivLiveLike, TextView tvLiveLike, int roomId, String keyId, int likesTimes) {
        this.tvLiveLike = tvLiveLike;
        this.keyId=keyId;
        this.roomId=roomId;
        LiveRoomInfoDoryEntity liveRoomInfoDoryEntity= ObjectBoxDory.queryRoomInfoDory(keyId);
        if(liveRoomInfoDoryEntity==null){
            currentLikedTimes=likesTimes;
        }else {
            // Keeps the higher value so that likes saved locally are not lost. For example, a
            // server count of 120 and a stored count of 135 show 135.
            currentLikedTimes=Math.max(likesTimes,liveRoomInfoDoryEntity.getLikedTimes());
        }
        oldLikedTimes=currentLikedTimes;
        tvLiveLike.setText(String.valueOf(currentLikedTimes));
        divergeDoryView = new DivergeArDoryView(activity);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        divergeDoryView.setLayoutParams(flp);
        if (CommonDoryUtil.isEmpty(mList)) {
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bo, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bp, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bq, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.br, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bs, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bt, null)).getBitmap());
            mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.bu, null)).getBitmap());
        }
        // Posted so the view has been measured before the end point, at top centre, is computed
        // from its width.
        divergeDoryView.post(() -> {
            divergeDoryView.setEndPoint(new PointF(divergeDoryView.getMeasuredWidth() / 2, 0));
            divergeDoryView.setDivergeViewProvider(new Provider());
        });
        ivLiveLike.setOnClickListener(view -> {
            onClickView();
        });
        return divergeDoryView;
    }

    public void onClickView() {
        if (divergeDoryView != null) {
            currentLikedTimes++;
            tvLiveLike.setText(String.valueOf(currentLikedTimes));
            // Taps cycle through indices 0–5, while the other animation paths below use indices
            // 0–4.
            divergeDoryView.startDiverges(mRecordIndex % 6);
            mRecordIndex++;
            // Sends one like message for every 8 taps since setup. For example, with a baseline of
            // 100, a message is sent when the count reaches 108, 116 and so on.
            if((currentLikedTimes-oldLikedTimes)%8==0){
                LiveRoomDoryBasicMessage liveRoomDoryBasicMessage= LiveRoomMessageAnalysisDoryUtils.getInstance().getLikesMessageDory(roomId,1);
                AgoraRTMDoryInstanceUtils.getInstance().sendMessage(JsonDoryUtil.parseBeanToJson(liveRoomDoryBasicMessage));
            }
        }
    }

    /**
     * Limits how many animations a jump in likes triggers. For example, 5 gives 5, 30 gives 10, 49
     * gives 16, and any value of 50 or more gives 20.
     */
    public int getLikeAnimCount(int realCount) {
        if (realCount < 10) {
            return realCount;
        }
        if (realCount < 50) {
            return realCount / 3;
        }
        return 20;
    }

    public void onRefreshLikesView(int likesCount) {
        // Counts at or below the current value are ignored, so the displayed count never drops.
        if (divergeDoryView != null&&likesCount>currentLikedTimes) {
            int realCount = Math.max(likesCount - currentLikedTimes, 1);
            int animCount = getLikeAnimCount(realCount);
            // Because of the guard, this always evaluates to likesCount.
            currentLikedTimes = Math.max(likesCount, currentLikedTimes + 1);
            tvLiveLike.setText(String.valueOf(currentLikedTimes));
            for (int i = 0; i < animCount; i++) {
                final int sign = i;
                // The animations are spaced 500 ms apart. For example, 10 animations span 4.5 s.
                divergeDoryView.postDelayed(() -> {
                    divergeDoryView.startDiverges(mRecordIndex % 5);
                    mRecordIndex++;
                }, 500 * sign);
            }
        }
    }

    /**
     * Adds the count directly and plays a single animation, without the 8-tap broadcast check.
     */
    public void addLikesCountView(int count) {
        if (divergeDoryView != null) {
            currentLikedTimes += count;
            tvLiveLike.setText(String.valueOf(currentLikedTimes));
            divergeDoryView.startDiverges(mRecordIndex % 5);
            mRecordIndex++;
        }
    }

    public class Provider implements DivergeArDoryView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object index) {
            // Casts the index passed by the view to Integer and returns the bitmap at that
            // position.
            return mList == null ? null : mList.get((Integer) index);
        }
    }
}
