/*
 * Opens the private SharedPreferences file "shot_state_dory" through the application context and
 * exposes it for callers to read and write.
 */
package com.sun.moon.basicsDory.lj;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 截图状态存储
 */
public class ShotStateStore {

    public final SharedPreferences preferences;

    public ShotStateStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("shot_state_dory", Context.MODE_PRIVATE);
    }
}
