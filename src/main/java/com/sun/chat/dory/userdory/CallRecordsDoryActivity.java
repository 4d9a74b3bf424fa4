/*
 * Hosts the call-record list. onCreate sets the layout, applies the transparent status bar and its
 * spacer, adds CallRecordDoryFragment to its container and makes the back button finish the page.
 */
package com.sun.chat.dory.userdory;

import android.os.Bundle;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;

/**
 * 通话记录
 */
public class CallRecordsDoryActivity extends BaseDoryActivity {

    @Override
    public int getLayoutId() {
        // The layout is set directly with setContentView in onCreate, and 0 is returned here.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a9);
        setTransparencyStatusBarDory();
        setStatusConstraintLayoutDory(this, findViewById(R.id.afz));
        getSupportFragmentManager().beginTransaction().add(R.id.oj, new CallRecordDoryFragment()).commit();
        findViewById(R.id.rd).setOnClickListener(v -> finish());
    }
}
