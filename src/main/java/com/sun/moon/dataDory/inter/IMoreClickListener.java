/*
 * Contract with one no-argument iMoreClickListener hook for its implementer.
 */
package com.sun.moon.dataDory.inter;

public interface IMoreClickListener {
    void iMoreClickListener();
}
