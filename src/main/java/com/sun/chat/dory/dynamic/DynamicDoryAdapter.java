/*
 * Binds each feed post to a row and wires every per-row action: avatar, call button, like, gift,
 * delete, report and a link to the anchor's full post list. For each row, convert sets the binding
 * variable and then picks one of two layouts. The owner's layout shows the publish time and a
 * delete button. Another user's layout shows online state, call, gift and report. Images appear as
 * one view, a two-column grid or a four-column grid. sourceType is fixed at construction and
 * changes how avatar taps, reporting and the more button behave. Like state comes from the server
 * flag or a local ObjectBox record, and a like sends a request and writes that record.
 */
package com.sun.chat.dory.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ItemDynamicAllDoryBinding;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.chat.dory.viewsdory.gift.GiftDialogDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.sun.moon.dataDory.db.DynamicDoryEntity;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 动幕适配器
 */
public class DynamicDoryAdapter extends BaseQuickAdapter<DynamicDoryBean.FeedsDTO, BaseDataBindingHolder<ItemDynamicAllDoryBinding>>
        implements LoadMoreModule {

    /**
     * In this adapter, 1 shows the more button and hides the call button. Both 1 and 3 disable
     * avatar taps and use report mode 0. Any other value opens the profile from the avatar and
     * uses report mode 3.
     */
    public int sourceType = 0;
    public DynamicDoryAdapter(List<DynamicDoryBean.FeedsDTO> dynamicDoryBeans, int type) {
        // The list passed in becomes the adapter's data, so callers that add to their own list
        // must notify this adapter.
        super(R.layout.fg, dynamicDoryBeans);
        sourceType = type;
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemDynamicAllDoryBinding> helper, DynamicDoryBean.FeedsDTO item) {
        ItemDynamicAllDoryBinding dynamicDoryBinding = helper.getDataBinding();
        dynamicDoryBinding.setDynamic(item);
        Context context = getContext();
        setViewListener(dynamicDoryBinding, context, item);
        setVideoCallVisibility(dynamicDoryBinding,item);
        setLikeImageViewDory(item, dynamicDoryBinding, context);
        setCallViewHeightDory(item, dynamicDoryBinding.ivVideoCallDynamicDory);
        // Order matters: setUserDynamicDory sets the call button's visibility after
        // setCallViewHeightDory sizes it, and the sourceType 1 block at the end of convert can
        // hide it again.
        setUserDynamicDory(item, dynamicDoryBinding, context);
        dynamicDoryBinding.tvLikeDynamicDory.setText(String.valueOf(item.getLikedTimes()));
        dynamicDoryBinding.tvNameAnchorDynamicDory.setText(item.getNickName());
        GlideDoryUtils.loadImageDory((Activity) context, dynamicDoryBinding.ivHeadPortraitDynamicDory, item.getAvatar());
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(dynamicDoryBinding.ivHeadPortraitDynamicFrame,item.getUserLevel(),item.isVipMember());
        // Assumes getImgs() is non-null. An empty list falls to the default branch and gets an
        // empty four-column grid.
        int imgSize = item.getImgs().size();
        switch (imgSize) {
            case 1:
                dynamicDoryBinding.rlImgDynamic.setVisibility(View.GONE);
                dynamicDoryBinding.ivImgOne.setVisibility(View.VISIBLE);
                GlideDoryUtils.loadImageDory((Activity) context, dynamicDoryBinding.ivImgOne, item.getImgs().get(0));
                // Tapping the single image opens the large-image viewer at index 0 with the whole
                // image list.
                dynamicDoryBinding.ivImgOne.setOnClickListener(v -> PageStartInstanceDory.getInstance().startLargeImageDory(context, String.valueOf(item.getUid()), 0,
                        (ArrayList) item.getImgs(), false));
                break;
            case 2:
                dynamicDoryBinding.rlImgDynamic.setVisibility(View.VISIBLE);
                dynamicDoryBinding.ivImgOne.setVisibility(View.GONE);
                // Two images use row layout fh in a two-column grid. A fresh image adapter is
                // built on every bind, because the row view may hold an earlier post.
                DynamicImgDoryAdapter dynamicImgDoryAdapter = new DynamicImgDoryAdapter(context, R.layout.fh, String.valueOf(item.getUid()), item.getImgs());
                dynamicDoryBinding.rlImgDynamic.setAdapter(dynamicImgDoryAdapter);
                dynamicDoryBinding.rlImgDynamic.setLayoutManager(new GridLayoutManager(context, 2));
                break;
            default:
                dynamicDoryBinding.rlImgDynamic.setVisibility(View.VISIBLE);
                dynamicDoryBinding.ivImgOne.setVisibility(View.GONE);
                // Three or more images, and zero, use layout fi in four columns. For example, 5
                // images fill one row of four and a second row of one.
                DynamicImgDoryAdapter dynamicImagAdapter = new DynamicImgDoryAdapter(context, R.layout.fi, String.valueOf(item.getUid()), item.getImgs());
                dynamicDoryBinding.rlImgDynamic.setAdapter(dynamicImagAdapter);
                dynamicDoryBinding.rlImgDynamic.setLayoutManager(new GridLayoutManager(context, 4));
                break;
        }

        dynamicDoryBinding.clGift.setOnClickListener(v -> {
            if (JudeDoryUtils.enableClick()) {
                // The gift dialog targets the post's uid and opens only when
                // JudeDoryUtils.enableClick() returns true.
                GiftDialogDoryUtils.getInstance().showGiftDory((Activity) context, String.valueOf(item.getUid()), "", 0);
            }
        });
        dynamicDoryBinding.ivDeleteDynamicDory.setOnClickListener(v -> {

            // The delete request is sent and the row removed locally at once, without waiting for
            // the server's reply.
            NetRequestDoryUtils.getInstance().deleteDynamicDory(item);

            // position is looked up on click, earlier removals shift the list
            int itemPosition = getItemPosition(item);
            // The bounds check skips removal when getItemPosition no longer finds the item, for
            // example on a second tap on the same row.
            if (itemPosition >= 0 && itemPosition < getData().size()) {
                removeAt(itemPosition);
            }
        });

        // For source type 1, the more button opens the anchor's full post list, and the call
        // button hidden here overrides setUserDynamicDory.
        if (sourceType == 1) {
            dynamicDoryBinding.ivMoreDynamicDory.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivVideoCallDynamicDory.setVisibility(View.GONE);
            dynamicDoryBinding.ivMoreDynamicDory.setOnClickListener(v -> {
                Intent intent = new Intent(context, AnchorAllDynamicDoryActivity.class);
                // The uid is sent as a string, matching the getStringExtra read in
                // AnchorAllDynamicDoryActivity.
                intent.putExtra("anchorId", String.valueOf(item.getUid()));
                context.startActivity(intent);
            });
        }
    }

    public final void setCallViewHeightDory(DynamicDoryBean.FeedsDTO item, LottieAnimationView ivVideoCallDynamicDory) {
        ViewGroup.LayoutParams layoutParams = ivVideoCallDynamicDory.getLayoutParams();
        // A callable anchor gets a 58dp animated Lottie button, and anyone else a 55dp static
        // icon. Both branches set width and height, so a recycled view never keeps the other size.
        if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(item.getOnline())) {
            layoutParams.height = DisplayMetricsDoryUtil.dip2px(getContext(), 58);
            layoutParams.width = DisplayMetricsDoryUtil.dip2px(getContext(), 58);
            LoadWebPDory.loadLottieJsonDory(ivVideoCallDynamicDory,"js_anchor_call_dory.json");
        } else {
            layoutParams.height = DisplayMetricsDoryUtil.dip2px(getContext(), 55);
            layoutParams.width = DisplayMetricsDoryUtil.dip2px(getContext(), 55);
            ivVideoCallDynamicDory.setImageResource(R.mipmap.ii);
        }
        // The params are assigned back so the new size is applied to the view.
        ivVideoCallDynamicDory.setLayoutParams(layoutParams);
    }

    public final void setUserDynamicDory(DynamicDoryBean.FeedsDTO item, ItemDynamicAllDoryBinding dynamicDoryBinding, Context context) {
        // Own posts show publish time and delete, and hide state, report, call and gift. Other
        // users' posts reverse this and also get a report listener.
        if (ConstantDory.isCurrentUser(String.valueOf(item.getUid()))) {
            dynamicDoryBinding.tvPublishTime.setText(TimeDoryUtils.getDynamicPublishTime(item.getPublishTime()));
            dynamicDoryBinding.tvPublishTime.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivStateAnchor.setVisibility(View.GONE);
            dynamicDoryBinding.ivReportDynamicDory.setVisibility(View.GONE);
            dynamicDoryBinding.ivVideoCallDynamicDory.setVisibility(View.GONE);
            dynamicDoryBinding.ivDeleteDynamicDory.setVisibility(View.VISIBLE);
            dynamicDoryBinding.clGift.setVisibility(View.GONE);
        } else {
            dynamicDoryBinding.clGift.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivStateAnchor.setAnchorStateDory2(item.getOnline());
            dynamicDoryBinding.tvPublishTime.setVisibility(View.GONE);
            dynamicDoryBinding.ivStateAnchor.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivDeleteDynamicDory.setVisibility(View.GONE);
            dynamicDoryBinding.ivVideoCallDynamicDory.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivReportDynamicDory.setVisibility(View.VISIBLE);
            dynamicDoryBinding.ivReportDynamicDory.setOnClickListener(v -> {
                // Report mode is 0 for source types 1 and 3, and 3 for any other. The fragment's
                // type 0 therefore passes 3.
                if (sourceType != 1 && sourceType != 3) {
                    BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(context, String.valueOf(item.getUid()), 3);
                } else {
                    BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(context, String.valueOf(item.getUid()), 0);
                }
            });
        }
    }

    public final void setVideoCallVisibility(ItemDynamicAllDoryBinding dynamicDoryBinding,DynamicDoryBean.FeedsDTO item) {
    }

    public final void setLikeImageViewDory(DynamicDoryBean.FeedsDTO item, ItemDynamicAllDoryBinding dynamicDoryBinding, Context context) {
        // Liked posts use color bh with icon kv, unliked posts use b7 with kw. The like click sets
        // the same pair.
        if (isLike(item.getId(), item.isLike())) {
            dynamicDoryBinding.tvLikeDynamicDory.setTextColor(context.getResources().getColor(R.color.bh));
            dynamicDoryBinding.ivLikeDynamicDory.setImageResource(R.mipmap.kv);
        } else {
            dynamicDoryBinding.tvLikeDynamicDory.setTextColor(context.getResources().getColor(R.color.b7));
            dynamicDoryBinding.ivLikeDynamicDory.setImageResource(R.mipmap.kw);
        }
    }

    public final void setViewListener(ItemDynamicAllDoryBinding dynamicDoryBinding, Context context, DynamicDoryBean.FeedsDTO dynamicDoryBean) {

        // Source types 1 and 3 clear the avatar listener so taps do nothing. For other types,
        // tapping someone else's avatar opens their profile card, and tapping your own does
        // nothing.
        if (this.sourceType == 3 || this.sourceType == 1) {
            dynamicDoryBinding.ivHeadPortraitDynamicDory.setOnClickListener(null);
        } else {
            dynamicDoryBinding.ivHeadPortraitDynamicDory.setOnClickListener(v -> {
                if (!ConstantDory.isCurrentUser(String.valueOf(dynamicDoryBean.getUid()))) {
                    PageStartInstanceDory.showAnchorwomanDory(getContext(), v, String.valueOf(dynamicDoryBean.getUid()), dynamicDoryBean.getNickName(), dynamicDoryBean.getAge(), 0,
                            dynamicDoryBean.getOnline(), dynamicDoryBean.getAvatar(), dynamicDoryBean.getChargePerMin(),4);
                }

            });
        }

        dynamicDoryBinding.ivVideoCallDynamicDory.setOnClickListener(v -> {
            // A callable anchor opens the call page. Otherwise the anchor's details are cached
            // first and a chat screen opens instead.
            if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(dynamicDoryBean.getOnline())) {
                PageStartInstanceDory.getInstance().launchCallPageDory(getContext(), new AnchorwomanDoryBean(String.valueOf(dynamicDoryBean.getUid()),
                        dynamicDoryBean.getNickName(), dynamicDoryBean.getAge(), dynamicDoryBean.getAvatar(), dynamicDoryBean.getChargePerMin()));
            } else {
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(dynamicDoryBean.getUid(), dynamicDoryBean.getNickName(), dynamicDoryBean.getAvatar(), dynamicDoryBean.getAge());
                PageStartInstanceDory.getInstance().showChatIntent(getContext(), new ChatMessageBeanDoryBean(String.valueOf(dynamicDoryBean.getUid()),
                        dynamicDoryBean.getNickName(), dynamicDoryBean.getAvatar(), dynamicDoryBean.getAge()));
            }
        });

        dynamicDoryBinding.ivLikeDynamicDory.setOnClickListener(v -> {
            // Liking works one way only: a post that already counts as liked ignores taps. The
            // count is raised locally, so 12 becomes 13 without a refetch.
            if (!isLike(dynamicDoryBean.getId(), dynamicDoryBean.isLike())) {
                NetRequestDoryUtils.getInstance().likeDynamicDory(String.valueOf(dynamicDoryBean.getId()));
                // The local record lets isLike report the post as liked even while the server flag
                // still says false.
                ObjectBoxDory.putLikeDynamicDory(new DynamicDoryEntity(dynamicDoryBean.getId(), dynamicDoryBean.getUid(), true));
                dynamicDoryBean.setLikedTimes(dynamicDoryBean.getLikedTimes() + 1);
                dynamicDoryBinding.tvLikeDynamicDory.setTextColor(context.getResources().getColor(R.color.bh));
                dynamicDoryBinding.ivLikeDynamicDory.setImageResource(R.mipmap.kv);
                dynamicDoryBinding.tvLikeDynamicDory.setText(String.valueOf(dynamicDoryBean.getLikedTimes()));
            }
        });
    }

    /**
     * Removes every post whose uid equals blackId through the iterator, so removing while
     * iterating does not throw, then redraws the whole list.
     */
    public void upDataDynamicDory(int blackId) {
        for (Iterator<DynamicDoryBean.FeedsDTO> it = getData().iterator(); it.hasNext(); ) {
            if (it.next().getUid() == blackId) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A true server flag wins. The local record is read only when the flag is false: server false
     * with a stored praise of true returns true, and no record leaves false.
     */
    public boolean isLike(int dynamicId, boolean iLike) {
        if (!iLike) {
            DynamicDoryEntity dynamicDoryEntity = ObjectBoxDory.queryLikeDynamicDory(dynamicId);
            if (dynamicDoryEntity != null) {
                iLike = dynamicDoryEntity.isPraise();
            }
        }
        return iLike;
    }
}
