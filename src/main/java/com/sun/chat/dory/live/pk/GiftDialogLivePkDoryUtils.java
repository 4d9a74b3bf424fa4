/*
 * Runs the bottom-sheet gift panel for a live PK session, shared through getInstance.
 * showPkGiftDory stores the room, anchor, receivers and source type in fields. On the first call,
 * or after cancelDoryDialog, it inflates the panel, orders stored gifts by giftArr, fills a
 * four-column grid and starts downloads for affordable uncached gifts; otherwise it reuses the
 * existing dialog. Tapping a grid cell sets mGiftsEntity through clickGiftInfo, and the send
 * button passes it to sendNetGift. sendNetGift checks the balance and posts a signed request built
 * by getGiftParamsDory; on success it broadcasts the gift message, plays the animation and adjusts
 * the local balance.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.LuckGiftDiamondDoryDialog;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomMessageAnalysisDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.popupWindow.PopLiveAudienceDory;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDoryAdapter;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.GiftLiveDoryBeanParams;
import com.sun.moon.dataDory.bean.SendGiftResultDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.ICloseDialogDory;
import com.sun.moon.dataDory.inter.IGiftClickDoryListener;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 功能：直播PK礼物弹窗
 */
public class GiftDialogLivePkDoryUtils implements IGiftClickDoryListener {

    /**
     * Inflated panel root, replaced only when a new dialog is built; initListener and
     * setGiftListDory read it, so they must run after inflation.
     */
    public View viewGift;
    public BottomSheetDialog giftDialog;
    /**
     * Holds the shared instance that getInstance creates on first use.
     */
    public static GiftDialogLivePkDoryUtils giftDialogDoryUtils;
    /**
     * Selected gift; cancelDoryDialog clears it, and a newly built panel defaults it to the first
     * ordered gift when nothing is selected.
     */
    public GiftsDoryEntity mGiftsEntity;
    public int liveAnchorUId;//主播uid
    public Activity mActivity;
    public ILiveDoryListener iLiveDoryListener;
    public int channelId;
    /**
     * Static, so it keeps adding up userConsumed from every successful send in the process rather
     * than per dialog.
     */
    public static int roomUserGiftDiamonds;
    /**
     * Quantity per receiver, used in the cost check, the request body and the signature; it starts
     * at 1.
     */
    public int selectGiftCount = 1;
    /**
     * Grid adapters, cleared when a new panel is built; the download callback and the reuse path
     * read only index 0.
     */
    public List<GiftDoryAdapter> adapters = new ArrayList<>();
    /**
     * Gift ids to show, in this display order; ids not found in the local store are skipped.
     */
    public String[] giftArr = {"30021", "30017", "30002", "30005"};

    /**
     * Receivers of the send; its size multiplies the cost and each uid becomes a long in the
     * request.
     */
    public List<LiveRoomUserInfoDoryBean> recvIds;
    public int sourceTypeDory;

