/*
 * Lists the current user's locally stored blacklist and lets entries be removed. setBlackListDory
 * reads the local entries, fills in names and avatars from the cached anchor record when one
 * exists, and submits the result to BlackListDoryAdapter. Each row's delete button calls back into
 * removeBlackDory, which asks the server to drop the user, then deletes the local entry and
 * reloads the list on success. Both onCreate and pull-to-refresh reload the list the same way.
 */
package com.sun.chat.dory.userdory;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.databinding.ActivityBlackListDoryBinding;
import com.sun.chat.dory.databinding.ItemBlackListDoryBinding;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.BlackListBeanDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 黑名单列表(本地黑名单)，可移出黑名单
 */
public class BlackListDoryActivity extends BaseDoryActivity {

    public ActivityBlackListDoryBinding blackListBinding;
    public BlackListDoryAdapter blackListDoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        blackListBinding = (ActivityBlackListDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, blackListBinding.viewReStatusBar);
        blackListBinding.ivBackBlank.setOnClickListener(v -> finish());
        blackListDoryAdapter = new BlackListDoryAdapter(this);
        blackListBinding.rlBlank.setLayoutManager(new LinearLayoutManager(this));
        blackListBinding.rlBlank.setAdapter(blackListDoryAdapter);
        // The reload reads only local storage and runs synchronously, so the refresh indicator can
        // be finished right after it.
        blackListBinding.attRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setBlackListDory();
            blackListBinding.attRefreshLayout.finishRefresh();
        });
        setBlackListDory();
    }

    /**
     * 读取本地黑名单，名字和头像取主播缓存
     */
    public final void setBlackListDory() {
        List<BlackListBeanDoryBean.DataDTO.BlacklistsDTO> list = new ArrayList<>();
        // Only entries stored under the current user id are read, so each account sees its own
        // list.
        for (LocalBlackListDoryEntity entity : ObjectBoxDory.queryAllBlackListDory(ConstantDory.getCurrentUserIdDory())) {
            BlackListBeanDoryBean.DataDTO.BlacklistsDTO black = new BlackListBeanDoryBean.DataDTO.BlacklistsDTO();
            black.setBlackUid((int) entity.getUId());
            // The stored user name is the fallback. A cached anchor record, when found, replaces
            // the name and also supplies the avatar; otherwise the avatar stays unset.
            black.setNickName(entity.getUserName());
            black.setTimestamp(entity.id);
            AnchorDoryEntity anchor = ObjectBoxDory.queryAnchorDory(entity.getUId());
            if (anchor != null) {
                black.setNickName(anchor.getName());
                black.setAvatar(anchor.getPortrait());
            }
            list.add(black);
        }
        blackListDoryAdapter.setDataListDory(list);
        // An empty list shows the no-data view, and any entry hides it.
        blackListBinding.flNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 移出黑名单
     */
    public final void removeBlackDory(int blackUid) {
        // Returns without sending any request when JudeDoryUtils.enableClick() gives false.
        if (!JudeDoryUtils.enableClick()) {
            return;
        }
        showLoading(false);
        // The request sends the user as targetUid with type "1". The local list is changed only
        // after this call succeeds.
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/app/update-black-list"))
                .addParams("targetUid", String.valueOf(blackUid))
                .addParams("type", "1")
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        dismissDialog();
                        // The local entry is deleted only after the server succeeds. The list is
                        // then rebuilt from storage so the removed row disappears.
                        FiltrationBlackListDataDory.deleteLocalBlackDory(blackUid);
                        setBlackListDory();
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        // On failure only the loading dialog closes, and the local entry and the
                        // list stay unchanged.
                        dismissDialog();
                    }
                });
    }

    /**
     * Feeds rows through an AsyncListDiffer, which diffs list updates off the main thread so only
     * the changed rows redraw.
     */
    public static class BlackListDoryAdapter extends RecyclerView.Adapter<BlackListDoryAdapter.ViewHolder> {

        public AsyncListDiffer<BlackListBeanDoryBean.DataDTO.BlacklistsDTO> mDiffer;
        public BlackListDoryActivity mActivity;

        public BlackListDoryAdapter(BlackListDoryActivity activity) {
            this.mActivity = activity;
            this.mDiffer = new AsyncListDiffer<>(this, new DiffBlackItemDoryCallback());
        }

        public void setDataListDory(List<BlackListBeanDoryBean.DataDTO.BlacklistsDTO> list) {
            // A fresh copy is submitted each time, because AsyncListDiffer ignores a list that is
            // the same instance as its current one. The copy also keeps later changes to the
            // caller's list out of the displayed data.
            mDiffer.submitList(new ArrayList<>(list));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBlackListDoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.f0, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BlackListBeanDoryBean.DataDTO.BlacklistsDTO black = mDiffer.getCurrentList().get(position);
            holder.binding.tvNameBlack.setText(black.getNickName());
            GlideDoryUtils.loadImageDory((Activity) mActivity, holder.binding.ivUserCallBlack, black.getAvatar());
            // The click handler captures this row's uid at bind time and hands the removal back to
            // the activity.
            holder.binding.ivDeleteBlack.setOnClickListener(v -> mActivity.removeBlackDory(black.getBlackUid()));
        }

        @Override
        public int getItemCount() {
            // Counting and binding both read the differ's current list, so they always agree.
            return mDiffer.getCurrentList().size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ItemBlackListDoryBinding binding;

            public ViewHolder(ItemBlackListDoryBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
