package com.land.chat.dory;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.moon.utilsDory.EditTextDoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chat's emoji-panel delete key removes the character before the cursor, a whole emoji counting as one. */
@RunWith(AppRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditTextDoryUtilsTest {

    @Test
    public void deleteRemovesAWholeEmojiBeforeTheCursor() {
        EditText chat = new EditText(RuntimeEnvironment.getApplication());
        // thumbs up with skin tone, then a family joined by zero-width joiners
        chat.setText("hi \uD83D\uDC4D\uD83C\uDFFB\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67!");
        // The cursor is put before the final "!", so the delete works in the middle of the text,
        // not at its end.
        chat.setSelection(chat.length() - 1);

        // The family takes 8 UTF-16 chars (three surrogate pairs and two joiners), yet one delete
        // removes all of it.
        EditTextDoryUtils.deleteText(chat);
        assertEquals("hi \uD83D\uDC4D\uD83C\uDFFB!", chat.getText().toString());

        // The text changed length, so the cursor is set before "!" again.
        chat.setSelection(chat.length() - 1);
        EditTextDoryUtils.deleteText(chat);
        assertEquals("hi !", chat.getText().toString());
        // The cursor ends where the removed emoji began, right after "hi ".
        assertEquals(3, chat.getSelectionStart());
    }
}
