/*
 * Groups static helpers used across the app. They map gift ids to image and name resources and add
 * or strip id prefixes for call channels and chat users. They also compare version strings to
 * drive the update prompt, format durations and weekday text, show or close dialogs only while the
 * activity runs, open the store page and draw random numbers. The gift helpers share the ObjectBox
 * gift table: getGiftEntity scans it, and downSingleGiftFileDory sets an entity's isShowLoading
 * flag before a download and clears it when the download finishes. The prefix helpers come in
 * pairs (addHeadChannelId/getChannelId, addHeadIdChatDory/getUIdDory) that must use the same
 * constant to round-trip.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.HintDoryDialog;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.TimeDoryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 用于存放一些项目中经常需要使用的小工具。
 */
public class CommonDoryUtil {

    /**
     * 判断集合为空
     */
    public static <V> boolean isEmpty(List<V> c) {
        // Null and empty lists are treated the same.
        return c == null || c.size() == 0;
    }

    /**
     * 获取礼物图片
     * 本地礼物id对应图片
     */
    public static int getImgResIdDory(String giftId) {
        // Ids "30001" through "30023" each map to their own bundled image, and any other id gets
        // the default image. A null giftId throws NullPointerException, because a String switch
        // calls hashCode.
        switch (giftId) {
            case "30001":
                return R.mipmap.df;
            case "30002":
                return R.mipmap.dg;
            case "30003":
                return R.mipmap.dh;
            case "30004":
                return R.mipmap.di;

            case "30005":
                return R.mipmap.dj;
            case "30006":
                return R.mipmap.dk;
            case "30007":
                return R.mipmap.dl;
            case "30008":
                return R.mipmap.dm;

            case "30009":
                return R.mipmap.dn;
            case "30010":
                return 2131558562;
            case "30011":
                return R.mipmap.dp;
            case "30012":
                return R.mipmap.dq;

            case "30013":
                return R.mipmap.dr;
            case "30014":
                return R.mipmap.ds;
            case "30015":
                return R.mipmap.dt;
            case "30016":
                return R.mipmap.du;

            case "30017":
                return R.mipmap.dv;
            case "30018":
                return R.mipmap.dw;
            case "30019":
                return R.mipmap.dx;
            case "30020":
                return R.mipmap.dy;

            case "30021":
                return R.mipmap.dz;
            case "30022":
                return R.mipmap.e0;
            case "30023":
                return R.mipmap.e1;

            default:
                return R.mipmap.e8;
        }
    }

    /**
     * 是否显示评价弹窗 每天弹一次
     */
    public static boolean isShowEvaluate(Context context) {
        // Both values are read from preferences with defaults 0 and 0L; the casts expect them to
        // have been stored as Integer and Long.
        int hasRate = (int) SPDoryUtils.get(context, ConstantDory.IS_EVALUATE, 0);
        long currentTime = (long) SPDoryUtils.get(context, ConstantDory.IS_POP_EVALUATE, 0L);
        // True only while the rate flag is still 0 and the stored pop time does not fall on today.
        return hasRate == 0 && (!TimeDoryUtils.isToday(currentTime));
    }

