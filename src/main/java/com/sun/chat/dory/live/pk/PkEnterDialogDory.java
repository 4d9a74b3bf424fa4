/*
 * Shows a top-anchored dialog that plays the PK entry animation and closes itself after 2500 ms.
 * The blue panel gets the opponent's name and avatar from the bean, and the red panel gets the
 * nickName and avatar arguments. The two panels slide in from opposite off-screen offsets, a
 * lightning image fades in while shrinking, and a star Lottie view fades in. The close timer lives
 * in the shared cancelDisposable, so cancelEnterAnimDory can stop it. The one shared instance
 * keeps the dialog and its views between calls.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.inter.IAnimatorDoryListener;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PkEnterDialogDory {
    public static PkEnterDialogDory pkEnterDialogDory;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static PkEnterDialogDory getPkEnterAnimationDory() {
        if (pkEnterDialogDory == null) {
            pkEnterDialogDory = new PkEnterDialogDory();
        }
        return pkEnterDialogDory;
    }

    /**
     * Holds the pending close timer; clear() disposes everything it holds, and remove() also
     * disposes the entry it removes.
     */
    public CompositeDisposable cancelDisposable = new CompositeDisposable();

    /**
     * Disposing the timer here means onAnimationStart is never delivered for an animation that was
     * cancelled.
     */
    public void cancelEnterAnimDory(Activity activity) {
        CommonDoryUtil.closeDialogDory(activity, dialog);
        cancelDisposable.clear();
    }

    public CustomDoryDialog dialog;
    public ConstraintLayout cl_pk_enter_red, cl_pk_enter_blue;
    public LottieAnimationView js_pk_bg_star_dory;
    public ImageView iv_bg_anim, iv_pk_lightning_dory, iv_anchor_avatar_blue, iv_anchor_avatar_red;
    public TextView tv_anchor_name_blue, tv_anchor_name_red;

    public void openPkEnterAnimationDory(Activity activity, LivePkIngDoryBean data, String nickName, String avatar, IAnimatorDoryListener listener) {
        // Closes a dialog left from an earlier call before the field is overwritten, so the old
        // one is not left open with no reference to it.
        if (dialog != null) {
            CommonDoryUtil.closeDialogDory(activity, dialog);
        }
        dialog = new CustomDoryDialog(activity, R.layout.e0, R.style.gs, true, LinearLayout.LayoutParams.WRAP_CONTENT);

        Window mWindow = dialog.getWindow();
        // Outside touches cannot end it; only the timer or cancelEnterAnimDory closes it.
        dialog.setCanceledOnTouchOutside(false);
        mWindow.setGravity(Gravity.TOP);
        View view = dialog.getDialogView();
        cl_pk_enter_red = view.findViewById(R.id.k2);
        cl_pk_enter_blue = view.findViewById(R.id.k1);
        js_pk_bg_star_dory = view.findViewById(R.id.xy);
        iv_pk_lightning_dory = view.findViewById(R.id.vz);
        iv_bg_anim = view.findViewById(R.id.rj);
        iv_anchor_avatar_blue = view.findViewById(R.id.qj);
        iv_anchor_avatar_red = view.findViewById(R.id.qk);
        tv_anchor_name_red = view.findViewById(R.id.a9y);
        tv_anchor_name_blue = view.findViewById(R.id.a9x);
        tv_anchor_name_blue.setText(data.getBlueNickName());
        tv_anchor_name_red.setText(nickName);
        LoadWebPDory.loadWebPImage(activity, iv_pk_lightning_dory, R.mipmap.i2);
        //加载头像
        GlideDoryUtils.loadImageDoryRes(activity, iv_anchor_avatar_blue, data.getBlueAvatar(), R.mipmap.hy);
        GlideDoryUtils.loadImageDoryRes(activity, iv_anchor_avatar_red, avatar, R.mipmap.hz);

        // The offset is 58.4% of screen width, e.g. 1080 px gives (int) 630.72 = 630. If isArDory
        // is true, red starts at +630 and blue at -630; otherwise the signs flip, so the panels
        // always enter from opposite edges.
        int animWidth = (int) (DisplayMetricsDoryUtil.getScreenWidth(ApplicationDory.contextDory) * 0.584);
        int temWidth = ConstantDory.isArDory() ? animWidth : -animWidth;
        // Restores full alpha and visibility on every open, whatever state the background was left
        // in.
        iv_bg_anim.setAlpha(1.0f);
        iv_bg_anim.setVisibility(View.VISIBLE);
        PkHelpDoryUtils.getInstance().setPkEnterLightAnima(iv_pk_lightning_dory);

        // Start offsets are set before the animators run, so the panels are not drawn at their
        // resting place first.
        cl_pk_enter_red.setTranslationX(temWidth);
        cl_pk_enter_blue.setTranslationX(-temWidth);
        cl_pk_enter_red.setAlpha(1.0f);
        cl_pk_enter_blue.setAlpha(1.0f);

        AnimaDoryUtils.alphaTo1fAnimator(js_pk_bg_star_dory, ConstantDory.animaPkResultDuration, true, ConstantDory.animaPkResultDuration);
        // Both panels slide to translation 0 over 500 ms.
        PkHelpDoryUtils.getInstance().setPkEnterTranslationAnima(temWidth, 0, cl_pk_enter_red);
        PkHelpDoryUtils.getInstance().setPkEnterTranslationAnima(-temWidth, 0, cl_pk_enter_blue);

        // After 2500 ms, on the main thread, the listener is notified and the dialog closed, so
        // onAnimationStart fires when this entry animation ends.
        Disposable disposable = Observable.timer(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    listener.onAnimationStart();
                    CommonDoryUtil.closeDialogDory(activity, dialog);
                });
        cancelDisposable.add(disposable);

        // Any dismissal removes and thereby disposes the timer, so it cannot fire after the dialog
        // is gone.
        dialog.setOnDismissListener(dialog -> cancelDisposable.remove(disposable));

        CommonDoryUtil.showDialogDory(activity, dialog);
    }
}
