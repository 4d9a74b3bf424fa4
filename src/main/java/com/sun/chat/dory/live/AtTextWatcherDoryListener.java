/*
 * Manages a chat input box: it dims the send icon while the text is empty, grows the box with its
 * line count, and warns when the text reaches 100 characters. Mentions go in through
 * insertTextForAt with a marker character after them, so deleting that one marker removes the
 * whole mention back to its '@'. One shared instance is used, and setView must run before any text
 * changes because the callbacks use both stored views. beforeTextChanged records where a marker is
 * being deleted, and afterTextChanged acts on that position and then clears it.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;

public class AtTextWatcherDoryListener implements TextWatcher {
    public static AtTextWatcherDoryListener atTextWatcherDoryListener;
    public EditText mEditText;
    public ImageView ivSendMessage;
    /**
     * Marker appended after each inserted mention; deleting it alone triggers removal of the whole
     * mention.
     */
    public char atEndFlag = (char) 8197;
    /**
     * atIndex is where the next mention goes and is kept at the end of the text; endFlagIndex is
     * -1 when no marker deletion is pending.
     */
    public int atIndex = 0, endFlagIndex = -1;

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static AtTextWatcherDoryListener getInstance() {
        if (atTextWatcherDoryListener == null) {
            atTextWatcherDoryListener = new AtTextWatcherDoryListener();
        }
        return atTextWatcherDoryListener;
    }


    /**
     * 防止EditText无法滚动
     */
    public View.OnTouchListener onEditTextTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On press the parent is told not to intercept touches, so the EditText can scroll its
            // own lines; release hands touches back.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event for the EditText's normal handling, such as cursor
            // placement.
            return false;
        }
    };

    public void removeTextChangedListener() {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(this);
            // The watcher is detached, but the scroll touch listener is installed on the box.
            mEditText.setOnTouchListener(onEditTextTouchListener);
        }
    }

    public void setView(EditText messageEditText, ImageView ivSendMessage) {
        this.mEditText = messageEditText;
        this.ivSendMessage = ivSendMessage;
        mEditText.addTextChangedListener(this);
    }

    public void insertTextForAt(CharSequence text) {
        StringBuilder stringBuilder = new StringBuilder()
                .append(text)
                .append(atEndFlag);
        // Inserts the mention plus marker at atIndex, e.g. "@Amy" on "hi " gives "hi @Amy"
        // followed by the marker; needs setView first.
        mEditText.getText().insert(atIndex, stringBuilder.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Catches only a single character being replaced or removed at start, and only when that
        // character is the marker.
        if (count == 1 && s.charAt(start) == atEndFlag) {
            endFlagIndex = start;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((Activity) ivSendMessage.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(s.toString())) {
                    ivSendMessage.setAlpha(0.5f);
                } else {
                    ivSendMessage.setAlpha(1.0f);
                }
            }
        });

        // Keeps the insertion point at the end of the text, so insertTextForAt always appends.
        atIndex = s.length();
        try {
            int lines = mEditText.getLineCount();
            int singleLineHeight = mEditText.getLineHeight();
            int paddingHeight = 70;
            // Height is line height times line count plus 70 px, e.g. 3 lines of 40 px give 190
            // px; any failure here is ignored.
            mEditText.setHeight(singleLineHeight * lines + paddingHeight);
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int sum = 100;
        // At 100 or more characters the limit toast is shown, and any pending marker deletion is
        // dropped for this change.
        if (s.length() >= sum) {
            ToastUtils.show(String.format(ApplicationDory.contextDory.getString(R.string.it), String.valueOf(sum)));
            endFlagIndex = -1;
            return;
        }
        if (endFlagIndex != -1) {
            int startIndex = endFlagIndex;
            // 向前查找对应的 '@'，整体删除被 @ 的用户名
            while (--startIndex != -1 && s.charAt(startIndex) != '@') {

            }
            int endIndex = endFlagIndex;
            endFlagIndex = -1;
            if (startIndex != -1) {
                // The marker is already gone, so this removes the rest of the mention. For
                // example, "hi @Amy" plus the marker, with the marker at 7, gives '@' at 3, so
                // [3,7) is deleted and leaves "hi ".
                s.delete(startIndex, endIndex);
            }
        }
    }
}
