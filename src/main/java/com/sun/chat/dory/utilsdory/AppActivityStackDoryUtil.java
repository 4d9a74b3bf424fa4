/*
 * Tracks the app's live activities in one shared list, which every method reads under the instance
 * lock. Lookups match the exact class with getClass() equality, so subclasses do not count, except
 * in getChatActivityDory, which uses instanceof. The searches for the top page and for the chat
 * page run from the newest entry backwards. The call-state checks build on each other:
 * isCallingDory includes isCallCalled, which includes isCallBusy.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;

import com.sun.chat.dory.calldory.AIBMockCallDoryActivity;
import com.sun.chat.dory.calldory.CallCalleeDoryActivity;
import com.sun.chat.dory.calldory.CallOnLineDoryActivity;
import com.sun.chat.dory.calldory.CallVirtualCalleeDoryActivity;
import com.sun.chat.dory.calldory.CallVirtualDoryActivity;
import com.sun.chat.dory.calldory.CallerDoryActivity;
import com.sun.chat.dory.chatdory.ChitChatDoryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用内 Activity 栈：BaseDoryActivity 在 onCreate 时加入，onDestroy 时移除
 */
public class AppActivityStackDoryUtil {

    /**
     * Created eagerly, so create() always returns the same instance.
     */
    private static final AppActivityStackDoryUtil INSTANCE = new AppActivityStackDoryUtil();

    /**
     * Entries keep the order in which they were added, with the newest last.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppActivityStackDoryUtil create() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /*关闭栈内所有该类的页面*/
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass() == cls) {
                // Removing through the iterator avoids a ConcurrentModificationException inside
                // the loop. The entry is dropped before finish, so a later removeActivity for it
                // finds nothing to remove.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public synchronized boolean isContainActivityDory(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /*栈顶页面（未在关闭中）的类*/
    public synchronized Class<?> topActivityClass() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // Pages that are already finishing are skipped, so the result is the newest page still
            // alive. The result is null when the list is empty or every page is finishing.
            if (!activity.isFinishing()) {
                return activity.getClass();
            }
        }
        return null;
    }

    /*当前的聊天页面*/
    public synchronized Activity getChatActivityDory() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // instanceof also matches subclasses of ChitChatDoryActivity, unlike the exact class
            // checks above.
            if (activity instanceof ChitChatDoryActivity) {
                return activity;
            }
        }
        return null;
    }

    /*已在通话中*/
    public boolean isCallBusy() {
        return isContainActivityDory(CallOnLineDoryActivity.class);
    }

    /*收到了真实来电（响铃或已接通）*/
    public boolean isCallCalled() {
        return isContainActivityDory(CallCalleeDoryActivity.class) || isCallBusy();
    }

    /*任意通话页面（呼叫、来电、通话、虚拟来电）*/
    public boolean isCallingDory() {
        return isContainActivityDory(CallerDoryActivity.class) || isCallCalled()
                || isContainActivityDory(CallVirtualCalleeDoryActivity.class)
                || isContainActivityDory(CallVirtualDoryActivity.class)
                || isContainActivityDory(AIBMockCallDoryActivity.class);
    }
}
