package com.sun.chat.dory.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.chatdory.MessageDoryFragment;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.AIBMockCalTaskDory;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.NotificationLocalDoryUtils;
import com.sun.chat.dory.databinding.ActivityMainDoryBinding;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.live.LiveTabDoryFragment;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.paydory.DiamondFirstChargeDoryDialog;
import com.sun.chat.dory.paydory.GooglePayDoryUtil;
import com.sun.chat.dory.userdory.UserDoryFragment;
import com.sun.chat.dory.utilsdory.DragDoryLayout;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.GooglePaymentOrderDoryEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主页面：首页、直播、消息、我的 四个Tab，并启动融云、声网、谷歌支付、模拟来电、心跳、本地通知
 */
public class MainDoryActivity extends BaseDoryActivity implements PurchasesUpdatedListener {

    /**
     * Cast from mViewBinding in onCreate; every init step after that reads its views through this
     * field.
     */
    public ActivityMainDoryBinding mainDoryBinding;
    /*首充悬浮按钮*/
    public DragDoryLayout rlNewUserTopUp;
    public List<Fragment> fragmentList;
    /**
     * -1 means no tab is shown yet, so the first showFragmentDory call has nothing to hide.
     */
    public int currentIndex = -1;
    public AIBMockCalTaskDory aibMockCalTaskDory;
    /**
     * Disposed in onDestroy; otherwise the interval would keep reporting after the activity is
     * gone.
     */
    public Disposable heartbeatDisposable;

    /*首充悬浮按钮点击事件*/
    public static final String EVENT_FIRST_TOP_UP_DORY = "DORY_FIRST_TOP_UP";
    /*心跳间隔(秒)*/
    public static final int HEARTBEAT_INTERVAL_DORY = 60;

    @Override
    public int getLayoutId() {
        return R.layout.an;
    }

