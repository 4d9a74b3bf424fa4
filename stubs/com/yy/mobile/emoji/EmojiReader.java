// Stand-in for EmojiReader (com.yy.mobile.emoji, com.github.YvesCheung.EmojiReader), which the registry does not serve:
// counts and cuts text by what the user sees as one character, so an emoji made of several code points
// (variation selector, skin tone, keycap, zero-width-joiner sequence, flag pair, tag sequence) is one unit.
package com.yy.mobile.emoji;

public final class EmojiReader {
    public static final EmojiReader INSTANCE = new EmojiReader();

    private EmojiReader() {
    }

    /** Number of user-visible characters in the text. */
    public int getTextLength(CharSequence text) {
        int count = 0;
        for (int i = 0; i < text.length(); i = nextUnit(text, i)) {
            count++;
        }
        return count;
    }

    /** The text from unit start (inclusive) to unit end (exclusive), counted as in getTextLength. */
    public CharSequence subSequence(CharSequence text, int start, int end) {
        return text.subSequence(charIndex(text, start), charIndex(text, end));
    }

    private static int charIndex(CharSequence text, int unit) {
        int index = 0;
        for (int u = 0; u < unit && index < text.length(); u++) {
            index = nextUnit(text, index);
        }
        return index;
    }

    /** Char index just after the unit that starts at index. */
    private static int nextUnit(CharSequence text, int index) {
        int cp = Character.codePointAt(text, index);
        int next = index + Character.charCount(cp);
        if (isRegionalIndicator(cp) && next < text.length() && isRegionalIndicator(Character.codePointAt(text, next))) {
            next += Character.charCount(Character.codePointAt(text, next)); // flag = two regional indicators
        }
        while (next < text.length()) {
            int following = Character.codePointAt(text, next);
            if (following == 0x200D && next + 1 < text.length()) {
                // zero-width joiner glues the next code point to this unit
                next += 1;
                next += Character.charCount(Character.codePointAt(text, next));
            } else if (isExtender(following)) {
                next += Character.charCount(following);
            } else {
                break;
            }
        }
        return next;
    }

    private static boolean isRegionalIndicator(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }

    private static boolean isExtender(int cp) {
        int type = Character.getType(cp);
        return (cp >= 0xFE00 && cp <= 0xFE0F)        // variation selectors
                || (cp >= 0x1F3FB && cp <= 0x1F3FF)  // skin tone modifiers
                || cp == 0x20E3                       // combining enclosing keycap
                || (cp >= 0xE0020 && cp <= 0xE007F)  // tag characters (subdivision flags)
                || type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }
}
