/*
 * Binds each followed anchor to a row showing avatar, name, intro, online state and a call-or-chat
 * button, and tracks which row was clicked. The list it edits is the one passed to the
 * constructor, which the fragment also holds as mData. clearData and addData therefore change that
 * shared list and redraw every row. clickIndex is set when a row opens the anchor's profile, and
 * upDataDory later uses it to drop that row.
 */
package com.sun.chat.dory.userdory;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.databinding.ItemFollowDoryBinding;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

import java.util.List;

public class FollowListDoryAdapter extends BaseQuickAdapter<RecommendBeanDoryBean.UserShowsDTO, BaseDataBindingHolder<ItemFollowDoryBinding>> implements LoadMoreModule {

    public List<RecommendBeanDoryBean.UserShowsDTO> data;
    /**
     * -1 until a row's card is clicked; after that, the position of that item at click time.
     */
    public int clickIndex = -1;

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public FollowListDoryAdapter(int layoutResId, List<RecommendBeanDoryBean.UserShowsDTO> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public final void setCallListener(RecommendBeanDoryBean.UserShowsDTO item, ItemFollowDoryBinding binding) {
        binding.ivAttFollow.setOnClickListener(v -> {
            // The online check runs when the button is tapped, not when the row is bound. An
            // anchor who can take calls opens the call page; otherwise the anchor's info is cached
            // and a chat opens.
            if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(item.getOnline())) {
                PageStartInstanceDory.getInstance().launchCallPageDory(getContext(), new AnchorwomanDoryBean(String.valueOf(item.getUid()),
                        item.getNickName(), item.getAge(), item.getAvatar(), item.getChargePerMin()));
            } else {
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(item.getUid(), item.getNickName(), item.getAvatar(), item.getAge());
                PageStartInstanceDory.getInstance().showChatIntent(getContext(),
                        new ChatMessageBeanDoryBean(String.valueOf(item.getUid()), item.getNickName(), item.getAvatar(), item.getAge()));
            }
        });
    }

    public void upDataDory() {
        // Removes by position, so it relies on clickIndex still pointing at the clicked row.
        data.remove(clickIndex);
        notifyDataSetChanged();
    }

    public void addData(List<RecommendBeanDoryBean.UserShowsDTO> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public final void setCallStateImgDory(RecommendBeanDoryBean.UserShowsDTO item, ItemFollowDoryBinding binding) {
        // The params are read before the image is swapped and set back after, so the button keeps
        // the size it had.
        ViewGroup.LayoutParams params = binding.ivAttFollow.getLayoutParams();
        if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(item.getOnline()))
            LoadWebPDory.loadLottieJsonDory(binding.ivAttFollow, "js_anchor_call_dory.json");
        else
            binding.ivAttFollow.setImageResource(R.mipmap.ii);
        binding.ivAttFollow.setLayoutParams(params);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemFollowDoryBinding> helper, RecommendBeanDoryBean.UserShowsDTO item) {
        ItemFollowDoryBinding binding = helper.getDataBinding();
        setCallStateImgDory(item, binding);
        binding.clAtt.setOnClickListener(v -> {
            // The position is looked up at click time, so it matches the row's current place after
            // earlier removals.
            clickIndex = getItemPosition(item);
            PageStartInstanceDory.showAnchorwomanDory(getContext(), v, item.getUid(), item.getNickName(), item.age,
                    item.getFollowed(), item.getOnline(), item.getAvatar(), item.getChargePerMin(), 2);
        });
        setCallListener(item, binding);
        // The context is cast to Activity, so the adapter must be attached to a view inside an
        // activity.
        GlideDoryUtils.loadImageDory((Activity) getContext(), binding.ivUserAtt, item.getAvatar());
        binding.tvSelf.setText(item.getIntro());
        binding.tvNameFollow.setText(item.getNickName());
        binding.ivStateAtt.setAnchorStateDory2(item.getOnline());
    }
}
