/*
 * Adapter for the home list of recommended anchors, built on BaseDelegateMultiAdapter with
 * load-more support. convert hands every item to setRecommendViewDory. That method loads the
 * avatar, sizes the call button and wires it to a call or a chat, sets the status badge and
 * region, and shows either the normal card or a content-control mask with a blurred avatar. The
 * data list is the same object the base adapter holds, so clearData, addData and
 * upDataRecommendDory edit it in place and then refresh the whole list. The first non-empty page
 * added to an empty list is also stored, up to three entries, through
 * NotificationAnchorsInfoDoryUtils.
 */
package com.sun.chat.dory.recommenddory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.NotificationAnchorsInfoDoryUtils;
import com.sun.chat.dory.databinding.ItemRecommendAnchorHomeDoryBinding;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

/**
 * 首页推荐主播适配器
 */
public class HomeRecommendDoryAdapter extends BaseDelegateMultiAdapter<RecommendBeanDoryBean.UserShowsDTO, BaseDataBindingHolder> implements LoadMoreModule {

    /**
     * The same list object is passed to super, so edits here change what the base adapter
     * displays.
     */
    public List<RecommendBeanDoryBean.UserShowsDTO> data;
    public final HomeRecommendAdapterListener homeRecommendAdapterListener;

    public interface HomeRecommendAdapterListener {
        void gotoView(String recommendUid, String dbKey);

        void gotoContentSetting();
    }

    public HomeRecommendDoryAdapter(List<RecommendBeanDoryBean.UserShowsDTO> data, HomeRecommendAdapterListener homeRecommendAdapterListener) {
        super(data);
        this.data = data;
        this.homeRecommendAdapterListener = homeRecommendAdapterListener;
        // The delegate must be set here so that item types resolve before the first bind.
        setMultiTypeDelegate(new MyMultiTypeDelegate());
    }

    /**
     * Only one item type exists, so every row uses the same layout.
     */
    public static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<RecommendBeanDoryBean.UserShowsDTO> {

        //推荐列表
        public static int type = 0;

        public MyMultiTypeDelegate() {
            // getItemType returns the static type for every position, so that value must match a
            // type registered here; only 0 is registered.
            addItemType(0, R.layout.gc);
        }

        @Override
        public int getItemType(@NonNull List<? extends RecommendBeanDoryBean.UserShowsDTO> data, int position) {
            return type;
        }
    }

    /**
     * Becomes true after the first page is saved and is never reset here, so refilling after
     * clearData does not save anchors again.
     */
    public boolean isSaveAnchorInfo = false;

