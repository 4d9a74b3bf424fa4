/*
 * Holds process-wide static state: the application context, the token-invalid callback and push
 * bookkeeping. initCommonDory must run before getAppContext or iStartLogin is used.
 */
package com.sun.chat.dory.commiondory;

import android.content.Context;

import com.sun.moon.dataDory.inter.ILoginTokenInvalid;

import java.util.HashMap;
import java.util.Map;

public class BasicCommonDory {
    public static Context mAppContext;
    public static  ILoginTokenInvalid iLoginTokenInvalid;
    public static Map<Long, Boolean> anchorPushMessage = new HashMap<>();
    public static long recordTime = 0;
    public static long startTimePushDory = 0;

    public static Context getAppContext() {
        return mAppContext;
    }

    public static void initCommonDory(Context context, ILoginTokenInvalid mILoginTokenInvalid) {
        // Storing the application context avoids keeping a shorter-lived context alive.
        mAppContext = context.getApplicationContext();
        iLoginTokenInvalid=mILoginTokenInvalid;
    }

    public static void iStartLogin() {
        iLoginTokenInvalid.loginTokenInvalid();
    }

}
