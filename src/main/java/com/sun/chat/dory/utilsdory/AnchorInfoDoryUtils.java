/*
 * Maps an anchor's integer state codes to display strings and drawables, checks the cached user's
 * diamond balance against a call price, and caches anchor details in ObjectBoxDory. Codes 0 and 1
 * get their own results, and every other value shares one else branch.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;

public class AnchorInfoDoryUtils {
    /**
     * Because the balance is an integer, greater than 59 means at least 60: a balance of 60 passes
     * and 59 fails.
     */
    public static boolean judgeAnchorCallDiamondDory60() {
        UserDoryEntity user = BaseDataDoryUtil.getInstance().getUserInfo();
        return user.getBalance() > 59;
    }

    /**
     * A price of 0 falls back to the 60-diamond check. Any other price passes when the balance
     * equals or exceeds it: a balance of 100 passes for 100 but not for 101.
     */
    public static boolean judgeAnchorCallDiamondDory(int callDiamond) {
        if (callDiamond == 0) {
            return judgeAnchorCallDiamondDory60();
        }
        UserDoryEntity user = BaseDataDoryUtil.getInstance().getUserInfo();
        return user.getBalance() >= callDiamond;
    }

    /**
     * Only id 0 is distinct; every other id, including negatives, gets the h2 text.
     */
    public static String getLiveStateTextDory(int id) {
        Context context = ContextDoryUtils.getAppContext();
        String content = "";
        if (id == 0) {
            content = context.getString(R.string.k0);
        } else {
            content = context.getString(R.string.h2);
        }
        return content;
    }

    public static void cacheUpAnchorInfoDory(long id, String name, String headUrl, int personState) {
        ObjectBoxDory.putAnchorDory(new AnchorDoryEntity(name, id, headUrl, personState));
    }

    public static String getAnchorStateTextDory(int personState) {
        Context context = ContextDoryUtils.getAppContext();
        String content = "";
        if (personState == 0) {
            content = context.getString(R.string.h6);
        } else if (1 == personState) {
            // State 1 shares the h2 string with the non-zero case of getLiveStateTextDory.
            content = context.getString(R.string.h2);
        } else {
            content = context.getString(R.string.h5);
        }
        return content;
    }

    /**
     * Differs from getAnchorStateBGDory only for state 0, which uses g5 here and g4 there.
     */
    public static int getAnchorDetailsStateBGDory(int personState) {
        int resId;
        if (personState == 0) {
            resId = R.drawable.g5;
        } else if (1 == personState) {
            resId = R.drawable.g2;
        } else {
            resId = R.drawable.g3;
        }
        return resId;
    }

    public static int getAnchorStateBGDory(int personState) {
        int resId;
        if (personState == 0) {
            resId = R.drawable.g4;
        } else if (1 == personState) {
            resId = R.drawable.g2;
        } else {
            resId = R.drawable.g3;
        }
        return resId;
    }

    public static int getLiveStateBGDory(int id) {
        int resId;
        if (id == 0) {
            resId = R.drawable.g6;
        } else {
            resId = R.drawable.g1;
        }
        return resId;
    }

    /**
     * True only for states 0 and 1, the two codes the text and background methods single out.
     */
    public static boolean judgeAnchorCallStatusDory(int personState) {
        return personState == 0 || 1 == personState;
    }
}
