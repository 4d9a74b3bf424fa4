/*
 * Lists the PK gift ranking: each row shows nickname, level badge, avatar with level frame and
 * diamond total. The first three positions get a medal image and later ones show their rank
 * number. Tapping another user's row opens the report sheet for that uid. At most 50 rows are
 * shown.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;

import java.util.List;

public class LivePkRankingDoryAdapter extends BaseQuickAdapter<LivePkIngDoryBean.GiftRankingDTO, BaseViewHolder> {

    /**
     * Medal images for positions 0 to 2, indexed directly by position in convert.
     */
    public int[] numberArr = {
            R.mipmap.i4,
            R.mipmap.i5,
            R.mipmap.i6
    };

    public LivePkRankingDoryAdapter(List<LivePkIngDoryBean.GiftRankingDTO> data) {
        super(R.layout.fv, data);
    }

    public final void setListener(BaseViewHolder helper, LivePkIngDoryBean.GiftRankingDTO item) {
        helper.findView(R.id.id).setOnClickListener(view -> {
            // The current user's own row does nothing; the context is cast to Activity, so the
            // adapter must live in an Activity.
            if(item.getUid()!=BaseDataDoryUtil.getInstance().getUserInfo().getUid()){
                BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet((Activity) getContext(),item.getUid().toString(),3);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, LivePkIngDoryBean.GiftRankingDTO item) {
        helper.setText(R.id.a_2, item.getNickName());
        ImageView lev = helper.findView(R.id.qu);
        LevelDoryUtils.getInstance().setCommonLevelDory(lev,item.getUserLevel(),true);

        GlideDoryUtils.loadImageDory((Activity) getContext(), helper.findView(R.id.xa), item.getAvatar());
        setListener(helper, item);
        helper.setText(R.id.aeh, String.valueOf(item.getGiftDiamonds()));
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(helper.findView(R.id.r1), item.getUserLevel(), false);

        // E.g. position 4 shows the text "5"; position 1 shows numberArr[1] with the number
        // hidden.
        int position = getItemPosition(item);
        ImageView pkName = helper.findView(R.id.qv);
        TextView number = helper.findView(R.id.acu);
        if (position > 2) {
            number.setText(String.valueOf(position + 1));
            pkName.setVisibility(View.INVISIBLE);
            number.setVisibility(View.VISIBLE);
        } else {
            pkName.setImageResource(numberArr[position]);
            number.setVisibility(View.INVISIBLE);
            pkName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0; otherwise at most 50, so 80 rows show 50.
        return CommonDoryUtil.isEmpty(getData()) ? 0 : Math.min(getData().size(), 50);
    }
}
