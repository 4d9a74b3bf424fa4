/*
 * Caches the app configuration received at login in the ObjectBox store and in static fields on
 * ConstantDory and its sibling constant classes, then tells the caller to open the main screen no
 * sooner than two seconds after the given start time. The readers getUserInfo, getBasicInfoDory
 * and getProductInfo check the in-memory copy first, fall back to the database, and refill the
 * memory copy when the database has a record. Most writes delete the stored record before putting
 * the new one, so each store holds only the latest snapshot. One shared instance is reached
 * through getInstance.
 */
package com.sun.chat.dory.commiondory;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.HeartbeatParamsDoryBean;
import com.sun.moon.dataDory.bean.ProductDataDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.db.BasicDoryEntity;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.ProductDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.ILoginStartCallBack;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseDataDoryUtil {

    /**
     * Minimum time, in milliseconds, between startTime and the callback in cacheBasicData.
     */
    public final long SPLASH_TIME_DORY = 2 * 1000;

    //heartbeatParams相关参数
    public HeartbeatParamsDoryBean heartbeatParamsDory;

    //产品配置
    public ProductDoryEntity mProductDoryEntity;

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final BaseDataDoryUtil INSTANCE = new BaseDataDoryUtil();
    }

    public static BaseDataDoryUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 缓存产品数据
     *
     * @param mAppConfigBeanDory
     */
    public void cacheBasicData(AppConfigBeanDoryBean mAppConfigBeanDory, long startTime, ILoginStartCallBack iLoginStartCallBack) {
        // The basic entity returned here feeds initConstantParam. insertUserDory reads
        // ConstantDory.getLoginToken, so the login token must already be set when this method is
        // called.
        BasicDoryEntity mBasicDoryEntity = insertBasicDory(mAppConfigBeanDory);
        initConstantParam(mAppConfigBeanDory, mBasicDoryEntity);
        insertUserDory(mAppConfigBeanDory.getUserInfo());
        insertGiftListDory(mAppConfigBeanDory.getGifts());
        insertProductDory(mAppConfigBeanDory);
        // The followed-anchor store is emptied on every config load.
        ObjectBoxDory.deleteAllFollowAnchorDory();

        long endTime = TimeDoryUtils.getCurrentTimeInLong();
        long time = endTime - startTime;
        // Example: if caching ends 500 ms after startTime, the timer waits 1500 ms. If it took
        // 2500 ms, the callback runs at once on the current thread. At exactly 2000 ms the timer
        // branch runs with a zero delay.
        if (time > SPLASH_TIME_DORY) {
            iLoginStartCallBack.loginSuccessStartMain();
        } else {
            // observeOn makes the callback run on the Android main thread, whatever thread the
            // timer fires on.
            Observable.timer(SPLASH_TIME_DORY - time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                iLoginStartCallBack.loginSuccessStartMain();
            });
        }


    }

    /**
     * Copies the banner list into a JSON string field on the basic entity, publishes it to
     * ConstantDory and stores it in place of the previous record. It expects getBasicData to be
     * non-null.
     */
    public final BasicDoryEntity insertBasicDory(AppConfigBeanDoryBean mAppConfigBeanDory) {
        ObjectBoxDory.deleteBasicDory();
        BasicDoryEntity mBasicDoryEntity = mAppConfigBeanDory.getBasicData();
        String bannerStr = JsonDoryUtil.parseListToJsonStr(mAppConfigBeanDory.getBanners());
        mBasicDoryEntity.setStrBanner(bannerStr);
        ConstantDory.mBasicDoryEntity = mBasicDoryEntity;
        ObjectBoxDory.putBasicDory(mBasicDoryEntity);
        return mBasicDoryEntity;
    }

    /**
     * Picks the expiry text in three cases. A VIP user gets the formatted expiry date followed by
     * R.string.og. A non-VIP user with a nonzero expiry date gets R.string.ot. A user whose expiry
     * date is zero gets R.string.oj.
     */
    public final void insertUserDory(UserDoryEntity mUserDoryEntity) {

        ObjectBoxDory.deleteUserInfoDory();
        mUserDoryEntity.setVipMember(mUserDoryEntity.isVipMember());
        if (mUserDoryEntity.isVipMember()) {
            String date = TimeDoryUtils.formatTimeUserDory(mUserDoryEntity.getVipExpiredDate());
            String expiredDate = date + " " + ApplicationDory.contextDory.getString(R.string.og);
            mUserDoryEntity.setVipStrExpiredDate(expiredDate);
        } else if (0 != mUserDoryEntity.getVipExpiredDate()) {
            mUserDoryEntity.setVipStrExpiredDate(ApplicationDory.contextDory.getString(R.string.ot));
        } else {
            mUserDoryEntity.setVipStrExpiredDate(ApplicationDory.contextDory.getString(R.string.oj));
        }

        // Copies the current session token onto the entity so the stored user carries it.
        mUserDoryEntity.setLoginToken(ConstantDory.getLoginToken());
        ConstantDory.mUserDoryEntity = mUserDoryEntity;
        ObjectBoxDory.putUserInfoDory(mUserDoryEntity);
    }

    /**
     * Reads through getUserInfo, so when there is no cached or stored user, the default entity
     * built there gives the answer.
     */
    public boolean isVipMemberDory() {
        UserDoryEntity mUserDoryEntity = getUserInfo();
        return mUserDoryEntity.isVipMember();
    }

    /**
     * Copies country, region, user id, call-card counts and the chat and call tokens and app ids
     * into static constants. It expects country info, user info and call-card info to be present,
     * or it throws a NullPointerException.
     */
    public final void initConstantParam(AppConfigBeanDoryBean mAppConfigBeanDory, BasicDoryEntity data) {
        ConstantDory.COUNTRY_DORY = mAppConfigBeanDory.getCountryInfo().getCountry();
        ConstantDory.REGION_DORY = mAppConfigBeanDory.getCountryInfo().getRegion();
        // The pay country always mirrors the country just read.
        ConstantPayDory.PAY_COUNTRY = ConstantDory.COUNTRY_DORY;
        ConstantChatDory.RONGYUN_TOKEN_DORY = data.getRongCloudToken();
        ConstantChatDory.RONGYUN_APPKEY_DORY = data.getRongAppKey();
        ConstantCallDory.AGORA_TOKEN_DORY = data.getAgoraRtmToken();
        ConstantCallDory.AGORA_ID_DORY = data.getAgoraAppId();
        ConstantDory.USER_ID_DORY = mAppConfigBeanDory.getUserInfo().getUid();
        ConstantCallDory.MATCH_CALL_CARD_DORY = mAppConfigBeanDory.getCallCardVo().getCallCardCount();
        ConstantCallDory.MATCH_CALL_CARD_NEW_DORY = mAppConfigBeanDory.getCallCardVo().getNewCallCard();

    }

    /**
     * Fills display titles on the product data, serializes it back to JSON and stores it together
     * with the country-info JSON and the region. The entity is kept in the field so that
     * getLocalProductDory can skip the database query.
     */
    public final void insertProductDory(AppConfigBeanDoryBean mAppConfigBeanDory) {
        ObjectBoxDory.deleteProductDory();

        ProductDoryEntity mProductDoryEntity = new ProductDoryEntity();

        // Serializing and then parsing turns whatever type getProductInfo returns into a
        // ProductDataDoryBean.
        String gson = new Gson().toJson(mAppConfigBeanDory.getProductInfo());

        ProductDataDoryBean mProductDataDoryBean = JsonDoryUtil.parseJsonToBean(gson, ProductDataDoryBean.class);

        setDiamondsTitleDory(mProductDataDoryBean.getDiamonds());
        setVipTitleDory(ContextDoryUtils.getAppContext(), mProductDataDoryBean.getVipMembers());

        String json = JsonDoryUtil.parseBeanToJson(mProductDataDoryBean);
        mProductDoryEntity.setProduct(json);
        mProductDoryEntity.setCountry(new Gson().toJson(mAppConfigBeanDory.getCountryInfo()));
        mProductDoryEntity.setRegion(mAppConfigBeanDory.getCountryInfo().getRegion());
        ObjectBoxDory.putProductDory(mProductDoryEntity);

        this.mProductDoryEntity = mProductDoryEntity;
    }

    /**
     * Builds the bean once and returns the same object on later calls, so changes callers make to
     * it persist. appInfo is three parts joined by '#': the R.string.fy text, the version name and
     * ConstantDory.LANG. online starts at 0.
     */
    public HeartbeatParamsDoryBean getHeartbeatParamsDory() {

        if (null == heartbeatParamsDory) {
            heartbeatParamsDory = new HeartbeatParamsDoryBean();
            heartbeatParamsDory.setAppInfo(ContextDoryUtils.getAppContext().getString(R.string.fy)
                    + "#" + AppDoryUtils.getVersionName(BasicCommonDory.getAppContext()) + "#" + ConstantDory.LANG);
            heartbeatParamsDory.setOnline(0);
            heartbeatParamsDory.setRole(ConstantCallDory.CALLER_ROLE_DORY);
        }
        return heartbeatParamsDory;
    }

    /**
     * Sets title, subtitle and short title according to vipDays. Example: 90 days gives subtitle
     * "3" (90 / 30), and the title is R.string.ou formatted with R.string.oi given "3". Any other
     * duration gets an empty title and keeps its existing subtitle and short title.
     */
    public final void setVipTitleDory(Context mContext, List<ProductInfoDoryBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String title = "";
            ProductInfoDoryBean value = list.get(i);
            switch (value.getVipDays()) {
                case 7:
                    title = mContext.getString(R.string.ou, mContext.getString(R.string.of, "7"));
                    value.setSubTitle("7");
                    value.setShortTitle(mContext.getString(R.string.of, ""));
                    break;
                case 30:
                    // 30 / 30 yields "1", the same value set as the subtitle below.
                    title = mContext.getString(R.string.ou, mContext.getString(R.string.oh, String.valueOf(value.getVipDays() / 30)));
                    value.setSubTitle("1");
                    value.setShortTitle(mContext.getString(R.string.oh, ""));
                    break;
                case 90:
                    title = mContext.getString(R.string.ou, mContext.getString(R.string.oi, String.valueOf(value.getVipDays() / 30)));
                    value.setSubTitle(String.valueOf(value.getVipDays() / 30));
                    value.setShortTitle(mContext.getString(R.string.oi, ""));
                    break;
                case 365:
                    title = mContext.getString(R.string.ou, mContext.getString(R.string.oi, "12"));
                    value.setSubTitle(String.valueOf(12));
                    value.setShortTitle(mContext.getString(R.string.oi, ""));
                    break;
                default:
                    break;

            }
            value.setTitle(title);
        }
    }

    /**
     * Clamps at zero. Example: a balance of 50 minus 80 gives 0, not -30. The result is saved
     * through upUserInfo.
     */
    public void decreaseUserBalance(int amount) {
        UserDoryEntity userDoryEntity = getUserInfo();
        long userBalance = userDoryEntity.getBalance();
        userBalance = Math.max(userBalance - amount, 0);
        userDoryEntity.setBalance(userBalance);
        upUserInfo(userDoryEntity);
    }

    /**
     * No upper clamp. A negative amount lowers the balance and can make it negative.
     */
    public void increaseUserBalance(int amount) {
        UserDoryEntity userDoryEntity = getUserInfo();
        userDoryEntity.setBalance(userDoryEntity.getBalance() + amount);
        upUserInfo(userDoryEntity);
    }

    /**
     * 设置diamond title
     *
     * @param diamonds
     */
    public final void setDiamondsTitleDory(List<ProductInfoDoryBean> diamonds) {

        // Example: diamond 100 with bonus 20 gives title "100" and subtitle "+20 ", with a
        // trailing space.
        for (int i = 0; i < diamonds.size(); i++) {
            ProductInfoDoryBean value = diamonds.get(i);
            value.setTitle(String.valueOf(value.getDiamond()));
            value.setSubTitle("+" + value.getBonus() + " ");
        }
    }

    /**
     * Lookup order is memory, then database, then a default entity. The default is neither cached
     * nor stored, so each call without data gets a fresh object. Changes to it are lost unless it
     * is passed to upUserInfo.
     */
    public UserDoryEntity getUserInfo() {
        UserDoryEntity mUserDoryEntity = ConstantDory.mUserDoryEntity;
        if (null == mUserDoryEntity) {
            mUserDoryEntity = ObjectBoxDory.queryUserInfoDory();
            if (null == mUserDoryEntity) {
                mUserDoryEntity = new UserDoryEntity(0L, 0L, 1, 0, 1, 23);
            } else {
                ConstantDory.mUserDoryEntity = mUserDoryEntity;
            }
        }
        return mUserDoryEntity;
    }

    /**
     * Same lookup order as getUserInfo. The fallback is an empty entity that is not cached.
     */
    public BasicDoryEntity getBasicInfoDory() {
        BasicDoryEntity dataBean = ConstantDory.mBasicDoryEntity;
        if (null == dataBean) {
            dataBean = ObjectBoxDory.queryBasicDory();
            if (null == dataBean) {
                dataBean = new BasicDoryEntity();
            } else {
                ConstantDory.mBasicDoryEntity = dataBean;
            }
        }
        return dataBean;
    }

    /**
     * Only these three gift ids qualify for the animation download in insertGiftListDory.
     */
    public final boolean isCacheGiftDory(String giftId) {
        return TextUtils.equals(giftId, "30020") || TextUtils.equals(giftId, "30016") || TextUtils.equals(giftId, "30021");
    }

    /**
     * 缓存礼物列表
     *
     * @param list
     */
    public final void insertGiftListDory(List<GiftsDoryEntity> list) {
        // A null list leaves the stored gifts untouched.
        if (null != list) {
            // Carries the isCache flag from stored gifts over to incoming gifts with the same id,
            // so files already downloaded are not fetched again. This compares every stored gift
            // with every incoming one.
            List<GiftsDoryEntity> lastList = ObjectBoxDory.queryGiftListDory();
            for (int i = 0; i < lastList.size(); i++) {
                GiftsDoryEntity prevGiftBean = lastList.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(prevGiftBean.getGiftId(), list.get(j).getGiftId())) {
                        list.get(j).setIsCache(prevGiftBean.getIsCache());
                    }
                }
            }
            // All stored gifts are removed, then each incoming gift is put back below.
            ObjectBoxDory.removeAllGiftDory();
            for (int i = 0; i < list.size(); i++) {
                GiftsDoryEntity vo = list.get(i);
                //缓存vap动画
                if (vo.getIsCache() == 0 && vo.getIsShowLoading() == 0 && isCacheGiftDory(vo.getGiftId())) {
                    vo.setIsShowLoading(1);
                    FileDownLoadDoryUtils mFileDownLoadDoryUtils = new FileDownLoadDoryUtils(ApplicationDory.contextDory, "vapGiftDory", vo.getName());
                    // An effectively final copy of i, captured for the lambda.
                    int index = i;
                    // When the download finishes, which can be after this loop has ended, the
                    // callback updates the same vo with the returned cache flag, clears the
                    // loading flag and stores it again.
                    mFileDownLoadDoryUtils.downGiftFileDory(vo.getResUrl(), vo.getGiftId(), index, (position, giftId, isCache) -> {
                        vo.setIsCache(isCache);
                        vo.setIsShowLoading(0);
                        ObjectBoxDory.putGiftDory(vo);
                    });
                }
                ObjectBoxDory.putGiftDory(vo);
            }
        }
    }

    /**
     * Overwrites the balance with the given value instead of adjusting it.
     */
    public void upUserBalance(long balance) {
        UserDoryEntity userInfo = getUserInfo();
        userInfo.setBalance(balance);
        upUserInfo(userInfo);
    }

    /**
     * 数据库修改  内存修改
     */
    public void upUserInfo(UserDoryEntity mUserDoryEntity) {
        ConstantDory.mUserDoryEntity = mUserDoryEntity;
        ObjectBoxDory.deleteUserInfoDory();
        ObjectBoxDory.putUserInfoDory(mUserDoryEntity);
    }


    /**
     * Reuses the cached entity, keeping its country, region and service id, and replaces only the
     * product JSON. It expects an entity to exist in memory or in the database.
     */
    public void putProductInfo(ProductDataDoryBean data) {
        ObjectBoxDory.deleteProductDory();
        ProductDoryEntity productDory = getLocalProductDory();
        String productInfo = new Gson().toJson(data);
        productDory.setProduct(productInfo);
        ObjectBoxDory.putProductDory(productDory);

    }

    /**
     * Lookup order is memory, then the stored entity. Before parsing, every pair of single quotes
     * is removed, and the service id is copied from the entity. With no entity, null is cached and
     * returned, so the next call tries again.
     */
    public ProductDataDoryBean getProductInfo() {

        ProductDataDoryBean dataDoryBean = ConstantDory.mProductInfo;
        if (null == dataDoryBean) {
            ProductDoryEntity productDory = getLocalProductDory();
            if (null != productDory) {
                String productInfo = productDory.getProduct().replace("''", "");
                dataDoryBean = JsonDoryUtil.parseJsonToBean(productInfo, ProductDataDoryBean.class);
                dataDoryBean.setServiceId(productDory.getServiceId());
            }
        }
        ConstantDory.mProductInfo = dataDoryBean;
        return dataDoryBean;
    }

    /**
     * A null query result is not cached, so later calls query the database again.
     */
    public ProductDoryEntity getLocalProductDory() {
        if (null == mProductDoryEntity) {
            mProductDoryEntity = ObjectBoxDory.queryProductDory();
        }
        return mProductDoryEntity;
    }

    /**
     * Linear search by productId. If nothing matches, it returns an empty bean instead of null.
     */
    public ProductInfoDoryBean getDiamondProductInfoDory(String productId) {
        ProductDataDoryBean productInfo = getProductInfo();
        List<ProductInfoDoryBean> diamonds = productInfo.getDiamonds();
        for (int i = 0; i < diamonds.size(); i++) {
            ProductInfoDoryBean data = diamonds.get(i);
            if (TextUtils.equals(data.getProductId(), productId)) {
                return data;
            }
        }

        return new ProductInfoDoryBean();
    }

    /**
     * Always queries the database, bypassing both memory caches. It searches diamonds first, then
     * VIP products, and returns the first match's local price, or "" if nothing matches.
     */
    public String getLocalPrice(String productId) {
        String price = "";
        ProductDoryEntity productDory = ObjectBoxDory.queryProductDory();
        ProductDataDoryBean dataDoryBean;
        if (null != productDory) {
            String productInfo = productDory.getProduct().replace("''", "");
            dataDoryBean = JsonDoryUtil.parseJsonToBean(productInfo, ProductDataDoryBean.class);
            dataDoryBean.setServiceId(productDory.getServiceId());
        } else {
            dataDoryBean = new ProductDataDoryBean();
            dataDoryBean.setDiamonds(new ArrayList<>());
            dataDoryBean.setVipMembers(new ArrayList<>());
        }

        // 200 only sets the starting capacity. The list grows as needed.
        List<ProductInfoDoryBean> productDoryEntities = new ArrayList<>(200);
        productDoryEntities.addAll(dataDoryBean.getDiamonds());
        productDoryEntities.addAll(dataDoryBean.getVipMembers());

        for (ProductInfoDoryBean data : productDoryEntities) {
            if (TextUtils.equals(data.getProductId(), productId)) {
                price = data.getLocalPrice();
                break;
            }
        }

        return price;
    }


}
