/*
 * RecyclerView adapter that shows one live room per item from a list of room entries. For each
 * item it loads the blurred background, avatar, name and level frame, and wires buttons for buying
 * diamonds, confirming exit, toggling clear screen, opening the host's info and sending a default
 * gift. Clear screen is one adapter-wide flag: a tap flips it, then setClearScreenDory fades
 * controls out or back in over mAnimaDuration. Room id and age come from setters and are read
 * inside click handlers, so each click uses the values in effect when it fires.
 */
package com.sun.chat.dory.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.LiveHintDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.GiftSenderDefaultDoryView;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.gift.GiftSenderDoryView;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.LuckyGiftWinDoryView;
import com.sun.chat.dory.viewsdory.gift.VapAnimLiveDoryDialog;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.inter.IGiftPlayDoryListener;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;

import java.util.List;

public class LiveVideoDoryAdapter extends RecyclerView.Adapter<LiveVideoDoryAdapter.ViewHolder> {

    /**
     * Serves as the image-loading context, the host for dialogs and, through the constructor cast,
     * the gift-play listener.
     */
    public Activity activity;

    /**
     * Receives the exit-room request after confirmation and the user-info request built from the
     * tapped room.
     */
    public ILiveDoryListener iLiveDoryListener;

    /**
     * Used only when clearing the screen, to report gift playback as complete so running gift
     * animations stop.
     */
    public IGiftPlayDoryListener iGiftPlayDoryListener;

    // 是否清屏
    public boolean isClearScreen = false;
    // 直播间集合
    public List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTOS;
    // 动画持续时间
    public long mAnimaDuration = 350;

    /**
     * Age put into the info-panel entry for every room; the room entries themselves supply no age,
     * so this value stays 26 until setAge changes it.
     */
    public int liveAge = 26;

    /**
     * Forwarded to the default gift view on each gift tap; it stays 0 until setRoomId is called.
     */
    public int mRoomId;