    @Override
    public void convert(@NotNull BaseDataBindingHolder holder, RecommendBeanDoryBean.UserShowsDTO recommendBeanDoryBean) {
        ItemRecommendAnchorHomeDoryBinding binding = (ItemRecommendAnchorHomeDoryBinding) holder.getDataBinding();
        setRecommendViewDory(recommendBeanDoryBean,
                binding.clParentDory, binding.tvCountry,
                binding.tvNameRecommend, binding.llMinDory,
                binding.ivCountry, binding.ivBgAvatarDory,
                binding.ivCallRecommend, binding.ivStateAnchor,
                binding.ivStateLiveAnchor, binding.ivBgAvatarControl,
                binding.cvContentControl, binding.tvMoreSet, binding.btnHide);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RecommendBeanDoryBean.UserShowsDTO> infoList) {
        // Saving happens only when the list is empty and the new page is not. A page of 5 saves
        // items 0 to 2, and a page of 2 saves both.
        if (this.data.isEmpty() && !infoList.isEmpty()) {
            if (!isSaveAnchorInfo) {
                isSaveAnchorInfo = true;
                NotificationAnchorsInfoDoryUtils.putNotificationAnchors(infoList.subList(0, Math.min(3, infoList.size())));
            }
        }
        this.data.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * 去除指定uid的主播信息
     *
     * @param recommendUid 要移除的主播uid
     */
    public void upDataRecommendDory(String recommendUid) {
        // Removal goes through the iterator so that elements can be dropped during the loop, and
        // every entry with a matching uid is removed, not only the first.
        Iterator<RecommendBeanDoryBean.UserShowsDTO> iterator = data.iterator();
        while (iterator.hasNext()) {
            RecommendBeanDoryBean.UserShowsDTO recommendBeanBean = iterator.next();
            // The numeric uid is compared as a string against recommendUid.
            if (TextUtils.equals(String.valueOf(recommendBeanBean.getUid()), recommendUid)) {
                iterator.remove();
            }
        }
        //刷新数据
        notifyDataSetChanged();
    }

    /**
     * 首页推荐主播点击监听
     *
     * @param info        当前推荐主播信息
     * @param clMain      推荐主播整个item点击
     * @param ivIcon      主播头像
     * @param lottieCall  拨打电话
     */
    public final void setItemListener(RecommendBeanDoryBean.UserShowsDTO info, ConstraintLayout clMain,
                                 ImageView ivIcon, ImageView lottieCall) {
        // Opens the anchor detail page with the avatar view and the anchor's fields taken from
        // this item.
        clMain.setOnClickListener(v -> {
            //跳转主播详情页面
            PageStartInstanceDory.showAnchorwomanDory(getContext(), ivIcon, info.getUid(), info.getNickName(),
                    info.age, info.getFollowed(), info.getOnline(), info.getAvatar(), info.getChargePerMin(), 4);

        });
        lottieCall.setOnClickListener(v -> {
            //根据主播通话状态跳转通话或聊天
            if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(info.getOnline())) {
                PageStartInstanceDory.getInstance().launchCallPageDory(getContext(), new AnchorwomanDoryBean(String.valueOf(info.getUid()), info.getNickName(),
                        info.getAge(), info.getAvatar(), info.getChargePerMin()));
            } else {
                // The anchor's info is cached before the chat page opens.
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(info.getUid(), info.getNickName(), info.getAvatar(), info.getAge());
                PageStartInstanceDory.getInstance().showChatIntent(getContext(), new ChatMessageBeanDoryBean(String.valueOf(info.getUid()), info.getNickName(), info.getAvatar(), info.getAge()));
            }
        });
    }

