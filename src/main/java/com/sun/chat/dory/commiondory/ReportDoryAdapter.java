/*
 * List adapter for report reasons with one selected row. Each row shows a reason string, and the
 * row whose position equals selectIndex gets the selected icon, white text and selected
 * background. upBGDory moves the selection and getReasonStr returns the chosen text.
 */
package com.sun.chat.dory.commiondory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;

import java.util.List;

public class ReportDoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the selected reason; the first row starts selected.
     */
    public int selectIndex = 0;


    public ReportDoryAdapter(List<String> data) {
        super(R.layout.gd, data);
    }


    /**
     * 获取文字颜色
     *
     * @return
     */
    public final int getTextColor(int index) {
        return index == selectIndex ? 0xffffffff : ApplicationDory.contextDory.getResources().getColor(R.color.rg);
    }

    /**
     * 获取图片
     *
     * @return
     */
    public final int getImgDory(int index) {
        return index == selectIndex ? R.mipmap.iv : R.mipmap.jd;
    }

    /**
     * 获取Item的背景
     *
     * @return
     */
    public final int getBgColor(int index) {
        return index == selectIndex ? R.drawable.g0 : R.drawable.gf;
    }


    @Override
    public void convert(BaseViewHolder holder, String item) {
        // The position is looked up from the item itself, not from the holder.
        int position = getItemPosition(item);
        holder.setImageResource(R.id.wp, getImgDory(position));
        holder.setText(R.id.adf, item);
        holder.setTextColor(R.id.adf, getTextColor(position));
        holder.setBackgroundResource(R.id.k_, getBgColor(position));
    }

    public void upBGDory(int index) {
        selectIndex = index;
        // Every row is rebound, since both the old and the new selected row change look.
        notifyDataSetChanged();
    }

    /**
     * 获取原因
     * @return
     */
    public String getReasonStr() {
        // Throws if the data list is empty or selectIndex is outside it.
        return getData().get(selectIndex);
    }
}
