/*
 * Callback contract that reports one boolean follow state to its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface IAnchorFollowState {
    void getAnchorFollowState(boolean followState);
}
