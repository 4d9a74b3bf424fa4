/*
 * Static helpers that load images into views: Glide for WebP URLs and drawable resources, and
 * Lottie for JSON animations. Both Glide methods return early when given an Activity that is
 * destroyed or finishing. They also catch any Throwable from building the request and only print
 * it, so a failed call never reaches the caller.
 */
package com.sun.chat.dory.viewsdory;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.land.chat.dory.R;

/**
 * <p>
 *     webp和lottieAnimationView图片加载类
 */
public class LoadWebPDory {

    public static void loadWebPBanner(Context context, ImageView imageView, String url){
        if (context instanceof Activity) {
            // Glide.with throws for a destroyed activity, so this check skips the request instead.
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            // One resource serves as both the placeholder and the error image. optionalTransform
            // applies the transformation only when the loaded result is a WebpDrawable and leaves
            // other image types untransformed.
            Glide.with(context).load(url).error(R.mipmap.o).placeholder(R.mipmap.o)
                    .optionalTransform(WebpDrawable.class,new WebpDrawableTransformation(new RoundedCornersTransformationDory(0,0)))
                    .into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadWebPImage(Context context, ImageView imageView, int imageDrawable){
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            // Loads a drawable resource ID rather than a URL, with no placeholder or error image.
            Glide.with(context).load(imageDrawable)
                    .optionalTransform(WebpDrawable.class,new WebpDrawableTransformation(new RoundedCornersTransformationDory(0,0)))
                    .into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * lottieAnimationView图片加载
     */
    public static void loadLottieJsonDory(LottieAnimationView lottieAnimationView,String url){
        // setAnimation with a String reads that name as a file in the app's assets; the animation
        // then loops indefinitely once started.
        lottieAnimationView.setAnimation(url);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }



}
