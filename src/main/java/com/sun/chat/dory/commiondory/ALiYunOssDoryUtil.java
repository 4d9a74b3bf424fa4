/*
 * Uploads local image files to Alibaba Cloud OSS one after another and reports each result to an
 * UploadListener. uploadMultiImages stores the context and builds a fresh client with
 * createOssClient. For each file it derives an object key with buildImageUrl, starts an
 * asynchronous put and blocks on waitUntilFinished before the next file, so the calling thread is
 * held for the whole batch. A successful upload reports the public URL formed from imgDomain and
 * the key, then may delete the local file through upLoadSuccessDeleteFile.
 */
package com.sun.chat.dory.commiondory;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 阿里云oss工具类
 */

public final class ALiYunOssDoryUtil {

    public Context context;

    public static class SingletonHolder {
        public static final ALiYunOssDoryUtil INSTANCE = new ALiYunOssDoryUtil();
    }

    public static ALiYunOssDoryUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 上传结果监听
     */
    public interface UploadListener {
        void uploadProgress(int index, long currentSize, long totalSize);

        void onUploadSuccess(String imgUrl);

        void onUploadFailure(String failMsg);
    }

    public void uploadMultiImages(Context context, List<File> images, String impPrefix, String objectKeyPrefix, String bucket, String imgDomain, String endPoint, String url, final UploadListener uploadListener) {

        // createOssClient reads this field, so it must be set before the client is built.
        this.context = context;
        // 配置OSS
        final OSS oss = createOssClient(endPoint, url);
        List<String> pathLis = new ArrayList();
        for (int i = 0; i < images.size(); i++) {
            //收集文件路径
            String path = images.get(i).getAbsolutePath();
            pathLis.add(path);
        }
        // 逐个上传，每个文件等待上传完成后再继续
        final int[] index = {0}; // 当前是第n个文件在上传

        for (String item : pathLis) {
            index[0]++;

            //获取宽高和图片文件名称
            String imgUrl = buildImageUrl(item, impPrefix, objectKeyPrefix);
            final String imgNewUrl = imgDomain + "/" + imgUrl;
            // 定义要上传的文件对象
            final PutObjectRequest put = new PutObjectRequest(bucket, imgUrl, item);
            put.setProgressCallback((request, currentSize, totalSize) -> {
                uploadListener.uploadProgress(index[0], currentSize, totalSize);
            });

            //同步
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    // Failures pass null rather than a message, and the loop still moves on to the
                    // next file, so one batch can produce a mix of failures and successes.
                    uploadListener.onUploadFailure(null);
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    uploadListener.onUploadSuccess(imgNewUrl);
                    upLoadSuccessDeleteFile(request);
                }
            }).waitUntilFinished();
        }
    }

    public final String buildImageUrl(String item, String path, String objectKeyPrefix) {
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions without allocating pixels; if the file
        // cannot be decoded Android leaves width and height at -1, which then appears in the key.
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item, options2);
        int height = options2.outHeight;
        int width = options2.outWidth;
        long time = System.currentTimeMillis();
        // The extension is the text after the last dot; a path with no dot yields the whole path,
        // because lastIndexOf returns -1 and the substring starts at 0.
        String imgPre = item.substring(item.lastIndexOf(".") + 1);
        // For a 640x480 file a.jpg with path img and prefix u1 this gives
        // img/u1_<millis>_640_480.jpg; Locale.US keeps the digits ASCII on every device locale.
        return String.format(Locale.US, "%s/%s_%d_%d_%d.%s", path, objectKeyPrefix, time, width, height, imgPre);
    }

    /**
     * 上传成功删除缓存文件
     */
    public final void upLoadSuccessDeleteFile(PutObjectRequest request) {
        String imagePath = request.getUploadFilePath();
        File file = new File(imagePath);
        // Only files whose path contains image_cache are removed, so files outside that cache stay
        // on disk after upload.
        if (file.isFile() && file.exists() && imagePath.contains("image_cache")) {
            file.delete();
        }

    }

    public final OSS createOssClient(String endPoint, String url) {
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds: 30 s to connect and 15 s per socket read, with up to 5
        // concurrent requests and 2 retries on error.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSLog.disableLog();

        // The SDK provider fetches credentials from the given url, so a wrong or unreachable url
        // makes every put fail through onFailure.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(url);

        OSS oss = new OSSClient(context, endPoint, credentialProvider, conf);
        return oss;
    }

}
