/*
 * Shows a waiting state while a call is set up: a loading image plus a tips text driven by a
 * subscription. The constructor only inflates the layout. showWaitViewDory stores the activity and
 * then wires the child views, since the image loader needs that activity. The tips subscription
 * goes into a shared CompositeDisposable that dismissDialog clears; dismissDialog also removes the
 * caller response listener from the RTM singleton.
 */
package com.sun.chat.dory.viewsdory;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>
 *     Call establishment waiting view
 */
public class CallWaitDoryView extends ConstraintLayout {

    public Activity activity;
    public TextView tvWaiting;
    /**
     * clear() in dismissDialog disposes the subscriptions it holds but keeps the container usable,
     * so the view can be shown again later.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();

    public CallWaitDoryView(Context context) {
        this(context, null);
    }

    public CallWaitDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallWaitDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public CallWaitDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.hj,this);
    }

    /** dialog loading稍等的界面 */
    private void initDialogViewDory(View view) {
        tvWaiting = view.findViewById(R.id.aep);
        ImageView ivLoading = view.findViewById(R.id.ub);

        // Uses the activity stored by showWaitViewDory; if that activity is destroyed or
        // finishing, the loader returns without loading anything.
        LoadWebPDory.loadWebPImage(activity, ivLoading, R.mipmap.kk);

        Disposable disposable = WaitTextTipsDory.startCallWaitTipsDory(tvWaiting);
        mDisposable.add(disposable);
    }

    public void showWaitViewDory(Activity activity, AnchorwomanDoryBean bean) {
        // This must be assigned before initDialogViewDory runs, because that method passes it to
        // the image loader.
        this.activity = activity;
        // Each call adds a new tips subscription, and dismissDialog clears all of them together.
        initDialogViewDory(this);
    }

    public void dismissDialog() {
        mDisposable.clear();
        // Passing null detaches the caller response listener from the shared singleton.
        AgoraRTMDoryInstanceUtils.getInstance().setCallerRespListener(null);
    }

}
