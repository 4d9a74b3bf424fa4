/*
 * Builds and shows a bottom-sheet gift picker for a live room and sends the chosen gift to one or
 * more receivers. showManyGiftDory reads the stored gifts, orders them, starts resource downloads
 * for affordable ones and splits them into ViewPager pages of GiftDoryAdapter grids. A cell click
 * stores the gift in mGiftsEntity, the radio group sets selectGiftCount, and the send button
 * passes both to sendNetGift. sendNetGift checks the balance, posts the request and, on success,
 * updates balances, posts a room message and plays the animation. All state lives on the shared
 * getInstance object, so dialog and selection persist between shows until cancelDoryDialog.
 */
package com.sun.chat.dory.viewsdory.gift;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.ViewPageDoryAdapter;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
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
import com.sun.chat.dory.viewsdory.viewpagerdory.GIftBannerIndicatorDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.GiftLiveDoryBeanParams;
import com.sun.moon.dataDory.bean.SendGiftResultDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.IGiftClickDoryListener;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class GiftDialogLiveDoryUtils implements IGiftClickDoryListener {
  /**
   * Lazily created by getInstance; every caller shares this instance and its fields.
   */
  public static GiftDialogLiveDoryUtils giftDialogDoryUtils;
  public BottomSheetDialog giftDialog;
  public View viewGift;
  public TextView tvBalance;
  public GiftsDoryEntity mGiftsEntity;
  public List<LiveRoomUserInfoDoryBean> recvIds;
  public int liveAnchorUId;
  public List<GiftDoryAdapter> adapters = new ArrayList<>();
  public Activity mActivity;
  public ILiveDoryListener iLiveDoryListener;
  /**
   * Gifts per page; with the four-column grid built in initGiftDataDory, one page holds two rows.
   */
  public final int GIFT_SIZE_PAGE = 8;

  public static int GIFT_TYPE_LIVE_DORY = 3;

  /**
   * Static running total of diamonds the user has spent on gifts, increased after each successful
   * send.
   */
  public static int roomUserGiftDiamonds;
  public int channelId;
  //礼物赠送数量
  public int selectGiftCount=1;
  public int sourceTypeDory;
  /**
   * Base ids for the fixed gift order in showManyGiftDory; offsets are added or subtracted, e.g.
   * gifId20 + 1 looks up "30021".
   */
  public int gifId1=30001;
  public int gifId20=30020;


  /**
   * Wires the buttons of the inflated view; needs viewGift, mActivity and finalList from
   * showManyGiftDory, and mActivity must be a LifecycleOwner for the cast below.
   */
  public final void initListener(TextView tvBalance, List<GiftsDoryEntity> finalList) {
    viewGift.findViewById(R.id.afp).setOnClickListener(v -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false));
    // Sending is skipped if JudeDoryUtils.enableClick() rejects the click or no gift is selected.
    viewGift.findViewById(R.id.adn).setOnClickListener(v -> {
      if (JudeDoryUtils.enableClick()) {
        if (mGiftsEntity != null) {
          sendNetGift(recvIds, mGiftsEntity, selectGiftCount);
        }
      }
    });
    // The observer is bound to the activity's lifecycle. On a user-info change it refreshes the
    // balance and rebuilds the pages; adapters is cleared first because initGiftDataDory appends
    // to it and download callbacks look pages up by position in that list.
    LiveEventBus.get("dory_user_info_changes")
        .observe((LifecycleOwner) mActivity, o -> {
          tvBalance.setText(getShowBalance());
          adapters.clear();
          cacheGiftResDory(finalList);
          initGifBannerDory(finalList);
        });
    viewGift.findViewById(R.id.so).setOnClickListener(v -> {
      if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
        giftDialog.cancel();
      }
    });
  }

  /**
   * Closes the dialog and drops it, so the next showManyGiftDory rebuilds the view; if the
   * activity is no longer running the dialog reference is kept. Selection and count are reset
   * either way.
   */
  public void cancelDoryDialog(){
    if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
      giftDialog.cancel();
      giftDialog=null;
    }
    selectGiftCount=1;
    mGiftsEntity=null;
  }

  public void sendNetGift(List<LiveRoomUserInfoDoryBean> recvIds, GiftsDoryEntity giftEntity, int selectCount) {
    // Cast before multiplying so the product is computed in long, e.g. 100 diamonds × 3 receivers
    // × 10 = 3000.
    long needDiamond = (long) giftEntity.getDiamond() * recvIds.size() * selectCount;
    // Not enough for the whole order: close the picker and open the quick purchase dialog instead.
    if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < needDiamond) {//金币不足
      if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
        giftDialog.cancel();
      }
      BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
      return;
    }
    // Returns with the dialog still open while the gift's resource is not cached.
    if (giftEntity.getIsCache() == 0) {//未下载完成不进行赠送
      return;
    }
    if (giftDialog != null && JudeDoryUtils.isActivityRunning(mActivity)) {
      giftDialog.cancel();
    }
    // Passes when the balance covers one gift, e.g. balance 100 and price 100 gives 0 > -1;
    // otherwise the purchase dialog opens.
    if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() - giftEntity.getDiamond() > -1) {
      // The body is built from mGiftsEntity and selectGiftCount rather than giftEntity and
      // selectCount; the send button passes those same fields.
      String giftParms = JsonDoryUtil.parseBeanToJson(getGiftParamsDory());
      OkHttpUtils.postString()
          .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send-multi"))
          .mediaType(MediaType.parse("application/json; charset=utf-8"))
          .content(giftParms)
          .tag(liveAnchorUId)
          .build()
          .execute(new NetDoryCallBack() {
            @Override
            public void onSuccessDory(String obj, int id) {
              SendGiftResultDoryBean sendGiftResultDoryBean = JsonDoryUtil.parseJsonToBean(obj, SendGiftResultDoryBean.class);
              // Only a parsed reply with data and code 0 counts as success; anything else leaves
              // balances and UI unchanged.
              if (sendGiftResultDoryBean != null && sendGiftResultDoryBean.getData() !=null && sendGiftResultDoryBean.getCode() ==0) {
                roomUserGiftDiamonds += sendGiftResultDoryBean.getData().getUserConsumed().intValue();//增加本地计算用户送过的礼物
                // The message carries the count, the gift's diamond value, any winnings and the
                // receivers, and is broadcast on the bus below.
                LiveRoomDoryBasicMessage liveRoomDoryBasicMessage = LiveRoomMessageAnalysisDoryUtils.getInstance().getImgMessageDory(channelId, sendGiftResultDoryBean.getData().getGiftId(), selectCount, giftEntity.getDiamond(), sendGiftResultDoryBean.getData().getWinningDiamonds(), giftEntity.getIconUrl(), recvIds);
                LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").post(liveRoomDoryBasicMessage);
                playGiftVideo(giftEntity.getName());
                // The local balance is lowered by the server's consumed amount, not by
                // needDiamond, then shown; winnings, if any, are added back afterwards.
                BaseDataDoryUtil.getInstance().decreaseUserBalance(sendGiftResultDoryBean.getData().getUserConsumed());
                tvBalance.setText(getShowBalance());
                //更新用户等级经验值
                PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
                if (sendGiftResultDoryBean.getData().getWinningDiamonds().intValue() > 0) {//猜金币中奖了
                  BaseDataDoryUtil.getInstance().increaseUserBalance(sendGiftResultDoryBean.getData().getWinningDiamonds());
                  LuckGiftDiamondDoryDialog.getInstance().showLuckGiftDiamondDoryDialog(mActivity, sendGiftResultDoryBean.getData().getWinningDiamonds());
                }
                CallLineCalculateDiamondDory.getInstance().upDateLiveBalance();
              }
            }

            // A failed request changes nothing; the picker has already been cancelled at this
            // point.
            @Override
            public void onFailureDory(Call call, Exception e, int id) {

            }
          });
    } else {
      BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mActivity, 1, false);
    }
  }

  public GiftDialogLiveDoryUtils() {

  }

  /**
   * Stores room, receivers and source for later sends on every call, but builds the dialog only
   * when none exists; later calls reuse the built view. activity must implement ILiveDoryListener,
   * or the cast throws ClassCastException.
   */
  public void showManyGiftDory(Activity activity, int channelId, int liveAnchorUid, List<LiveRoomUserInfoDoryBean> recvIds,
                               String icon, String showIconName, int sourceTypeDory) {
    mActivity = activity;
    iLiveDoryListener = (ILiveDoryListener) activity;
    this.liveAnchorUId = liveAnchorUid;
    this.channelId = channelId;
    this.recvIds = recvIds;
    this.sourceTypeDory = sourceTypeDory;
    if (giftDialog == null) {
      adapters.clear();
      giftDialog = new BottomSheetDialog(activity, R.style.gl);
      viewGift = activity.getLayoutInflater().inflate(R.layout.gt, null);
      tvBalance = viewGift.findViewById(R.id.aai);
      // Indexes every stored gift by id and puts gift "30016" first, also as the default
      // selection.
      List<GiftsDoryEntity> mResult = ObjectBoxDory.queryGiftListDory();
      List<GiftsDoryEntity> finalList = new ArrayList<>();
      Map<String, GiftsDoryEntity> map = new HashMap<>();
      for (int i = 0; i < mResult.size(); i++) {
        GiftsDoryEntity giftsEntity = mResult.get(i);
        map.put(giftsEntity.getGiftId(), giftsEntity);
        if (TextUtils.equals(giftsEntity.getGiftId(), "30016")) {
          mGiftsEntity = giftsEntity;
          finalList.add(giftsEntity);
        }
      }
      // Appends gifts in a fixed order by id; ids absent from the map are skipped by addGift.
      addGift(finalList, map, gifId20);
      addGift(finalList, map, gifId20 + 1);
      addGift(finalList, map, gifId20 - 3);
      addGift(finalList, map, gifId1);
      addGift(finalList, map, gifId1 + 1);
      addGift(finalList, map, gifId1 + 4);
      addGift(finalList, map, gifId1 + 3);
      addGift(finalList, map, gifId20 + 2);
      addGift(finalList, map, gifId20 + 3);
      addGift(finalList, map, gifId20 - 2);
      addGift(finalList, map, gifId20 - 1);
      addGift(finalList, map, gifId1 + 2);
      // Appends the queried entries from position finalList.size() onward, e.g. 13 ordered gifts
      // out of 20 appends entries 13 to 19.
      finalList.addAll(mResult.subList(finalList.size(), mResult.size()));
      // Downloads start before the pages exist while their callbacks look up adapters by page;
      // initGifBannerDory fills adapters right after.
      cacheGiftResDory(finalList);
      initGifBannerDory(finalList);
      ImageView ivIcon = viewGift.findViewById(R.id.r2);
      TextView tvName = viewGift.findViewById(R.id.acm);
      GlideDoryUtils.loadImageDory(activity, ivIcon, icon);
      tvName.setText(showIconName);
      RadioGroup radioGroup = viewGift.findViewById(R.id.a4_);
      // Maps each radio button to a send count of 1, 5, 10 or 20 and highlights its text.
      radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
        switch (checkedId) {
          case R.id.a3u:
            selectGiftCount=1;
            changeCheckColor(group, 0);
            break;
          case R.id.a3v:
            selectGiftCount=5;
            changeCheckColor(group, 1);
            break;
          case R.id.a3w:
            selectGiftCount=10;
            changeCheckColor(group, 2);
            break;
          case R.id.a3x:
            selectGiftCount=20;
            changeCheckColor(group, 3);
            break;
        }
      });
      // Reapplies a stored count to the new radio group; a count of 1 changes nothing here.
      switch (selectGiftCount) {
        case 1:
          break;
        case 5:
          ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
          changeCheckColor(radioGroup, 1);
          break;
        case 10:
          ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
          changeCheckColor(radioGroup, 2);
          break;
        case 20:
          ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
          changeCheckColor(radioGroup, 3);
          break;
      }
      initListener(tvBalance, finalList);
      // setContentView must come first: the behavior is read from the container the dialog wraps
      // viewGift in, and the sheet is then fully expanded.
      giftDialog.setContentView(viewGift);
      BottomSheetBehavior behavior = BottomSheetBehavior.from((View) viewGift.getParent());
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    // Refreshed on every show, since a reused dialog would otherwise keep an old balance.
    tvBalance.setText(getShowBalance());
    CommonDoryUtil.showDialogDory(mActivity, giftDialog);
  }

  /**
   * Starts a download for each gift the user can afford that is neither cached nor already
   * loading. The loading flag is stored before downloading so a later pass skips it; the callback
   * stores the result flag, clears loading and redraws the cell.
   */
  private void cacheGiftResDory(List<GiftsDoryEntity> resultList) {
    for (int i = 0; i < resultList.size(); i++) {
      GiftsDoryEntity giftsEntity = resultList.get(i);
      UserDoryEntity userDoryEntity = BaseDataDoryUtil.getInstance().getUserInfo();
      int giftDiamond = giftsEntity.getDiamond();
      long balance = userDoryEntity.getBalance();
      if (giftDiamond <= balance && giftsEntity.getIsCache() == 0 && giftsEntity.getIsShowLoading() == 0) {
        giftsEntity.setIsShowLoading(1);
        ObjectBoxDory.putGiftDory(giftsEntity);
        FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(mActivity, "vapGiftDory", giftsEntity.getName());
        int finalI = i;
        fileDownLoadDoryUtils.downGiftFileDory(giftsEntity.getResUrl(), giftsEntity.getGiftId(), i, (index, giftId, isCache) -> {
          // The page is chosen from the list position, e.g. position 11 / 8 = page 1.
          GiftDoryAdapter pageAdapter = adapters.get(finalI / GIFT_SIZE_PAGE);
          GiftsDoryEntity giftEntity = pageAdapter.getData().get(index);
          giftEntity.setIsCache(isCache);
          giftEntity.setIsShowLoading(0);
          pageAdapter.notifyItemChanged(index);
          ObjectBoxDory.putGiftDory(giftEntity);
        });
      }

    }
  }

  /**
   * Appends the gift with this numeric id if the map has it; missing ids add nothing.
   */
  public final void addGift(List<GiftsDoryEntity> finalList, Map<String, GiftsDoryEntity> map, int giftId) {
    GiftsDoryEntity giftsEntity = map.get(String.valueOf(giftId));
    if (giftsEntity!=null){
      finalList.add(giftsEntity);
    }
  }

  /**
   * Gives the selected child one text color and the rest another; the loop stops before the
   * group's last child, which is never recolored.
   */
  public final void changeCheckColor(RadioGroup group, int select) {
    for (int i = 0; i < group.getChildCount() - 1; i++) {
      RadioButton button = (RadioButton) group.getChildAt(i);
      if (select == i) {
        button.setTextColor(mActivity.getResources().getColor(R.color.bg));
      } else {
        button.setTextColor(mActivity.getResources().getColor(R.color.rb));
      }
    }
  }

  public static GiftDialogLiveDoryUtils getInstance() {
    if (giftDialogDoryUtils == null) {
      giftDialogDoryUtils = new GiftDialogLiveDoryUtils();
    }
    return giftDialogDoryUtils;
  }

  /**
   * Builds the path from the same "vapGiftDory" folder and gift name the download used, and hands
   * it to the activity's listener to play.
   */
  private void playGiftVideo(String chisGiftName) {
    FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(mActivity.getApplicationContext(),
        "vapGiftDory", chisGiftName);
    String giftFilePath = fileDownLoadDoryUtils.getFilePathDory();
    iLiveDoryListener.playGiftAnimator(giftFilePath);

  }

  /**
   * Raw balance of the stored user as decimal text.
   */
  public final String getShowBalance() {
    UserDoryEntity userDoryEntity = BaseDataDoryUtil.getInstance().getUserInfo();
    String balance = String.valueOf(userDoryEntity.getBalance());
    return balance;
  }

  /**
   * Splits the list into pages of GIFT_SIZE_PAGE, each a four-column RecyclerView whose adapter is
   * tagged with its page number and appended to adapters. E.g. 13 gifts give page 0 with entries
   * 0–7 and page 1 with 8–12.
   */
  private List<View> initGiftDataDory(List<GiftsDoryEntity> chisResult) {
    List<View> pageViews = new ArrayList<>();
    int page = getGiftPageDory(chisResult.size());
    for (int i = 1; i < page + 1; i++) {
      RecyclerView pageViewRecycleView = new RecyclerView(mActivity);
      // Mirrored when ConstantDory.isArDory() is true; the ViewPager is mirrored too in
      // setGiftAdapterDory.
      if (ConstantDory.isArDory()) {
        pageViewRecycleView.setRotationY(180);
      }
      int startIndex = (i - 1) * GIFT_SIZE_PAGE;
      int endIndex = i * GIFT_SIZE_PAGE;
      List<GiftsDoryEntity> chisallList = null;
      if (endIndex > chisResult.size()) {
        chisallList = chisResult.subList(startIndex, chisResult.size());
      } else {
        chisallList = chisResult.subList(startIndex, endIndex);
      }
      GiftDoryAdapter giftDoryAdapter = new GiftDoryAdapter(chisallList, true);
      giftDoryAdapter.setIClickGiftDory(this);
      giftDoryAdapter.setIndex(i - 1);
      pageViewRecycleView.setAdapter(giftDoryAdapter);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
      pageViewRecycleView.setLayoutManager(gridLayoutManager);
      pageViews.add(pageViewRecycleView);
      adapters.add(giftDoryAdapter);
    }
    return pageViews;
  }

  /**
   * Gives every adapter the shared adapters list so a click on one page can clear the highlight on
   * the others, then attaches the pages to the ViewPager and its indicator.
   */
  private void setGiftAdapterDory(List<View> pageViews) {
    for (int i = 0; i < adapters.size(); i++) {
      adapters.get(i).setAdapters(adapters);
    }
    ViewPager giftViewPage = viewGift.findViewById(R.id.ag_);
    ViewPageDoryAdapter giftBottomViewPageAdapter = new ViewPageDoryAdapter(pageViews);
    giftViewPage.setAdapter(giftBottomViewPageAdapter);
    GIftBannerIndicatorDory gIftBannerIndicatorDory = viewGift.findViewById(R.id.q6);
    gIftBannerIndicatorDory.setUpWidthViewPager(giftViewPage);
    if (ConstantDory.isArDory()) {
      giftViewPage.setRotationY(180);
    }
  }

  private void initGifBannerDory(List<GiftsDoryEntity> chisallList) {
    List<View> giftData = initGiftDataDory(chisallList);
    setGiftAdapterDory(giftData);

  }

  //GifSize=8 获取指定礼物个数的viewPager数量
  private int getGiftPageDory(int giftDataSize) {
    // Rounds up: 16 gifts give 2 pages, 17 give 3, 0 give 0.
    int pageNum = giftDataSize / GIFT_SIZE_PAGE;
    boolean hasRemainder = giftDataSize % GIFT_SIZE_PAGE > 0;
    if (hasRemainder) {
      pageNum++;
    }
    return pageNum;
  }

  @Override
  public void clickGiftInfo(GiftsDoryEntity giftEntity, int index) {
    mGiftsEntity = giftEntity;
  }

  /**
   * Converts each receiver uid to Long and signs with the MD5 of source type, "*", count,
   * ConstantDory.getSignMixCk() and gift id, e.g. source 3 and count 5 start the string with
   * "3*5". Needs mGiftsEntity non-null.
   */
  private GiftLiveDoryBeanParams getGiftParamsDory(){
    List<Long> recvIdList=new ArrayList<>();
    for (int i = 0; i < recvIds.size(); i++) {
      recvIdList.add(Long.valueOf(recvIds.get(i).getUid()));
    }
    String signStr=sourceTypeDory+"*"+selectGiftCount+ ConstantDory.getSignMixCk()+ mGiftsEntity.getGiftId();
    String  sign= AppDoryUtils.md5(signStr);
    GiftLiveDoryBeanParams params = new GiftLiveDoryBeanParams(channelId, liveAnchorUId,recvIdList,mGiftsEntity.getGiftId()
        ,selectGiftCount,sourceTypeDory,sign);
    return params;
  }
}
