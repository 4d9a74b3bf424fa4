/*
 * Binds an anchor's media entries to image thumbnails and highlights the one at selectPosition.
 * convert loads each image, blurred or plain, and routes its click to the registered
 * IImageScrollClickListener. It then picks the frame background. setBgDory moves the highlight by
 * changing selectPosition and rebinding every item.
 */
package com.sun.chat.dory.anchordory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.AnchorImageDoryBean;
import com.sun.moon.dataDory.inter.IImageScrollClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorScrollDoryAdapter extends BaseQuickAdapter<AnchorImageDoryBean.MediaDTO, BaseViewHolder> {
    public IImageScrollClickListener IImageScrollClickListener;
    public Map<Integer, View> views = new HashMap<>();
    /**
     * Index of the highlighted item; starts at the first one.
     */
    public int selectPosition = 0;

    public AnchorScrollDoryAdapter(List<AnchorImageDoryBean.MediaDTO> list) {
        super(R.layout.ex, list);
    }

    public void setAnchorScrollClickListener(IImageScrollClickListener iImageScrollClickListener) {
        // Must be set before any thumbnail is tapped, because onScrollImageClick calls it without
        // a null check.
        this.IImageScrollClickListener = iImageScrollClickListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorImageDoryBean.MediaDTO mediaDTO) {
        // Entries without a resource URL are skipped entirely, so that row gets no image, click
        // listener or background.
        if (TextUtils.isEmpty(mediaDTO.getResUrl())) {
            return;
        }
        setSelectBGDory(getItemPosition(mediaDTO), setViewDory(baseViewHolder, getItemPosition(mediaDTO), mediaDTO));
    }

    /**
     * With selectPosition 2, position 2 gets drawable fz and every other position gets gd.
     */
    public final void setSelectBGDory(int i, View view) {
        if (this.selectPosition == i) {
            view.setBackgroundResource(R.drawable.fz);
        } else {
            view.setBackgroundResource(R.drawable.gd);
        }
    }

    public final View setViewDory(BaseViewHolder baseViewHolder, final int i, AnchorImageDoryBean.MediaDTO mediaDTO) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.wn);
        View view = baseViewHolder.getView(R.id.a5e);
        // The entry's own visibility value is applied to the uh view. The same value picks the
        // loader: 0 (VISIBLE) loads the image blurred, and anything else loads it plainly.
        baseViewHolder.getView(R.id.uh).setVisibility(mediaDTO.getVisibility());
        if (mediaDTO.getVisibility() == 0) {
            // getContext() is cast to Activity, so the adapter must be attached within an Activity
            // context.
            GlideDoryUtils.loadImageBlurDory((Activity) getContext(), imageView, mediaDTO.getResUrl());
        } else {
            GlideDoryUtils.loadImageDory((Activity) getContext(), imageView, mediaDTO.getResUrl());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The position is captured when the row is bound, and that index is what the
                // listener receives.
                AnchorScrollDoryAdapter.this.onScrollImageClick(i, view2);
            }
        });
        return view;
    }

    public final void onScrollImageClick(int i, View view) {
        this.IImageScrollClickListener.clickImgScrollImage(i);
    }

    public void setBgDory(int i) {
        this.selectPosition = i;
        notifyDataSetChanged();
    }
}
