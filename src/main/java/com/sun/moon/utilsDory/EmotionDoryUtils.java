/*
 * Builds a list of code points for an emoji grid and turns a single code point into its string.
 */
package com.sun.moon.utilsDory;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class. Using Emotion Dory.
 */
public class EmotionDoryUtils {

    /**
     * Returns 92 entries: the 80 code points from 0x1F600 through 0x1F64F in order, followed by 12
     * entries of -1.
     */
    public static List<Integer> getEmojiList() {
        List<Integer> emojiList = new ArrayList<>();
        for (int i = 0x1F600; i <= 0x1f64F; i++) {
            emojiList.add(i);
        }
        for (int i = 0; i < 12; i++) {
            emojiList.add(-1);
        }
        return emojiList;
    }
    public static String getEmojiByUnicode(int unicode) {
        // Character.toChars gives a two-char surrogate pair for these supplementary code points.
        // It throws IllegalArgumentException for -1.
        return new String(Character.toChars(unicode));
    }
}
