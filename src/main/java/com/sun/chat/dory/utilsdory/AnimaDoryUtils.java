/*
 * Fades views in and out through each view's ViewPropertyAnimator, optionally after a delay posted
 * to the view's queue. The fade-out attaches a listener that can set the view GONE at the end. The
 * fade-in variants set a null listener, so that listener doesn't fire after a later fade-in on the
 * same view.
 */
package com.sun.chat.dory.utilsdory;

import android.animation.Animator;
import android.view.View;

public class AnimaDoryUtils {
    public static void alphaTo1fInvisibleAnimator(View view , long time){
        // The view is made visible first, since a GONE or INVISIBLE view would change alpha
        // without being drawn.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(time).setListener(null);
    }

    /**
     * With delay true, the fade starts delayTime ms later on the view's thread.
     */
    public static void alphaTo0fAnimator(View view, boolean visible, long time, boolean delay, long delayTime) {
        if (delay) {
            view.postDelayed(() -> {
                alphaTo0fGoneAnimator(view, visible, time);
            }, delayTime);
        } else {
            alphaTo0fGoneAnimator(view, visible, time);
        }
    }

    public static void alphaTo1fAnimator(View view, long time) {
        view.animate().alpha(1f).setDuration(time).setListener(null);
    }

    public static void alphaTo1fAnimator(View view, long time,boolean delay, long delayTime) {
        if (delay) {
            view.postDelayed(() -> {
                alphaTo1fAnimator(view, time);
            }, delayTime);
        } else {
            alphaTo1fAnimator(view, time);
        }
    }
    
    public static void alphaTo0fGoneAnimator(View view,boolean visible, long time){
        view.animate().alpha(0f).setDuration(time).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                // The view ends GONE only when the visible flag is true; otherwise it stays laid
                // out at alpha 0.
                if(visible){
                    view.setVisibility(View.GONE);
                }
                view.clearAnimation(); // Clear animation
            }
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }
}
