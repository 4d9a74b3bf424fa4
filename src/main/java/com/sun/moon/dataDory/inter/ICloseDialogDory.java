/*
 * Contract with one no-argument closeDialogDory hook for its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface ICloseDialogDory {
    void closeDialogDory();
}
