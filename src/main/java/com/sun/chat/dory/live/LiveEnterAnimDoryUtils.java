/*
 * Shows "user entered" banners in two independent lanes, top and bottom, each fed by its own
 * queue. An add call appends the user and starts playback when that lane is idle. The end of each
 * banner's exit animation removes its view, pops the queue head and plays the new head, so the
 * head of each list is the banner on screen. The playAnimationIng flags mark a lane busy, and
 * releaseEnterData cancels bottom-lane timers, empties both queues and containers and marks both
 * lanes idle. One shared instance keeps the activity and containers from the latest add call.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveEnterAnimDoryUtils {
    public static LiveEnterAnimDoryUtils enterAnimDoryUtils;

    public static LiveEnterAnimDoryUtils getInstance() {
        if (enterAnimDoryUtils == null) {
            enterAnimDoryUtils = new LiveEnterAnimDoryUtils();
        }
        return enterAnimDoryUtils;
    }

    /**
     * Top-lane durations in ms, recomputed from queue length before each top banner.
     */
    public int enterDuration = 2200;
    public int leaveDuration = 1000;
    public Activity activity;
    public boolean playAnimationIngTop = false;
    public boolean playAnimationIngBottom = false;
    public ViewGroup viewGroupTop;//顶部容器
    public ViewGroup viewGroupBottom;//底部容器
    /**
     * Holds the bottom lane's pending hold timers so releaseEnterData can cancel them.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Pending users per lane; index 0 is the banner currently showing.
     */
    public List<LiveRoomUserInfoDoryBean> mEnterTopList = new ArrayList<>();//顶部
    public List<LiveRoomUserInfoDoryBean> mEnterBottomList = new ArrayList<>();//底部

    public void releaseEnterData() {
        // Cancelling the timers first stops any held bottom banner from starting its exit and
        // advancing the queue later.
        mDisposable.clear();
        mEnterTopList.clear();
        mEnterBottomList.clear();
        if (viewGroupTop != null) {
            viewGroupTop.removeAllViews();
        }
        if (viewGroupBottom != null) {
            viewGroupBottom.removeAllViews();
        }
        // Clearing the flags lets the next add start a banner right away.
        playAnimationIngTop = false;
        playAnimationIngBottom = false;
    }


    /**
     * Appends under the instance lock; a new banner starts only when the top lane is idle,
     * otherwise the exit chain reaches it later.
     */
    public synchronized void addEnterUserTopDory(Activity activity, ViewGroup viewGroupTop, LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean) {
        this.activity = activity;
        this.viewGroupTop = viewGroupTop;
        mEnterTopList.add(liveRoomUserInfoDoryBean);
        if (!playAnimationIngTop) {
            playEnterAnimTopDory(liveRoomUserInfoDoryBean.getUserLevel(), liveRoomUserInfoDoryBean.getNickName());
        }
    }

    /**
     * Same as the top lane, for the bottom container.
     */
    public synchronized void addEnterUserBottomDory(Activity activity, ViewGroup viewGroupBottom, LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean) {
        this.activity = activity;
        this.viewGroupBottom = viewGroupBottom;
        mEnterBottomList.add(liveRoomUserInfoDoryBean);
        if (!playAnimationIngBottom) {
            playEnterAnimBottomDory(liveRoomUserInfoDoryBean.getUserLevel(), liveRoomUserInfoDoryBean.getNickName());
        }
    }

    /**
     * Bottom banner: the XML enter animation plays, the banner holds for a queue-dependent time,
     * then the XML exit animation plays and the queue advances.
     */
    public final void playEnterAnimBottomDory(int userLevel, String nickName) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.fy, null);
        //等级
        ImageView iv_level_dory = inflate.findViewById(R.id.uu);
        //昵称
        TextView tvNickName = inflate.findViewById(R.id.ack);
        //进入直播间
        TextView tvEnterText = inflate.findViewById(R.id.aat);

        View viewEnterBg = inflate.findViewById(R.id.af1);
        View viewEnterBg2 = inflate.findViewById(R.id.af2);

        LevelDoryUtils.getInstance().setLiveEnterBgDory2(viewEnterBg, viewEnterBg2, userLevel);
        LevelDoryUtils.getInstance().setCommonLevelDory(iv_level_dory, userLevel, true);
        tvNickName.setText(nickName);
        tvEnterText.setText(String.format(activity.getString(R.string.k_, "")));
        viewGroupBottom.addView(inflate);
        // Animations are loaded with the application context, not the activity.
        Animation enterAnim = AnimationUtils.loadAnimation(ApplicationDory.contextDory, R.anim.b4);
        final Animation outAnim = AnimationUtils.loadAnimation(ApplicationDory.contextDory, R.anim.b5);
        inflate.startAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The lane is marked busy when the animation starts, not when playback is
                // requested.
                playAnimationIngBottom = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int millSecond = 3000;
                if (mEnterBottomList.size() > 1) {
                    // The hold shrinks by 200 ms per queued user, with a floor of 500 ms, e.g. 4
                    // queued gives 3000-800=2200 ms and 13 or more give 500 ms.
                    millSecond = Math.max(500, millSecond - mEnterBottomList.size() * 200);
                }
                Disposable disposable = Observable.timer(millSecond, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> activity.runOnUiThread(() -> inflate.startAnimation(outAnim)));
                // The timer is registered so releaseEnterData can stop the exit from starting.
                mDisposable.add(disposable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the removal and the next banner until after the animation
                // callback returns.
                iv_level_dory.post(() -> {
                    if (viewGroupBottom != null) {
                        viewGroupBottom.removeView(inflate);
                        if (mEnterBottomList.size() > 0) {
                            // Drops the finished head; the new head plays next, or the lane goes
                            // idle when the queue is empty.
                            mEnterBottomList.remove(0);
                            if (mEnterBottomList.size() > 0) {
                                playEnterAnimBottomDory(mEnterBottomList.get(0).getUserLevel(), mEnterBottomList.get(0).getNickName());
                            } else {
                                playAnimationIngBottom = false;
                            }
                        } else {
                            playAnimationIngBottom = false;
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 从右--》左（阿语从左--》右）
     */
    public void playEnterAnimTopDory(int userLevel, String nickName) {
        // Top banner: it slides in horizontally with deceleration, then slides out with
        // acceleration, with no hold between.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.fz, null);
        //布局容器
        ConstraintLayout cl_enter_parent = inflate.findViewById(R.id.j8);
        //等级
        ImageView iv_level_dory = inflate.findViewById(R.id.uu);
        //昵称
        TextView tvNickName = inflate.findViewById(R.id.ack);
        //进入直播间
        TextView tvEnterText = inflate.findViewById(R.id.aat);

        View viewEnterBg = inflate.findViewById(R.id.af1);
        View viewEnterBg2 = inflate.findViewById(R.id.af2);

        LevelDoryUtils.getInstance().setLiveEnterBgDory2(viewEnterBg, viewEnterBg2, userLevel);
        LevelDoryUtils.getInstance().setCommonLevelDory(iv_level_dory, userLevel, true);
        tvNickName.setText(nickName);
        tvEnterText.setText(String.format(activity.getString(R.string.k_, "")));
        viewGroupTop.addView(inflate);
        // 平移动画的位移（单位是px）
        float fromXDelta;
        float toXDelta;
        float leaveToXDelta;
        float toYDelta = 0;
        float fromYDelta = 0;
        // Measures with no constraints to get the banner's natural width before layout, which the
        // offsets below depend on.
        cl_enter_parent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int screenWidth = DisplayMetricsDoryUtil.getScreenWidth(activity);
        int viewWidth = cl_enter_parent.getMeasuredWidth();
        // More queued users mean faster banners, e.g. 3 queued give 2200-600=1600 ms in and
        // 1000-300=700 ms out; floors are 1000 and 500 ms.
        enterDuration = Math.max(1000, 2200 - mEnterTopList.size() * 200);
        leaveDuration = Math.max(500, 1000 - mEnterTopList.size() * 100);
        // For Arabic the banner enters from -viewWidth to screenWidth-2*viewWidth and exits right.
        // Otherwise it goes from screenWidth to 50 px and exits left, e.g. on a 1080 px screen:
        // 1080 → 50 → -3240.
        if (ConstantDory.isArDory()) {//阿语
            fromXDelta = -viewWidth;
            toXDelta = (screenWidth - viewWidth * 2);
            leaveToXDelta = screenWidth * 3;
        } else {
            fromXDelta = screenWidth;
            toXDelta = 50;
            leaveToXDelta = -screenWidth * 3;
        }
        // Values are pixel offsets from the banner's laid-out position, and Y stays at 0.
        TranslateAnimation enterAnim = new TranslateAnimation(Animation.ABSOLUTE, fromXDelta,
                Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, fromYDelta,
                Animation.ABSOLUTE, toYDelta);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                playAnimationIngTop = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The exit starts at the enter animation's end offset, so the banner continues
                // from where it stopped.
                TranslateAnimation leaveAnim = new TranslateAnimation(Animation.ABSOLUTE, toXDelta,
                        Animation.ABSOLUTE, leaveToXDelta, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0);
                leaveAnim.setInterpolator(new AccelerateInterpolator());
                leaveAnim.setDuration(leaveDuration);
                cl_enter_parent.startAnimation(leaveAnim);

                leaveAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_level_dory.post(() -> {
                            // Removes the banner, then pops the head and plays the next one, or
                            // marks the top lane idle.
                            viewGroupTop.removeView(inflate);
                            if (mEnterTopList.size() > 0) {
                                mEnterTopList.remove(0);
                                if (mEnterTopList.size() > 0) {
                                    playEnterAnimTopDory(mEnterTopList.get(0).getUserLevel(), mEnterTopList.get(0).getNickName());
                                } else {
                                    playAnimationIngTop = false;
                                }
                            } else {
                                playAnimationIngTop = false;
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Duration and interpolator are set before starting, so the queue-based enterDuration
        // applies to this banner.
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        enterAnim.setDuration(enterDuration);
        enterAnim.setInterpolator(interpolator);
        cl_enter_parent.startAnimation(enterAnim);
    }

}
