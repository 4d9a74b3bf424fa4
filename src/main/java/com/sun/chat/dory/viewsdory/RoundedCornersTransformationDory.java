/*
 * Glide rounded-corner transformation that passes radius and margin straight to the
 * glide-transformations base class and changes nothing else.
 */
package com.sun.chat.dory.viewsdory;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>
 *     Glide圆角变换（webp动图加载时使用）
 */
public class RoundedCornersTransformationDory extends RoundedCornersTransformation {

    public RoundedCornersTransformationDory(int radius, int margin) {
        super(radius, margin);
    }
}
