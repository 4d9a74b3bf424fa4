/*
 * Adapter for the post-call recommendation grid, capped at three visible anchors. For each item,
 * convert loads the avatar, picks an animated or a static call icon from the anchor's online
 * value, sets the state view and attaches the click listeners. Tapping the call icon either opens
 * the call page, or caches the anchor's info and opens a chat; tapping the whole item opens the
 * anchor's profile page.
 */
package com.sun.chat.dory.calldory;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.databinding.ItemRecommendAnchorCallDoryBinding;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.RecommendAnchorsDoryBean;

import java.util.List;

public class CallOverRecommendAnchorDoryAdapter extends BaseQuickAdapter<RecommendAnchorsDoryBean.AnchorsDTO, BaseDataBindingHolder> {

    public CallOverRecommendAnchorDoryAdapter(List<RecommendAnchorsDoryBean.AnchorsDTO> anchorsDTOList) {
        super(R.layout.gb, anchorsDTOList);
    }

    // show at most three anchors
    @Override
    public int getItemCount() {
        // Caps the visible rows without trimming the data: 5 anchors show 3, and 2 anchors show 2.
        return Math.min(3, getData().size());
    }

    @Override
    public void convert(BaseDataBindingHolder helper, RecommendAnchorsDoryBean.AnchorsDTO item) {
        setRecommendViewDory(item, (ItemRecommendAnchorCallDoryBinding) helper.getDataBinding(), getItemPosition(item));
    }

    public final void setRecommendViewDory(RecommendAnchorsDoryBean.AnchorsDTO anchor, ItemRecommendAnchorCallDoryBinding mBinding, int adapterPosition) {
        // The cast requires the adapter's context to be an Activity.
        GlideDoryUtils.loadImageDory((Activity) getContext(), mBinding.ivBgAvatarDory, anchor.getAvatar());
        // The same online check decides both the icon here and the click action below.
        if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(anchor.getOnline())) {
            LoadWebPDory.loadLottieJsonDory(mBinding.ivCallRecommend, "js_anchor_call_dory.json");
        } else {
            mBinding.ivCallRecommend.setImageResource(R.mipmap.ii);
        }
        setViewListener(anchor, mBinding);
        mBinding.ivStateAnchor.setAnchorStateDory(anchor.getOnline());
    }

    public final void setViewListener(RecommendAnchorsDoryBean.AnchorsDTO anchor, ItemRecommendAnchorCallDoryBinding mBinding) {
        mBinding.ivCallRecommend.setOnClickListener(view -> {
            // The check is evaluated at click time on the anchor captured for this row.
            if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(anchor.getOnline())) {
                // The numeric uid is turned into a String by concatenation for the bean.
                PageStartInstanceDory.getInstance().launchCallPageDory(getContext(), new AnchorwomanDoryBean(anchor.getUid() + "", anchor.getNickName(), anchor.getAge(), anchor.getAvatar(), anchor.getChargePerMin()));
            } else {
                // Anchor info is cached before the chat screen opens.
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(anchor.getUid(), anchor.getNickName(), anchor.getAvatar(), anchor.getAge());
                PageStartInstanceDory.getInstance().showChatIntent(getContext(), new ChatMessageBeanDoryBean(anchor.getUid() + "", anchor.getNickName(), anchor.getAvatar(), anchor.getAge()));
            }
        });
        // Passes the follow flag, online value and charge rate along with the profile data and a
        // fixed 4.
        mBinding.clParentDory.setOnClickListener(view -> PageStartInstanceDory.showAnchorwomanDory(getContext(), mBinding.ivBgAvatarDory, anchor.getUid() + "", anchor.getNickName(), anchor.getAge(), anchor.getFollowed(), anchor.getOnline(), anchor.getAvatar(), anchor.getChargePerMin(), 4));
    }
}
