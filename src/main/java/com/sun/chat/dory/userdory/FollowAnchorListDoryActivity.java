/*
 * Hosts the followed-anchor list. It sets its own layout in onCreate, makes the status bar
 * transparent, adds a FollowAnchorDoryFragment to the container and closes on the back button.
 */
package com.sun.chat.dory.userdory;

import android.os.Bundle;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;

public class FollowAnchorListDoryActivity extends BaseDoryActivity {

    @Override
    public int getLayoutId() {
        // onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        setTransparencyStatusBarDory();
        setStatusConstraintLayoutDory(this, findViewById(R.id.afz));
        getSupportFragmentManager().beginTransaction().add(R.id.oj, new FollowAnchorDoryFragment()).commit();
        findViewById(R.id.rd).setOnClickListener(v -> finish());
    }
}
