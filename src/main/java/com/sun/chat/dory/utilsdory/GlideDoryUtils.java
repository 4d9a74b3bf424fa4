/*
 * Static wrappers over Glide that load a URL into an ImageView with a 10-second timeout and the e8
 * mipmap as fallback, some with a blur. Every method first checks that the activity is neither
 * finishing nor destroyed, because Glide refuses to start a load for a destroyed activity; when
 * the check fails nothing is loaded.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.land.chat.dory.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * function: Glide工具类
 */
public class GlideDoryUtils {

    public static void loadImageDory(Activity context, ImageView imageView, String url) {
        // Uses R.mipmap.e8 as both placeholder and error image.
        loadImageDoryRes(context,imageView,url,R.mipmap.e8);
    }

    /**
     * 加载普通图片 默认图片
     */
    public static void loadImageDoryRes(Activity context, ImageView imageView, String url,int res) {
        if (!context.isFinishing() && !context.isDestroyed()){
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk; res
            // is shown while loading and again on failure.
            Glide.with(context)
                    .load(url)
                    .timeout(10000)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(res)
                    .placeholder(res)
                    .into(imageView);
        }
    }

    /**
     * 加载模糊图片 默认图片
     */
    public static void loadImageBlurDory(Activity context, ImageView imageView, String url) {
        if (!context.isFinishing() && !context.isDestroyed()){
            // BlurTransformation(5, 4) blurs with radius 5 on a bitmap downsampled by 4; the
            // default disk cache strategy applies here.
            Glide.with(context).load(url)
                    .timeout(10000).
                    error(R.mipmap.e8)
                    .placeholder(R.mipmap.e8)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 4)))
                    .into(imageView);
        }
    }

    /**
     * 加载高度模糊图片 默认图片
     */
    public static void loadImageBlurDoryBig(Activity context, ImageView imageView, String url) {
        if (!context.isFinishing() && !context.isDestroyed()){
            // A stronger blur than loadImageBlurDory: radius 12 at sampling 6.
            Glide.with(context).load(url)
                    .timeout(10000)
                    .error(R.mipmap.e8)
                    .placeholder(R.mipmap.e8)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(12, 6)))
                    .into(imageView);
        }
    }
    
    /**
     * 加载模糊图片 无占位图
     */
    public static void loadImageBlurLiveDory(Activity context, ImageView imageView, String url) {
        if (!context.isFinishing() && !context.isDestroyed()){
            // Same blur as loadImageBlurDory but with no placeholder, so e8 appears only if the
            // load fails.
            Glide.with(context).load(url)
                    .timeout(10000)
                    .error(R.mipmap.e8)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 4)))
                    .into(imageView);
        }
    }
}
