/*
 * OkHttp interceptor that rebuilds each outgoing request with device, version, locale, brand,
 * platform, role, language and login-token headers, then hands the copy down the chain. Every
 * value is looked up again on each request, so a new token or country set elsewhere applies to the
 * next call.
 */
package com.sun.chat.dory.networkdory;

import android.content.Context;
import android.os.Build;

import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.moon.basicsDory.ContextDoryUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorDory implements Interceptor {


    @Override public Response intercept(Chain chain) throws IOException {
        Context context = ContextDoryUtils.getAppContext();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String wname = Build.BRAND;
        // header() replaces any existing value with the same name, so these override headers the
        // caller set, including Content-Type.
        builder.header("X-DeviceId", AppDoryUtils.getDeviceIdDory())
                .header("X-Source", NetWorkDoryApplication.sourceDory)
                .header("X-Version", AppDoryUtils.getVersionName(context))
                .header("X-Country", ConstantDory.getUserCountry())
                .header("X-Region", ConstantDory.getUserRegion())
                .header("X-Brand", wname)
                .header("X-Platform", ConstantDory.PLATFORM_DORY)
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("X-Role", "1")
                .header("X-Lang", ConstantDory.LANG)
                .header("X-Access-Token", ConstantDory.getLoginToken());

        // The original request object is left untouched; only the rebuilt copy is sent.
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
