/*
 * Callback contract that signals failure or success through two no-argument hooks.
 */
package com.sun.moon.dataDory.inter;

public interface IOperationSuccessDory {
    void onFailureDory();
    void onSuccessDory();
}
