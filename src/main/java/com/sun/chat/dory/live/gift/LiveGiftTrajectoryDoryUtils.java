/*
 * Shows incoming gift messages as animated banners in three ViewGroup slots and merges repeats of
 * the same gift send into one combo count. showGiftTrajectoryDory looks for a banner tagged with
 * the gift id plus send time and raises its count. If there is none, it uses an empty slot, or
 * fades out the slot that has gone longest without an update and reuses it. A new banner slides
 * in, and its count pulses when the slide ends. Each slot has its own CompositeDisposable holding
 * one timer from clearTiming, which fades the slot out after a time scaled by count and price.
 * Tags on the banner views carry the combo key, the last update time and the current count from
 * one call to the next.
 */
package com.sun.chat.dory.live.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomGiftDoryMessage;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.db.GiftsDoryEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼物轨迹
 */
public class LiveGiftTrajectoryDoryUtils {
    public List<ViewGroup> giftGroup;
    public Activity activity;
    public NumberAnim giftNumberAnim;
    /**
     * Shared instance from getInstance; it keeps the Activity of the first call until release sets
     * it to null.
     */
    public static LiveGiftTrajectoryDoryUtils giftTrajectoryDoryUtils;
    /**
     * One timer holder per slot: disposable1 for index 0, disposable2 for 1, disposable3 for 2.
     * Each is cleared before a new timer is added, so only the latest timer empties that slot.
     */
    public CompositeDisposable disposable1 = new CompositeDisposable();
    public CompositeDisposable disposable2 = new CompositeDisposable();
    public CompositeDisposable disposable3 = new CompositeDisposable();


    public LiveGiftTrajectoryDoryUtils(Activity activity) {
        this.activity = activity;
        giftNumberAnim = new LiveGiftTrajectoryDoryUtils.NumberAnim();
    }

    /**
     * Creates the shared instance on the first call; later calls return it unchanged and ignore
     * the activity passed.
     */
    public static LiveGiftTrajectoryDoryUtils getInstance(Activity activity) {
        if (giftTrajectoryDoryUtils == null) {
            giftTrajectoryDoryUtils = new LiveGiftTrajectoryDoryUtils(activity);
        }
        return giftTrajectoryDoryUtils;
    }

    /**
     * Cancels all pending slot timers, then drops the shared instance and activity so the next
     * getInstance builds a fresh one.
     */
    public void release() {
        releaseTime();
        giftTrajectoryDoryUtils = null;
        activity = null;
    }

    public void releaseTime() {
        disposable1.clear();
        disposable2.clear();
        disposable3.clear();
    }

