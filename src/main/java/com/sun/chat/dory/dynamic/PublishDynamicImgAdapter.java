/*
 * Shows the images chosen for a new post in a grid with a trailing "add" cell. The constructor
 * appends a bean with position -1 to the caller's own list, which the adapter then shares. In
 * convert, a bean with position above 0 is a real image with a delete button and a tap-to-enlarge
 * preview. Any other bean is drawn as the add cell, whose tap asks the callback to pick more
 * images.
 */
package com.sun.chat.dory.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.bean.PublishDynamicImgDoryBean;

import java.util.ArrayList;
import java.util.List;

public class PublishDynamicImgAdapter extends BaseQuickAdapter<PublishDynamicImgDoryBean, BaseViewHolder> {

    public interface IClickSelectImgCallBack {
        void iClickSelectImgDory(int maxPicNum);
    }

    public IClickSelectImgCallBack iClickSelectImgCallBack;
    public PublishDynamicImgAdapter(IClickSelectImgCallBack iClickSelectImgCallBack, List<PublishDynamicImgDoryBean> dynamicImgList) {
        super(R.layout.fp,dynamicImgList);
        // The passed list is changed here, so the caller's list holds the add cell from now on.
        dynamicImgList.add(new PublishDynamicImgDoryBean(-1));
        this.iClickSelectImgCallBack = iClickSelectImgCallBack;
    }

    //放大图片
    public final void setImageListener(PublishDynamicImgDoryBean settingItemBean, ImageView ivDynamicImg) {
        ivDynamicImg.setOnClickListener(view -> {
            ArrayList<String> imgList = new ArrayList<>();
            // The preview is built from this single image at index 0, with an empty anchor id.
            imgList.add(settingItemBean.getImgUrl());
            /* jump to page */
            PageStartInstanceDory.getInstance().startLargeImageDory(getContext(), "", 0, imgList, false);
        });
    }

    @Override
    public void convert(BaseViewHolder holder, PublishDynamicImgDoryBean publishDynamicImgDoryBean) {
        ImageView ivDynamicImg = holder.getView(R.id.uo);
        ImageView ivDelDynamicImg = holder.getView(R.id.te);
        // The index is captured at bind time, and the delete listener below uses that stored
        // value.
        final int itemPosition = getItemPosition(publishDynamicImgDoryBean);
        if (publishDynamicImgDoryBean.getPosition() > 0) {
            ivDelDynamicImg.setVisibility(View.VISIBLE);
            ivDelDynamicImg.setOnClickListener( view -> {
                // The bounds check stops a removal when the captured index is outside the current
                // data.
                if (itemPosition > -1 && itemPosition < getData().size()) {
                    removeAt(itemPosition);
                    //末尾不是添加按钮时，补上添加按钮
                    if (-1!= getData().get(getData().size() - 1).getPosition()) {
                        addData(new PublishDynamicImgDoryBean(-1));
                    }
                }
            });
            setImageListener(publishDynamicImgDoryBean, ivDynamicImg);
            GlideDoryUtils.loadImageDory((Activity) getContext(), ivDynamicImg, publishDynamicImgDoryBean.getImgUrl());
        } else {
            ivDelDynamicImg.setVisibility(View.GONE);
            // Example: two images plus the add cell make 3 items, so the callback may select 10 -
            // 3 = 7 more, allowing up to 9 images in all.
            ivDynamicImg.setOnClickListener(view ->iClickSelectImgCallBack.iClickSelectImgDory(10 - getData().size()));
            ivDynamicImg.setImageResource(R.mipmap.l2);
        }

    }
}
