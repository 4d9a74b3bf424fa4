/*
 * Lets the user pick one of three content control modes from a radio group and stores the choice
 * per user uid. onCreate reads the saved mode, checks the matching button, and only then attaches
 * the listener. Each change goes through getStatusDory to changeStatusDory, which saves the mode,
 * resets the first-time flag for the first-time mode and posts DORY_CONTENT_CONTROL_STATUS_CHANGE.
 */
package com.sun.chat.dory.content;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.utilsDory.SPDoryUtils;

/**
 * 内容控制设置：每次标记并确认 / 第一次标记并确认 / 不标记
 */
public class ContentControlDoryActivity extends BaseDoryActivity {

    public int contentControlStatus;

    @Override
    public int getLayoutId() {
        // Returns 0; onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        setTransparencyStatusBarDory();
        setStatusConstraintLayoutDory(this, findViewById(R.id.afz));
        findViewById(R.id.rd).setOnClickListener(v -> finish());
        contentControlStatus = SPDoryUtils.readContentControlStatus(this, getUserInfo().getUid(),
                EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue());
        RadioGroup rgContent = findViewById(R.id.a4_);
        // The button is checked before the listener is attached, so restoring the saved mode
        // triggers no save or event.
        rgContent.check(getButtonIdDory(contentControlStatus));
        rgContent.setOnCheckedChangeListener((group, checkedId) -> changeStatusDory(getStatusDory(checkedId)));
    }

    /**
     * Any status other than first-time or not-mark, including unknown values, maps to the a3u
     * button; for example, NOT_MARK gives a3w.
     */
    public final int getButtonIdDory(int status) {
        if (status == EnumContentControlDory.MARK_AND_CONFIRM_FIRST_TIME.getValue()) {
            return R.id.a3v;
        } else if (status == EnumContentControlDory.NOT_MARK.getValue()) {
            return R.id.a3w;
        }
        return R.id.a3u;
    }

    /**
     * Inverse of getButtonIdDory; any id other than a3v or a3w yields the every-time mode.
     */
    public final int getStatusDory(int checkedId) {
        if (checkedId == R.id.a3v) {
            return EnumContentControlDory.MARK_AND_CONFIRM_FIRST_TIME.getValue();
        } else if (checkedId == R.id.a3w) {
            return EnumContentControlDory.NOT_MARK.getValue();
        }
        return EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue();
    }

    /**
     * 保存状态并通知列表、主播详情刷新
     */
    public final void changeStatusDory(int status) {
        // Re-selecting the current mode writes nothing and posts no event.
        if (status == contentControlStatus) {
            return;
        }
        contentControlStatus = status;
        SPDoryUtils.saveContentControlStatus(this, getUserInfo().getUid(), status);
        if (status == EnumContentControlDory.MARK_AND_CONFIRM_FIRST_TIME.getValue()) {
            // 重新开始"第一次确认"
            SPDoryUtils.restoreFirstContentControlStatus(this, getUserInfo().getUid());
        }
        // Posted only on a real change, after the new value has been saved.
        LiveEventBus.get("DORY_CONTENT_CONTROL_STATUS_CHANGE", Integer.class).post(status);
    }
}
