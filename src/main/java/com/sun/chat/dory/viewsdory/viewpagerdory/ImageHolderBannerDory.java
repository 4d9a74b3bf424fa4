/*
 * Builds one banner page view per call, with the layout and binding chosen by the type fixed in
 * the constructor. Types 0 and 1 show an image from a String, types 2, 5, 6 and 7 inflate a layout
 * filled from a VipBannerDoryBean, and types 4 and 8 bind an AnchorImageDoryBean.MediaDTO with a
 * cover, a blurred copy and a mask. Any other type yields an empty View. Navigation clicks go to
 * the optional IClickBannerDory listener. Tapping a media item's main area instead writes a
 * content-control update to ObjectBoxDory and posts a status-change event on LiveEventBus.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorImageDoryBean;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.VipBannerDoryBean;

public class ImageHolderBannerDory implements HolderCreator {
    // 类型
    public final int type;
    /**
     * Optional. Every click handler null-checks it when the click happens, not when the view is
     * built, so a listener set after createView still receives clicks.
     */
    public IClickBannerDory iClickBannerDory;

    public ImageHolderBannerDory(int type) {
        this.type = type;
    }

    public void setiClickBannerDory(IClickBannerDory iClickBannerDory) {
        this.iClickBannerDory = iClickBannerDory;
    }

    /**
     * clickBannerDory gets the page position from the type 4 cover. gotoView gets the media id,
     * anchor flag and db key, from the blurred image in type 8 and from the mask in type 4.
     * gotoContentSetting comes from the ac8 view in both.
     */
    public interface IClickBannerDory{
        void clickBannerDory(int position);
        void gotoView(String id,boolean isAnchor, String dbKey); // 跳转到view页面
        void gotoContentSetting();
    }

    @Override
    public View createView(Context context, int position, Object data) {
        View view = null;
        // Types 0, 2 and 4 to 8 cast data without checking, so data of another class throws
        // ClassCastException. Type 1 checks with instanceof and tolerates anything.
        switch (type) {
            case 0:
                view = ivHomeBannerDory(context, position, data);
                break;
            case 1:
                // 加载普通图片
                view = imageBannerDory(context, data);
                // 处理阿拉伯镜像问题
                if (ConstantDory.isArDory()) {
                    // A 180° rotation about the Y axis mirrors the whole page left to right,
                    // children and text included, because only the outer view is turned.
                    view.setRotationY(180f);
                }
                break;
            case 2:
                // 自定义Banner
                view = LayoutInflater.from(context).inflate(R.layout.ez, null, false);
                setBannerView((VipBannerDoryBean) data, view);
                break;
            case 7:
                // 自定义Banner
                view = LayoutInflater.from(context).inflate(R.layout.ey, null, false);
                setBannerView((VipBannerDoryBean) data, view);
                break;
            case 8:
                // 自定义Banner
                view = LayoutInflater.from(context).inflate(R.layout.ep, null, false);
                AnchorImageDoryBean.MediaDTO mediaDTO = (AnchorImageDoryBean.MediaDTO) data;
                // 处理阿拉伯镜像问题
                if (ConstantDory.isArDory()) {
                    view.setRotationY(180f);
                }
                View mainView = view.findViewById(R.id.h7);
                PhotoView imageBackgroundView = view.findViewById(R.id.ul);
                View maskView = view.findViewById(R.id.lu);
                // 8 is the numeric value of View.GONE. When the item reports it, the image and its
                // clickable main area show and the mask hides; any other value gives the reverse.
                if (mediaDTO.getVisibility() == 8) {
                    mainView.setVisibility(View.VISIBLE);
                    imageBackgroundView.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.GONE);
                } else {
                    mainView.setVisibility(View.GONE);
                    imageBackgroundView.setVisibility(View.GONE);
                    maskView.setVisibility(View.VISIBLE);
                }
                // Returns early when JudeDoryUtils.enableClick() is false. Otherwise it marks the
                // item's db key true for the current user's uid, then posts a
                // ContentControlPostDoryBean with the item id, 0 and the anchor flag under the
                // single-status-change key.
                mainView.setOnClickListener((v)->{
                    if (!JudeDoryUtils.enableClick()){
                        return;
                    }
                    ObjectBoxDory.updateRoomContentControlDbDory(true, mediaDTO.getDbKey(), BaseDataDoryUtil.getInstance().getUserInfo().getUid());
                    LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE",
                            ContentControlPostDoryBean.class).post(new ContentControlPostDoryBean(mediaDTO.getId(), 0, mediaDTO.isAnchor()));
                });
                // Casting context to Activity means types 4 and 8 need an Activity context; any
                // other Context throws ClassCastException. Glide waits up to 10000 ms, shows e8
                // both while loading and on error, and caches both the source and the decoded
                // result on disk.
                Glide.with((Activity) context)
                        .load(mediaDTO.getResUrl())
                        .placeholder(R.mipmap.e8)
                        .timeout(10000)
                        .error(R.mipmap.e8)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageBackgroundView);
                // Loads a blurred copy of the same URL into rp. In type 8, tapping this image
                // opens the item through gotoView.
                ImageView imageView = view.findViewById(R.id.rp);
                GlideDoryUtils.loadImageBlurDoryBig((Activity) context, imageView, mediaDTO.getResUrl());
                imageView.setOnClickListener(view1 -> {
                    if (iClickBannerDory != null) {
                        iClickBannerDory.gotoView(mediaDTO.getId(), mediaDTO.isAnchor(), mediaDTO.getDbKey());
                    }

                });
                // 私密图片去开启
                view.findViewById(R.id.ac8).setOnClickListener(view2 -> {
                    if (iClickBannerDory != null) {
                        iClickBannerDory.gotoContentSetting();
                    }

                });
                break;
            // Unlike type 8, the cover here reports the page position, it loads through
            // GlideDoryUtils rather than Glide directly, and the main area is never hidden. Only
            // the mask toggles.
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.eq, null, false);
                ImageView videoCoverView = view.findViewById(R.id.ul);
                // position is captured when the view is built, so the callback reports the index
                // that createView was called with.
                videoCoverView.setOnClickListener(vv -> {
                    if (iClickBannerDory != null) {
                        iClickBannerDory.clickBannerDory(position);
                    }
                });
               AnchorImageDoryBean.MediaDTO bean2 = (AnchorImageDoryBean.MediaDTO) data;
                // 处理阿拉伯镜像问题
                if (ConstantDory.isArDory()) {
                    view.setRotationY(180f);
                }
                View videoView = view.findViewById(R.id.h7);
                View videoMaskView = view.findViewById(R.id.lu);
                // Same visibility rule as type 8, but only the mask changes.
                if (bean2.getVisibility() == 8) {
                    videoMaskView.setVisibility(View.GONE);
                } else {
                    videoMaskView.setVisibility(View.VISIBLE);
                }

                GlideDoryUtils.loadImageDory((Activity) context, videoCoverView, bean2.getResUrl());
                // Same gate, database update and event as the type 8 main area.
                videoView.setOnClickListener((v)->{
                    if (!JudeDoryUtils.enableClick()){
                        return;
                    }
                    ObjectBoxDory.updateRoomContentControlDbDory(true, bean2.getDbKey(), BaseDataDoryUtil.getInstance().getUserInfo().getUid());
                    LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE",
                            ContentControlPostDoryBean.class).post(new ContentControlPostDoryBean(bean2.getId(), 0, bean2.isAnchor()));
                });
                GlideDoryUtils.loadImageBlurDoryBig((Activity) context,
                        (ImageView) view.findViewById(R.id.rp), bean2.getResUrl());
                // Here the mask, not the blurred image, triggers gotoView.
                videoMaskView.setOnClickListener(view1 -> {
                    if (iClickBannerDory != null) {
                        iClickBannerDory.gotoView(bean2.getId(),bean2.isAnchor(), bean2.getDbKey());
                    }
                });
                view.findViewById(R.id.ac8).setOnClickListener(view2 -> {
                    if (iClickBannerDory != null) {
                        iClickBannerDory.gotoContentSetting();
                    }
                });
                break;
            case 5:
                // 自定义Banner
                view = LayoutInflater.from(context).inflate(R.layout.eu, null, false);
                setBannerView((VipBannerDoryBean) data, view);
                break;
            case 6:
                // 自定义Banner
                view = LayoutInflater.from(context).inflate(R.layout.ev, null, false);
                setBannerView((VipBannerDoryBean) data, view);
                break;
            default:
                // Every case assigns a non-null view, so createView never returns null.
                view = new View(context);
                break;
        }
        return view;
    }

    /**
     * Reads getPrivilegeId as a drawable resource id for the w9 image and getPrivilegeContent as
     * the text of ada. Every layout passed in must contain both ids, or findViewById returns null
     * and the setter call fails.
     */
    public final void setBannerView(VipBannerDoryBean vipBean, View view) {
        TextView tvContent = view.findViewById(R.id.ada);
        ImageView iv = view.findViewById(R.id.w9);
        iv.setImageResource(vipBean.getPrivilegeId());
        tvContent.setText(vipBean.getPrivilegeContent());
    }

    public final View ivHomeBannerDory(Context context, int position, Object data) {
        // 加载普通图片
        ImageView imageView = new ImageView(context);
        // The fm drawable sits behind the image, so it shows while the WebP loads or if loading
        // fails.
        imageView.setBackground(context.getDrawable(R.drawable.fm));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The unchecked String cast means non-String data throws, while null passes through to
        // LoadWebPDory.
        LoadWebPDory.loadWebPBanner(context, imageView, (String) data);
        return imageView;
    }

    public final View imageBannerDory(Context context, Object data) {
        PhotoView imageView = new PhotoView(context);
        // Non-String data, null included, leaves the PhotoView empty instead of throwing. String
        // data loads with the same Glide options as the type 8 background, including the Activity
        // cast.
        if (data instanceof String) {
            Glide.with((Activity) context)
                    .load(String.valueOf(data))
                    .placeholder(R.mipmap.e8)
                    .timeout(10000)
                    .error(R.mipmap.e8)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        return imageView;
    }
}