    /**
     * 首页推荐主播数据填充
     */
    public final void setRecommendViewDory(RecommendBeanDoryBean.UserShowsDTO recommendBeanDoryBean,
                                      ConstraintLayout clMain, TextView tvCountry, TextView tvNameRecommend,
                                      CallMinDiamondDoryView llMinDory, ImageView ivCountry, ImageView ivBgAvatar,
                                      LottieAnimationView lottieCall, AnchorStateViewDory ivStateAnchor,
                                      AnchorStateViewDory ivStateLiveAnchor, ImageView ivBgAvatarControl,
                                      View cvContentControl, TextView tvMoreSet, View btnHide) {
        // getContext is cast to Activity, so the adapter must be attached to a RecyclerView whose
        // context is an Activity.
        GlideDoryUtils.loadImageDory(((Activity) getContext()), ivBgAvatar, recommendBeanDoryBean.getAvatar());
        //根据通话状态更改通话view高度大小
        setCallViewHeightDory(recommendBeanDoryBean, lottieCall);
        setItemListener(recommendBeanDoryBean, clMain, ivBgAvatar, lottieCall);

        tvNameRecommend.setText(recommendBeanDoryBean.getNickName());
        llMinDory.setDiamondDory(recommendBeanDoryBean.getChargePerMin());
        //直播状态处理
        setRecommendAnchorStateDory(recommendBeanDoryBean, ivStateAnchor, ivStateLiveAnchor);
        //设置主播地区
        RegionInfoDoryUtils.getInstance().setAnchorCountryDory(ivCountry, tvCountry, recommendBeanDoryBean.getRegion(), recommendBeanDoryBean.getCountryCode());
        // A value of 8 shows the normal card with the mask gone, and any other value shows the
        // mask.
        if (recommendBeanDoryBean.getVisibility() == 8) { //正常显示
            cvContentControl.setVisibility(View.GONE); //遮罩View隐藏
            //点击不在显示
            btnHide.setOnClickListener(v -> {
                // Rapid taps are throttled. A tap records the control state in ObjectBoxDory for
                // this item's dbKey and the current user's uid, then posts a
                // ContentControlPostDoryBean carrying the anchor uid on the LiveEventBus channel.
                if (!JudeDoryUtils.enableClick()) return;
                //修改数据库内容
                ObjectBoxDory.updateRoomContentControlDbDory(true, recommendBeanDoryBean.getDbKey(), BaseDataDoryUtil.getInstance().getUserInfo().getUid());
                //发送EventBus
                LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class)
                        .post(new ContentControlPostDoryBean(String.valueOf(recommendBeanDoryBean.getUid()), 0, true));
            });
        } else {
            // In the masked state, tapping the mask or the more-settings text is delegated to
            // homeRecommendAdapterListener.
            cvContentControl.setVisibility(View.VISIBLE); //遮罩View显示
            // 模糊背景图
            GlideDoryUtils.loadImageBlurDory((Activity) getContext(), ivBgAvatarControl, recommendBeanDoryBean.getAvatar());
            //查看content view
            cvContentControl.setOnClickListener(view1 -> homeRecommendAdapterListener.gotoView(String.valueOf(recommendBeanDoryBean.getUid()), recommendBeanDoryBean.getDbKey()));
            //设置tv查看
            tvMoreSet.setOnClickListener(view13 -> homeRecommendAdapterListener.gotoContentSetting());
        }
    }

    /**
     * 设置主播状态
     */
    public final void setRecommendAnchorStateDory(RecommendBeanDoryBean.UserShowsDTO recommendBeanDoryBean,
                                             AnchorStateViewDory ivState, AnchorStateViewDory ivStateLive) {
        // A liveType of 0 or 888 uses the live state view, and any other value uses ivState;
        // exactly one of the two is visible after each bind.
        if (recommendBeanDoryBean.getLiveType() == 0 || (888 == recommendBeanDoryBean.getLiveType())) {
            ivStateLive.setRecommendAnchorStateDory(recommendBeanDoryBean.getLiveType(), recommendBeanDoryBean.getOnline());
            ivState.setVisibility(View.GONE);
            ivStateLive.setVisibility(View.VISIBLE);
        } else {
            ivState.setRecommendAnchorStateDory(recommendBeanDoryBean.getLiveType(), recommendBeanDoryBean.getOnline());
            ivState.setVisibility(View.VISIBLE);
            ivStateLive.setVisibility(View.GONE);
        }
    }

    /**
     * 设置call view size
     */
    public final void setCallViewHeightDory(RecommendBeanDoryBean.UserShowsDTO recommendBeanDoryBean, LottieAnimationView lottieCall) {
        // An anchor who can take a call gets a 58 dp animated button; otherwise the button is a 55
        // dp static image, and both sizes are converted to pixels by dip2px.
        ViewGroup.LayoutParams params = lottieCall.getLayoutParams();
        if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(recommendBeanDoryBean.getOnline())) {
            params.height = DisplayMetricsDoryUtil.dip2px(getContext(), 58);
            params.width = DisplayMetricsDoryUtil.dip2px(getContext(), 58);
            //加载通话动画
            LoadWebPDory.loadLottieJsonDory(lottieCall, "js_anchor_call_dory.json");
        } else {
            params.height = DisplayMetricsDoryUtil.dip2px(getContext(), 55);
            params.width = DisplayMetricsDoryUtil.dip2px(getContext(), 55);
            //加载默认静态图
            lottieCall.setImageResource(R.mipmap.ii);

        }
        // The params are reassigned so that the changed width and height take effect.
        lottieCall.setLayoutParams(params);
    }
}
