/*
 * Runs a shared bottom-sheet gift picker: it loads gifts from the local store, splits them into
 * pages of 8 shown as 4-column grids in a ViewPager, and starts downloading resources for gifts
 * the balance covers. Tapping a gift only records it in mGiftsEntity. The send button posts that
 * gift to the server, and on code 0 it sends a chat gift message, plays the animation, updates the
 * balance and posts LiveEventBus events. Activity, target, dialog, view, adapters and selection
 * are shared through fields that showGiftDory sets before the other methods read them. sourceType
 * 0 or 2 uses the stored user balance; other values use CallLineCalculateDiamondDory.
 */
package com.sun.chat.dory.viewsdory.gift;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.ViewPageDoryAdapter;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.viewpagerdory.GIftBannerIndicatorDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.GiftDoryBeanParams;
import com.sun.moon.dataDory.bean.ResultDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.IGiftClickDoryListener;
import com.sun.moon.dataDory.inter.IGiftPlayDoryListener;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class GiftDialogDoryUtils implements IGiftClickDoryListener {

    public Activity mActivity;
    public String targetId;
    public IGiftPlayDoryListener iGiftPlayDoryListener;

    /**
     * Holds one adapter per page in page order; the download callback finds a gift's page as index
     * / GIFT_SIZE_PAGE, so this list must match the pages currently shown.
     */
    public List<GiftDoryAdapter> adapters = new ArrayList<>();
    public GiftsDoryEntity mGiftsEntity;
    public BottomSheetDialog giftDialog;
    public View viewGift;
    /**
     * Gifts per page; with the 4-column grid, 8 fills two rows.
     */
    public final int GIFT_SIZE_PAGE = 8;
    public TextView tvBalance;


    /**
     * Needs viewGift and giftDialog already created by showGiftDory; the lambdas capture senderId,
     * sourceType and giftsEntities for later taps and events.
     */
    public final void initListener(String senderId, int sourceType, TextView tvBalance, List<GiftsDoryEntity> giftsEntities) {
        viewGift.findViewById(R.id.adn).setOnClickListener(v -> {
            // Taps are dropped whenever JudeDoryUtils.enableClick() returns false.
            if (!JudeDoryUtils.enableClick()) {
                return;
            }
            if (mGiftsEntity != null) {
                sendNetGift(mGiftsEntity, senderId, sourceType);
            }
        });

        viewGift.findViewById(R.id.so).setOnClickListener(v -> {
            if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
                giftDialog.cancel();
            }
        });

        // Clears the dialog reference and the selection, so later cancel checks see null and a new
        // selection must come from showGiftDory or a tap.
        giftDialog.setOnDismissListener(dialog -> {
            giftDialog = null;
            mGiftsEntity = null;
        });

        viewGift.findViewById(R.id.afp).setOnClickListener((v) -> {
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
        });

        LiveEventBus
                .get("dory_user_info_changes")
                .observe(((LifecycleOwner) mActivity), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        tvBalance.setText(getShowBalance(sourceType));
                        // Adapters are cleared before the rebuild so the new pages take indexes
                        // from 0, keeping index / GIFT_SIZE_PAGE lookups on the current pages.
                        adapters.clear();
                        cacheGiftResDory(giftsEntities);
                        initGifBannerDory(giftsEntities);
                    }
                });

    }

    public static GiftDialogDoryUtils giftDialogDoryUtils;

    /**
     * Created lazily on first call; every caller shares this one instance and its fields.
     */
    public static GiftDialogDoryUtils getInstance() {
        if (giftDialogDoryUtils == null) {
            giftDialogDoryUtils = new GiftDialogDoryUtils();
        }
        return giftDialogDoryUtils;
    }

    public void cancelDoryDialog() {
        if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
            giftDialog.cancel();
            giftDialog = null;
        }
        mGiftsEntity = null;
        // With the listener cleared, playGiftVideo falls back to VapAnimDoryDialog.
        iGiftPlayDoryListener = null;
    }

    public void setActivityTargetId(Activity activity, String targetId) {
        this.mActivity = activity;
        this.targetId = targetId;
        // The listener is replaced only when the activity implements it; otherwise the previous
        // value is kept.
        if (mActivity instanceof IGiftPlayDoryListener) {
            iGiftPlayDoryListener = (IGiftPlayDoryListener) mActivity;
        }
    }

    public final List<View> initGiftDataDory(List<GiftsDoryEntity> giftsEntities) {
        List<View> listW1 = new ArrayList<>();
        // Example: 19 gifts give 3 pages, sliced as subList(0,8), subList(8,16) and, because 24 >
        // 19, subList(16,19).
        int pageSize = getGiftPageDory(giftsEntities.size());
        for (int i = 1; i < pageSize + 1; i++) {
            RecyclerView view = new RecyclerView(mActivity);
            if (ConstantDory.isArDory()) {
                // When ConstantDory.isArDory() is true, each page is mirrored here and the pager
                // is mirrored in setGiftAdapterDory, so the two flips leave grid content facing
                // normally.
                view.setRotationY(180f);
            }

            List<GiftsDoryEntity> giftsEntityList;
            int aux = i - 1;

            if ((GIFT_SIZE_PAGE * i) > giftsEntities.size()) {
                giftsEntityList = giftsEntities.subList(GIFT_SIZE_PAGE * aux, giftsEntities.size());
            } else {
                giftsEntityList = giftsEntities.subList(GIFT_SIZE_PAGE * aux, GIFT_SIZE_PAGE * i);
            }

            /*设置适配器*/
            GiftDoryAdapter adapter = new GiftDoryAdapter(giftsEntityList, false);
            adapter.setIClickGiftDory(this);
            // The page number is stored on the adapter.
            adapter.setIndex(aux);
            view.setAdapter(adapter);
            view.setLayoutManager(new GridLayoutManager(mActivity, 4));
            listW1.add(view);
            adapters.add(adapter);
        }

        return listW1;
    }

    @Override
    public void clickGiftInfo(GiftsDoryEntity giftsEntity, int position) {
        // Only records the selection; sending happens when the send button is tapped.
        mGiftsEntity = giftsEntity;
    }

    public void showGiftDory(Activity context, String giftTargetId, String senderId, int sourceType) {
        targetId = giftTargetId;
        this.mActivity = context;
        if (mActivity instanceof IGiftPlayDoryListener) {
            iGiftPlayDoryListener = (IGiftPlayDoryListener) mActivity;
        }
        adapters.clear();
        giftDialog = new BottomSheetDialog(mActivity, R.style.gl);
        viewGift = context.getLayoutInflater().inflate(R.layout.gs, null);
        tvBalance = viewGift.findViewById(R.id.aai);
        // If no gifts are stored, the method returns before listeners are wired, leaving the new
        // dialog unshown.
        List<GiftsDoryEntity> listGiftData = ObjectBoxDory.queryGiftListDory(0);
        if (CommonDoryUtil.isEmpty(listGiftData)) {
            return;
        }
        // The first gift is preselected, so tapping send without choosing sends it.
        mGiftsEntity = listGiftData.get(0);
        cacheGiftResDory(listGiftData);
        initGifBannerDory(listGiftData);
        initListener(senderId, sourceType, tvBalance, listGiftData);
        tvBalance.setText(getShowBalance(sourceType));
        giftDialog.setContentView(viewGift);
        // The sheet container is the content view's parent, which only exists after
        // setContentView; it is forced to fully expanded.
        BottomSheetBehavior.from((View) viewGift.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        CommonDoryUtil.showDialogDory(mActivity, giftDialog);
    }

    /**
     * A download starts only for gifts priced at or below the balance, not yet cached and not
     * already loading. isShowLoading is set to 1 and persisted first, so a rebuild does not start
     * a second download for the same gift.
     */
    private void cacheGiftResDory(List<GiftsDoryEntity> giftDataTemp) {
        for (int i = 0; i < giftDataTemp.size(); i++) {
            GiftsDoryEntity aux = giftDataTemp.get(i);
            UserDoryEntity userDoryEntity = BaseDataDoryUtil.getInstance().getUserInfo();
            if (aux.getDiamond() <= userDoryEntity.getBalance()) {
                if (aux.getIsCache() == 0) {
                    if (aux.getIsShowLoading() == 0) {
                        aux.setIsShowLoading(1);
                        ObjectBoxDory.putGiftDory(aux);
                        int index = i;
                        new FileDownLoadDoryUtils(mActivity, "vapGiftDory", aux.getName())
                                .downGiftFileDory(aux.getResUrl(), aux.getGiftId(), index, new com.sun.moon.dataDory.inter.IGiftDownDoryListener() {
                                    @Override
                                    public void downSvgCallBack(int position, String downloadUrl, int isCache) {
                                        // The page adapter is chosen by index / GIFT_SIZE_PAGE
                                        // (index 10 gives page 1); position, as reported by the
                                        // download callback, picks the item inside that page.
                                        GiftsDoryEntity giftsEntity = adapters
                                                .get(index / GIFT_SIZE_PAGE)
                                                .getData()
                                                .get(position);
                                        giftsEntity.setIsCache(isCache);
                                        giftsEntity.setIsShowLoading(0);
                                        adapters
                                                .get(index / GIFT_SIZE_PAGE)
                                                .notifyItemChanged(position);

                                        ObjectBoxDory.putGiftDory(giftsEntity);
                                    }
                                });
                    }
                }

            }
        }
    }

    public final int getGiftPageDory(int size) {
        // Rounds up: 19 gives 2 + 1 = 3 pages, 16 gives 2, and 0 gives 0.
        return (size / GIFT_SIZE_PAGE) + ((size % GIFT_SIZE_PAGE) > 0 ? 1 : 0);
    }

    public void sendNetGift(GiftsDoryEntity giftsEntity, String senderId, int sourceType) {
        // When the balance is short, the picker closes and the purchase dialog opens instead of
        // sending.
        if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < giftsEntity.getDiamond()) {
            if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
                giftDialog.cancel();
            }
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
            return;
        }
        // A gift whose resource is not cached is not sent, and the dialog stays open.
        if (giftsEntity.getIsCache() == 0) {
            return;
        }
        if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
            giftDialog.cancel();
        }
        long myDiamond = CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong();
        long leaveDiamond = myDiamond - giftsEntity.getDiamond();
        // The request is sent only when leaveDiamond is 0 or more: a balance of 100 and a price of
        // 30 leave 70.
        if ((leaveDiamond) > -1) {
            /*  送礼接口  */
            String to = String.valueOf(CommonDoryUtil.getUIdDory(targetId));
            OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send"))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JsonDoryUtil.parseBeanToJson(getGiftParamsDory(giftsEntity, String.valueOf(sourceType), senderId, to)))
                    .build()
                    .execute(new NetDoryCallBack() {
                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onSuccessDory(String response, int id) {
                            ResultDoryBean resultBean = JsonDoryUtil.parseJsonToBean(response, ResultDoryBean.class);
                            // Only result code 0 triggers the follow-up steps.
                            if (resultBean.getCode() == 0) {
                                sendGiftImgDory(giftsEntity.getGiftId(), giftsEntity.getName(), giftsEntity.getIconUrl(), giftsEntity.getDiamond());
                                playGiftVideo(giftsEntity.getName());
                                // Same split as getShowBalance: sources 0 and 2 deduct from the
                                // stored user balance and snapshot it into userBeforeDiamond,
                                // while other sources record the spend through
                                // upDateGiftConsumption.
                                if (2 == sourceType || sourceType == 0) {
                                    BaseDataDoryUtil.getInstance().decreaseUserBalance(giftsEntity.getDiamond());
                                    CallLineCalculateDiamondDory.userBeforeDiamond = BaseDataDoryUtil.getInstance().getUserInfo().getBalance();
                                } else {
                                    CallLineCalculateDiamondDory.getInstance().upDateGiftConsumption(giftsEntity.getDiamond());
                                }
                                LiveEventBus
                                        .get("DORY_MESSAGE_GIFT_SEND_CALL")
                                        .post(giftsEntity);
                            }
                        }
                    });
        } else {
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
        }
    }

    private void playGiftVideo(String videoName) {
        // The file path is built from "vapGiftDory" and the gift name, the same pair
        // cacheGiftResDory downloads under, so the downloaded file is the one played.
        FileDownLoadDoryUtils fileDownLoadUtils = new FileDownLoadDoryUtils(mActivity.getApplicationContext(), "vapGiftDory", videoName);
        if (iGiftPlayDoryListener != null) {
            iGiftPlayDoryListener.playGiftAnimatorCall(fileDownLoadUtils.getFilePathDory());
        } else {
            VapAnimDoryDialog.getInstance().showGiftView(mActivity, fileDownLoadUtils.getFilePathDory());
        }
    }

    public final String getShowBalance(int sourceType) {
        if (2 == sourceType || sourceType == 0) {
            return String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getBalance());
        }
        return CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondStr();
    }

    public final void sendGiftImgDory(String giftId, String name, String iconUrl, int diamond) {
        // The message goes to targetId after addHeadIdChatDory is applied, and the returned
        // message bean is broadcast for chat views.
        ChatMessageBeanDoryBean temp = RongYunClientDoryUtils.getInstance(mActivity).sendGiftImgMsg(giftId, name, CommonDoryUtil.addHeadIdChatDory(targetId), iconUrl, diamond);
        LiveEventBus
                .get("DORY_SEND_MESSAGE_RESULT", ChatMessageBeanDoryBean.class)
                .post(temp);
    }

    public final void setGiftAdapterDory(List<View> views1) {
        for (int i = 0; i < adapters.size(); i++) {
            // Each adapter receives the full list of page adapters.
            adapters.get(i).setAdapters(adapters);
        }
        ViewPager viewPager = viewGift.findViewById(R.id.ag_);
        ViewPageDoryAdapter chatEmotionPageAdapter = new ViewPageDoryAdapter(views1);
        viewPager.setAdapter(chatEmotionPageAdapter);
        GIftBannerIndicatorDory giftIndicator = viewGift.findViewById(R.id.q6);
        giftIndicator.setUpWidthViewPager(viewPager);
        if (ConstantDory.isArDory()) {
            viewPager.setRotationY(180f);
        }
    }

    public final GiftDoryBeanParams getGiftParamsDory(GiftsDoryEntity giftsEntity, String type, String from, String to) {
        // Arguments are from, giftId, to, sign and type; the sign is the md5 of the recipient id,
        // ConstantDory.getSignMixCk() and the gift id, concatenated in that order.
        return new GiftDoryBeanParams(from, giftsEntity.getGiftId(), to,
                AppDoryUtils.md5(to + ConstantDory.getSignMixCk() + giftsEntity.getGiftId()), type);
    }

    public final void initGifBannerDory(List<GiftsDoryEntity> giftDataTemp) {
        // Pages are built first because setGiftAdapterDory hands every adapter the complete list
        // and needs the page views for the pager.
        List<View> views = initGiftDataDory(giftDataTemp);
        setGiftAdapterDory(views);
    }

}
