/*
 * Static checks that gate incoming-call screens, push notifications and repeated clicks using
 * shared app state. Each predicate reads flags from ConstantDory, BasicCommonDory or user data and
 * returns on the first failing condition. enableClick keeps its last accepted time in a static
 * field shared by every caller.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.utilsDory.TimeDoryUtils;

public class JudeDoryUtils {

    public static boolean isActivityRunning(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Allowed only when do-not-disturb is off, the anchor-call diamond check passes and no call is
     * in progress.
     */
    public static boolean isStartLaunchAIBDory() {
        if (ConstantDory.doNotDisturb) { //免打扰
            return false;
        }
        if (!AnchorInfoDoryUtils.judgeAnchorCallDiamondDory60()) { //金币不足
            return false;
        }
        if (AppActivityStackDoryUtil.create().isCallingDory()) { //电话中
            return false;
        }
        return true;
    }

    public static volatile long lastClickTime;
    private static final int CLICK_INTERVAL_TIME = 500;

    public static boolean enableClick() {
        long currentTime = System.currentTimeMillis();
        // Math.abs also rejects a click when the clock has moved back by less than 500 ms; a
        // rejected click leaves lastClickTime unchanged, so clicks at 0, 300 and 600 ms accept 0
        // and 600.
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL_TIME) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    public static boolean isStartLaunchVirtualDory(long times) {
        if (ConstantDory.doNotDisturb) { //免打扰
            return false;
        }

        if (AppActivityStackDoryUtil.create().isCallingDory()) { //电话中
            return false;
        }
        // Requires more than one second since times.
        if (!isStartPageDory(times)) { //点击太快
            return false;
        }
        return true;
    }

    public static boolean isOffNotificationDory() {
        // True means no notification: the app is in the foreground, system notifications are
        // disabled, or the user's help-info flag is set.
        if (ConstantDory.appOnForeground) {
            return true;
        }

        if (!JudeDoryUtils.enabledNotifications(BasicCommonDory.getAppContext())) { //关闭通知
            return true;
        }

        if (BaseDataDoryUtil.getInstance().getBasicInfoDory().isHelpInfoGo888()) { //免打扰
            return true;
        }
        return false;
    }

    /**
     * 客服或系统消息
     */
    public static boolean isServiceOrSystemMessage(String entryName) {
        if (TextUtils.equals(ConstantChatDory.ID_SYSTEM_DORY, entryName)) {
            return true;
        }
        return false;
    }

    /**
     * 是否允许展示系统通知
     */
    public static boolean enabledNotifications(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context.getApplicationContext());
        return notification.areNotificationsEnabled();
    }

    public static boolean isDiscardSystemMessage() {
        // True for 30 seconds after BasicCommonDory.recordTime.
        return TimeDoryUtils.getCurrentTimeInLong() - BasicCommonDory.recordTime < 30 * 1000;
    }

    public static boolean isStartPageDory(long time) {
        return TimeDoryUtils.getCurrentTimeInLong() - time > 1 * 1000;
    }

    public static boolean isPushMessageDory(long key) {

        if (0 == key) {
            return false;
        }

        // The numeric key is compared as text with the system id, so it must match it exactly.
        if (isServiceOrSystemMessage(String.valueOf(key))) {
            return false;
        }

        if (isOffNotificationDory()) {
            return false;
        }

        // At most three pushes are tracked, and a key already present is not pushed again.
        if(BasicCommonDory.anchorPushMessage.size() >= 3){
            return false;
        }

        if (BasicCommonDory.anchorPushMessage.containsKey(key)) {
            return false;
        }
        return true;
    }
}
