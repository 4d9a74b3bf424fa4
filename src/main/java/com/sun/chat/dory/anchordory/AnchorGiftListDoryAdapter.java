/*
 * Binds gift-wall entries to grid cells, each showing a gift icon and its count. The ViewHolder
 * finds both views once per inflated cell, and onBindViewHolder fills them from the entry at the
 * bound position.
 */
package com.sun.chat.dory.anchordory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

import java.util.List;

public class AnchorGiftListDoryAdapter extends RecyclerView.Adapter<AnchorGiftListDoryAdapter.ViewHolder> {
    public Context mContext;
    public List<AnchorwomanDoryBean.GiftWalls> mData;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.fm, viewGroup, false));
    }

    public AnchorGiftListDoryAdapter(Context context, List<AnchorwomanDoryBean.GiftWalls> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AnchorwomanDoryBean.GiftWalls giftWalls = this.mData.get(i);
        // The count is shown as the string the bean supplies, with no formatting here.
        viewHolder.tvCount.setText(giftWalls.getStrCount());
        // The icon is a local drawable chosen by gift id through CommonDoryUtil, not an image
        // loaded from a URL.
        viewHolder.ivGift.setImageResource(CommonDoryUtil.getImgResIdDory(giftWalls.getGiftId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never calls onBindViewHolder against
        // it.
        List<AnchorwomanDoryBean.GiftWalls> list = this.mData;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGift;
        public TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            this.ivGift = view.findViewById(R.id.ts);
            this.tvCount = view.findViewById(R.id.aa3);
        }
    }
}
