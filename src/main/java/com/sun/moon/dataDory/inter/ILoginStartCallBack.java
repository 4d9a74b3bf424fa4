/*
 * Contract with one no-argument loginSuccessStartMain hook for its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface ILoginStartCallBack {
    void loginSuccessStartMain();
}
