/*
 * Shows images full-screen in a banner pager, with a horizontal thumbnail strip below it, and
 * keeps the two in step in both directions. onCreate sets up the status bar and blocks
 * screenshots. It then reads the start index, the isFinish flag and the URL list from the intent,
 * and builds the strip before the banner. Tapping a thumbnail calls clickImgScrollImage, which
 * moves the banner. Selecting a banner page scrolls the strip and moves its highlight through
 * setBgDory. A report button is wired only when the "uid" extra names another, non-system user.
 */
package com.sun.chat.dory.anchordory

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.commiondory.BlackAddDoryUtils
import com.sun.chat.dory.commiondory.ConstantChatDory
import com.sun.chat.dory.commiondory.ConstantDory
import com.sun.chat.dory.databinding.ActivityImgDoryBinding
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory
import com.sun.moon.dataDory.inter.IImageScrollClickListener
import com.sun.moon.utilsDory.StatusBarDoryUtil

import kotlin.math.max

/**
 * The activity registers itself as the strip adapter's click listener in initScrollAnchorImg.
 */
class ImageDoryActivity : BaseDoryActivity<ViewDataBinding>(), IImageScrollClickListener {
    override fun getLayoutId(): Int {
        return R.layout.aj
    }

    //进去看大图时选择滚动到的位置
    var imgIndex = 1
    var anchorScrollDoryAdapter: ImageScrollDoryAdapter? = null
    /**
     * Holds the last position tapped in the strip; it is written only in clickImgScrollImage.
     */
    var photoIndex = 0
    /**
     * Only position 0 refreshes the strip highlight in this method; other positions get no
     * highlight update here.
     */
    override fun clickImgScrollImage(imgPosition: Int) {
        //底部滚动的动画对应上banner的滚动动画
        photoIndex = imgPosition
        activityPhotoDoryBinding!!.bannerPhoto.startPager(photoIndex)
        if (photoIndex == 0) {
            anchorScrollDoryAdapter!!.setBgDory(0)
        }
    }

    var activityPhotoDoryBinding: ActivityImgDoryBinding? = null
    var imgList: ArrayList<String>? = null

    /**
     * When ConstantDory.isArDory() is true, the banner is mirrored with a 180° Y rotation.
     * Auto-play is off and paging starts at imgIndex.
     */
    fun initBannerDory(bannerDory: BannerDory, list: List<String>?) {
        if (ConstantDory.isArDory()) {
            bannerDory.rotationY=180f
        }
        bannerDory
                .setHolderCreator(ImageHolderBannerDory(1))
                .setAutoPlay(false)
                .setPages(
                        list, imgIndex)
        //设置当前页面改变的监听
        setOuterPageChangeListener(bannerDory)
    }

    /**
     * Read from the intent in initDataDory and passed to the report sheet when the report button
     * is clicked.
     */
    var isFinish: Boolean? = false

    fun setOuterPageChangeListener(bannerDory: BannerDory) {
        bannerDory.outerPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The cast relies on the LinearLayoutManager set in initScrollAnchorImg.
                val layoutManager = activityPhotoDoryBinding!!.rlBottomDory.layoutManager!! as LinearLayoutManager
                val firstCompletelyVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                // The strip scrolls only while at least two images follow the selected one. With 5
                // images, positions 0 to 2 scroll and positions 3 and 4 do not.
                if (1 + position + 1 < imgList!!.size) {
                    // If the selected page is at or before the first fully visible thumbnail, the
                    // strip scrolls back to one before it. For example, first visible 2 and
                    // position 1 scroll to 0.
                    if (position < firstCompletelyVisibleItemPosition + 1) {
                        activityPhotoDoryBinding!!.rlBottomDory.smoothScrollToPosition(
                                max(position - 1, 0)
                        )
                    } else if (1 + position + 1 < firstCompletelyVisibleItemPosition) {
                        activityPhotoDoryBinding!!.rlBottomDory.smoothScrollToPosition(if (position + 1 > 0) position + 1 else 1 + position + 1)
                    } else {
                        // Otherwise the strip scrolls two past the selection so that following
                        // thumbnails stay visible. For example, position 3 scrolls to 5.
                        activityPhotoDoryBinding!!.rlBottomDory.smoothScrollToPosition(1 + position + 1)
                    }
                }
                // The highlight follows the page even when the strip does not scroll.
                anchorScrollDoryAdapter!!.setBgDory(position)
            }

            override fun onPageScrollStateChanged(position: Int) {}
        }
    }

    /**
     * The report button is wired only for a non-empty uid that is neither the current user nor
     * ConstantChatDory.ID_SYSTEM_DORY; otherwise it is hidden.
     */
    fun setReportDory() {
        val uid = intent.getStringExtra("uid")
        if (!TextUtils.isEmpty(uid) && !ConstantDory.isCurrentUser(uid) && !TextUtils.equals(
                        uid,
                        ConstantChatDory.ID_SYSTEM_DORY
                )
        ) {
            activityPhotoDoryBinding!!.ivReportTop.setOnClickListener {
                // 主播举报
                BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(this, uid, 0, null, isFinish!!)

            }
        } else {
            activityPhotoDoryBinding!!.ivReportTop.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparencyStatusBarDory()
        forbidScreenShotDory()
        // The binding must be assigned before the calls below, since each of them dereferences it
        // with !!.
        activityPhotoDoryBinding = mViewBinding as ActivityImgDoryBinding
        setStatusConstraintLayoutDory(this, activityPhotoDoryBinding!!.viewTopStatusBar)
        //白底黑色字体 "true" 白底黑色字体
        StatusBarDoryUtil.setLightStatusBar(this, false, true)

        initDataDory()

        setReportDory()

        //添加监听事件
        initListenerDory()
    }

    private fun initListenerDory() {
        // finishAfterTransition reverses the activity transition before closing.
        activityPhotoDoryBinding!!.ivBackPhoto.setOnClickListener { finishAfterTransition() }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initDataDory() {
        // An absent extra gives 0, which replaces the field's starting value of 1.
        imgIndex = intent.getIntExtra("index", 0)
        isFinish = intent.getBooleanExtra("isFinish", false)
        // Any failure reading the list is swallowed and leaves imgList null, which both the strip
        // and the banner then receive.
        try {
            imgList = intent.getStringArrayListExtra("urlList")
        } catch (e: Exception) {
        }

        //获取滚动图片地址列表
        initScrollAnchorImg()



        // The strip is built first, so its adapter and layout manager already exist when the
        // banner's page listener uses them.
        val bannerDory = activityPhotoDoryBinding!!.bannerPhoto
        initBannerDory(bannerDory, imgList)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAfterTransition()
    }

    private fun initScrollAnchorImg() {
        // The starting thumbnail is highlighted before the adapter is attached. The strip is
        // horizontal and not reversed.
        anchorScrollDoryAdapter = ImageScrollDoryAdapter(imgList)
        anchorScrollDoryAdapter!!.setAnchorScrollClickListener(this)
        anchorScrollDoryAdapter!!.setBgDory(imgIndex)
        activityPhotoDoryBinding!!.rlBottomDory.adapter = anchorScrollDoryAdapter
        activityPhotoDoryBinding!!.rlBottomDory.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
        )
    }
}
