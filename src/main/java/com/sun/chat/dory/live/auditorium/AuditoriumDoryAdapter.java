/*
 * Binds the audience list shown inside a popup. Each row shows a viewer's avatar frame and level
 * icon, both chosen from their level and VIP flag, along with their avatar image, gifted-diamond
 * total and nickname. The adapter keeps the context, the popup and the data list passed in.
 * Tapping a row closes the popup and opens that viewer's info dialog. The context must be an
 * Activity that also implements ILiveDoryListener, because binding casts it to both.
 */
package com.sun.chat.dory.live.auditorium;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.LiveUserInfoDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;

import java.util.List;

/**
 * 观众列表
 *
 */
public class AuditoriumDoryAdapter extends RecyclerView.Adapter<AuditoriumDoryAdapter.ViewHolder> {
    public Context context;
    /**
     * Stored as passed in, so the caller and the adapter share one list, and a caller that changes
     * it must notify the adapter.
     */
    public List<LiveRoomBasicDoryBean.AudiencesDTO> mData;
    /**
     * Dismissed on every row tap, before the info dialog is shown.
     */
    public PopupWindow popupWindow;

    public AuditoriumDoryAdapter(Context context, PopupWindow popupWindow, List<LiveRoomBasicDoryBean.AudiencesDTO> mData) {
        this.context = context;
        this.popupWindow = popupWindow;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only positions below the capped item count are bound, so get(position) stays inside the
        // list even when it holds more than 50 entries.
        final LiveRoomBasicDoryBean.AudiencesDTO dory = mData.get(position);

        // 自定义头像框
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(holder.ivAvatarFrame, dory.getUserLevel(), dory.isVipMember());
        //用户等级图标加载,默认
        LevelDoryUtils.getInstance().setCommonLevelDory(holder.ivLevel, dory.getUserLevel(), true);
        //加载用户头像
        GlideDoryUtils.loadImageDory((Activity) context, holder.ivAvatar, dory.getAvatar());

        //显示送出礼物钻石数量
        holder.tvGift.setText(String.valueOf(dory.getGiftDiamonds()));
        // 显示用户名称
        holder.tvName.setText(dory.getNickName());

        // A new listener is set on every bind, so a recycled row always opens the viewer it
        // currently shows; the popup is closed first, then the dialog opens with that row's entry.
        holder.clParent.setOnClickListener(v -> {
            popupWindow.dismiss();
            //点击某个项进入用户信息界面
            LiveUserInfoDoryDialog.getInstance().showAuditoriumInfo((Activity) context, (ILiveDoryListener) context, dory);
        });

    }


    @Override
    public int getItemCount() {
        // The list size is capped at 50: a list of 80 viewers shows 50 rows, and a list of 12
        // shows 12; the result is 0 when CommonDoryUtil reports the list empty.
        return CommonDoryUtil.isEmpty(mData) ? 0 : Math.min(mData.size(), 50);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar, ivAvatarFrame;
        public ImageView ivLevel;
        public TextView tvName, tvGift;
        public ConstraintLayout clParent;

        /**
         * Each child view is looked up once here, so binding does no view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.xa);
            ivAvatarFrame = itemView.findViewById(R.id.r1);
            ivLevel = itemView.findViewById(R.id.qu);
            tvName = itemView.findViewById(R.id.a_2);
            tvGift = itemView.findViewById(R.id.ab1);
            clParent = itemView.findViewById(R.id.id);
        }
    }

}
