/*
 * Deletes the unit that EmojiReader counts as the last one before an EditText's cursor, then puts
 * the cursor where the deleted text began.
 */
package com.sun.moon.utilsDory;

import android.widget.EditText;

import com.yy.mobile.emoji.EmojiReader;

/**
 * Helper class. Using EditText to edit Dory.
 */
public class EditTextDoryUtils {
    public static void deleteText(EditText mEditText){
        int index = getEditTextCursorIndex(mEditText);
            StringBuilder sb = new StringBuilder(mEditText.getText().toString());
            // Nothing is deleted when the cursor is at 0, or when the selection start is -1
            // because there is no selection. The upper bound keeps both substring calls in range.
            if (index > 0 && index <= sb.length()) {
                String preStr = sb.substring(0, index);
                int len = EmojiReader.INSTANCE.getTextLength(preStr);
                String lastStr = sb.substring(index);
                // Keeps the first len - 1 units of the prefix as EmojiReader measures it, which
                // drops the one unit just before the cursor.
                CharSequence charSequence = EmojiReader.INSTANCE.subSequence(preStr, 0, len - 1);
                mEditText.setText(charSequence.toString() + lastStr);
                // The cursor lands at the end of the shortened prefix, so text after the cursor
                // stays to its right.
                mEditText.setSelection(charSequence.length());
            }
    }

    /**
     * Get the current cursor position.
     */
    public static int getEditTextCursorIndex(EditText mEditText){
        return mEditText.getSelectionStart();
    }
}