    public LiveVideoDoryAdapter(Activity activity, ILiveDoryListener iLiveDoryListener, List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTOS) {
        this.activity = activity;
        this.iLiveDoryListener = iLiveDoryListener;
        this.liveRoomsDTOS = liveRoomsDTOS;
        // The cast throws ClassCastException at construction if the activity does not implement
        // IGiftPlayDoryListener.
        iGiftPlayDoryListener = (IGiftPlayDoryListener) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eh, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Reads from the same list the caller passed in, so position must still be valid for that
        // list at bind time.
        LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO = liveRoomsDTOS.get(position);

        // 头像和背景图
        GlideDoryUtils.loadImageBlurLiveDory(activity, holder.ivLiveBg, liveRoomsDTO.getAvatar());
        holder.tvName.setText(liveRoomsDTO.getNickName());
        // 头像
        GlideDoryUtils.loadImageDory(activity, holder.ivAvatar, liveRoomsDTO.getAvatar());
        //  头像框
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(holder.ivAvatarFrame, liveRoomsDTO.getUserLevel(), true);

        // 充钻石
        holder.ivLiveDiamond.setOnClickListener(v -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(activity, 0, false));
        // 关闭直播间
        holder.ivLiveExit.setOnClickListener(view -> {
            // Continues only when enableClick allows it; every click handler here except the
            // diamond and gift buttons uses the same gate.
            if (JudeDoryUtils.enableClick()) {
                // The room is left only on the success callback of the confirmation dialog; the
                // failure callback does nothing and the room stays open.
                LiveHintDoryDialog.getInstance().showLiveExitRoomDoryTip(activity, new IOperationSuccessDory() {
                    @Override
                    public void onSuccessDory() {
                        // 关闭直播间
                        iLiveDoryListener.exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0, true);
                    }

                    @Override
                    public void onFailureDory() {

                    }
                });
            }
        });
        // 清屏
        holder.ivClearScreen.setOnClickListener(v -> {
            // The flag is flipped before the icon and the animation because setClearScreenDory
            // reads isClearScreen to choose between hiding and showing.
            if (JudeDoryUtils.enableClick()) {
                // 切换清屏
                isClearScreen = !isClearScreen;
                // The icon reflects the state after the flip, so each tap swaps between the two
                // images.
                holder.ivClearScreen.setImageResource(isClearScreen ? R.mipmap.ft : R.mipmap.g3);

                setClearScreenDory(holder, mAnimaDuration);
            }
        });
        // 显示用户主页
        holder.clInfo.setOnClickListener(view -> {
            if (JudeDoryUtils.enableClick()) {
                // Builds an audience entry from the list data alone. VIP is always true and the
                // age is the adapter-wide liveAge, not a per-room value.
                LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO = new LiveRoomBasicDoryBean.AudiencesDTO();
                audiencesDTO.setAvatar(liveRoomsDTO.getAvatar());
                audiencesDTO.setNickName(liveRoomsDTO.getNickName());
                audiencesDTO.setUserLevel(liveRoomsDTO.getUserLevel());
                audiencesDTO.setVipMember(true);
                audiencesDTO.setAge(liveAge);
                audiencesDTO.setRegion(liveRoomsDTO.getRegion());
                audiencesDTO.setUid(liveRoomsDTO.getUid());
                iLiveDoryListener.showLiveUserInfo(audiencesDTO);
            }
        });
        // The tap is handed back to the gift view with the room and the current mRoomId, read when
        // the click happens rather than at bind time.
        holder.iv_gift_live_default.setOnClickListener(v -> {
            // 赠送礼物
            holder.iv_gift_live_default.setOnClickerDoryListener(activity, liveRoomsDTO, mRoomId);
        });
    }

    // 设置清屏
    public final void setClearScreenDory(ViewHolder holder, long animaDuration) {
        // 清屏：隐藏控件
        if (isClearScreen) {
            // Each call fades one control to alpha 0 over animaDuration. clVideoCallHint,
            // cl_gift_gui, ivCallHint and luckyGiftWinDoryView are hidden here, but the else
            // branch does not bring them back, so they remain hidden after clear screen is
            // cancelled.
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivLiveGift, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivLiveDiamond, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.clInfo, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivAuditorium, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivLiveLike, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivLiveCall, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.tvLiveLike, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.tvAuditorium, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.clChat, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.rlChat, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.llGift, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.vLineTop, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.llAuditorium, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.flDivergeView, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.rlEnterParent, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.clVideoCallHint, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.cl_gift_gui, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.ivCallHint, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.giftSenderDoryView, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.vBgBottom, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.iv_gift_live_default, true, animaDuration);
            AnimaDoryUtils.alphaTo0fGoneAnimator(holder.luckyGiftWinDoryView, true, animaDuration);

            // 停止播放礼物动画
            iGiftPlayDoryListener.playGiftComplete();
            // 停止全屏礼物
            VapAnimLiveDoryDialog.getInstance().stopPlayGiftDory();

        } else {
            // 取消清屏：重新显示控件
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.ivLiveGift, animaDuration);
            // Fades the controls back to alpha 1 with the same duration. tvAuditorium and
            // giftSenderDoryView are handled separately below because they are shown only under
            // conditions.
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.ivLiveDiamond, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.clInfo, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.ivAuditorium, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.ivLiveLike, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.ivLiveCall, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.tvLiveLike, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.clChat, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.rlChat, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.llGift, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.vLineTop, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.llAuditorium, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.flDivergeView, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.iv_gift_live_default, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.rlEnterParent, animaDuration);
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.vBgBottom, animaDuration);
            // The gift sender view returns only while its countdown is running; otherwise it stays
            // hidden even after clear screen is cancelled.
            if (holder.giftSenderDoryView.isStartCountDownDory()) {
                AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.giftSenderDoryView, animaDuration);
            }

            // 观众人数大于0或无法解析时才显示
            String auditorium = holder.tvAuditorium.getText().toString();
            // An empty count keeps the label hidden. "12" parses to 12, which is greater than 0,
            // so the label is shown. "0" parses but stays hidden. Text that is not an integer,
            // such as "1.2k", throws in parseInt and is shown by the catch.
            if (!TextUtils.isEmpty(auditorium)) {
                try {
                    if (Integer.parseInt(auditorium) > 0) {
                        AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.tvAuditorium, animaDuration);
                    }
                } catch (Exception e) {
                    AnimaDoryUtils.alphaTo1fInvisibleAnimator(holder.tvAuditorium, animaDuration);
                }
            }
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter. Every view is
     * looked up once here and reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivLiveBg;
        public ImageView ivLiveGift;
        public ImageView ivLiveLike;
        public ImageView ivLiveDiamond;
        public ImageView ivLiveExit;
        public ImageView ivClearScreen;
        public ImageView ivAuditorium;
        public ImageView ivLiveCall;
        public TextView tvLiveLike;
        public TextView tvAuditorium;
        public ConstraintLayout clInfo;
        public ConstraintLayout clChat;
        public RecyclerView rlChat;
        public LinearLayout llGift;
        public View vLineTop;
        public LinearLayout llAuditorium;
        public FrameLayout flDivergeView;
        public ImageView ivAvatar;
        public ImageView ivAvatarFrame;
        public TextView tvName;
        public GiftSenderDoryView giftSenderDoryView;
        public RelativeLayout rlEnterParent;
        public ConstraintLayout clVideoCallHint;
        public ConstraintLayout cl_gift_gui;
        public ImageView ivCallHint;
        public View vBgBottom;
        public LuckyGiftWinDoryView luckyGiftWinDoryView;
        public GiftSenderDefaultDoryView iv_gift_live_default;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in the inflated layout; a missing id leaves the field null, and
            // the first use in binding or clear screen then throws.
            ivCallHint = itemView.findViewById(R.id.xq);
            vBgBottom = itemView.findViewById(R.id.rx);
            ivLiveBg = itemView.findViewById(R.id.rr);
            ivLiveGift = itemView.findViewById(R.id.v4);
            ivLiveLike = itemView.findViewById(R.id.v_);
            ivLiveDiamond = itemView.findViewById(R.id.v2);
            ivLiveExit = itemView.findViewById(R.id.v3);
            ivClearScreen = itemView.findViewById(R.id.af7);
            ivAuditorium = itemView.findViewById(R.id.qw);
            ivLiveCall = itemView.findViewById(R.id.v5);
            tvLiveLike = itemView.findViewById(R.id.ac0);
            tvAuditorium = itemView.findViewById(R.id.a_5);
            clInfo = itemView.findViewById(R.id.jh);
            clChat = itemView.findViewById(R.id.iu);
            rlChat = itemView.findViewById(R.id.a54);
            llGift = itemView.findViewById(R.id.zp);
            vLineTop = itemView.findViewById(R.id.aff);
            llAuditorium = itemView.findViewById(R.id.z6);
            flDivergeView = itemView.findViewById(R.id.o4);
            ivAvatar = itemView.findViewById(R.id.xe);
            ivAvatarFrame = itemView.findViewById(R.id.xb);
            tvName = itemView.findViewById(R.id.acm);
            rlEnterParent = itemView.findViewById(R.id.a4u);
            clVideoCallHint = itemView.findViewById(R.id.kl);
            cl_gift_gui = itemView.findViewById(R.id.jb);
            giftSenderDoryView = itemView.findViewById(R.id.p4);
            luckyGiftWinDoryView = itemView.findViewById(R.id.yh);
            iv_gift_live_default = itemView.findViewById(R.id.u0);
        }
    }

    /**
     * @return 列表
     */
    public List<LiveRoomListDoryBean.LiveRoomsDTO> getData() {
        // Returns the adapter's own list, not a copy; changing it directly skips the notify calls
        // that addData makes.
        return liveRoomsDTOS;
    }

    /**
     * 添加
     *
     * @param liveRoomsDTOList 新增的直播间
     */
    public void addData(List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTOList) {
        // Appends to the shared list, so the list passed to the constructor grows as well.
        liveRoomsDTOS.addAll(liveRoomsDTOList);
        // The insert starts at the old size. For example, 10 rooms plus 5 new ones gives a size of
        // 15, so the range starts at 15 − 5 = 10 with a count of 5. notifyDataSetChanged then
        // rebinds everything anyway.
        notifyItemRangeInserted(liveRoomsDTOS.size() - liveRoomsDTOList.size(), liveRoomsDTOList.size());
        notifyDataSetChanged();
    }

    public List<LiveRoomListDoryBean.LiveRoomsDTO> getLiveRoomsDTOS() {
        // Same list instance as getData.
        return liveRoomsDTOS;
    }


    @Override
    public int getItemCount() {
        // The item count always follows the current size of the shared list, including changes
        // made outside addData.
        return liveRoomsDTOS.size();
    }

    /**
     * @return 是否清屏
     */
    public boolean isClearScreen() {
        // Reports the single flag shared by all items, not a per-page state.
        return isClearScreen;
    }

    /**
     * 设置房间id
     *
     * @param mRoomId id
     */
    public void setRoomId(int mRoomId) {
        // Takes effect on the next gift tap; no item is rebound.
        this.mRoomId = mRoomId;
    }

    public void setAge(int liveAge) {
        // Read when the info panel is tapped, so it affects later taps on every item.
        this.liveAge = liveAge;
    }
}