    /**
     * Order matters: the binding must be cast before the fragment, top-up and listener steps use
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        mainDoryBinding = (ActivityMainDoryBinding) mViewBinding;
        rlNewUserTopUp = mainDoryBinding.rlTopUpDory;
        initFragmentDory();
        initTopUpDory();
        initListenerDory();
        initServiceDory();
    }

    public final void initFragmentDory() {
        fragmentList = new ArrayList<>();
        fragmentList.add(HomeAnchorDynamicDoryFragment.newInstance());
        fragmentList.add(new LiveTabDoryFragment());
        fragmentList.add(new MessageDoryFragment());
        fragmentList.add(new UserDoryFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            // After a recreate the fragment manager restores the tab fragments itself. Reusing
            // them by tag keeps each tab from being added twice, and the fresh instance for that
            // index is dropped.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("dory_tab_" + i);
            if (restored != null) {
                fragmentList.set(i, restored);
            } else {
                transaction.add(mainDoryBinding.flMainContent.getId(), fragmentList.get(i), "dory_tab_" + i);
            }
            // Every tab starts hidden, restored ones included, so only the one shown below is
            // visible.
            transaction.hide(fragmentList.get(i));
        }
        transaction.commit();

        mainDoryBinding.customTabContainer.setOnTabSelectDoryListener(this::showFragmentDory);
        int startIndex = getIntent().getIntExtra("startIndex", 0);
        mainDoryBinding.customTabContainer.setSelectTabDory(startIndex);
        // A startIndex outside 0..3 is ignored by showFragmentDory, which leaves every tab hidden.
        showFragmentDory(startIndex);
    }

    /**
     * 切换Tab
     */
    public void showFragmentDory(int index) {
        // Reselecting the current tab, or passing an index outside the list, does nothing.
        if (index < 0 || index >= fragmentList.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragmentList.get(currentIndex));
        }
        transaction.show(fragmentList.get(index));
        transaction.commit();
        currentIndex = index;
    }

    /**
     * 首充悬浮按钮
     */
    public final void initTopUpDory() {
        // Shown only while the first-recharge flag is set.
        rlNewUserTopUp.setVisibility(LocalPDataDoryUtils.getFirstRecharge() ? View.VISIBLE : View.GONE);
        rlNewUserTopUp.setClickDory(true, EVENT_FIRST_TOP_UP_DORY);
        // Opens the first-charge dialog whenever EVENT_FIRST_TOP_UP_DORY is posted; the observer
        // stops with this activity's lifecycle.
        LiveEventBus.get(EVENT_FIRST_TOP_UP_DORY).observe(this, o -> DiamondFirstChargeDoryDialog.getInstance().newUserTopUpDory(this, 0));
    }

    /**
     * Payloads are cast directly: the unread count must be an Integer and the notification change
     * a Boolean, or the observer throws.
     */
    public final void initListenerDory() {
        // 刷新用户信息(余额、VIP)
        LiveEventBus.get("dory_user_info_request").observe(this, o -> NetRequestDoryUtils.getInstance().upNetDateUserInfoDory());
        // 消息未读数
        LiveEventBus.get("dory_msg_unread_count").observe(this, count -> mainDoryBinding.customTabContainer.setUnreadCountDory((Integer) count));
        // 进入后台开启本地通知，回到前台关闭
        LiveEventBus.get("dory_notification_change").observe(this, isBackground -> {
            if ((Boolean) isBackground) {
                NotificationLocalDoryUtils.startNotificationDory();
            } else {
                NotificationLocalDoryUtils.stopNotificationDory();
                NotificationLocalDoryUtils.cancelAllNotification();
            }
        });
        // 谷歌支付重连
        LiveEventBus.get("dory_gplay_reconnect_msg").observe(this, o -> GooglePayDoryUtil.getInstance().initAndConnectDory(this, this));
        // 谷歌订单消耗成功，上报凭证和订单
        LiveEventBus.get("dory_consume_success").observe(this, o -> reportGooglePaymentDory());
    }

    /**
     * 启动融云、声网、谷歌支付、模拟来电、心跳
     */
    public final void initServiceDory() {
        // initRongyun must run before connectRYDory.
        RongYunClientDoryUtils.initRongyun(getApplicationContext(), ConstantChatDory.getRongAppKey());
        RongYunClientDoryUtils.getInstance(this).connectRYDory();
        // RTM登录成功后初始化RTC
        AgoraRTMDoryInstanceUtils.getInstance().loginRtm(this);
        // This activity is the purchase listener, so purchase results arrive in
        // onPurchasesUpdated.
        GooglePayDoryUtil.getInstance().initAndConnectDory(this, this);
        aibMockCalTaskDory = new AIBMockCalTaskDory(this);
        // Runs on its own thread; onDestroy raises mStopRunnableDory for it.
        new Thread(aibMockCalTaskDory).start();
        // Zero initial delay, so the first heartbeat goes out at once and then every 60 seconds,
        // delivered on the main thread.
        heartbeatDisposable = Observable.interval(0, HEARTBEAT_INTERVAL_DORY, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> NetRequestDoryUtils.getInstance().reportHeartbeatDory());
    }

    /**
     * Every order still marked reported == 0 is sent again on each consume success. A null query
     * result sends nothing beyond the payment call.
     */
    public final void reportGooglePaymentDory() {
        GooglePayDoryUtil.getInstance().sendGooglePaymentToServer();
        List<GooglePaymentOrderDoryEntity> orders = ObjectBoxDory.queryAllGooglePaymentOrderDory();
        if (orders == null) {
            return;
        }
        for (GooglePaymentOrderDoryEntity order : orders) {
            if (order.getReported() == 0) {
                GooglePayDoryUtil.getInstance().reportGoogleOrderDory(order);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list is consumed; cancelled or failed results are
        // dropped here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                GooglePayDoryUtil.getInstance().consumeDoryAsync(purchase);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only raises the stop flag; the thread is not interrupted here.
        if (aibMockCalTaskDory != null) {
            aibMockCalTaskDory.mStopRunnableDory = true;
        }
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        AgoraRTMDoryInstanceUtils.getInstance().destroyDory();
        GooglePayDoryUtil.getInstance().destroy();
        super.onDestroy();
    }
}
