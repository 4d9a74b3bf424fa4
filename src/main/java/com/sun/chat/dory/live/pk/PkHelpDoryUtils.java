/*
 * Shared helpers for the PK screen: view animations used by the entry dialog and PK layout, an
 * in-place gift-ranking updater, and report and blacklist handling for the opposing anchor. The
 * report methods check two local ObjectBoxDory stores, a PK blacklist and the general blacklist,
 * keyed by anchor id and current user id. An entry in either store shows a blurred avatar mask.
 * setReportDoryLivePk toggles: with no entry it opens the report dialog and shows the mask on
 * success; with an entry it removes the blacklisting and fades the mask out. All access goes
 * through a lazily created shared instance.
 */
package com.sun.chat.dory.live.pk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.live.message.LiveRoomPkGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.BlackListLiveDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.sun.moon.dataDory.db.LocalBlackListPkDoryEntity;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class PkHelpDoryUtils {
    /**
     * 设置PK开始动画
     *
     * @param start
     * @param end
     * @param animator
     */
    public void setPkEnterTranslationAnima(float start, float end, View animator) {
        // Moves translationX linearly from start to end over 500 ms, applied by the update
        // listener each frame; e.g. 630 to 0 slides the view 630 px left to its laid-out position.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            animator.setTranslationX((Float) valueAnimator1.getAnimatedValue());
        });
        valueAnimator.start();
    }

    /**
     * The view starts transparent at double size, then all three animators run together for 500
     * ms, ending opaque at normal scale.
     */
    public void setPkEnterLightAnima(View animView) {
        animView.setAlpha(0f);
        animView.setScaleX(2f);
        animView.setScaleY(2f);
        // Only GONE is changed here; an INVISIBLE view stays hidden even though its alpha and
        // scale animate.
        if (animView.getVisibility() == View.GONE) {
            animView.setVisibility(View.VISIBLE);
        }
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 2f, 1f);
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 2f, 1f);
        alpha.setDuration(500);
        scaleY.setDuration(500);
        scaleX.setDuration(500);

        final AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(alpha, scaleY, scaleX);
        mAnimatorSet.start();
    }

    /**
     * Sets the fixed PK background image, then fades it in only if it is currently fully
     * transparent.
     */
    public void setLivePKBgDory(ImageView roomBg) {
        roomBg.setImageResource(R.mipmap.at);
        setLiveBgDisplayDory(roomBg);
    }

    public static PkHelpDoryUtils pkHelpDoryUtils;

    public static PkHelpDoryUtils getInstance() {
        if (pkHelpDoryUtils == null) {
            pkHelpDoryUtils = new PkHelpDoryUtils();
        }
        return pkHelpDoryUtils;
    }

    public void setLiveBgDisplayDory(ImageView roomBg) {
        // Fades in only from exactly 0 alpha, so calling this again on a visible view does not
        // restart the fade.
        if (roomBg.getAlpha() == 0f) {
            AnimaDoryUtils.alphaTo1fAnimator(roomBg, 500);
        }
    }

    public void setViewVisibleAnimatorDory(View view) {
        // Acts only on a GONE view; a VISIBLE or INVISIBLE view is left as is.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            AnimaDoryUtils.alphaTo1fAnimator(view, ConstantDory.animaPkResultDuration);
        }
    }

    public void setViewGoneDory(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the fade-out only when the view is VISIBLE, so repeat calls on an already hidden mask
     * do nothing.
     */
    public void setViewGoneAnimatorDory(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            AnimaDoryUtils.alphaTo0fGoneAnimator(view, true, ConstantDory.animaPkResultDuration);
        }
    }

    /**
     * Credits a gift to the ranking list in place, then re-sorts it. A sender caught by the
     * blacklist filter is ignored. Otherwise the first entry that is either a placeholder (uid 0)
     * or this sender wins: a placeholder is filled with the sender's data, and a match has the
     * diamonds added. If neither is found, a new entry is appended. Example: [uid 5: 100] plus 20
     * from uid 5 gives 120; 30 from uid 7 appends a 30 entry.
     */
    public void upGiftRankingDory(List<LivePkIngDoryBean.GiftRankingDTO> rankingDTOS, LiveRoomPkGiftDoryMessage giftMessage, int giftDiamonds) {
        LiveRoomUserInfoDoryBean sender = giftMessage.getSender();
        boolean isContibs = FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory(String.valueOf(sender.getUid()));
        if (isContibs) {
            return;
        }
        //判断已经添加
        boolean isAdd = false;
        int i = 0;
        // The scan stops at the first hit of either kind, so a placeholder earlier in the list is
        // filled before a later entry with this uid is reached.
        for (; i < rankingDTOS.size(); i++) {
            LivePkIngDoryBean.GiftRankingDTO giftRankingDTO = rankingDTOS.get(i);
            if (giftRankingDTO.getUid().intValue() == 0) {
                giftRankingDTO.setAvatar(sender.getAvatar());
                giftRankingDTO.setGiftDiamonds(giftDiamonds);
                giftRankingDTO.setNickName(sender.getNickName());
                giftRankingDTO.setUid((int) sender.getUid());
                giftRankingDTO.setUserLevel(sender.getUserLevel());
                giftRankingDTO.setVipMember(sender.isVipMember());
                isAdd = true;
                break;
            } else if (giftRankingDTO.getUid().intValue() == sender.getUid()) {
                //增加钻石数量
                giftRankingDTO.setGiftDiamonds(giftRankingDTO.getGiftDiamonds() + giftDiamonds);
                isAdd = true;
                break;
            }
        }
        //没有添加中自行添加
        if (!isAdd) {
            LivePkIngDoryBean.GiftRankingDTO sortBean = new LivePkIngDoryBean.GiftRankingDTO();
            sortBean.setAvatar(sender.getAvatar());
            sortBean.setGiftDiamonds(giftDiamonds);
            sortBean.setNickName(sender.getNickName());
            sortBean.setUid((int) sender.getUid());
            sortBean.setUserLevel(sender.getUserLevel());
            sortBean.setVipMember(sender.isVipMember());
            rankingDTOS.add(sortBean);
        }
        // Sorting uses GiftRankingDTO's own Comparable order.
        Collections.sort(rankingDTOS);
    }

    /**
     * Shows the blurred mask if the anchor is in the PK blacklist, or failing that in the general
     * blacklist; both branches do the same thing, and with no entry the view is left untouched.
     */
    public void setDefaultReportViewDory(Activity activity, long pkAnchorId, ImageView
            ivPkLayerAvatar, String avatar) {
        LocalBlackListPkDoryEntity blackListEntity = ObjectBoxDory.queryPKBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
        if (blackListEntity == null) {
            LocalBlackListDoryEntity localBlackListEntity = ObjectBoxDory.queryBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
            if (localBlackListEntity != null) {
                GlideDoryUtils.loadImageBlurLiveDory(activity, ivPkLayerAvatar, avatar);
                PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(ivPkLayerAvatar);
            }
        } else {
            GlideDoryUtils.loadImageBlurLiveDory(activity, ivPkLayerAvatar, avatar);
            PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(ivPkLayerAvatar);
        }
    }

    /**
     * pk中添加或者删除操作
     *
     * @param pkAnchorId
     */
    public void setReportDoryLivePk(Activity activity, long pkAnchorId, ImageView ivLayerAvatar, String avatar) {
        LocalBlackListPkDoryEntity blackListEntity = ObjectBoxDory.queryPKBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
        LocalBlackListDoryEntity localBlackListEntity = ObjectBoxDory.queryBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
        // Only when neither store has an entry is the anchor treated as not blacklisted.
        if (blackListEntity == null && localBlackListEntity == null) {
            //此时不是黑名单，打开举报
            GlideDoryUtils.loadImageBlurLiveDory(activity, ivLayerAvatar, avatar);
            BlackListLiveDoryUtils.showLiveReportDoryDialog(String.valueOf(pkAnchorId), activity, new IOperationSuccessDory() {
                @Override
                public void onSuccessDory() {
                    //设置蒙层，
                    PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(ivLayerAvatar);
                }

                // A failed report leaves the mask hidden.
                @Override
                public void onFailureDory() {

                }
            });
        } else {
            // Already blacklisted, so this call removes the blacklisting and fades the mask out.
            deletePkAnchorBlack(pkAnchorId);
            PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(ivLayerAvatar);
        }
    }

    /**
     * 删除黑名单
     */
    public void deletePkAnchorBlack(long pkAnchorId) {
        //删除本地此黑名单对象  及删除本次pk该黑名单
        ObjectBoxDory.deletePKBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
        // The PK entry is removed locally first. If a general entry also exists, the server's
        // update-black-list is called with type 1, and deleteLocalBlackDory runs only on success,
        // so a failed request leaves that local state as it was.
        LocalBlackListDoryEntity localBlackListEntity = ObjectBoxDory.queryBlackListDory(pkAnchorId, ConstantDory.getCurrentUserIdDory());
        if (localBlackListEntity != null) {
            OkHttpUtils.get()
                    .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/app/update-black-list"))
                    .addParams("targetUid", String.valueOf(pkAnchorId))
                    .addParams("type", "1")
                    .build()
                    .execute(new NetDoryCallBack() {
                        @Override
                        public void onSuccessDory(String response, int id) {
                            FiltrationBlackListDataDory.deleteLocalBlackDory(pkAnchorId);
                        }

                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {
                        }
                    });
        }
    }
}
