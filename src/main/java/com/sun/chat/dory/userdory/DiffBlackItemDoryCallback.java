/*
 * DiffUtil item callback for blacklist entries. Entries are the same item when their blackUid
 * matches and have the same contents when their timestamp matches. A changed timestamp is sent as
 * a Bundle payload under "KEY_NAME", holding the new timestamp as a string.
 */
package com.sun.chat.dory.userdory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.sun.moon.dataDory.bean.BlackListBeanDoryBean;

public class DiffBlackItemDoryCallback extends DiffUtil.ItemCallback<BlackListBeanDoryBean.DataDTO.BlacklistsDTO> {

    @Override
    public boolean areContentsTheSame(@NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO oldItem, @NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO newItem) {
        return oldItem.getTimestamp()==newItem.getTimestamp();
    }

    @Override
    public boolean areItemsTheSame(@NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO oldItem, @NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO newItem) {
        return oldItem.getBlackUid()==newItem.getBlackUid() ;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO oldItem, @NonNull BlackListBeanDoryBean.DataDTO.BlacklistsDTO newItem) {
        Bundle diffBundle = new Bundle();
        // DiffUtil asks for a payload only after areContentsTheSame returned false, which here
        // means the timestamps differ, so the key is normally present.
        if (oldItem.getTimestamp() != (newItem.getTimestamp())) {
            diffBundle.putString("KEY_NAME", "" + newItem.getTimestamp());
        }
        // An empty bundle is returned as null, meaning there is no partial-change payload.
        return diffBundle.size() == 0 ? null : diffBundle;
    }
}
