/*
 * Tracks a user's diamond balance during a call in static counters shared by every instance: the
 * start balance plus top-ups, minus call and gift spending. The shown balance is that difference,
 * for example 100 + 50 - 30 - 40 = 80. upDateLocalBalance saves that figure to the stored user and
 * clears everything, so the next getInstance starts from the saved balance.
 */
package com.sun.chat.dory.utilsdory;

import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.UserDoryEntity;

public class CallLineCalculateDiamondDory {
    public static CallLineCalculateDiamondDory utils;
    // User recharge diamonds on the call line
    public static long userCallLineTopUpDiamond;
    // Giving consumption
    public static long giftConsumptionDiamond;
    // Conversation consumption
    public static long callConsumptionDiamond;
    // User's current diamond count
    public static long userBeforeDiamond;

    public CallLineCalculateDiamondDory() {
        // resetDiamond also nulls utils, but getInstance assigns the new object after this
        // returns. The balance is read after the reset, so it isn't zeroed.
        resetDiamond();
        userBeforeDiamond = BaseDataDoryUtil.getInstance().getUserInfo().getBalance();
    }

    public static CallLineCalculateDiamondDory getInstance() {
        if (utils == null) {
            utils = new CallLineCalculateDiamondDory();
        }
        return utils;
    }

    public void resetDiamond() {
        callConsumptionDiamond = 0;
        giftConsumptionDiamond = 0;
        userCallLineTopUpDiamond = 0;
        userBeforeDiamond = 0;
        utils = null;
    }

    public String getGiftListShowDiamondStr() {
        // Negative numbers are not allowed
        return String.valueOf(Math.max(0, getGiftListShowDiamondLong()));
    }

    public long getGiftListShowDiamondLong() {
        return userBeforeDiamond + userCallLineTopUpDiamond - callConsumptionDiamond - giftConsumptionDiamond;
    }

    /**
     * Consumption of video call time and call duration
     */
    public void upDateCallConsumption(int consumptionDiamond) {
        callConsumptionDiamond += consumptionDiamond;
    }

    /**
     * Amount given to anchor gift
     */
    public void upDateGiftConsumption(long consumptionDiamond) {
        giftConsumptionDiamond += consumptionDiamond;
    }

    public void upDateLocalBalance() {
        UserDoryEntity user = BaseDataDoryUtil.getInstance().getUserInfo();
        user.setBalance(getGiftListShowDiamondLong());
        ObjectBoxDory.putUserInfoDory(user);
        resetDiamond();
    }

    public void upDateLiveBalance() {
        // Re-reads the stored balance and clears top-ups but keeps the call and gift totals, so
        // spending so far is still subtracted from the refreshed balance.
        userBeforeDiamond = BaseDataDoryUtil.getInstance().getUserInfo().getBalance();
        userCallLineTopUpDiamond = 0;
    }
}
