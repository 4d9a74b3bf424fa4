/*
 * Gives each player key its own GSY playback manager, held in a static map, so several videos can
 * play at once. getCustomManager creates a manager the first time a key is asked for.
 * releaseAllVideos tells that manager's listener that playback completed, then releases its media
 * player. backFromWindowFull leaves full screen by removing every player with the key from the
 * activity's content view.
 */
package com.sun.chat.dory.viewsdory.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     多视频同时播放：每个播放器（key = MultiVideoPlayerDoryView.getKey()）各用一个独立的播放管理器
 */
public class MultiVideoCustomManager extends GSYVideoBaseManager {

    /**
     * Shared by all callers; maps each player key to its manager.
     */
    public static final Map<String, MultiVideoCustomManager> sMap = new HashMap<>();

    public MultiVideoCustomManager() {
        super();
    }

    /**
     * 所有播放管理器，key为播放器的key
     */
    public static synchronized Map<String, MultiVideoCustomManager> instance() {
        // Returns the live map itself, not a copy.
        return sMap;
    }

    /**
     * 获取key对应的播放管理器，没有则新建
     */
    public static synchronized MultiVideoCustomManager getCustomManager(String key) {
        if (TextUtils.isEmpty(key)) {
            // A null or empty key throws instead of sharing a manager.
            throw new IllegalStateException("key not be empty");
        }
        MultiVideoCustomManager customManager = sMap.get(key);
        if (customManager == null) {
            customManager = new MultiVideoCustomManager();
            sMap.put(key, customManager);
        }
        return customManager;
    }

    /**
     * 释放key对应的播放：通知播放器播放结束并释放播放内核
     */
    public static void releaseAllVideos(String key) {
        // Goes through getCustomManager, so an unknown key gets a new manager registered before it
        // is released.
        MultiVideoCustomManager customManager = getCustomManager(key);
        if (customManager.getListener() != null) {
            // The listener is told of completion before the player kernel is released.
            customManager.getListener().onCompletion();
        }
        customManager.releaseMediaPlayer();
    }

    /**
     * 退出全屏：全屏播放器挂在页面content上，移除key对应的全屏播放器
     *
     * @return 是否处于全屏并已退出
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        // Full-screen players are direct children of the activity's content frame.
        ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (contentView == null) {
            return false;
        }
        boolean backFrom = false;
        // Walks backwards so removals do not skip children; every matching child is removed, not
        // just the first.
        for (int i = contentView.getChildCount() - 1; i >= 0; i--) {
            View child = contentView.getChildAt(i);
            if (child instanceof MultiVideoPlayerDoryView
                    && TextUtils.equals(key, ((MultiVideoPlayerDoryView) child).getKey())) {
                contentView.removeView(child);
                backFrom = true;
            }
        }
        return backFrom;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null for an application
     * context or any other non-wrapper.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
