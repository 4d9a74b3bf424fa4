/*
 * Binds each photo of the picker grid to a cell: it loads the image from its local path, shows the
 * checked background and a badge with the pick number when selected, and pads the cell by its
 * column.
 */
package com.sun.chat.dory.chatdory;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.MediaDoryBean;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

import java.util.List;

public class SelectPictureDoryAdapter extends BaseQuickAdapter<MediaDoryBean, BaseViewHolder> {
    public SelectPictureDoryAdapter(List<MediaDoryBean> lsPhotos) {
        super(R.layout.ge, lsPhotos);
    }

    @Override
    public void convert(BaseViewHolder holder, MediaDoryBean photoDataDory) {
        View viewTransparent = holder.getView(R.id.si);
        FrameLayout layout = holder.getView(R.id.o9);
        ImageView imageView = holder.getView(R.id.vt);

        setFrameLayoutPadding(photoDataDory, layout);
        //显示图片,加载本地文件
        GlideDoryUtils.loadImageDory((Activity) getContext(), imageView, photoDataDory.path);
        setCheckImg(holder, photoDataDory, viewTransparent);
    }

    public final void setCheckImg(BaseViewHolder holder, MediaDoryBean photoDataDory, View viewTransparent) {
        // Both branches set the background and the badge visibility, since a recycled holder keeps
        // the state of the cell it last showed.
        if (photoDataDory.isChecked) //选中则显示透明view
        {
            viewTransparent.setBackgroundResource(R.drawable.j9);
            holder.setVisible(R.id.abj, true);
            holder.setText(R.id.abj, photoDataDory.checkedIndex + "");
        } else {
            holder.setVisible(R.id.abj, false);
            viewTransparent.setBackgroundResource(R.drawable.ge);

        }
    }

    public final void setFrameLayoutPadding(MediaDoryBean photoDataDory, FrameLayout layout) {
        // In a three-column grid, the 3rd, 6th and later multiples get only 3dp bottom padding,
        // and the others also get 3dp on the right, so no gap follows the last column; e.g.
        // position 2 gives currentNum 3, the last column.
        int itemPosition = getItemPosition(photoDataDory);
        int currentNum = itemPosition + 1;
        if (currentNum % 3 == 0) {
            //是3的倍数的
            layout.setPadding(0, 0, 0, DisplayMetricsDoryUtil.dip2px(getContext(), 3));
        } else {
            //不是3的倍数的
            layout.setPadding(0, 0,
                    DisplayMetricsDoryUtil.dip2px(getContext(), 3),
                    DisplayMetricsDoryUtil.dip2px(getContext(), 3));
        }
    }
}
