/*
 * Callback contract that passes one boolean to getStatue on its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface IBooleanDoryCallBack {
    void getStatue(boolean statue);
}
