/*
 * Callback contract with separate no-argument failure and success hooks.
 */
package com.sun.moon.dataDory.inter;

public interface INetDoryCallBack {
    void onFailureDory();
    void onSuccessDory();
}
