/*
 * Binds call-history rows for a list that supports loading more. Each row shows the other party's
 * avatar, name, call length, time and online state, and the call icon becomes an animation when
 * that party can take a call. Tapping the row opens the party's profile. Tapping the icon either
 * starts a call or, when a call is not possible, caches the party's details and opens a chat.
 */
package com.sun.chat.dory.userdory;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ItemCallRecordsDoryBinding;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.utilsDory.TimeDoryUtils;

import java.util.List;

/**
 * 通话记录列表
 */
public class CallRecordsDoryAdapter extends BaseQuickAdapter<CallRecordsDoryBeanBean.CallRecordsDTO, BaseDataBindingHolder<ItemCallRecordsDoryBinding>> implements LoadMoreModule {

    public CallRecordsDoryAdapter(int layoutResId, List<CallRecordsDoryBeanBean.CallRecordsDTO> data) {
        super(layoutResId, data);
    }

    /**
     * 通话对方ID：我是主叫时为被叫，否则为主叫
     */
    public final long getAnchorIdDory(CallRecordsDoryBeanBean.CallRecordsDTO item) {
        // With current user 100, a record with caller 100 and callee 200 gives 200. A record with
        // caller 300 and callee 100 gives 300.
        return item.getCallerId() == ConstantDory.getCurrentUserIdDory() ? item.getCalleeId() : item.getCallerId();
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCallRecordsDoryBinding> helper, CallRecordsDoryBeanBean.CallRecordsDTO item) {
        ItemCallRecordsDoryBinding binding = helper.getDataBinding();
        long anchorId = getAnchorIdDory(item);
        GlideDoryUtils.loadImageDory((Activity) getContext(), binding.ivUserCallRecords, item.getAvatar());
        binding.tvName.setText(item.getNickName());
        binding.tvDuration.setText(AppDoryUtils.getDurationDory(item.getDuration()));
        binding.tvDateCall.setText(TimeDoryUtils.getMsgTimeString(getContext(), item.getStartTime()));
        binding.ivStateCallRecords.setAnchorStateDory2(item.getOnline());
        // The same status check on this record's online value decides both the icon here and the
        // action taken on tap.
        if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(item.getOnline())) {
            LoadWebPDory.loadLottieJsonDory(binding.ivCallRecords, "js_anchor_call_dory.json");
        } else {
            binding.ivCallRecords.setImageResource(R.mipmap.ii);
        }
        // anchorId is computed once per bind and captured by both click handlers.
        binding.clContent.setOnClickListener(v -> PageStartInstanceDory.showAnchorwomanDory(getContext(), v, anchorId, item.getNickName(),
                item.getAge(), 0, item.getOnline(), item.getAvatar(), item.getChargePerMin(), 0));
        binding.ivCallRecords.setOnClickListener(v -> {
            if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(item.getOnline())) {
                PageStartInstanceDory.getInstance().launchCallPageDory(getContext(), new AnchorwomanDoryBean(String.valueOf(anchorId),
                        item.getNickName(), item.getAge(), item.getAvatar(), item.getChargePerMin()));
            } else {
                // Name, avatar and age are cached before the chat page opens.
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(anchorId, item.getNickName(), item.getAvatar(), item.getAge());
                PageStartInstanceDory.getInstance().showChatIntent(getContext(),
                        new ChatMessageBeanDoryBean(String.valueOf(anchorId), item.getNickName(), item.getAvatar(), item.getAge()));
            }
        });
    }
}
