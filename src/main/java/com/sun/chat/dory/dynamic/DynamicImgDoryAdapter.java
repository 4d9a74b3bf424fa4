/*
 * Shows a post's image URLs in a grid of at most four cells, loading each through GlideDoryUtils
 * and opening the large-image viewer at the tapped index. When there are more than four images,
 * the fourth cell also shows an overlay and a "+N" count, where N is every image from the fourth
 * one on. The whole list, not just the four visible cells, goes to the viewer, so the user can
 * page past the fourth image there.
 */
package com.sun.chat.dory.dynamic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc    描述  动态图片适配器
 */
public class DynamicImgDoryAdapter extends RecyclerView.Adapter<DynamicImgDoryAdapter.DynamicImgViewHolder>{
    /**
     * Must be an Activity, because onBindViewHolder casts it for the image loader and the click
     * handler passes it on.
     */
    public Context context;
    public List<String> imgList;
    public int layoutId;
    public String anchorId;
    public DynamicImgDoryAdapter(Context context, int layoutId, String anchorId, List<String> imgList) {
        this.context = context;
        this.layoutId = layoutId;
        this.imgList = imgList;
        this.anchorId = anchorId;
    }

    @NonNull
    @Override
    public DynamicImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item root's layout_* attributes, so RecyclerView
        // gives the item its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        return new DynamicImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicImgViewHolder holder, int position) {
       GlideDoryUtils.loadImageDory((Activity) context, holder.dynamicImg, imgList.get(position));

        // With one or two images the overlay views are not touched here and keep the visibility
        // the layout or the recycled holder already has.
        if (imgList.size() > 2) {
            if (imgList.size() > 4){
                // Example: with 6 images getItemCount is 4, and position 3 shows "+3" (6 - 3),
                // which counts this cell plus the two hidden images.
                if (position == 3) {
                    holder.vLayer.setVisibility(View.VISIBLE);
                    holder.vT.setVisibility(View.VISIBLE);
                    holder.tvImgCount.setVisibility(View.VISIBLE);
                    holder.tvImgCount.setText("+" + (imgList.size() - 3));
                } else {
                    holder.vLayer.setVisibility(View.GONE);
                    holder.vT.setVisibility(View.GONE);
                    holder.tvImgCount.setVisibility(View.GONE);
                }
            } else {
                // Three or four images all fit in the four cells, so no overlay is needed.
                holder.vLayer.setVisibility(View.GONE);
                holder.vT.setVisibility(View.GONE);
                holder.tvImgCount.setVisibility(View.GONE);
            }
        }

        // The list is cast to ArrayList for the viewer, so callers must pass an ArrayList or the
        // tap throws ClassCastException.
        holder.dynamicImg.setOnClickListener(view -> PageStartInstanceDory.getInstance().startLargeImageDory(context, anchorId, position, (ArrayList<String>) imgList, false) );

    }

    @Override
    public int getItemCount() {
        if (CommonDoryUtil.isEmpty(imgList))
            return 0;
        // Caps the grid at four cells. The CommonDoryUtil.isEmpty check returns 0 first, so size()
        // is never called on an empty list.
        return Math.min(4, imgList.size());
    }

    public class DynamicImgViewHolder extends RecyclerView.ViewHolder{
       public ImageView dynamicImg;
       public TextView tvImgCount;

        public View vLayer, vT;

        public DynamicImgViewHolder(@NonNull View itemView) {
            super(itemView);
             // The views are looked up once per holder and reused on every bind.
             vLayer =  itemView.findViewById(R.id.afa);
             dynamicImg = itemView.findViewById(R.id.tf);
             tvImgCount = itemView.findViewById(R.id.abi);
             vT = itemView.findViewById(R.id.qd);
        }

    }
}
