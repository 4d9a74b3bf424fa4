/*
 * Binds one ViewPager page of gift cells and keeps a single highlighted gift across all pages.
 * Each adapter remembers its highlighted cell in oldView and oldDiamondView; a click reports the
 * gift to the listener, moves the highlight on its own page and clears the cell remembered by
 * every other adapter in the shared adapters list. The first gift of page 0 starts highlighted
 * when bound.
 */
package com.sun.chat.dory.viewsdory.gift;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.inter.IGiftClickDoryListener;

import java.util.List;

/**
 * 单页礼物列表
 */
public class GiftDoryAdapter extends BaseQuickAdapter<GiftsDoryEntity, BaseViewHolder> {
    public boolean isLive;
    /**
     * Shared list of all page adapters in page order; must be set through setAdapters before any
     * cell is clicked.
     */
    public List<GiftDoryAdapter> adapters;
    /**
     * When true, the lucky-gift guide event is not posted.
     */
    public boolean isLivePk;

    public void setAdapters(List<GiftDoryAdapter> adapters) {
        this.adapters = adapters;
    }

    /**
     * Loads the icon, then highlights position 0 when this adapter is page 0; cells on other pages
     * have both backgrounds cleared.
     */
    public final void setGiftBgDory(GiftsDoryEntity giftEntity, int index, ConstraintLayout rlRootView, ImageView ivGift,View tvPrice01) {
        GlideDoryUtils.loadImageDoryRes((Activity) ivGift.getContext(),ivGift, giftEntity.getIconUrl(), R.mipmap.e8);
        if (this.index==0){
            if (index==0){
                setSelectGiftView(rlRootView,tvPrice01);
            }
        }else {
            rlRootView.setBackgroundResource(0);
            tvPrice01.setBackgroundResource(0);
        }
    }

    //记录选择中的礼物
    public View oldView;
    public View oldDiamondView;
    /**
     * Records the cell as this page's highlight and, in live mode with the guide flag on and
     * outside PK, posts the cell to "DORY_LUCKY_GIFT_GUIDE_LIVE" after 100 ms.
     */
    public final void setSelectGiftView(ConstraintLayout rlRootView,View tvPrice01){
        rlRootView.setBackgroundResource(R.mipmap.a8);
        oldView=rlRootView;
        oldDiamondView=tvPrice01;
        if (isLive && LocalPDataDoryUtils.isShowLuckyGiftGuideDory() && ! isLivePk) {
            LiveEventBus.get("DORY_LUCKY_GIFT_GUIDE_LIVE").postDelay(rlRootView,100);
        }
    }
    /**
     * Moves the highlight to the clicked cell unless it already holds it; the previous price view
     * is cleared together with the previous cell.
     */
    public final void currentPageUi(View rlRootView,View tvPrice01){
        if (rlRootView!=oldView){
            if (oldView!=null){
                oldView.setBackgroundResource(0);
                oldDiamondView.setBackgroundResource(0);
            }
            rlRootView.setBackgroundResource(R.mipmap.a8);
            oldView=rlRootView;
            oldDiamondView=tvPrice01;
        }
    }
    public IGiftClickDoryListener iGiftClickDoryListener;

    //所在页码
    public int index;

    public void setIClickGiftDory(IGiftClickDoryListener iClickGiftDory) {
        iGiftClickDoryListener = iClickGiftDory;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftsDoryEntity giftEntity) {
        // Position within this page's data, used for the default highlight and the click report.
        int position = getItemPosition(giftEntity);
        ConstraintLayout rlRootView = helper.getView(R.id.ja);
        // Name and type badge are bound only in live mode, whose layout the constructor picks; the
        // badge shows for type 1.
        if (isLive) {
            TextView tvName = helper.getView(R.id.u1);
            tvName.setText(CommonDoryUtil.getGiftLocalName(giftEntity.getGiftId()));//设置礼物名称
            ImageView ivType = helper.getView(R.id.vl);
            if (giftEntity.getType()==1) {
                ivType.setVisibility(View.VISIBLE);
            } else {
                ivType.setVisibility(View.GONE);
            }
        }
        TextView tvPrice = helper.getView(R.id.aak);
        ImageView ivGift = helper.getView(R.id.tu);
        TextView ivGiftLoding = helper.getView(R.id.ac2);
        View tvPrice01 = helper.getView(R.id.za);
        tvPrice.setText(giftEntity.getDiamond()+"");
        //设置礼物资源以及背景显示
        setGiftBgDory(giftEntity,position,rlRootView,ivGift,tvPrice01);
        //返回礼物数据 单页的礼物index position
        setGiftClickDory(giftEntity,position,rlRootView,tvPrice01);
        // Shows the loading label while the flag is 1; INVISIBLE keeps its space in the layout.
        if (giftEntity.getIsShowLoading()==1){
            ivGiftLoding.setVisibility(View.VISIBLE);
        }else {
            ivGiftLoding.setVisibility(View.INVISIBLE);
        }
    }

    public final void setGiftClickDory(GiftsDoryEntity giftEntity,int position,ConstraintLayout rlRootView,View tvPrice01) {
        rlRootView.setOnClickListener((v) -> {
            if (giftEntity.getIsShowLoading()==1){//下载中不进行点击
                return;
            }
            //返回礼物数据 单页的礼物index position
            iGiftClickDoryListener.clickGiftInfo(giftEntity, position);
            //刷新各页选中状态的ui
            for (int i = 0; i < adapters.size(); i++) {
                if (i==index){//本页更新选中状态
                    currentPageUi(v,tvPrice01);
                }else {//其余页面检查刷新
                    View  mOldView=adapters.get(i).oldView;
                    View  mOldDiamondView=adapters.get(i).oldDiamondView;
                    if (mOldView!=null){
                        mOldView.setBackgroundResource(0);
                        mOldDiamondView.setBackgroundResource(0);
                        adapters.get(i).oldView=null;
                        adapters.get(i).oldDiamondView=null;
                    }
                }
            }
        });
    }


    public GiftDoryAdapter(List<GiftsDoryEntity> data, boolean isLive) {
        // Live mode uses its own cell layout.
        super( isLive?R.layout.fo: R.layout.fn, data);
        this.isLive = isLive;
    }

    public void setLivePk(boolean livePk) {
        isLivePk = livePk;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
