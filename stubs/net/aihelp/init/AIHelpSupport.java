// Stand-in for AIHelp 3.x (net.aihelp.init.AIHelpSupport): the served AIHelp 4.2.6 lacks showConversation(...).
// Plain stand-in for a support-chat service that is not rebuilt: init(...) completes on the main thread and calls
// the OnAIHelpInitializedCallback; user info is kept until resetUserInfo; showConversation logs the request.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";

    private static boolean initialized;
    private static UserConfig userConfig;
    private static OnAIHelpInitializedCallback initializedCallback;

    public static void init(Context context, String appKey, String domain, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (initializedCallback != null) {
                initializedCallback.onAIHelpInitialized();
            }
        });
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static void resetUserInfo() {
        userConfig = null;
    }

    public static void showConversation(ConversationConfig config) {
        if (!initialized) {
            Log.w(TAG, "showConversation before init finished: ignored");
            return;
        }
        Log.i(TAG, "conversation for user " + (userConfig == null ? "(anonymous)" : userConfig.getUserId())
                + ", human support button always shown: " + config.isAlwaysShowHumanSupportButtonInBotPage());
    }
}
