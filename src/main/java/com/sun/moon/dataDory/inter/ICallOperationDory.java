/*
 * Contract with two no-argument hooks, onAcceptedDory and onCanceledDory.
 */
package com.sun.moon.dataDory.inter;

public interface ICallOperationDory {
    void onAcceptedDory();
    void onCanceledDory();
}
