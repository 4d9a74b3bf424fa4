/*
 * Shows emoji code values in a RecyclerView, one per item view; tapping an item posts its Integer
 * value on the LiveEventBus channel "dory_add_emj", while the value -1 gives an empty slot that
 * ignores taps.
 */
package com.sun.chat.dory.chatdory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.databinding.ItemEmoticonChatDoryBinding;
import com.sun.moon.utilsDory.EmotionDoryUtils;

import java.util.List;

public class EmotionDoryAdapter extends RecyclerView.Adapter<EmotionDoryAdapter.ViewHolder> {


    public Context mContext;
    public List<Integer> mData;

    public EmotionDoryAdapter(Context context, List<Integer> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // onBindViewHolder casts this binding to ItemEmoticonChatDoryBinding, so this layout must
        // produce that binding type or binding fails with a ClassCastException.
        ViewDataBinding viewDoryBinding = DataBindingUtil.inflate(inflater, R.layout.fj, parent, false);
        return new ViewHolder(viewDoryBinding);
    }

    public final void setEmoticon(int position, ItemEmoticonChatDoryBinding binding) {
        // The Integer is compared as text, so only -1 matches; clearing the listener stops a
        // recycled view from keeping the click of its earlier emoji.
        if (TextUtils.equals("-1", mData.get(position) + "")) {
            binding.tvEmoticonChat.setText("");
            binding.llEmoticon.setOnClickListener(null);
        } else {
            binding.tvEmoticonChat.setText(EmotionDoryUtils.getEmojiByUnicode(mData.get(position)));
            binding.llEmoticon.setOnClickListener(v -> {
                // The list is read at tap time, using the position captured when this view was
                // bound.
                LiveEventBus.get("dory_add_emj").post(mData.get(position));
            });
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setEmoticon(position, (ItemEmoticonChatDoryBinding) holder.binding);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return mData != null ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
