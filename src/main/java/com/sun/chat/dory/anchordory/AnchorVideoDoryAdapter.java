/*
 * Binds an anchor's video entries into a RecyclerView with whatever data-binding layout the caller
 * passes, and branches on the generated binding class. In the details layout, position 3 becomes a
 * "more" tile that calls the listener. In the list layout, entries with an empty video URL are
 * hidden. Every other row loads a blurred cover, then setClickListener and setVideoPlayPrivilege
 * apply one access rule: in region "all" or "in" only VIP members may play; elsewhere positions 0
 * and 1 are open to everyone and later ones need VIP. A blocked tap opens the VIP purchase dialog;
 * an allowed tap passes the click check and opens the video player dialog.
 */
package com.sun.chat.dory.anchordory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ItemImgVideoDetailsAnchorDoryBinding;
import com.sun.chat.dory.databinding.ItemImgVideoListAnchorDoryBinding;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.video.GSYVideoDoryUtils;
import com.sun.moon.dataDory.bean.VideoListBeanDoryBean;
import com.sun.moon.dataDory.inter.IMoreClickListener;

import java.util.List;

public class AnchorVideoDoryAdapter extends RecyclerView.Adapter<AnchorVideoDoryAdapter.ViewHolder> {
    public Context mContext;
    public int layoutId;
    /**
     * This is the caller's own list: setData appends to it, so it must be non-null and modifiable.
     */
    public List<VideoListBeanDoryBean.VideosDTO> mShowData;
    public String anchorId;
    public IMoreClickListener iMoreClickListener;
    /**
     * Fixed once in the constructor, so a region change after the adapter is built has no effect
     * here.
     */
    public boolean isAllOrIn;

    public AnchorVideoDoryAdapter(Context context, List<VideoListBeanDoryBean.VideosDTO> data, String anchorId, int layoutId, IMoreClickListener iMoreClickListener) {
        this.mContext = context;
        this.mShowData = data;
        this.anchorId = anchorId;
        this.layoutId = layoutId;
        this.iMoreClickListener = iMoreClickListener;
        // Example: region "in" gives true and VIP-only playback; region "us" gives false and the
        // first two items stay free.
        this.isAllOrIn = TextUtils.equals("all", ConstantDory.getUserRegion()) || TextUtils.equals("in", ConstantDory.getUserRegion());
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // layoutId decides the binding class that onBindViewHolder checks; any binding other than
        // the details one is cast to the list binding, so the layout must produce one of these two
        // or binding throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void setData(List<VideoListBeanDoryBean.VideosDTO> data) {
        this.mShowData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mShowData != null ? mShowData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoListBeanDoryBean.VideosDTO videoList;
        View clParent;
        ShapeableImageView ivImage;
        ImageView ivVideo, ivStrategyLock;
        if (holder.binding instanceof ItemImgVideoDetailsAnchorDoryBinding) {
            ItemImgVideoDetailsAnchorDoryBinding binding = (ItemImgVideoDetailsAnchorDoryBinding) holder.binding;
            videoList = mShowData.get(position);
            clParent = binding.clParent;
            ivImage = binding.ivVideo;
            ivVideo = binding.ivPlayVideo;
            ivStrategyLock = binding.ivLockVip;
            // The tile at position 3 hides the cover, lock and play icons and returns before the
            // cover load and access rules, so its data entry is never shown.
            if (position == 3) {
                binding.ivVideoMore.setVisibility(View.VISIBLE);
                binding.ivAnchorVideoMoreDory.setVisibility(View.VISIBLE);
                binding.tvAnchorVideoMoreDory.setVisibility(View.VISIBLE);
                binding.ivVideo.setVisibility(View.GONE);
                binding.ivLockVip.setVisibility(View.GONE);
                binding.ivPlayVideo.setVisibility(View.GONE);
                clParent.setOnClickListener(view -> {
                    if (iMoreClickListener != null) {
                        iMoreClickListener.iMoreClickListener();
                    }
                });
                return;
            } else {
                // Recycled holders may have been the "more" tile, so the normal views are made
                // visible again here; setClickListener later replaces the tile's click listener.
                binding.ivAnchorVideoMoreDory.setVisibility(View.GONE);
                binding.tvAnchorVideoMoreDory.setVisibility(View.GONE);
                binding.ivVideoMore.setVisibility(View.GONE);
                binding.ivVideo.setVisibility(View.VISIBLE);
                binding.ivLockVip.setVisibility(View.VISIBLE);
                binding.ivPlayVideo.setVisibility(View.VISIBLE);
            }
        } else {
            ItemImgVideoListAnchorDoryBinding binding = (ItemImgVideoListAnchorDoryBinding) holder.binding;
            videoList = mShowData.get(position);
            clParent = binding.clParent;
            if (TextUtils.isEmpty(videoList.getVideoUrl())) {
                // INVISIBLE keeps the row's space in the layout; the VISIBLE call below restores
                // it when the holder is reused for a playable entry.
                clParent.setVisibility(View.INVISIBLE);
                return;
            }
            ivImage = binding.ivVideo;
            ivVideo = binding.ivPlayVideo;
            ivStrategyLock = binding.ivLockVip;
        }
        clParent.setVisibility(View.VISIBLE);
        // Casts the context to Activity, so the adapter must be built with an Activity.
        GlideDoryUtils.loadImageBlurDory((Activity) mContext, ivImage, videoList.getCoverUrl());
        //视频点击事件
        setClickListener(position, videoList, clParent);
        //视频播放权限图标
        setVideoPlayPrivilege(position, ivVideo, ivStrategyLock);
    }

