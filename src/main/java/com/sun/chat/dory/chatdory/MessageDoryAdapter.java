package com.sun.chat.dory.chatdory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.databinding.ItemMessageDoryBinding;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.MessageClickDoryBean;
import com.sun.moon.dataDory.bean.MessageListBeanDoryBean;
import com.sun.moon.dataDory.inter.IMessageClickDoryListener;
import com.sun.moon.utilsDory.TimeDoryUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDoryAdapter extends RecyclerView.Adapter<MessageDoryAdapter.ViewHolder> {

    public AsyncListDiffer<MessageListBeanDoryBean> mDiffer;
    public Context mContext;
    public IMessageClickDoryListener iMessageClickListener;

    public void setDataListDory(List<MessageListBeanDoryBean> messageList) {
        List<MessageListBeanDoryBean> dataList = new ArrayList<>();
        dataList.addAll(messageList);
        mDiffer.submitList(dataList);
    }

    public void removeItem(int po) {
        List<MessageListBeanDoryBean> newLists = new ArrayList<>();
        newLists.addAll(mDiffer.getCurrentList());
        newLists.remove(po);
        mDiffer.submitList(newLists);
    }

    public List<MessageListBeanDoryBean> getData() {
        return mDiffer.getCurrentList();
    }

    public MessageDoryAdapter(Context mContext, IMessageClickDoryListener listener) {
        this.iMessageClickListener = listener;
        this.mContext = mContext;
        this.mDiffer = new AsyncListDiffer<>(this, new DiffUtilItemDoryCallback());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewDataBinding viewDoryBinding = DataBindingUtil.inflate(inflater, R.layout.g_, parent, false);
        return new ViewHolder(viewDoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convertMsgDory(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageDoryAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDiffer.getCurrentList().size();
    }

    /**
     * 设置消息参数
     */
    public final void convertMsgDory(@NonNull ViewHolder viewHolder, int position) {
        ItemMessageDoryBinding itemBinding = (ItemMessageDoryBinding) viewHolder.binding;
        MessageListBeanDoryBean msg = mDiffer.getCurrentList().get(position);
        itemBinding.setMsg(msg);
        if (position > 0) {
            GlideDoryUtils.loadImageDory((Activity) mContext, itemBinding.ivHeadMsg, msg.getPortraitUrl());
        } else {
            itemBinding.ivHeadMsg.setImageResource(msg.getMip());
        }
        if (0 == msg.getSendTime()) {
            itemBinding.tvTimeMsg.setVisibility(View.GONE);
        } else {
            itemBinding.tvTimeMsg.setVisibility(View.VISIBLE);
            itemBinding.tvTimeMsg.setText(TimeDoryUtils.getMsgTimeString(ApplicationDory.contextDory, msg.getSendTime()));
        }
        itemBinding.tvCountMsg.setText(getUnreadMessageCountStr(msg.getUnreadMessageCount()));
        itemBinding.tvContentMsg.setText(msg.getLatestMessage());
        itemBinding.tvNameMsg.setText(msg.getSenderUserName());
        setUnReadCountDory(itemBinding, msg);
        setMessageClickListener(viewHolder, msg.getTargetId(), itemBinding);
    }

    public final void setMessageClickListener(ViewHolder viewHolder, String targetId, ItemMessageDoryBinding binding) {
        binding.clParentMessage.setOnClickListener(v -> {
            if (iMessageClickListener != null) {
                iMessageClickListener.IOnClickDoryListener(new MessageClickDoryBean(targetId, viewHolder.getLayoutPosition()));
            }
        });
        binding.clParentMessage.setOnLongClickListener(v -> {
            if (iMessageClickListener != null) {
                iMessageClickListener.IOnLongClickDoryListener(new MessageClickDoryBean(targetId, viewHolder.getLayoutPosition()));
            }
            return false;
        });
    }

    public final void setUnReadCountDory(ItemMessageDoryBinding itemMessageBinding, MessageListBeanDoryBean msg) {
        if (msg.getUnreadMessageCount() > 0) {
            itemMessageBinding.tvCountMsg.setVisibility(View.VISIBLE);
        } else {
            itemMessageBinding.tvCountMsg.setVisibility(View.GONE);
        }
    }

    public final String getUnreadMessageCountStr(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
