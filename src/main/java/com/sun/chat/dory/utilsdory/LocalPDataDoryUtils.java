/*
 * Stores small values through SPDoryUtils: how often the lucky-gift guide was shown, and whether
 * the current user has yet to make a first recharge.
 */
package com.sun.chat.dory.utilsdory;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;

public class LocalPDataDoryUtils {

    public static String REQUEST_FIRST_RECHARGE = "REQUEST_FIRST_RECHARGE";

    public static int getLuckyGiftGuideCountDory() {
        return (Integer) SPDoryUtils.get(ApplicationDory.contextDory, "DORY_LUCKY_GIFT_GUIDE_LIVE", 0);
    }

    public static void putLuckyGiftGuideDory() {
        // Bumps the in-memory session counter and the stored total together.
        LocalPDataDoryUtils.showLuckyGiftGuideCount ++;
        int count = getLuckyGiftGuideCountDory() + 1;
        SPDoryUtils.put(ApplicationDory.contextDory, "DORY_LUCKY_GIFT_GUIDE_LIVE", count);
    }


    public static int showLuckyGiftGuideCount;
    /**
     * Stored count must be 0 or 1 and this process must not have shown it; with a put after each
     * showing, two processes show it and a third sees 2.
     */
    public static boolean isShowLuckyGiftGuideDory() {

        //只显示2次
        if(getLuckyGiftGuideCountDory() <= 1 && LocalPDataDoryUtils.showLuckyGiftGuideCount <= 0){
            return true;
        }
        return false;
    }

    /**
     * 获取用户首次充值IO
     */
    public static boolean getFirstRecharge() {
        long uid = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
        // Keyed per uid; reads true until putFirstRecharge stores false.
        return (boolean) SPDoryUtils.get(ApplicationDory.contextDory, REQUEST_FIRST_RECHARGE + uid, true);
    }

    /**
     * 用户首次充值IO
     */
    public static void putFirstRecharge() {
        long uid = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
        SPDoryUtils.put(ApplicationDory.contextDory, REQUEST_FIRST_RECHARGE + uid, false);
    }
}
