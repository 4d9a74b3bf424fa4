/*
 * Tells a RecyclerView list differ how to compare message list entries: entries match by target
 * id, count as unchanged only when send time and unread count both match, and a changed entry gets
 * a Bundle payload holding just its new send time.
 */
package com.sun.chat.dory.chatdory;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.sun.moon.dataDory.bean.MessageListBeanDoryBean;

public class DiffUtilItemDoryCallback extends DiffUtil.ItemCallback<MessageListBeanDoryBean> {

    @Override
    public boolean areItemsTheSame(@NonNull MessageListBeanDoryBean oldItem, @NonNull MessageListBeanDoryBean newItem) {
        // TextUtils.equals counts two null target ids as equal, so such entries are matched as the
        // same item.
        return TextUtils.equals(oldItem.getTargetId(), newItem.getTargetId());
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull MessageListBeanDoryBean oldItem, @NonNull MessageListBeanDoryBean newItem) {
        Bundle bundle = new Bundle();
        // For example, a send time going from 100 to 200 puts "200" under KEY_NAME.
        if (oldItem.getSendTime() != newItem.getSendTime()) {
            //能知道哪个字段不同，业务逻辑
            bundle.putString("KEY_NAME", newItem.getSendTime() + "");
        }
        // When only the unread count changed, nothing was put, so null is returned and no payload
        // goes with the change.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }

    @Override
    public boolean areContentsTheSame(@NonNull MessageListBeanDoryBean oldItem, @NonNull MessageListBeanDoryBean newItem) {
        return oldItem.getSendTime() == newItem.getSendTime() && oldItem.getUnreadMessageCount() == newItem.getUnreadMessageCount();
    }
}
