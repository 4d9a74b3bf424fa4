/*
 * Downloads a gift file over HTTP to a path fixed in the constructor and tells a listener when it
 * arrives. getFilePathDory returns the same directory and name that the download writes to, so a
 * caller can read the file after the success callback.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.moon.dataDory.inter.IGiftDownDoryListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class FileDownLoadDoryUtils {

    public String downPath = "";
    public String fileName;

    public FileDownLoadDoryUtils(Context context, String localPath, String fileNameG) {
        this.fileName = fileNameG;
        // App-specific external storage is used when it is mounted or cannot be removed; otherwise
        // the app's internal files directory is used, with localPath appended in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            this.downPath = context.getExternalFilesDir(null) + "/" + localPath;
        } else {
            this.downPath = context.getFilesDir().getPath() + "/" + localPath;
        }
    }

    public String getFilePathDory() {
        return downPath + "/" + fileName;
    }

    public void downGiftFileDory(String url, String gifId, final int position, final IGiftDownDoryListener iGiftsDownCallBack) {

        // An empty or null url starts no request and never calls the listener.
        if (!TextUtils.isEmpty(url)) {
            OkHttpUtils.get()
                    .url(url)
                    .tag(ApplicationDory.contextDory)
                    .build()
                    .execute(new FileCallBack(downPath, fileName) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // Only a finished download reaches the listener; the position is
                            // reduced modulo 8, so position 13 is reported as 5, with 1 as the
                            // status value.
                            iGiftsDownCallBack.downSvgCallBack(position % 8, gifId, 1);
                        }
                    });
        }
    }
}
