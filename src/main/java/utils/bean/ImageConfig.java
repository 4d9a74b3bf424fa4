/*
 * Holds the settings for compressing one image: source and output paths, a 720x1280 target, JPEG
 * output, ARGB_8888 bitmaps, and a compressSize of 150.
 */
package utils.bean;

import android.graphics.Bitmap;

public class ImageConfig {

    //需要压缩的图片路径
    public String imagePath;
    //压缩后的图片路径
    public String compressImagePath;
    //原图压缩后宽度
    public int compressWidth = 720;
    //原图压缩后高度
    public int compressHeight = 1280;
    //压缩格式
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    //位图格式
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public int compressSize = 150; // 压缩后大小

    public ImageConfig(String imagePath, String compressImagPath) {
        this.imagePath = imagePath;
        this.compressImagePath = compressImagPath;
    }

    /**
     * Builds a config with the two given paths and the field defaults.
     */
    public static ImageConfig getDefaultConfig(String filePath, String compressImagePath) {
        return new ImageConfig(filePath, compressImagePath);
    }
}