    //视频点击事件逻辑
    public final void setClickListener(int position, VideoListBeanDoryBean.VideosDTO videoList, View clStrategy) {
        clStrategy.setOnClickListener(view -> {
            // VIP status is read when the tap happens, while the icons reflect it only as of the
            // last bind.
            if (isAllOrIn) {
                //用户是会员 点击所有item播放
                if (BaseDataDoryUtil.getInstance().getUserInfo().isVipMember()) {
                    if (JudeDoryUtils.enableClick()) {
                        GSYVideoDoryUtils.getInstance().videoPlayDialogDory((Activity) mContext, videoList.getVideoUrl(), anchorId);
                    }
                } else {
                    //不是会员，点击所有item弹出会员购买弹窗
                    BuyVipDoryDialog.getInstance().quickBuyVipDory((Activity) mContext, 4);
                }
            } else if (position > 1 && !BaseDataDoryUtil.getInstance().getUserInfo().isVipMember()) {
                //除去第0和第1个item以外其余item，如果不是vip点击item弹出会员购买弹窗
                BuyVipDoryDialog.getInstance().quickBuyVipDory((Activity) mContext, 4);
            } else {
                if (JudeDoryUtils.enableClick()) {
                    GSYVideoDoryUtils.getInstance().videoPlayDialogDory((Activity) mContext, videoList.getVideoUrl(), anchorId);
                }
            }
        });
    }

    //视频播放权限逻辑
    public final void setVideoPlayPrivilege(int position, ImageView ivVideo, ImageView ivStrategyVipLock) {
        //地区为all或in时/否则其他地区
        if (isAllOrIn) {
            //是会员不显示锁图标
            if (BaseDataDoryUtil.getInstance().getUserInfo().isVipMember()) {
                ivVideo.setImageResource(R.mipmap.l4);
                ivStrategyVipLock.setVisibility(View.GONE);
            } else {
                ivVideo.setImageResource(R.mipmap.l3);
                ivStrategyVipLock.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: a non-VIP at position 1 sees l4 with no lock, and at position 2 sees l3
            // with the lock.
            if (position > 1 && !BaseDataDoryUtil.getInstance().getUserInfo().isVipMember()) {
                ivVideo.setImageResource(R.mipmap.l3);
                ivStrategyVipLock.setVisibility(View.VISIBLE);
            } else {
                ivStrategyVipLock.setVisibility(View.GONE);
                ivVideo.setImageResource(R.mipmap.l4);
            }
        }
    }

    /**
     * Holds the generic binding; onBindViewHolder picks the branch from its concrete class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
