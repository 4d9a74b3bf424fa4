/*
 * Generic base for data-binding screens. onCreate inflates getLayoutId into mViewBinding, styles
 * the status and navigation bars, adds the activity to the shared stack and caches the
 * ActivityManager. It offers a loading dialog with a minimum display time, helpers that size a
 * status-bar spacer view for different parent layouts, and window-flag switches. While the
 * activity is resumed it listens for the pay success event and shows a diamond or VIP success
 * dialog; onPause removes that listener. onDestroy closes the dialog, disposes the pending timer,
 * leaves the stack and cancels HTTP requests tagged with this activity.
 */
package com.sun.chat.dory.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondSuccessDoryDialog;
import com.sun.chat.dory.dialogdory.BuyVipSuccessDoryDialog;
import com.sun.chat.dory.dialogdory.LoadingDoryDialog;
import com.sun.chat.dory.utilsdory.AppActivityStackDoryUtil;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseDoryActivity<B extends ViewDataBinding> extends AppCompatActivity {

    public B mViewBinding;

    /**
     * Time in ms when the no-argument showLoading last showed the dialog, or 0 if it never has;
     * dismissDialog measures elapsed time from it.
     */
    public long dialogShowTime = 0L;

    /**
     * Created lazily and reused by both showLoading overloads; onDestroy closes it.
     */
    public LoadingDoryDialog dialog;

    public AppActivityStackDoryUtil activityStack;

    /**
     * Holds the delayed-close timer from dismissDialog so onDestroy can dispose it; each call
     * overwrites the previous one.
     */
    public Disposable mSubscribe;

    /**
     * Recreated on each onResume and removed in onPause, so the same instance has to survive
     * between those two calls for the removal to work.
     */
    public Observer observer;

    public ActivityManager activityManager;

    /**
     * Checks whether this app's process has foreground importance and keeps
     * ConstantDory.appOnForeground in sync. Only a change of state has side effects: becoming
     * foreground records the time and posts false on dory_notification_change, and becoming
     * background resets recordTime to 0 and posts true. Needs activityManager, which onCreate
     * sets.
     */
    public boolean appOnForeground() {
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is reported as background without touching the shared flag.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (!ConstantDory.appOnForeground) {
                    ConstantDory.appOnForeground = true;
                    BasicCommonDory.recordTime = TimeDoryUtils.getCurrentTimeInLong();
                    LiveEventBus.get("dory_notification_change").post(false);
                }
                return true;
            }
        }
        // Reached when no entry matches. It only posts if the flag was true, so repeated
        // background checks post once.
        if (ConstantDory.appOnForeground) {
            ConstantDory.appOnForeground = false;
            BasicCommonDory.recordTime = 0L;
            LiveEventBus.get("dory_notification_change").post(true);
        }
        return false;
    }

    public void forbidScreenShotDory() {
        // FLAG_SECURE blocks screenshots and hides the window content in recent-apps previews.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void setTransparencyStatusBarDory() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content draw behind the status bar while keeping the layout insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Replaces the flags set above: LAYOUT_STABLE is no longer set, and the light-status-bar
        // flag switches the status icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Layout for data binding; returning 0 skips setContentView and leaves mViewBinding null.
     */
    public abstract int getLayoutId();
    /**
     * Returns "0" for a null view. Otherwise it returns the trimmed text, casting to TextView
     * first and retrying as EditText if that cast throws.
     */
    public String getViewString(View v) {
        if (v == null) {
            return "0";
        }
        String result;
        try {
            result = ((TextView) v).getText().toString().trim();
        } catch (Exception e) {
            result = ((EditText) v).getText().toString().trim();
        }
        return result;
    }

    /**
     * Parses the JSON into clazz with JsonDoryUtil. On a null result it calls requestFailed(null)
     * when showError is set, then returns null.
     */
    public <T> T parseData(String json, Class<T> clazz, boolean showError) {
        T t = (T) JsonDoryUtil.parseJsonToBean(json, clazz);
        if (t != null) return t;
        if (showError) requestFailed(null);
        return null;
    }

    public UserDoryEntity getUserInfo() {
        return BaseDataDoryUtil.getInstance().getUserInfo();
    }


    public void toastSuccess(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Empty hook that subclasses override to react to failed requests and parse errors.
     */
    public void requestFailed(Exception e) {
    }


    /**
     * Shows the dialog through CommonDoryUtil without setting dialogShowTime, so a later
     * dismissDialog measures from the last no-argument showLoading, or from 0.
     */
    public void showLoading(boolean cancelable) {
        if (dialog == null) dialog = new LoadingDoryDialog(this, R.style.gz);
        dialog.setCancelable(cancelable);
        CommonDoryUtil.showDialogDory(this, dialog);
    }

    public void showLoading() {
        if (dialog == null) dialog = new LoadingDoryDialog(this, R.style.gz);
        // Shows the dialog only while the activity is running; otherwise dialogShowTime stays
        // unchanged.
        if (JudeDoryUtils.isActivityRunning(this)) {
            dialog.show();
            dialogShowTime = TimeDoryUtils.getCurrentTimeInLong();
        }
    }

    // Keeps the loading dialog visible for at least 600 ms
    public void dismissDialog() {
        // Elapsed ms since the dialog was shown. Example: shown 250 ms ago gives 250, so the close
        // is scheduled 350 ms later; at 700 it closes at once, and at exactly 600 a 0 ms timer is
        // scheduled.
        long remainTime = TimeDoryUtils.getCurrentTimeInLong() - dialogShowTime;
        if (remainTime > 600) {
            CommonDoryUtil.closeDialogDory(this, dialog);
        } else {
            // The timer fires off the main thread, and observeOn moves the close back to it; the
            // result is stored so onDestroy can cancel it.
            mSubscribe = Observable.timer(600 - remainTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> CommonDoryUtil.closeDialogDory(this, dialog));
        }
    }

    public void forbidCloseScreenDory() {
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sets the spacer view's height to the status bar height. The view must sit in a
     * ConstraintLayout or the cast throws ClassCastException.
     */
    public void initStatusDory(View view) {
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same sizing as initStatusDory, but the height is read from the given context.
     */
    public void setStatusConstraintLayoutDory(Context context, View view) {
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(context);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * RelativeLayout variant; the view's parent must be a RelativeLayout for the cast to succeed.
     */
    public void setStatusRelativeLayoutDory(Context context, View view) {
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * LinearLayout variant; the view's parent must be a LinearLayout for the cast to succeed.
     */
    public void setStatusLinearLayoutDory(Context context, View view) {
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(context);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 leaves mViewBinding null, so subclasses with no layout must not touch
        // it.
        if (getLayoutId() != 0) mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        setWindowsConfig();
        // Each activity adds itself to the stack here, and onDestroy removes it.
        activityStack = AppActivityStackDoryUtil.create();
        activityStack.addActivity(this);
        // appOnForeground needs this, so it must not be called before onCreate reaches this line.
        activityManager = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
    }

    public final void setWindowsConfig() {
        StatusBarDoryUtil.setLightStatusBar(this, true, false);
        // Applies the same resource color to the navigation bar on every screen.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.rl));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 0 shows the diamond dialog with the product id and bonus; any other type shows the
        // VIP dialog with the product id and match call card.
        observer = (Observer<ProductInfoDoryBean>) infoDoryBean -> {
            if (infoDoryBean.getType() == 0) {
                BuyDiamondSuccessDoryDialog.getInstance().showBugDiamondSuccessDory(this, infoDoryBean.getProductId(), infoDoryBean.getBonus());
            } else {
                BuyVipSuccessDoryDialog.getInstance().showBuyVipSuccessDory(this, infoDoryBean.getProductId(), infoDoryBean.getMatchCallCard());
            }
        };
        // observeForever ignores the lifecycle, so onPause removes the observer explicitly; only
        // the resumed activity shows the dialog.
        LiveEventBus.get("dory_pay_success_dialog").observeForever(observer);
    }

    @Override
    public void onPause() {
        super.onPause();
        LiveEventBus.get("dory_pay_success_dialog").removeObserver(observer);
    }


    @Override
    public void onDestroy() {
        CommonDoryUtil.closeDialogDory(this, dialog);
        // Stops a pending delayed close from firing after the activity is destroyed.
        if (mSubscribe != null) mSubscribe.dispose();
        activityStack.removeActivity(this);
        // Cancels HTTP calls that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
