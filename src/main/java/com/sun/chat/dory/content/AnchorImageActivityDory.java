/*
 * Shows an anchor's photos full screen in a swipeable banner, with a horizontal thumbnail strip
 * below that stays on the same index. The list, the start index, the anchor uid and an isFinish
 * flag arrive as Intent extras, written by start and read back in onCreate and setReportDory.
 * Tapping a marked photo opens DialogContentViewConfirmDory with the content control status read
 * for the current user. Once the content is revealed, the
 * DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE event updates the matching media item and reloads the
 * banner at the current index.
 */
package com.sun.chat.dory.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.anchordory.AnchorScrollDoryAdapter;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ActivityImgDoryBinding;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.moon.dataDory.bean.AnchorImageDoryBean;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.dataDory.inter.IImageScrollClickListener;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播相册大图，被内容控制标记的图片需确认后查看
 */
public class AnchorImageActivityDory extends BaseDoryActivity implements IImageScrollClickListener {

    /**
     * Cast from the base class's mViewBinding in onCreate, so the layout returned by getLayoutId
     * must inflate to this binding type.
     */
    public ActivityImgDoryBinding imageDoryBinding;
    /**
     * Shared by the strip adapter, the banner and the event observer; onCreate replaces a missing
     * extra with an empty list, so this is never null afterwards.
     */
    public ArrayList<AnchorImageDoryBean.MediaDTO> mediaList;
    public AnchorScrollDoryAdapter anchorScrollDoryAdapter;
    /**
     * Index of the photo being shown; banner swipes and thumbnail taps update it, and the observer
     * uses it to restore the page after a reload.
     */
    public int photoIndex = 0;
    /**
     * Read once in onCreate; gotoView passes this stored value rather than reading the setting
     * again.
     */
    public int contentControlStatus;

    public static void start(Activity activity, boolean isFinish, int position, String anchorId, List<AnchorImageDoryBean.MediaDTO> mediaList) {
        Intent intent = new Intent(activity, AnchorImageActivityDory.class);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("index", position);
        intent.putExtra("uid", anchorId);
        // Copied into an ArrayList because putExtra needs a Serializable; onCreate reads it back
        // with getSerializableExtra under the same key.
        intent.putExtra("mediaList", new ArrayList<>(mediaList));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        forbidScreenShotDory();
        imageDoryBinding = (ActivityImgDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, imageDoryBinding.viewTopStatusBar);
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        // Stored per user uid; when nothing has been saved, the every-time confirm mode is used.
        contentControlStatus = SPDoryUtils.readContentControlStatus(this, getUserInfo().getUid(),
                EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue());
        photoIndex = getIntent().getIntExtra("index", 0);
        mediaList = (ArrayList<AnchorImageDoryBean.MediaDTO>) getIntent().getSerializableExtra("mediaList");
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        // The strip adapter is built before the banner because the banner's page listener calls
        // setBgDory on it.
        initScrollImageDory();
        initBannerDory();
        setReportDory();
        imageDoryBinding.ivBackPhoto.setOnClickListener(v -> finishAfterTransition());
        // 内容确认查看后刷新
        LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE", ContentControlPostDoryBean.class).observe(this, bean -> {
            for (AnchorImageDoryBean.MediaDTO media : mediaList) {
                if (TextUtils.equals(media.getId(), bean.getId())) {
                    media.setVisibility(bean.getVisibility());
                    imageDoryBinding.bannerPhoto.notifyDataSetChangedAnchorInfo(mediaList);
                    imageDoryBinding.bannerPhoto.startPager(photoIndex);
                    return;
                }
            }
        });
    }

    public final void initScrollImageDory() {
        anchorScrollDoryAdapter = new AnchorScrollDoryAdapter(mediaList);
        anchorScrollDoryAdapter.setAnchorScrollClickListener(this);
        anchorScrollDoryAdapter.setBgDory(photoIndex);
        imageDoryBinding.rlBottomDory.setAdapter(anchorScrollDoryAdapter);
        imageDoryBinding.rlBottomDory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    public final void initBannerDory() {
        // When isArDory is true, the whole banner is mirrored around its vertical axis.
        if (ConstantDory.isArDory()) {
            imageDoryBinding.bannerPhoto.setRotationY(180f);
        }
        ImageHolderBannerDory holderBannerDory = new ImageHolderBannerDory(8);
        holderBannerDory.setiClickBannerDory(new ImageHolderBannerDory.IClickBannerDory() {
            @Override
            public void clickBannerDory(int position) {
            }

            @Override
            public void gotoView(String id, boolean isAnchor, String dbKey) {
                // Depending on the status, the dialog may skip itself and reveal the content at
                // once.
                DialogContentViewConfirmDory.showDialog(AnchorImageActivityDory.this, contentControlStatus, id, isAnchor, dbKey);
            }

            @Override
            public void gotoContentSetting() {
                startActivity(new Intent(AnchorImageActivityDory.this, ContentControlDoryActivity.class));
            }
        });
        // Autoplay is off, and the first page shown is photoIndex.
        imageDoryBinding.bannerPhoto.setHolderCreator(holderBannerDory).setAutoPlay(false).setPages(mediaList, photoIndex);
        imageDoryBinding.bannerPhoto.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with a swipe: the index is stored, the strip scrolls to
                // the same position and its highlight moves there.
                photoIndex = position;
                imageDoryBinding.rlBottomDory.smoothScrollToPosition(position);
                anchorScrollDoryAdapter.setBgDory(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void setReportDory() {
        String uid = getIntent().getStringExtra("uid");
        // The report button is shown only for a non-empty uid that is not the signed-in user; in
        // every other case it is hidden.
        if (!TextUtils.isEmpty(uid) && !ConstantDory.isCurrentUser(uid)) {
            imageDoryBinding.ivReportTop.setOnClickListener(v -> BlackAddDoryUtils.getInstance()
                    .showReportAnchorBottomSheet(this, uid, 0, null, getIntent().getBooleanExtra("isFinish", false)));
        } else {
            imageDoryBinding.ivReportTop.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void clickImgScrollImage(int position) {
        // Called by the strip adapter on a thumbnail tap, and moves the banner to that position.
        photoIndex = position;
        imageDoryBinding.bannerPhoto.startPager(photoIndex);
        // Position 0 is the only case where the strip highlight is set directly here.
        if (photoIndex == 0) {
            anchorScrollDoryAdapter.setBgDory(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }
}
