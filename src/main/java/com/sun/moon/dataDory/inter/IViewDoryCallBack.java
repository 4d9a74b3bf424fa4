/*
 * Callback contract that hands a View plus two int ids to its implementer.
 */
package com.sun.moon.dataDory.inter;

import android.view.View;

public interface IViewDoryCallBack {
    void getViewDory(View viewDory, int id, int id2);
}
