/*
 * Shrinks images off the main thread. compressImages runs each ImageConfig through compressImage
 * on a daemon thread and posts either the full file list or one error back to the main looper.
 * compressImage first decodes only the bounds to pick a power-of-two sample size, then decodes and
 * scales down to fit the maximum box. It then re-encodes at falling quality until the bytes fit
 * the KB limit or quality reaches 10, and writes them to the output path. get() hands out one
 * shared instance that keeps no per-call state.
 */
package utils.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.bean.ImageConfig;

/**
 * 图片压缩：按 ImageConfig 的最大宽高缩放，再降低质量到 compressSize(KB) 以内，写入 compressImagePath
 */
public class CompressImageTask {

    private static final CompressImageTask INSTANCE = new CompressImageTask();

    public static CompressImageTask get() {
        return INSTANCE;
    }

    /*在后台线程压缩，结果回到主线程*/
    public void compressImages(List<ImageConfig> configs, OnImagesResult onImagesResult) {
        // This runs on the caller's thread before the worker starts, so it is on the main thread
        // only if compressImages was called there.
        onImagesResult.startCompress();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            List<File> files = new ArrayList<>();
            try {
                // An empty list succeeds with an empty file list. A failure on any image ends the
                // whole batch with resultFilesError only: files already written stay on disk, and
                // no partial list is delivered.
                for (ImageConfig config : configs) {
                    files.add(compressImage(config));
                }
            } catch (Exception e) {
                mainHandler.post(onImagesResult::resultFilesError);
                return;
            }
            mainHandler.post(() -> onImagesResult.resultFilesSucceed(files));
        }, "CompressImageTask");
        thread.setDaemon(true);
        thread.start();
    }

    private File compressImage(ImageConfig config) throws IOException {
        //先只读宽高，按最大宽高计算采样率
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(config.imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + config.imagePath);
        }
        int sampleSize = 1;
        // This requires compressWidth and compressHeight to be positive. The sample size doubles
        // while halving once more still leaves both sides at or above the target. For example,
        // 4000x3000 to 1000x1000: 2000x1500 passes, giving 2, then 1000x750 fails on height, so 2
        // is kept.
        while (options.outWidth / (sampleSize * 2) >= config.compressWidth
                && options.outHeight / (sampleSize * 2) >= config.compressHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config.config;
        Bitmap bitmap = BitmapFactory.decodeFile(config.imagePath, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + config.imagePath);
        }
        //等比缩放到最大宽高以内
        float scale = Math.min((float) config.compressWidth / bitmap.getWidth(), (float) config.compressHeight / bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the source itself when the size does not change, and
            // recycling it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        //降低质量直到不超过 compressSize KB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(config.format, quality, out);
        // Quality drops by 10 down to 10, so there are at most ten encodes. For example, a 200 KB
        // limit with 350 KB at quality 100 tries 90, then 80, and so on until it fits. If quality
        // 10 is still too large, that output is written anyway. PNG ignores quality, so it
        // re-encodes at the same size each time.
        while (out.size() > config.compressSize * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(config.format, quality, out);
        }
        // The encoded bytes already sit in out, so the pixel memory can be freed before the file
        // is written.
        bitmap.recycle();
        File file = new File(config.compressImagePath);
        File parent = file.getParentFile();
        // If the directories cannot be created, the FileOutputStream below throws, and the batch
        // reports an error.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Any existing file at the path is overwritten, and the stream is closed even when the
        // write fails.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file;
    }

    /**
     * startCompress comes first, then one of the other two, posted to the main thread. An Error
     * such as OutOfMemoryError is not caught, so it ends the worker without any result callback.
     */
    public interface OnImagesResult {
        void startCompress();

        void resultFilesSucceed(List<File> fileList);

        void resultFilesError();
    }
}
