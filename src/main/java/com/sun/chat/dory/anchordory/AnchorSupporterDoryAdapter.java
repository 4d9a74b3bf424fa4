/*
 * Binds supporter ranking rows, each with a nickname, a diamond amount, an avatar, and a
 * rank-specific badge and background. convert calls setSupporterAvatarFrame to style the row by
 * its position before it fills the text and loads the avatar.
 */
package com.sun.chat.dory.anchordory;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

import java.util.List;

public class AnchorSupporterDoryAdapter extends BaseQuickAdapter<AnchorwomanDoryBean.GiftWalls, BaseViewHolder> {
    public AnchorSupporterDoryAdapter(List<AnchorwomanDoryBean.GiftWalls> list) {
        super(R.layout.er, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorwomanDoryBean.GiftWalls giftWalls) {
        setSupporterAvatarFrame(baseViewHolder, getItemPosition(giftWalls));
        baseViewHolder.setText(R.id.acj, giftWalls.getNickName());
        baseViewHolder.setText(R.id.aaj, giftWalls.getDiamond());
        // getContext() is cast to Activity for the image loader, so the list must live inside an
        // Activity.
        GlideDoryUtils.loadImageDory((Activity) getContext(), (ImageView) baseViewHolder.findView(R.id.qh), giftWalls.getAvatar());
    }

    /**
     * Positions 0 and 1 each get their own badge and background. Position 2 and every later one
     * share the third style, so with three rows each rank looks different.
     */
    public final void setSupporterAvatarFrame(BaseViewHolder baseViewHolder, int i) {
        if (i == 0) {
            baseViewHolder.setImageResource(R.id.x6, R.mipmap.iy);
            baseViewHolder.setBackgroundResource(R.id.a4g, R.drawable.g8);
        } else if (i == 1) {
            baseViewHolder.setImageResource(R.id.x6, R.mipmap.iz);
            baseViewHolder.setBackgroundResource(R.id.a4g, R.drawable.g9);
        } else {
            baseViewHolder.setImageResource(R.id.x6, R.mipmap.j0);
            baseViewHolder.setBackgroundResource(R.id.a4g, R.drawable.g_);
        }
    }
}
