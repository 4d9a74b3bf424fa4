/*
 * Shows a list of image URLs, each in an image view that sits over a background view marking the
 * selected one. A tap on an image reports that item's position to the registered listener.
 * setBgDory records a new selected position and redraws every row, so only the matching row gets
 * the selected background.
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
import com.sun.moon.dataDory.inter.IImageScrollClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScrollDoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Must be set through setAnchorScrollClickListener before any tap, because the click lambda
     * calls it without a null check.
     */
    public IImageScrollClickListener IImageScrollClickListener;

    public Map<Integer, View> views = new HashMap<>();

    public void setAnchorScrollClickListener(IImageScrollClickListener iAnchorScrollClickListener) {
        this.IImageScrollClickListener = iAnchorScrollClickListener;
    }

    public ImageScrollDoryAdapter(List<String> data) {
        super(R.layout.ew, data);
    }

    public final View setViewDory(BaseViewHolder holder, int position, String item) {
        ImageView ivAnchor = holder.getView(R.id.wn);
        View viewBg = holder.getView(R.id.a5e);
        GlideDoryUtils.loadImageDory((Activity) getContext(), ivAnchor, item);
        // The position is captured when the row is bound, and that is the value the listener
        // receives.
        ivAnchor.setOnClickListener(view -> IImageScrollClickListener.clickImgScrollImage(position));
        return viewBg;
    }

    /**
     * Starts at 0, so the first item is highlighted before setBgDory is ever called.
     */
    public int selectPosition;

    //设置选中的背景
    public void setBgDory(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    private void setSelectBGDory(int mPosition, View viewBg) {
        if (selectPosition == mPosition) {
            viewBg.setBackgroundResource(R.drawable.fy);
        } else {
            viewBg.setBackgroundResource(R.drawable.gd);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // Rows with an empty URL return early, keeping whatever image and background the recycled
        // holder last had.
        if (TextUtils.isEmpty(item)) {
            return;
        }
        // The position comes from looking up the item string in the data, not from the holder.
        View viewBg = setViewDory(holder, getItemPosition(item), item);
        setSelectBGDory(getItemPosition(item), viewBg);
    }
}
