/*
 * Application entry point that sets up app-wide services once per process and holds static state
 * that screens share. onCreate stores the application in contextDory first. It then initializes,
 * in order, the HTTP client, toasts, tips, the object database, common helpers, Adjust attribution
 * and the event bus. An activity lifecycle callback forwards each resume and pause to Adjust. It
 * also implements ILoginTokenInvalid: loginTokenInvalid shows a tip and opens the login screen.
 */
package com.sun.chat.dory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.logindory.LoginDoryActivity;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.TipsDory;
import com.sun.chat.dory.viewsdory.RefreshHeadDory;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.QueryAnchorDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.dataDory.inter.ILoginTokenInvalid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationDory extends MultiDexApplication implements ILoginTokenInvalid {

    /**
     * Assigned in onCreate and null before that; initAdjustDory and loginTokenInvalid both read
     * it.
     */
    public static Context contextDory;

    /**
     * Static, so it lives for the whole process and every screen sees the same map; it is a plain
     * HashMap with no locking.
     */
    public static Map<String, QueryAnchorDoryBean> chatAnchorData = new HashMap<>();

    public static boolean isDialingDory = false;

    public static List<RecommendBeanDoryBean.UserShowsDTO> matchRankingList = new ArrayList<>();

    public static int virtualCallAnswerCount = 0;

    public static List<String> mLiveVirtualCallAnchorList = new ArrayList<>();

    static {
        // Runs once when the class loads, before any SmartRefreshLayout is built, so every refresh
        // layout in the app gets a RefreshHeadDory header by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeadDory(context));
    }

    public final void initAdjustDory(){
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        // Reads contextDory, so this must run after onCreate has assigned it.
        AdjustConfig config = new AdjustConfig(contextDory, appToken, environment);
        config.setLogLevel(LogLevel.SUPRESS);
        // Attribution network is kept as the traffic source, cut to 12 characters
        config.setOnAttributionChangedListener(attribution -> {
            // A null attribution or an empty network leaves sourceDory as it was. Example: a
            // 15-character network stores characters 0 to 11, and a 5-character one is stored
            // whole.
            if (attribution != null && !TextUtils.isEmpty(attribution.network)) {
                if (attribution.network.length() > 12) {
                    NetWorkDoryApplication.sourceDory = attribution.network.substring(0,12);
                } else {
                    NetWorkDoryApplication.sourceDory = attribution.network;
                }
            }

        });
        // Starts the SDK with this config; session resume and pause events come later from the
        // lifecycle callback registered in onCreate.
        Adjust.onCreate(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below because initAdjustDory reads the static context.
        contextDory = this;
        MultiDex.install(this);
        NetWorkDoryApplication.initOkHttpDory();
        ToastUtils.init(this);
        TipsDory.init(this);
        ObjectBoxDory.init(this);
        BasicCommonDory.initCommonDory(this, this);
        ContextDoryUtils.initCommonDory(this);
        initAdjustDory();
        // Gives LiveEventBus the application context once for the whole process.
        LiveEventBus.config().autoClear(true).setContext(contextDory);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each activity resume and pause is forwarded, so Adjust treats the app as active
                // while any activity is in front.
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }
        });
    }

    @Override
    public void loginTokenInvalid() {
        // Relies on contextDory, so it only works once onCreate has run.
        TipsDory.show(contextDory.getString(R.string.nw));
        LoginDoryActivity.launch();

    }
}
