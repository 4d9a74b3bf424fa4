/*
 * Shows a list of live rooms. Each row binds the avatar, name, region language and level, plus
 * either a live-status badge or a PK marker, and a content-control overlay unless the room's
 * visibility is GONE. Tapping a row opens the live-room list screen with the whole data list, the
 * tapped position, region and pageNO, so setRegion and setPageNO need to be set before taps are
 * expected. The list given to the constructor is also handed to the base adapter. addData,
 * upDataRecommendDory and clearData change it in place, each followed by a full refresh.
 */
package com.sun.chat.dory.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.databinding.ItemLiveRecommendDoryBinding;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.recommenddory.HomeRecommendDoryAdapter;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;

import java.util.Iterator;
import java.util.List;

public class LiveListDoryAdapter extends BaseQuickAdapter<LiveRoomListDoryBean.LiveRoomsDTO, BaseDataBindingHolder> implements LoadMoreModule {
    /**
     * Receives the overlay taps: viewing a hidden room and opening content settings.
     */
    public final HomeRecommendDoryAdapter.HomeRecommendAdapterListener homeRecommendAdapterListener;
    /**
     * Same reference passed to super, so in-place edits here are what the base adapter shows.
     */
    public List<LiveRoomListDoryBean.LiveRoomsDTO> data;
    public String region;
    /**
     * Forwarded unchanged to the room screen on tap.
     */
    public int pageNO;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public LiveListDoryAdapter(List<LiveRoomListDoryBean.LiveRoomsDTO> data, HomeRecommendDoryAdapter.HomeRecommendAdapterListener homeRecommendAdapterListener) {
        super(R.layout.g6, data);
        this.data = data;
        this.homeRecommendAdapterListener = homeRecommendAdapterListener;
    }

    /**
     * Appends in place and redraws everything instead of notifying the inserted range. A null list
     * throws from addAll.
     */
    public void addData(List<LiveRoomListDoryBean.LiveRoomsDTO> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseDataBindingHolder helper, LiveRoomListDoryBean.LiveRoomsDTO item) {
        final ItemLiveRecommendDoryBinding binding = (ItemLiveRecommendDoryBinding) helper.getDataBinding();
        // The position is read at bind time and captured in the tap listener. Every data change
        // here calls notifyDataSetChanged, which rebinds rows and refreshes it.
        setRecommendViewDory(item,
                binding.clParentDory,
                binding.tvLiveLang,
                binding.tvNameLive,
                binding.ivBgAvatarDory,
                binding.ivLevelDory,
                getItemPosition(item),
                binding.ivBgAvatarControl,
                binding.cvContentControl,
                binding.tvMoreSet,
                binding.btnHide);
        // liveType 0 shows the PK marker; any other type shows the status badge set from
        // getStatus. INVISIBLE keeps both views' space in the layout.
        if (item.getLiveType() == 0) {
            binding.ivPk.setVisibility(View.VISIBLE);
            binding.ivStateAnchor.setVisibility(View.INVISIBLE);

        } else {
            binding.ivStateAnchor.setVisibility(View.VISIBLE);
            binding.ivStateAnchor.setLiveState(item.getStatus());
            binding.ivPk.setVisibility(View.INVISIBLE);
        }


    }


    public final void setRecommendViewDory(LiveRoomListDoryBean.LiveRoomsDTO recommendLive,
                                      ConstraintLayout clRoot,
                                      TextView tvLiveLang,
                                      TextView tvName,
                                      ImageView ivBgAvatar,
                                      ImageView ivLevel,
                                      int itemPosition,
                                      ImageView ivAlphaBgContent,
                                      View tvContentControl,
                                      TextView tvMoreControl,
                                      View btnHide) {
        // getContext() must be an Activity; the cast here and in the listeners throws otherwise.
        GlideDoryUtils.loadImageDory(((Activity) getContext()), ivBgAvatar, recommendLive.getAvatar());
        clRoot.setOnClickListener(v -> {
            // enableClick gates the tap, so a call that returns false drops it.
            if (JudeDoryUtils.enableClick()) {
                // A fresh bean wraps the full data list, so the room screen receives every loaded
                // room and starts at itemPosition.
                LiveRoomListDoryBean liveRoomListDoryBean = new LiveRoomListDoryBean();
                liveRoomListDoryBean.setLiveRooms(data);
                PageStartInstanceDory.getInstance().startLiveRoomListDory(((Activity) getContext()), liveRoomListDoryBean, itemPosition, false, region, pageNO);
            }
        });
        tvName.setText(recommendLive.getNickName());
        String showLang = RegionInfoDoryUtils.getInstance().getAnchorShowLangDory(recommendLive.getRegion());
        tvLiveLang.setText(showLang);
        LevelDoryUtils.getInstance().setCommonLevelDory(ivLevel, recommendLive.getUserLevel(), true);

        // GONE means the room is not under content control: the overlay is hidden and only the
        // hide button is active.
        if (recommendLive.getVisibility() == View.GONE) {
            tvContentControl.setVisibility(View.GONE);
            btnHide.setOnClickListener(v -> {
                if (!JudeDoryUtils.enableClick()) {
                    return;
                }
                // Stores the hidden state for this room's dbKey under the current user's uid
                // before announcing the change.
                ObjectBoxDory.updateRoomContentControlDbDory(true, recommendLive.getDbKey(), BaseDataDoryUtil.getInstance().getUserInfo().getUid());
                // Other screens observing this event key receive the room owner's uid as a string,
                // with 0 and true.
                LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class)
                        .post(new ContentControlPostDoryBean(String.valueOf(recommendLive.getUid()), 0, true));
            });
        } else {
            // Otherwise the overlay is shown over a blurred copy of the avatar. Both taps go to
            // homeRecommendAdapterListener, which must not be null in this branch.
            tvContentControl.setVisibility(View.VISIBLE);
            GlideDoryUtils.loadImageBlurDory(((Activity) getContext()), ivAlphaBgContent, recommendLive.getAvatar());
            tvContentControl.setOnClickListener(v -> {
                // Passes the uid as a string together with the row's dbKey, for example uid 42
                // becomes "42".
                homeRecommendAdapterListener.gotoView(String.valueOf(recommendLive.getUid()), recommendLive.getDbKey());
            });
            tvMoreControl.setOnClickListener(v -> {
                homeRecommendAdapterListener.gotoContentSetting();
            });

        }

    }

    /**
     * Removes every room whose uid, as text, equals newId, e.g. newId "42" drops all rooms with
     * uid 42. Iterator removal avoids a ConcurrentModificationException while looping.
     */
    public void upDataRecommendDory(String newId) {
        List<LiveRoomListDoryBean.LiveRoomsDTO> list = data;
        Iterator<LiveRoomListDoryBean.LiveRoomsDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            LiveRoomListDoryBean.LiveRoomsDTO element = iterator.next();
            if (TextUtils.equals(String.valueOf(element.getUid()), newId)) {
                try {
                    // Any exception from removal is swallowed, and the loop goes on to the next
                    // element.
                    iterator.remove();
                } catch (Exception ignore) {

                }
            }
        }
        // Full refresh runs even when nothing matched.
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so the base adapter also shows zero rows.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
