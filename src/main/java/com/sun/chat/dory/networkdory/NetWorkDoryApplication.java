/*
 * Holds the request source tag and the URL builder shared by the request helpers, and installs the
 * global OkHttpUtils client with InterceptorDory and fixed timeouts. Requests carry the
 * interceptor's headers only after initOkHttpDory has installed that client.
 */
package com.sun.chat.dory.networkdory;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.sun.moon.basicsDory.ContextDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetWorkDoryApplication {
    /**
     * Volatile so a value set on one thread is seen by the interceptor on OkHttp's threads; it is
     * sent as X-Source.
     */
    public static volatile String sourceDory = "unknown";

    /**
     * 获取server的全路径
     */
    public static String getFullUrlDory(String path) {
        // This is plain concatenation, so paths must begin with a slash, for example
        // "/journey/dory/logout".
        return ApiDoryService.hostDory + path;
    }

    //初始化okhttp
    public static void initOkHttpDory() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new InterceptorDory());

        long timeout = 60000L;

        // The read timeout is 60000 * 2 / 3 = 40000 ms; the write timeout is the full 60000 ms.
        builder.connectTimeout(25000L, TimeUnit.MILLISECONDS)
                .readTimeout(timeout * 2 / 3, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);


        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient);

    }


    /**
     * 判断是否是debug模式
     *
     * @return true:debug模式; false: release模式.
     */
    public static boolean isApkInDebugDory() {
        try {
            Context context = ContextDoryUtils.getAppContext();
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // Returns false when getting the context or its info throws.
            return false;
        }
    }
}
