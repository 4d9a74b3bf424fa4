/*
 * Shows up to three top gifters of one PK side as avatars with diamond totals, using the red or
 * blue layout picked by isRed. Tapping an avatar or a total opens the full ranking popup with the
 * whole data list. upDataRankingDory removes a departed audience member and pads with a
 * placeholder whose uid of 0 makes convert draw the side's default image.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;

import java.util.Iterator;
import java.util.List;

/**
 * PK礼物排行头像（最多显示前三）
 */
public class LivePkRankingHorizontalDoryAdapter extends BaseQuickAdapter<LivePkIngDoryBean.GiftRankingDTO, BaseViewHolder> {

    public boolean isRed;
    public Activity activity;
    public LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO;
    public String anchorName;

    public LivePkRankingHorizontalDoryAdapter(Activity activity, List<LivePkIngDoryBean.GiftRankingDTO> resultDTOList, String anchorName,LiveRoomListDoryBean.LiveRoomsDTO roomsDTO, boolean isRed) {
        super(isRed ? R.layout.g5 : R.layout.g4, resultDTOList);
        this.isRed = isRed;
        this.activity = activity;
        this.liveRoomsDTO = roomsDTO;
        this.anchorName = anchorName;
    }

    @Override
    public void convert(BaseViewHolder helper, LivePkIngDoryBean.GiftRankingDTO item) {
        ImageView imageView = helper.findView(R.id.qi);
        TextView diamondText = helper.findView(R.id.aag);
        diamondText.setText(String.valueOf(item.getGiftDiamonds()));
        // Uid 0 marks a placeholder, shown with the side's default image instead of a loaded
        // avatar.
        if (item.getUid() == 0) {
            imageView.setImageResource(isRed ? R.mipmap.i9 : R.mipmap.i8);
        } else {
            GlideDoryUtils.loadImageDory(activity, imageView, item.getAvatar());
        }
        imageView.setOnClickListener(view -> PopLivePkGiftRankingDory.getInstance().showAudienceDoryDialog(activity,anchorName, liveRoomsDTO,getData(), isRed));

        diamondText.setOnClickListener(view -> PopLivePkGiftRankingDory.getInstance().showAudienceDoryDialog(activity,anchorName,liveRoomsDTO, getData(), isRed));
    }

    @Override
    public int getItemCount() {
        // Data may hold more entries, but only the first three are drawn.
        return Math.min(getData().size(), 3);
    }

    /**
     * Removes every entry whose uid matches audienceUid as a string, then adds one placeholder
     * only if fewer than three remain; e.g. three entries minus one gives two, plus a placeholder
     * makes three.
     */
    public void upDataRankingDory(String audienceUid) {
        Iterator<LivePkIngDoryBean.GiftRankingDTO> iterator = getData().iterator();
        while (iterator.hasNext()) {
            LivePkIngDoryBean.GiftRankingDTO engageAudience = iterator.next();
            if (TextUtils.equals(String.valueOf(engageAudience.getUid()), audienceUid)) {
                iterator.remove();
            }
        }
        if (getData().size() < 3) {
            getData().add(new LivePkIngDoryBean.GiftRankingDTO("",0,"",0,0,true));
        }
        notifyDataSetChanged();
    }
}
