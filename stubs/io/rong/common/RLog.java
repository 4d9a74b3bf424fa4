// Stand-in for RongCloud IM's io.rong.common.RLog (the SDK's log helper): writes to android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
    private RLog() {
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