    /**
     * Wires the send and close buttons of viewGift; it runs once for each newly built panel.
     */
    public final void initListener() {
        viewGift.findViewById(R.id.ado).setOnClickListener(v -> {
            // enableClick gates repeated taps; with no gift selected the tap does nothing.
            if (JudeDoryUtils.enableClick()) {
                //发送礼物
                if (mGiftsEntity != null) {
                    sendNetGift(recvIds, mGiftsEntity, selectGiftCount);
                }
            }
        });

        viewGift.findViewById(R.id.sk).setOnClickListener(view -> {
            // Close only cancels, leaving giftDialog set, so the next show reuses the same panel,
            // unlike cancelDoryDialog.
            if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
                giftDialog.cancel();
            }
        });
    }

    /**
     * Nulls the dialog only while the activity is running, which makes the next showPkGiftDory
     * rebuild the panel; the selection is cleared in every case.
     */
    public void cancelDoryDialog() {
        if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
            giftDialog.cancel();
            giftDialog = null;
        }
        mGiftsEntity = null;
    }

    /**
     * 发送礼物
     */
    public void sendNetGift(List<LiveRoomUserInfoDoryBean> uids, GiftsDoryEntity mGiftsEntity, int selectGiftCount) {
        // The first operand is cast to long so the product can't overflow int; e.g. a 100-diamond
        // gift to 3 receivers at count 1 costs 300.
        long allGiftDiamond = (long) mGiftsEntity.getDiamond() * uids.size() * selectGiftCount;
        if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < allGiftDiamond) {
            if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
                giftDialog.cancel();
            }
            // Too few diamonds: the panel closes and the quick-buy flow opens instead of sending.
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
            return;
        }
        // A gift whose resource isn't downloaded yet (isCache 0) is not sent and the panel stays
        // open.
        if (mGiftsEntity.getIsCache() == 0) {
            return;
        }
        if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
            giftDialog.cancel();
        }
        // Checks the balance against one gift's price: balance 100 and price 100 give 0 > -1 and
        // send; a smaller balance falls through to the quick-buy call below.
        if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() - mGiftsEntity.getDiamond() > -1) {
            // Request tagged with the anchor uid; the body comes from getGiftParamsDory, which
            // reads the current fields.
            OkHttpUtils.postString()
                    .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send-multi"))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JsonDoryUtil.parseBeanToJson(getGiftParamsDory()))
                    .tag(liveAnchorUId)
                    .build()
                    .execute(new NetDoryCallBack() {
                        @Override
                        public void onSuccessDory(String response, int id) {
                            SendGiftResultDoryBean sendGiftResultBean = JsonDoryUtil.parseJsonToBean(response, SendGiftResultDoryBean.class);
                            // Only a non-null response with data and code 0 counts as sent.
                            if (sendGiftResultBean != null && sendGiftResultBean.getData() != null && sendGiftResultBean.getCode() == 0) {
                                roomUserGiftDiamonds += sendGiftResultBean.getData().getUserConsumed();
                                //自己发送礼物消息
                                LiveRoomDoryBasicMessage basicMessageDory = LiveRoomMessageAnalysisDoryUtils.getInstance().getImgMessageDory(channelId, sendGiftResultBean.getData().getGiftId(),
                                        selectGiftCount, mGiftsEntity.getDiamond(), sendGiftResultBean.getData().getWinningDiamonds(), mGiftsEntity.getIconUrl(), uids);
                                LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").post(basicMessageDory);
                                playGiftVideo(mGiftsEntity.getName());

                                //本地钻石更新
                                BaseDataDoryUtil.getInstance().decreaseUserBalance(sendGiftResultBean.getData().getUserConsumed());
                                //更新本地数据广播
                                PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
                                // Positive winnings go back into the balance and show the luck
                                // dialog with the amount.
                                if (sendGiftResultBean.getData().getWinningDiamonds() > 0) {
                                    //本地钻石更新
                                    BaseDataDoryUtil.getInstance().increaseUserBalance(sendGiftResultBean.getData().getWinningDiamonds());
                                    LuckGiftDiamondDoryDialog.getInstance().showLuckGiftDiamondDoryDialog(mActivity, sendGiftResultBean.getData().getWinningDiamonds());
                                }
                                //更新剩余钻石
                                CallLineCalculateDiamondDory.getInstance().upDateLiveBalance();
                            }
                        }

                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {

                        }
                    });
            return;
        }
        BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
    }

    /**
     * 播放礼物动画
     *
     * @param giftName 礼物名称
     */
    public final void playGiftVideo(String giftName) {
        // Resolves the local file for the gift name in the vapGiftDory folder and passes its path
        // to the activity listener; needs mActivity and iLiveDoryListener from showPkGiftDory.
        FileDownLoadDoryUtils downLoadUtils = new FileDownLoadDoryUtils(mActivity.getApplicationContext(), "vapGiftDory", giftName);
        iLiveDoryListener.playGiftAnimator(downLoadUtils.getFilePathDory());
    }

    //下载礼物资源
    public final void cacheGiftResDory(List<GiftsDoryEntity> giftDoryEntities) {
        GiftsDoryEntity mGiftsEntity;
        for (int i = 0; i < giftDoryEntities.size(); i++) {
            mGiftsEntity = giftDoryEntities.get(i);
            UserDoryEntity userDoryEntity = BaseDataDoryUtil.getInstance().getUserInfo();
            if (mGiftsEntity.getDiamond() <= userDoryEntity.getBalance() && mGiftsEntity.getIsCache() == 0 && mGiftsEntity.getIsShowLoading() == 0) {
                // Marked as loading and saved before the download starts, so a repeat call skips
                // it.
                mGiftsEntity.setIsShowLoading(1);
                ObjectBoxDory.putGiftDory(mGiftsEntity);
                FileDownLoadDoryUtils downLoadDoryUtils = new FileDownLoadDoryUtils(mActivity, "vapGiftDory", mGiftsEntity.getName());
                // The loop index is passed as position and the callback looks it up in the first
                // adapter's data, so this list must be in that adapter's order, as resultOrder is.
                downLoadDoryUtils.downGiftFileDory(mGiftsEntity.getResUrl(), mGiftsEntity.getGiftId(), i, (position, giftId, isDownLoad) -> {
                    GiftDoryAdapter adapter = adapters.get(0);
                    GiftsDoryEntity mEntity = adapter.getData().get(position);
                    // Stores the download result as isCache, clears loading, redraws that cell and
                    // saves the entity.
                    mEntity.setIsCache(isDownLoad);
                    mEntity.setIsShowLoading(0);
                    adapter.notifyItemChanged(position);
                    ObjectBoxDory.putGiftDory(mEntity);
                });
            }
        }
    }

    /**
     * The activity is cast to ILiveDoryListener, so it must implement it. Receivers, channel and
     * source type are overwritten on every call, even when the dialog is reused.
     */
    public void showPkGiftDory(Activity mActivity, int channelId, int uid,
                               List<LiveRoomUserInfoDoryBean> receiverIds, String avatar,
                               String nickName, int level, int sourceTypeDory, ICloseDialogDory dialogDory) {
        this.mActivity = mActivity;
        this.iLiveDoryListener = (ILiveDoryListener) mActivity;
        this.liveAnchorUId = uid;
        this.channelId = channelId;
        this.recvIds = receiverIds;
        this.sourceTypeDory = sourceTypeDory;
        if (giftDialog == null) {
            adapters.clear();
            giftDialog = new BottomSheetDialog(mActivity, R.style.gl);
            viewGift = mActivity.getLayoutInflater().inflate(R.layout.gu, null);
            List<GiftsDoryEntity> giftDoryEntities = ObjectBoxDory.queryGiftListDory();
            //按giftArr中的giftId顺序排列
            List<GiftsDoryEntity> resultOrder = new ArrayList<>();
            // Maps stored gifts by id; a repeated id keeps the last entity.
            Map<String, GiftsDoryEntity> map = new HashMap<>();
            for (int i = 0; i < giftDoryEntities.size(); i++) {
                GiftsDoryEntity giftsDoryEntity = giftDoryEntities.get(i);
                map.put(giftsDoryEntity.getGiftId(), giftsDoryEntity);
            }
            // E.g. if the store holds only 30005 and 30021, the grid shows 30021 then 30005.
            for (String s : giftArr) {
                if (map.get(s) != null) {
                    resultOrder.add(map.get(s));
                }
            }
            // Keeps an earlier selection if one is still set.
            if (resultOrder.size() > 0 && mGiftsEntity == null) {
                mGiftsEntity = resultOrder.get(0);
            }
            // Must run before cacheGiftResDory, because the download callback reads
            // adapters.get(0).
            setGiftListDory(resultOrder);
            //礼物资源后台缓存一波
            cacheGiftResDory(resultOrder);
            ImageView imageView = viewGift.findViewById(R.id.r2);
            TextView messageText = viewGift.findViewById(R.id.acm);
            ImageView userLev = viewGift.findViewById(R.id.xb);
            GlideDoryUtils.loadImageDory(mActivity, imageView, avatar);
            LevelDoryUtils.getInstance().setUserAvatarFrameDory(userLev, level, false);
            messageText.setText(nickName);
            initListener();
            giftDialog.setOnDismissListener(dialog -> dialogDory.closeDialogDory());
            giftDialog.setContentView(viewGift);
            // The sheet's parent view exists only after setContentView, so this follows it;
            // expanding shows the whole grid at once.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) viewGift.getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            // Reuse path: marks the existing first adapter for PK again.
            if (adapters.size() > 0) {
                adapters.get(0).setLivePk(true);
            }
        }
        CommonDoryUtil.showDialogDory(mActivity, giftDialog);
    }

    /**
     * Creates a PK-mode grid adapter with this class as click listener, numbers it by its position
     * in adapters and lays it out in four columns; the first adapter receives the full adapter
     * list.
     */
    public final void setGiftListDory(List<GiftsDoryEntity> giftsDoryEntities) {
        RecyclerView recyclerView = viewGift.findViewById(R.id.a59);
        GiftDoryAdapter adapter = new GiftDoryAdapter(giftsDoryEntities, true);
        adapter.setLivePk(true);
        adapter.setIClickGiftDory(this);
        int index = adapters.size();
        adapter.setIndex(index);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapters.add(adapter);
        adapters.get(0).setAdapters(adapters);
    }

    /**
     * Returns the shared instance, creating it on first call.
     */
    public static GiftDialogLivePkDoryUtils getInstance() {
        if (giftDialogDoryUtils == null) {
            giftDialogDoryUtils = new GiftDialogLivePkDoryUtils();
        }
        return giftDialogDoryUtils;
    }

    @Override
    public void clickGiftInfo(GiftsDoryEntity entity, int position) {
        mGiftsEntity = entity;
    }

    /**
     * 发送礼物
     */
    public final GiftLiveDoryBeanParams getGiftParamsDory() {
        String signature;
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < recvIds.size(); i++) {
            ids.add(Long.valueOf(recvIds.get(i).getUid()));
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sourceTypeDory).append("*").append(selectGiftCount).append(ConstantDory.getSignMixCk()).append(mGiftsEntity.getGiftId());
        signature = AppDoryUtils.md5(builder.toString());
        return new GiftLiveDoryBeanParams(channelId, liveAnchorUId, ids, mGiftsEntity.getGiftId(), selectGiftCount, sourceTypeDory, signature);
    }
}
