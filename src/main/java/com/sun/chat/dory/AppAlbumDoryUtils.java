/*
 * Lets a page pick images with the system photo picker and receive them as local file paths. A
 * page registers a result launcher through one of the init methods while it is being created, and
 * later calls startAndroidAlbumDory to open the picker. The result handler collects the returned
 * content Uris, copies each one into the app cache and passes the paths that were copied to the
 * callback. The activity stored at registration is used by both the launcher setup and the copy
 * step, so an init call must come before any start call.
 */
package com.sun.chat.dory;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Android 13 及以上的系统相册（照片选择器，无需存储权限）。
 * 需在页面 onCreate 中 init，选中的图片复制到缓存目录后以本地路径回调。
 */
public class AppAlbumDoryUtils {

    /**
     * Kept from registration so the copy step can reach the cache directory and the content
     * resolver.
     */
    private ComponentActivity activity;
    private ActivityResultLauncher<Intent> albumLauncher;

    /*单选*/
    public void initAlbumOneDory(ComponentActivity activity, IAlbumDoryCallBack callBack) {
        // Both init methods register the same way; the number of images that can be picked depends
        // only on the count given when the picker is started.
        registerAlbumDory(activity, callBack);
    }

    /*多选*/
    public void initAlbumMoreDory(ComponentActivity activity, IAlbumDoryCallBack callBack) {
        registerAlbumDory(activity, callBack);
    }

    public void startAndroidAlbumDory() {
        startAndroidAlbumDory(1);
    }

    public void startAndroidAlbumDory(int maxCount) {
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        // With a count of 1 no limit extra is set, so the picker returns a single image; a request
        // for 50 is capped at the platform maximum by Math.min.
        if (maxCount > 1) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxCount, MediaStore.getPickImagesMaxLimit()));
        }
        // The launcher is null until an init method has run.
        albumLauncher.launch(intent);
    }

    private void registerAlbumDory(ComponentActivity activity, IAlbumDoryCallBack callBack) {
        this.activity = activity;
        albumLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            // A cancelled pick, or a result without data, produces no callback.
            if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                return;
            }
            List<Uri> uriList = new ArrayList<>();
            // Multi-selection results arrive as ClipData items; a single pick may arrive only as
            // the data Uri.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uriList.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uriList.add(data.getData());
            }
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < uriList.size(); i++) {
                String path = copyToCacheDory(uriList.get(i), i);
                if (path != null) {
                    pathList.add(path);
                }
            }
            // If every copy failed, the callback is skipped instead of being given an empty list.
            if (!pathList.isEmpty()) {
                callBack.onAlbumResult(pathList);
            }
        });
    }

    /*选中的图片复制为本地文件，失败返回null*/
    private String copyToCacheDory(Uri uri, int index) {
        File dir = new File(activity.getCacheDir(), "album");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond time plus the item index keeps names distinct within one batch, e.g.
        // album_<time>_0.jpg and album_<time>_1.jpg.
        File file = new File(dir, "album_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream from the resolver is reported as a failed copy.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public interface IAlbumDoryCallBack {
        void onAlbumResult(List<String> pathList);
    }
}
