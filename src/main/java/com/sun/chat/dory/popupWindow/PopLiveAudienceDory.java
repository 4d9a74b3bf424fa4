/*
 * Keeps one process-wide audience list for a live room and mirrors it into three places: a count
 * label, a row of up to three avatars in the room view, and an optional popup list.
 * initAudienceListDory must run first, because it stores the activity, label and avatar container
 * that every later update reads. Add, delete and update keep the list in the natural order of
 * AudiencesDTO, then refresh the adapter, labels and top avatars on the UI thread.
 * showAudienceDory opens or closes the popup, and releaseAudiencesList and dismiss clear the list
 * and drop view references.
 */
package com.sun.chat.dory.popupWindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.dialogdory.LiveUserInfoDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.auditorium.AuditoriumDoryAdapter;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PopLiveAudienceDory {
    public PopupWindow popupWindow;
    /**
     * The same list object is passed to the popup's adapter, and init refills it in place rather
     * than replacing it.
     */
    public List<LiveRoomBasicDoryBean.AudiencesDTO> audiencesList = new ArrayList<>();
    public AuditoriumDoryAdapter auditoriumDoryAdapter;
    public TextView tvAudiencePop, tvAuditoriumCount;
    public LinearLayout llAudiencesContain;
    public Activity activity;
    /**
     * Created on the first getInstance call and then kept, so the list and view references persist
     * across rooms until released.
     */
    public static PopLiveAudienceDory popUtils = null;

    public static PopLiveAudienceDory getInstance() {
        return popUtils == null ? (popUtils = new PopLiveAudienceDory()) : popUtils;
    }

    /**
     * Only the popup and its own count label are cleared here; the room-view label and avatar
     * container stay bound.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            // Once this is null, add and delete stop writing the count into the closed popup.
            tvAudiencePop = null;
        }
    }

    /**
     * Clears the list and, when the count label is bound, also empties and drops the avatar
     * container; both views are set together in init.
     */
    public void releaseAudiencesList() {
        audiencesList.clear();

        if (tvAuditoriumCount != null) {
            tvAuditoriumCount = null;
            llAudiencesContain.removeAllViews();
            llAudiencesContain = null;
        }
    }

    /**
     * Must precede any add, delete or avatar refresh, since those call activity.runOnUiThread.
     */
    public void initAudienceListDory(Activity mActivity, List<LiveRoomBasicDoryBean.AudiencesDTO> list, TextView tvAudiencesCount, LinearLayout parent) {

        audiencesList.clear();
        audiencesList.addAll(list);

        this.tvAuditoriumCount = tvAudiencesCount;
        this.llAudiencesContain = parent;
        this.activity = mActivity;

        //sort audience
        Collections.sort(audiencesList);
    }

    /**
     * Raw size; the "99+" cap on the room label is applied by callers, and the popup shows the
     * exact number.
     */
    public int getAudiencesCount() {
        return audiencesList.size();
    }

    /**
     * Works as a toggle: a call while the popup is showing closes it and returns without building
     * a new one.
     */
    public void showAudienceDory(Activity activity, int layout, View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            dismiss();

            return;
        }

        popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(activity).inflate(layout, null);
        RecyclerView rvAudiences = contentView.findViewById(R.id.a4f);
        tvAudiencePop = contentView.findViewById(R.id.a_1);
        ImageView ivDismiss = contentView.findViewById(R.id.sq);

        //sort audience
        Collections.sort(audiencesList);
        // A new adapter is built on every open and bound to the current popup window.
        auditoriumDoryAdapter = new AuditoriumDoryAdapter(activity, popupWindow, audiencesList);
        rvAudiences.setAdapter(auditoriumDoryAdapter);
        rvAudiences.setLayoutManager(new LinearLayoutManager(activity));
        tvAudiencePop.setText(String.valueOf(getAudiencesCount()));

        ivDismiss.setOnClickListener(view1 -> {
            dismiss();
        });

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.b6));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.gw);
        // Measuring with UNSPECIFIED gives the content's natural width before it is shown, which
        // the x offset below needs.
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The x offset is the anchor width minus the popup width, so their right edges line up;
        // e.g. anchor 300 px and popup 500 px give −200, shifting the popup left.
        popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getContentView().getMeasuredWidth(), 0);
    }

    public void deleteUserAudienceDory(String uid) {
        activity.runOnUiThread(() -> {
            Iterator<LiveRoomBasicDoryBean.AudiencesDTO> iterator = audiencesList.iterator();
            while (iterator.hasNext()) {

                // The stored uid is numeric and the argument is a String, so both are compared as
                // decimal text.
                if (TextUtils.equals(String.valueOf(iterator.next().getUid()), uid)) {
                    try {
                        // The loop keeps going after a match, so every entry with this uid is
                        // removed.
                        iterator.remove();
                    } catch (Exception e) {

                    }
                }
            }

            Collections.sort(audiencesList);

            if (auditoriumDoryAdapter != null) {
                auditoriumDoryAdapter.notifyDataSetChanged();
            }

            if (tvAuditoriumCount != null) {
                String audienceCount;
                // Example: 150 viewers show "99+" and 42 show "42".
                if (getAudiencesCount() > 99) {
                    audienceCount = "99+";
                } else {
                    audienceCount = String.valueOf(getAudiencesCount());
                }

                tvAuditoriumCount.setText(audienceCount);

                // The top avatars are refreshed only while the room label is bound.
                setAudiencesTop();
            }

            if (tvAudiencePop != null) {
                tvAudiencePop.setText(String.valueOf(getAudiencesCount()));
            }
        });
    }

    public void addUserAudienceDory(LiveRoomUserInfoDoryBean liveRoomUserInfoDory) {
        activity.runOnUiThread(() -> {
            for (int i = 0; i < audiencesList.size(); i++) {
                // An audience already present by uid ends the update early: nothing is added,
                // sorted or redrawn.
                if (audiencesList.get(i).getUid() == liveRoomUserInfoDory.getUid()) {
                    return;
                }
            }
            LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO = new LiveRoomBasicDoryBean.AudiencesDTO();
            audiencesDTO.setAge(liveRoomUserInfoDory.getAge());
            audiencesDTO.setCountry(liveRoomUserInfoDory.getCountry());
            audiencesDTO.setAvatar(liveRoomUserInfoDory.getAvatar());
            audiencesDTO.setGender(liveRoomUserInfoDory.getGender());
            // Uid and gift diamonds are narrowed from long to int, so values outside the int range
            // wrap.
            audiencesDTO.setUid((int) liveRoomUserInfoDory.getUid());
            audiencesDTO.setUserLevel(liveRoomUserInfoDory.getUserLevel());
            audiencesDTO.setVipMember(liveRoomUserInfoDory.isVipMember());
            audiencesDTO.setRegion(liveRoomUserInfoDory.getRegion());
            audiencesDTO.setNickName(liveRoomUserInfoDory.getNickName());
            audiencesDTO.setGiftDiamonds((int) liveRoomUserInfoDory.getGiftDiamonds());

            audiencesList.add(audiencesDTO);
            //sort audience
            Collections.sort(audiencesList);
            if (auditoriumDoryAdapter != null) {
                auditoriumDoryAdapter.notifyDataSetChanged();
            }

            if (tvAuditoriumCount != null) {
                String audienceCount;
                if (getAudiencesCount() > 99) {
                    audienceCount = "99+";
                } else {
                    audienceCount = String.valueOf(getAudiencesCount());
                }

                tvAuditoriumCount.setText(audienceCount);

                setAudiencesTop();
            }

            if (tvAudiencePop != null) {
                tvAudiencePop.setText(String.valueOf(getAudiencesCount()));
            }
        });
    }

    /**
     * update local user audience info
     */
    public void upDateLocalUserAudienceInfoDory() {
        // Needs the stored user info; only entries with the local uid get its level, VIP flag and
        // the shared room gift-diamond value.
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();

        for (int i = 0; i < audiencesList.size(); i++) {
            LiveRoomBasicDoryBean.AudiencesDTO item = audiencesList.get(i);
            if (userInfo.getUid() == item.getUid()) {
                item.setUserLevel(userInfo.getUserLevel());
                item.setVipMember(userInfo.isVipMember());
                item.setGiftDiamonds(GiftDialogLiveDoryUtils.roomUserGiftDiamonds);
            }
        }

        //sort audience
        Collections.sort(audiencesList);

        // Only the three top avatars are redrawn here; the popup adapter is not notified and the
        // count labels are unchanged.
        setAudiencesTop();
    }

    /**
     * Runs its update loop on the calling thread, while the add it falls back to posts its own
     * work to the UI thread.
     */
    public void upDateAudienceInfoDory(LiveRoomUserInfoDoryBean liveRoomUserInfoDory) {
        //是否有当前用户
        boolean isAudienceHav = false;

        for (int i = 0; i < audiencesList.size(); i++) {
            LiveRoomBasicDoryBean.AudiencesDTO item = audiencesList.get(i);
            // Every entry with a matching uid is updated, and the list is re-sorted after each
            // match.
            if (liveRoomUserInfoDory.getUid() == item.getUid()) {
                item.setUserLevel(liveRoomUserInfoDory.getUserLevel());
                item.setNickName(liveRoomUserInfoDory.getNickName());
                item.setAvatar(liveRoomUserInfoDory.getAvatar());
                item.setGiftDiamonds((int) liveRoomUserInfoDory.getGiftDiamonds());

                //sort audience
                Collections.sort(audiencesList);
                isAudienceHav = true;
            }
        }

        // When no entry matched, the add path creates the entry and refreshes the adapter and
        // labels.
        if (!isAudienceHav) {
            //add new audience info
            addUserAudienceDory(liveRoomUserInfoDory);
        }

        setAudiencesTop();
    }

    /**
     * Rebuilds the avatar row from scratch on each call: e.g. 5 viewers give 3 avatar views, 2
     * give 2, and none leaves the row empty.
     */
    public void setAudiencesTop() {
        activity.runOnUiThread(() -> {
            if (llAudiencesContain != null) {
                llAudiencesContain.removeAllViews();

                int sizeCount = Math.min(3, audiencesList.size());

                for (int i = 0; i < sizeCount; i++) {
                    LiveRoomBasicDoryBean.AudiencesDTO liveRoomUserInfo = audiencesList.get(i);

                    View mView = LayoutInflater.from(activity).inflate(R.layout.es, llAudiencesContain, false);

                    ImageView ivAvatarBacPopViewer = mView.findViewById(R.id.r1);
                    ImageView ivAvatarPopViewer = mView.findViewById(R.id.xa);

                    // The avatar frame is chosen from the viewer's level and VIP flag.
                    LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivAvatarBacPopViewer, liveRoomUserInfo.getUserLevel(), liveRoomUserInfo.isVipMember());
                    GlideDoryUtils.loadImageDory(activity, ivAvatarPopViewer, liveRoomUserInfo.getAvatar());
                    mView.setOnClickListener(v -> {
                        // The activity is cast to ILiveDoryListener at tap time, so the hosting
                        // activity must implement it.
                        LiveUserInfoDoryDialog.getInstance().showAuditoriumInfo(activity, (ILiveDoryListener) activity, liveRoomUserInfo);
                    });

                    llAudiencesContain.addView(mView);
                }
            }
        });
    }
}
