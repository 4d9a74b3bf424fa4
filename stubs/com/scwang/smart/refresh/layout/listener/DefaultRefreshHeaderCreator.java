// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator):
// makes the header of every SmartRefreshLayout.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
