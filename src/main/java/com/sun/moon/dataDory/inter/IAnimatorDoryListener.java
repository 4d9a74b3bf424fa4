/*
 * Listener contract with a single no-argument onAnimationStart notification.
 */
package com.sun.moon.dataDory.inter;

public interface IAnimatorDoryListener {
    void onAnimationStart();
}
