/*
 * Holds process-wide static state for the app: language, platform ID, login token, user ID, region
 * and country. Most getters work as lazy caches. They return the field if it is set, otherwise
 * they load it from stored entities or preferences and keep it. Because the fields are public and
 * mutable, resetting one to empty or 0 makes the next getter reload it.
 */
package com.sun.chat.dory.commiondory;

import android.text.TextUtils;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductDataDoryBean;
import com.sun.moon.dataDory.db.BasicDoryEntity;
import com.sun.moon.dataDory.db.ProductDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;

import java.util.Locale;

public class ConstantDory {
    //Dory 存在补重的一些字符，动态获取的常量存放再转换
    public static String LANG = Locale.getDefault().getLanguage();//系统语言，包括：(多语言)
    public static String PRODUCT_NAME_GOOGLE = "dory";//Dory 产品名称
    public static ProductDataDoryBean mProductInfo;//Dory 产品信息
    /**
     * Stored with "--dory--" markers that getSignMixCk strips before use.
     */
    public static String SIGN_MIX_CK_DORY = "*ya--dory--me*";//Dory 一些公共参数拼接key
    public static String PLATFORM_DORY = "1221";//Dory 平台ID
    public static BasicDoryEntity mBasicDoryEntity;//Dory 静态参数

    public static boolean appOnForeground = true;//Dory APP处于前台
    public static boolean doNotDisturb = false;//Dory 允许打扰

    public static String FIRST_LOGIN_DORY = "FIRST_LOGIN_DORY";//Dory 是否是第一次登陆
    public static String EMAIL_LOGIN_DORY = "EMAIL_LOGIN_DORY";//Dory 是否邮箱登陆的
    public static String IS_POP_EVALUATE = "IS_POP_EVALUATE_DORY";//Dory 是否弹出引导去谷歌评论
    public static String IS_EVALUATE = "IS_EVALUATE_DORY";//Dory 是否评论过
    public static long animaPkResultDuration = 300;//Dory 动画时长
    public static String COUNTRY_DORY = "";//Dory 国家
    public static String REGION_DORY = "";//Dory 地区
    public static String LOGIN_TOKEN_DORY = "";//Dory Token
    public static long USER_ID_DORY = 0;//Dory 用户ID
    public static String TOKEN = "TOKEN";//Dory Token
    public static UserDoryEntity mUserDoryEntity;//Dory 用户信息
    public static boolean MATCH_START_DORY = false;//导航匹配
    public static int LEAVE_LEAVE_TYPE_DORY1 = 1;//Dory 离开类型
    public static int LEAVE_LEAVE_TYPE_DORY0 = 0;//Dory 离开类型

    public static String getSignMixCk() {
        return SIGN_MIX_CK_DORY.replaceAll("--dory--","");
    }

    public static BasicDoryEntity getRoomBasic() {
        // Queries ObjectBoxDory on every call; nothing is cached here, unlike the fields the other
        // getters fill.
        return ObjectBoxDory.queryBasicDory();
    }
    //Dory 获取登陆Token
    public static String getLoginToken() {
        // Lookup order is the field, then SPDoryUtils under TOKEN, then the stored user entity. A
        // token found there is written back to SPDoryUtils so the next cold start finds it
        // earlier. If all are empty, the chain repeats on the next call.
        if (TextUtils.isEmpty(LOGIN_TOKEN_DORY)) {
            LOGIN_TOKEN_DORY = (String) SPDoryUtils.get(ContextDoryUtils.getAppContext(), TOKEN, "");
            if (TextUtils.isEmpty(LOGIN_TOKEN_DORY)) {
               UserDoryEntity ud = ObjectBoxDory.queryUserInfoDory();
                if (ud != null) {
                    LOGIN_TOKEN_DORY = ud.getLoginToken();
                    SPDoryUtils.put(ContextDoryUtils.getAppContext(), TOKEN, LOGIN_TOKEN_DORY);
                }
            }
        }
        return LOGIN_TOKEN_DORY;
    }
    //Dory 得到当前用户ID
    public static long getCurrentUserIdDory() {
        // 0 means not loaded; once nonzero the ID is kept until USER_ID_DORY is set back to 0.
        if(0 == USER_ID_DORY){
            USER_ID_DORY = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
        }
        return USER_ID_DORY;
    }
    //Dory 判断是否是当前用户
    public static boolean isCurrentUser(String uid) {
        // The comparison is by string, so "0012" does not match user ID 12.
        return TextUtils.equals(String.valueOf(getCurrentUserIdDory()),uid);
    }

    //Dory 得到当前用户region
    public static String getUserRegion() {
        if (TextUtils.isEmpty(REGION_DORY)) {
            ProductDoryEntity pd = BaseDataDoryUtil.getInstance().getLocalProductDory();
            // Without a product entity this returns "all" without caching, so later calls retry;
            // getUserCountry falls back to uppercase "ALL".
            if(pd == null) return "all";
            AppConfigBeanDoryBean.CountryInfoDTO config = JsonDoryUtil.parseJsonToBean(pd.getCountry(), AppConfigBeanDoryBean.CountryInfoDTO.class);
            // Parsed from the product's country JSON; an empty region from that config is not kept
            // and is parsed again next time.
            REGION_DORY = config.getRegion();
        }
        return REGION_DORY;
    }
    //Dory 得到当前用户国家
    public static String getUserCountry() {
        if (TextUtils.isEmpty(COUNTRY_DORY)) {
            ProductDoryEntity pd = BaseDataDoryUtil.getInstance().getLocalProductDory();
            if(pd == null) return "ALL";
            AppConfigBeanDoryBean.CountryInfoDTO config = JsonDoryUtil.parseJsonToBean(pd.getCountry(), AppConfigBeanDoryBean.CountryInfoDTO.class);
            COUNTRY_DORY = config.getCountry();
        }
        return COUNTRY_DORY;
    }

    //Dory 是否为阿拉伯语
    public static boolean isArDory() {
        // LANG is read once from the default locale at class load, so a later locale change shows
        // here only if LANG is reassigned.
        return TextUtils.equals("ar",LANG);
    }

    //Dory 小屏手机
    public static boolean isSmallScreenDory() {
        // A scale of 1.8 counts as small, while 2.0 does not.
        return DisplayMetricsDoryUtil.getScreenScale(ApplicationDory.contextDory).floatValue() < 1.95;
    }
}
