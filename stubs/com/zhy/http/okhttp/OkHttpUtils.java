// Stand-in for okhttputils (com.zhy.http.okhttp, com.zhy:okhttputils 2.6.2), which the registry does not serve.
// Requests run through the OkHttpClient handed to initClient (the app's, with InterceptorDory); callbacks are
// delivered on the main thread, and a failure or a non-2xx answer goes to onError.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Every call replaces the instance, so calls still running on the old client are out
            // of reach of cancelTag; okhttputils keeps its first instance and ignores later
            // clients.
            instance = new OkHttpUtils(okHttpClient);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            initClient(null);
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Cancels every queued or running request that was built with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Runs the request asynchronously; the parsed answer or the failure is handed to the callback on the main thread. */
    public <T> void execute(okhttp3.Request request, final int id, final Callback<T> callback) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, id, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled"), id, callback);
                        return;
                    }
                    if (!r.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code: " + r.code()), id, callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(r, id);
                    mainHandler.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendError(call, e, id, callback);
                }
            }
        });
    }

    private <T> void sendError(Call call, Exception e, int id, Callback<T> callback) {
        mainHandler.post(() -> callback.onError(call, e, id));
    }
}