    /**
     * 获取真实的channelId
     *
     * @param channelId 拼接前的channelId
     * @return 真实channelId
     */
    public static String getChannelId(String channelId) {
        // replaceAll treats the prefix as a regular expression and removes every occurrence, not
        // only a leading one; null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(channelId) && channelId.contains(ConstantCallDory.AGORA_HEAD_ID_DORY)) {
            channelId = channelId.replaceAll(ConstantCallDory.AGORA_HEAD_ID_DORY, "");
        }
        return channelId;
    }

    /**
     * 打开应用市场
     *
     * @param pkgName 包名
     */
    public static void openMarketDory(Context context, String pkgName) {
        // The first intent is pinned to the store app's package. If nothing resolves it, a plain
        // VIEW of the web store page is tried. If neither resolves, nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            intent.setData(uri);
            //指定由Google Play打开
            intent.setPackage("com.android.vending");
            //查看该Intent是否有效
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName);
                intent.setData(uri);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加channelId头
     *
     * @param channelId 服务器返回的channelId
     * @return 增加头部后的channelId
     */
    public static String addHeadChannelId(String channelId) {
        // Prepends the prefix only when it appears nowhere in the string. A null argument throws.
        if (!channelId.contains(ConstantCallDory.AGORA_HEAD_ID_DORY)) {
            channelId = ConstantCallDory.AGORA_HEAD_ID_DORY + channelId;
        }
        return channelId;
    }

    /**
     * 关闭弹窗
     *
     * @param dialog Dialog
     */
    public static void closeDialogDory(Activity activity, Dialog dialog) {
        // Cancels only a showing dialog whose activity JudeDoryUtils reports as running;
        // exceptions from cancel are swallowed.
        if ((dialog != null) && (dialog.isShowing()) && JudeDoryUtils.isActivityRunning(activity)) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 7个工作日时间
     */
    public static String getOffDory(Context context, int position) {
        // Position 0 gives "", 1 to 7 pick one of seven day strings, and any other value a
        // fallback string. With LANG "th" the R.string.m_ word comes before the day, otherwise
        // after it, joined by one space.
        if (TextUtils.equals("th", ConstantDory.LANG)) {
            switch (position) {
                case 0:
                    return "";
                case 1:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lv);
                case 2:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lp);
                case 3:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lq);
                case 4:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lr);
                case 5:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.ls);
                case 6:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lt);
                case 7:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lu);
                default:
                    return context.getString(R.string.m_) + " " + context.getString(R.string.lw);
            }
        } else {
            switch (position) {
                case 0:
                    return "";
                case 1:
                    return context.getString(R.string.lv) + " " + context.getString(R.string.m_);
                case 2:
                    return context.getString(R.string.lp) + " " + context.getString(R.string.m_);
                case 3:
                    return context.getString(R.string.lq) + " " + context.getString(R.string.m_);
                case 4:
                    return context.getString(R.string.lr) + " " + context.getString(R.string.m_);
                case 5:
                    return context.getString(R.string.ls) + " " + context.getString(R.string.m_);
                case 6:
                    return context.getString(R.string.lt) + " " + context.getString(R.string.m_);
                case 7:
                    return context.getString(R.string.lu) + " " + context.getString(R.string.m_);
                default:
                    return context.getString(R.string.lw) + " " + context.getString(R.string.m_);
            }
        }
    }

    /**
     * 获取本地礼物
     */
    public static GiftsDoryEntity getGiftEntity(String giftId) {
        // Scans the whole cached gift list and returns the first entity whose id matches, or null;
        // the list from queryGiftListDory is used without a null check.
        List<GiftsDoryEntity> giftsDoryDoryEntityList = ObjectBoxDory.queryGiftListDory();
        for (int i = 0; i < giftsDoryDoryEntityList.size(); i++) {
            GiftsDoryEntity giftsDoryDoryEntity = giftsDoryDoryEntityList.get(i);
            if (TextUtils.equals(giftsDoryDoryEntity.getGiftId(), giftId)) {
                return giftsDoryDoryEntity;
            }
        }
        return null;
    }

    /**
     * 比较软件版本号大小
     *
     * @param netVersion 网络版本
     * @param curVersion 本地版本
     * @return 正数：网络版本大于本地版本；0：版本号相同或为空；负数：网络版本小于本地版本
     */
    public static int compareVersion(String netVersion, String curVersion) {
        // Returns a weighted difference; a null or empty argument returns 0.
        int dValue = 0;
        if (TextUtils.isEmpty(netVersion) || TextUtils.isEmpty(curVersion)) {
            return dValue;
        }
        String str1 = netVersion;
        String str2 = curVersion;
        // Despite the names, curValue below is read from netVersion and argValue from curVersion,
        // so a positive result means the net version is higher.
        String[] curVersionArray = str2.split("\\.");
        String[] argVersionArray = str1.split("\\.");
        int index = 0;
        //获取最小长度值
        int minLen = Math.min(curVersionArray.length, argVersionArray.length);
        // Only the segments both strings have are compared, so "1.2" and "1.2.1" come out equal. A
        // non-numeric segment throws NumberFormatException.
        for (; index < minLen; index++) {
            int curValue = Integer.parseInt(argVersionArray[index]) ;
            int argValue = Integer.parseInt(curVersionArray[index]) ;
            if (curValue != argValue) {
                // The first segment that differs decides the result. Its difference is scaled by
                // 100 at index 0, by 10 at index 1 and by 1 after that. For example, "2.0.0" vs
                // "1.9.9" gives (2-1)*100 = 100, and "1.3" vs "1.5" gives (3-5)*10 = -20.
                int maxValue = 1;
                if (index == 0){
                    maxValue = 100;
                }else if(index == 1){
                    maxValue = 10;
                }
                return (curValue - argValue)*maxValue;
            }
        }
        return dValue;
    }

    /**
     * 下载单个礼物动画
     */
    public static void downSingleGiftFileDory(String giftId) {
        // Downloads only when the gift exists locally, is not cached and has no download in
        // progress.
        GiftsDoryEntity giftsDoryEntity = CommonDoryUtil.getGiftEntity(giftId);
        if (giftsDoryEntity != null && giftsDoryEntity.getIsCache() == 0 && (giftsDoryEntity.getIsShowLoading() == 0)) {
            // The loading flag is saved before the download starts, so a repeat call sees it and
            // does nothing.
            giftsDoryEntity.setIsShowLoading(1);
            ObjectBoxDory.putGiftDory(giftsDoryEntity);
            FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(ApplicationDory.contextDory, "vapGiftDory",
                    giftsDoryEntity.getName());
            fileDownLoadDoryUtils.downGiftFileDory(giftsDoryEntity.getResUrl(),
                    giftsDoryEntity.getGiftId(),
                    0, (webFileUrl, localPath, isCache) -> {
                        giftsDoryEntity.setIsCache(isCache);
                        //下载完成后设置显示loading为0
                        giftsDoryEntity.setIsShowLoading(0);
                        ObjectBoxDory.putGiftDory(giftsDoryEntity);
                    });
        }
    }

    /**
     * 根据开奖id获取资源
     */
    public static int getWinGiftResDory(String cardId) {

        // Only "30016" to "30019" have their own images; every other id gets the same default
        // image as getImgResIdDory.
        switch (cardId) {
            case "30016":
                return R.mipmap.h8;
            case "30017":
                return R.mipmap.h9;
            case "30018":
                return R.mipmap.h_;
            case "30019":
                return R.mipmap.ha;

            default:
                return R.mipmap.e8;

        }
    }

    public static String getGiftLocalName(String giftId) {
        // The map is rebuilt from the string array on every call. Each entry is split on "#" into
        // id and name, and a later duplicate id overwrites an earlier one. An entry without "#"
        // throws ArrayIndexOutOfBoundsException.
        Map<String, String> map = new HashMap<>();
        //礼物的国际化处理
        String[] giftListName = ApplicationDory.contextDory.getResources().getStringArray(R.array.c);
        for (int i = 0; i < giftListName.length; i++) {
            String[] itemList = giftListName[i].split("#");
            map.put(itemList[0], itemList[1]);
        }
        String name = map.get(giftId);
        // An unknown id or an empty name falls back to a generic string resource.
        if (TextUtils.isEmpty(name)) {
            return ApplicationDory.contextDory.getResources().getString(R.string.ft);
        }
        return name;
    }

    /**
     * 生成随机数 0~n-2区间
     */
    public static int getRandomNumber(int n) {
        // The bound is max(1, n-1), so n of 2 or less always gives 0, and n=5 gives 0 to 3.
        Random rand = new Random();
        int r = rand.nextInt(Math.max(1, n - 1));
        return r;
    }

    /**
     * 生成随机数 0~n-1区间
     */
    public static int getRandomNumberZeroStart(int n) {
        Random rand = new Random();
        // n must be positive, since nextInt throws IllegalArgumentException for 0 or less.
        int r = rand.nextInt(n);
        return r;
    }

    //执行版本更新操作
    public static void updateVersion(Context context, boolean isShow) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String cueVersion = info.versionName;

            // The server version comes from the cached basic info, which is used without a null
            // check.
            String newVersion = BaseDataDoryUtil.getInstance().getBasicInfoDory().getVersionName();

            // Only a strictly higher server version opens the update dialog, and for that context
            // must be an Activity. Otherwise isShow decides whether the toast appears.
            if (newVersion != null && compareVersion(newVersion, cueVersion) > 0) {
                HintDoryDialog.getInstance().upDateDialog((Activity) context);
            } else {
                if (isShow) {
                    ToastUtils.show(context.getString(R.string.o5));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取真实的id
     *
     * @param id 服务器返回的id
     * @return 真实id
     */
    public static long getUIdDory(String id) {
        // A null or empty id gives 0.
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        // Every occurrence of the chat prefix is removed (regex replace) and the rest is parsed as
        // a long; any non-digit left over throws NumberFormatException.
        if (id.contains(ConstantChatDory.getChatHeadId())) {
            id = id.replaceAll(ConstantChatDory.getChatHeadId(), "");
        }
        return Long.parseLong(id);
    }

    /**
     * 拼接上uid数据
     */
    public static String addHeadIdChatDory(String uId) {
        // Inverse of getUIdDory: prepends the chat prefix only when it is not already present.
        if (!uId.contains(ConstantChatDory.getChatHeadId())) {
            uId = ConstantChatDory.getChatHeadId() + uId;
        }
        return uId;
    }

    /**
     * time   s→mm:ss
     */
    public static String getDurationDory(int currentTime) {
        int minute = 0;
        int second = 0;
        try {
            // For example, 125 seconds gives minute 2 and second 5, shown as "02:05"; 3725 gives
            // "62:05", because minutes are not folded into hours.
            minute = (currentTime / 60);// 分钟
            second = currentTime % 60;
        } catch (Exception e) {
        }

        StringBuilder timeBuilder = new StringBuilder();
        // Each part is zero-padded to two digits only when it is below 10.
        if (minute < 10) {
            timeBuilder.append("0").append(minute).append(":");
        } else {
            timeBuilder.append(minute).append(":");
        }
        if (second < 10) {
            timeBuilder.append("0").append(second);
        } else {
            timeBuilder.append(second);
        }
        return timeBuilder.toString();
    }

    public static void showDialogDory(Activity activity, Dialog dialog) {
        try {
            // Shows only a dialog that is not yet showing whose activity is running; a null dialog
            // throws inside the try and the exception is swallowed.
            if ((!dialog.isShowing()) && JudeDoryUtils.isActivityRunning(activity)) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
