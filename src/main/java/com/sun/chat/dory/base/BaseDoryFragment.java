/*
 * Generic base for data-binding fragments hosted by a BaseDoryActivity. onCreateView inflates
 * setLayoutResId into mViewBinding, then onActivityCreated calls initView followed by initData, so
 * both can use the binding. Both onAttach overloads cache the host as mContext and mActivity. They
 * cast it to BaseDoryActivity, which throws ClassCastException if the host is another activity
 * type. It also offers a lazily built loading dialog and status-bar spacer sizing, and cancels its
 * tagged HTTP requests in onDestroy.
 */
package com.sun.chat.dory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.LoadingDoryDialog;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseDoryFragment<B extends ViewDataBinding> extends Fragment {

    public B mViewBinding;

    public LoadingDoryDialog dialog;

    public BaseDoryActivity mContext;

    public BaseDoryActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Older Activity overload; the Context overload below caches the same two fields.
        mContext = (BaseDoryActivity) getContext();
        mActivity = (BaseDoryActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    public abstract void initView();
    public abstract void initData();
    /**
     * Return 0 for a fragment without a layout; onCreateView then returns null.
     */
    public abstract int setLayoutResId();

    public void initConstraintStatusDory(View view) {
        // mContext is set in onAttach, so this works only after the fragment is attached.
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(mContext);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    public void initStatusDory(View view) {
        int statusHeight = StatusBarDoryUtil.getStatusBarHeight(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Closes at once, unlike the activity's dismissDialog, which keeps the dialog up for at least
     * 600 ms.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showLoading() {
        if (dialog == null) dialog = new LoadingDoryDialog(getActivity(), R.style.gz);
        // The dialog is built on the host activity and shown only while that activity is running.
        if (JudeDoryUtils.isActivityRunning(getActivity())) {
            dialog.show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseDoryActivity) getActivity();
        mContext = (BaseDoryActivity) getContext();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
        // Runs after the superclass teardown and cancels HTTP requests that were tagged with this
        // fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (setLayoutResId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            mViewBinding = DataBindingUtil.inflate(inflater, setLayoutResId(), container, false);
            return mViewBinding.getRoot();
        }
        return null;
    }
}
