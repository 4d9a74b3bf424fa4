// Stand-in for Spanny (com.binaryfork.spanny, com.binaryfork:spanny 1.0.4), which the registry does not serve:
// a SpannableStringBuilder whose append(text, spans...) applies the spans to the appended text.
package com.binaryfork.spanny;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
