/*
 * Contract with one no-argument loginTokenInvalid hook for its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface ILoginTokenInvalid {
    void loginTokenInvalid();
}