    /**
     * 显示礼物轨迹
     */
    public synchronized void showGiftTrajectoryDory(List<ViewGroup> giftGroup, LiveRoomGiftDoryMessage giftMessage, Integer level, String pkUrl, boolean isGodUser,
                                                    String name, long sendTime) {
        this.giftGroup = giftGroup;
        Animation showAnim = (TranslateAnimation) AnimationUtils.loadAnimation(ApplicationDory.contextDory, R.anim.az);
        ViewGroup currentGiftViewGroup = null;
        View playMethod = null;
        int index = 2;
        // Once a banner with the same combo key is found, later slots are skipped. An empty slot
        // also sets index, so without a match the last empty slot seen wins; for example, slots 0
        // and 2 empty gives index 2.
        for (int i = 0; i < this.giftGroup.size(); i++) {
            ViewGroup viewGroup = this.giftGroup.get(i);
            if (playMethod == null) {
                playMethod = viewGroup.findViewWithTag(giftMessage.getGiftId() + sendTime);
                if (playMethod != null || viewGroup.getChildCount() == 0) {
                    index = i;
                    currentGiftViewGroup = viewGroup;
                }
            }
        }
        if (playMethod == null) {
            // With no match and no empty slot, replace the slot whose banner went longest without
            // an update. getTagLastTime returns elapsed milliseconds, so the largest value wins;
            // for example, 5000, 2000 and 8000 pick slot 2. Slots 0 to 2 are read directly, so
            // giftGroup needs at least three slots, each holding a banner.
            if (currentGiftViewGroup == null) {
                long tagTime0 = getTagLastTime(this.giftGroup.get(0));
                long tagTime1 = getTagLastTime(this.giftGroup.get(1));
                long tagTime2 = getTagLastTime(this.giftGroup.get(2));
                int removeIndex = 2;
                if (tagTime0 > tagTime1) {
                    if (tagTime0 > tagTime2) {
                        removeIndex = 0;
                        index = 0;
                    } else {
                        index = 2;
                    }
                } else {
                    if (tagTime1 > tagTime2) {
                        removeIndex = 1;
                        index = 1;
                    } else {
                        index = 2;
                    }
                }
                // The old banner fades out and is removed from index 0 only when the fade ends, so
                // the new banner added next sits at index 1 until then.
                removeGiftViewDory(this.giftGroup.get(removeIndex));
                currentGiftViewGroup = this.giftGroup.get(removeIndex);

            }
            View giftView = getNewGiftView(sendTime, giftMessage.getGiftId(), giftMessage.getCount(), giftMessage.getIconUrl(), level, pkUrl, isGodUser, name);
            currentGiftViewGroup.addView(giftView);
            giftView.startAnimation(showAnim);
            LinearLayout countLayout = giftView.findViewById(R.id.zk);
            LiveGiftCountDoryUtils.getInstance().setGiftCount(activity, countLayout, giftMessage.getCount());
            final int finalIndex = index;
            // The count pulse waits for the slide-in to finish.
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    giftNumberAnim.showAnimator(countLayout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Display time in seconds is count times the per-unit time from the price tier, capped
            // at 30. For example, 3 gifts at 15 diamonds give 3 × 6 = 18 s, and 10 gifts at 50
            // give 80, cut to 30.
            int s = Math.min(30, giftMessage.getCount() * getShowDuration(giftMessage.getDiamond()));
            switch (finalIndex) {
                case 0:
                    disposable1.clear();
                    disposable1.add(clearTiming(s, finalIndex));
                    break;
                case 1:
                    disposable2.clear();
                    disposable2.add(clearTiming(s, finalIndex));
                    break;
                case 2:
                    disposable3.clear();
                    disposable3.add(clearTiming(s, finalIndex));
                    break;
            }
        } else {

            // Combo path: the image tag holds the last update time in ms, and the count layout tag
            // holds the count shown so far.
            ImageView giftView = playMethod.findViewById(R.id.tr);
            LinearLayout countLayout = playMethod.findViewById(R.id.zk);
            int temp = (int) countLayout.getTag();
            int count = giftMessage.getCount() + temp;
            long mmm = (long) giftView.getTag();
            long ms = System.currentTimeMillis() - mmm;
            int mms = (int) ms / 1000;
            int value = getShowDuration(giftMessage.getDiamond());
            // d approximates the time left from the previous display: previous count times
            // per-unit seconds minus seconds elapsed, taken as an absolute value. For example,
            // previous count 2, 4 s per unit and 3 s elapsed give |8 − 3| = 5; one more gift adds
            // 4 for 9 s, capped at 30.
            int d = Math.abs(temp * value - mms);
            int diff = Math.min(30, d + (giftMessage.getCount() * value));
            // Reset only after the elapsed time is read, so the next combo measures from this
            // update.
            giftView.setTag(System.currentTimeMillis());
            LiveGiftCountDoryUtils.getInstance().setGiftCount(activity, countLayout, count);
            countLayout.setTag(count);
            giftNumberAnim.showAnimator(countLayout);


            switch (index) {
                case 0:
                    disposable1.clear();
                    disposable1.add(clearTiming(diff, index));
                    break;
                case 1:
                    disposable2.clear();
                    disposable2.add(clearTiming(diff, index));
                    break;
                case 2:
                    disposable3.clear();
                    disposable3.add(clearTiming(diff, index));
                    break;
            }
        }

    }

    /**
     * Milliseconds since the slot's first banner was created or last updated. It expects a child
     * at index 0 whose gift image carries a Long tag.
     */
    public long getTagLastTime(ViewGroup viewGroup) {
        ImageView imageView = viewGroup.getChildAt(0).findViewById(R.id.tr);
        long currentTime = (long) imageView.getTag();
        long lastTime = System.currentTimeMillis() - currentTime;
        return lastTime;
    }

    /**
     * Builds an unattached banner and sets the three tags the combo path reads: the root gets
     * giftId + sendTime as its key, the gift image gets the creation time in ms, and the count
     * layout gets the count. The icon from the local gift entity is used when one exists;
     * otherwise the message URL is used.
     */
    public final View getNewGiftView(long sendTime, String giftId, int count, String url, Integer level, String pkUrl, boolean isGodUser, String name) {
        View giftView = LayoutInflater.from(activity).inflate(R.layout.g7, null);
        giftView.setTag(giftId + sendTime);
        TextView nameTv = giftView.findViewById(R.id.ab9);
        nameTv.setText(name);
        ImageView avatar = giftView.findViewById(R.id.r1);
        ImageView pk = giftView.findViewById(R.id.xa);
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(avatar, level, isGodUser);
        ImageView giftImage = giftView.findViewById(R.id.tr);
        giftImage.setTag(System.currentTimeMillis());
        LinearLayout temp = giftView.findViewById(R.id.zk);
        temp.setTag(count);
        GiftsDoryEntity entity = CommonDoryUtil.getGiftEntity(giftId);
        if (entity != null) {
            GlideDoryUtils.loadImageDory(activity, giftImage, entity.getIconUrl());
        } else {
            GlideDoryUtils.loadImageDory(activity, giftImage, url);
        }
        GlideDoryUtils.loadImageDory(activity, pk, pkUrl);
        return giftView;

    }


    /**
     * Fades out the child at index 0 and removes it once the fade ends; does nothing when the
     * activity is no longer running.
     */
    public final void removeGiftViewDory(ViewGroup viewGroup) {
        if (!JudeDoryUtils.isActivityRunning(activity)) return;
        AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(activity, R.anim.b0);
        final View view = viewGroup.getChildAt(0);
        // Replacing the combo key stops findViewWithTag from matching this banner while it fades.
        view.setTag(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted and rechecks the child count, since the slot may already be
                // empty by then.
                viewGroup.post(() -> {
                    if (viewGroup.getChildCount() > 0) {
                        viewGroup.removeViewAt(0);
                    }

                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(animation);
            }
        });

    }

    /**
     * 固定时间显示后清除布局
     */
    public final Disposable clearTiming(long time, final int i) {
        // Fires once after time seconds on the main thread and clears slot i only if the activity
        // still runs and i is within giftGroup.
        return Observable.timer(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (JudeDoryUtils.isActivityRunning(activity) && i <= giftGroup.size() - 1) {
                        clearViewDory(giftGroup.get(i));
                    }
                });

    }


