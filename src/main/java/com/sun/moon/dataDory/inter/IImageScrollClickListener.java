/*
 * Listener contract that receives the int position of a clicked image.
 */
package com.sun.moon.dataDory.inter;

public interface IImageScrollClickListener {
    void clickImgScrollImage(int position);
}
