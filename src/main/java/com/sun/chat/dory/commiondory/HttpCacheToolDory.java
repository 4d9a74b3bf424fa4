/*
 * Fires an HTTP GET for a resource URL on a shared cached thread pool. It reads the whole body and
 * throws the bytes away. The connection and stream are closed in a finally block. Failures are
 * only logged, and a non-null listener is told of success once the request ends without an
 * exception.
 */
package com.sun.chat.dory.commiondory;

import com.sun.moon.utilsDory.LogDoryUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpCacheToolDory {

    public interface IDownLoadListener {
        void onDownLoadSuccess();
    }

    /**
     * Returns at once; the request runs later on the pool created by executeDoryAsync.
     */
    public static void downResourceDory(String urls, IDownLoadListener mListener) {
        executeDoryAsync(() -> downloadResource(urls, null));
    }

    private static void downloadResource(String url, IDownLoadListener mListener) {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection(); //这里获取连接对象,且对象转换为HttpURLConnection
            //设置HTTP请求头
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // Only a 200 response has its body drained; any other status skips the read but still
            // reaches the listener check below.
            if (httpURLConnection.getResponseCode() == 200) { //获取响应码，若是200
                bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                byte[] cache = new byte[8192];
                //读取并丢弃响应数据
                while (bufferedInputStream.read(cache) != -1) {

                }
                bufferedInputStream.close(); //关闭流
            }
            // Reached for any status code, because only an exception skips it.
            if (mListener != null) {
                mListener.onDownLoadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogDoryUtils.d("voice-", e.getMessage());
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogDoryUtils.d("voice-2", e.getMessage());
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
                LogDoryUtils.d("voice-", "disconnect");
            }
        }
    }

    /**
     * Created on first use by executeDoryAsync and then reused by every later call.
     */
    public static ExecutorService mExecutorService;

    /**
     * A cached pool reuses idle threads and starts new ones as needed, so concurrent downloads do
     * not queue behind each other.
     */
    public static void executeDoryAsync(Runnable runnable) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.execute(runnable);
    }

}