    /**
     * One lastAnimator is shared by every slot, so a pulse on one banner stops a pulse still
     * running on another.
     */
    public class NumberAnim {

        public Animator lastAnimator;

        public void showAnimator(View view) {
            if (lastAnimator != null) {
                // Listeners are removed first so cancel and end fire no callbacks; end snaps the
                // old view to its final 1.0 scale.
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.3f, 1f});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.3f, 1f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            animatorSet.setDuration(200);
            lastAnimator = animatorSet;
            lastAnimator.start();
        }
    }

    /**
     * Calls removeGiftViewDory once per child; each call fades whichever view is at index 0 at
     * that moment.
     */
    public final void clearViewDory(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            removeGiftViewDory(viewGroup);
        }

    }

    /**
     * Maps a gift's diamond price to seconds shown per unit: under 10 gives 4, under 20 gives 6,
     * under 99 gives 8, under 300 gives 12, under 1000 gives 16, under 4000 gives 20, and anything
     * else 30. For example, 150 gives 12.
     */
    public final int getShowDuration(int money) {
        int temp = 4;
        if (money < 10) {
            temp = 4;
        } else if (money < 20) {
            temp = 6;
        } else if (money < 99) {
            temp = 8;
        } else if (money < 300) {
            temp = 12;
        } else if (money < 1000) {
            temp = 16;
        } else if (money < 4000) {
            temp = 20;
        } else {
            temp = 30;
        }
        return temp;
    }
}
