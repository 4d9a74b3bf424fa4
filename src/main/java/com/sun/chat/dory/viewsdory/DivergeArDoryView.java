/*
 * Floats bitmaps from the bottom centre of the view to an end point along a random cubic Bézier
 * curve, fading each one out over DURATION. startDiverges asks the provider for a bitmap and
 * builds a DivergeInfo with its curve points and a start time. It adds that entry to mDivergeInfos
 * and asks for a frame. onDraw reads the same list and clock to place, scale and fade every entry,
 * drops finished ones and keeps asking for frames while any remain.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p>
 *     直播间点赞飘心：图片从底部中间沿随机贝塞尔曲线飘向终点并逐渐消失
 */
public class DivergeArDoryView extends View {

    // 一次飘心动画的时长
    public static final long DURATION = 3000L;

    /**
     * Flights in progress, oldest first; both startDiverges and onDraw remove entries whose
     * elapsed time has reached DURATION.
     */
    public final List<DivergeInfo> mDivergeInfos = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths the scaled bitmaps; its alpha is overwritten for every entry in
     * onDraw.
     */
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Random mRandom = new Random();
    /**
     * When null, each flight ends at the top centre (width / 2, 0); when set, every new
     * DivergeInfo holds this same PointF instance.
     */
    public PointF mEndPoint;
    public DivergeViewProvider mDivergeViewProvider;

    public interface DivergeViewProvider {
        /**
         * Returns the bitmap for the object given to startDiverges; a null result cancels that
         * flight.
         */
        Bitmap getBitmap(Object obj);
    }

    /**
     * State of one flight: start, two control points and end in view pixels, the bitmap, and the
     * start time on the AnimationUtils clock.
     */
    public static class DivergeInfo {
        public PointF start;
        public PointF control1;
        public PointF control2;
        public PointF end;
        public Bitmap bitmap;
        public long startTime;
    }

    public DivergeArDoryView(Context context) {
        this(context, null);
    }

    public DivergeArDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivergeArDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndPoint(PointF endPoint) {
        this.mEndPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider divergeViewProvider) {
        this.mDivergeViewProvider = divergeViewProvider;
    }

    /**
     * 开始飘一个图片，obj 交给 DivergeViewProvider 取图
     */
    public void startDiverges(Object obj) {
        // Needs a laid-out view: positions come from the size, and nextInt(width) below would
        // throw for a zero width.
        if (mDivergeViewProvider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = mDivergeViewProvider.getBitmap(obj);
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        DivergeInfo info = new DivergeInfo();
        info.bitmap = bitmap;
        // Start is bottom centre with the bitmap fully inside; e.g. a 1080x1920 view with a
        // 100px-high bitmap starts at (540, 1870).
        info.start = new PointF(width / 2f, height - bitmap.getHeight() / 2f);
        info.end = mEndPoint != null ? mEndPoint : new PointF(width / 2f, 0);
        // Control points get random x values at 3/4 and 1/4 of the height, so every flight sways
        // differently; for height 1920 they sit at y 1440 and y 480.
        info.control1 = new PointF(mRandom.nextInt(width), height * 3 / 4f);
        info.control2 = new PointF(mRandom.nextInt(width), height / 4f);
        info.startTime = AnimationUtils.currentAnimationTimeMillis();
        // 未绘制时也清掉已结束的
        mDivergeInfos.removeIf(old -> info.startTime - old.startTime >= DURATION);
        mDivergeInfos.add(info);
        // Only the first frame is requested here; onDraw keeps requesting more until the list is
        // empty.
        postInvalidateOnAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = AnimationUtils.currentAnimationTimeMillis();
        // Walks backwards so remove(i) does not shift entries that are still to be visited.
        for (int i = mDivergeInfos.size() - 1; i >= 0; i--) {
            DivergeInfo info = mDivergeInfos.get(i);
            // Progress from 0 to 1; e.g. 1500ms after start t is 0.5.
            float t = (now - info.startTime) / (float) DURATION;
            if (t >= 1f) {
                mDivergeInfos.remove(i);
                continue;
            }
            // 三阶贝塞尔曲线
            float u = 1 - t;
            // Bernstein form of the cubic curve: t = 0 gives the start point and t = 1 gives the
            // end point.
            float x = u * u * u * info.start.x + 3 * u * u * t * info.control1.x
                    + 3 * u * t * t * info.control2.x + t * t * t * info.end.x;
            float y = u * u * u * info.start.y + 3 * u * u * t * info.control1.y
                    + 3 * u * t * t * info.control2.y + t * t * t * info.end.y;
            // 开始时放大，之后渐隐
            float scale = Math.min(1f, 0.4f + t * 4);
            // Opacity falls linearly from 255; e.g. t = 0.5 gives alpha 127.
            mPaint.setAlpha((int) (255 * u));
            // save/restore keeps this entry's translate and scale from affecting the next one.
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            // Offsets by half the bitmap size so the image is centred on the curve point and
            // scales about its own centre.
            canvas.drawBitmap(info.bitmap, -info.bitmap.getWidth() / 2f, -info.bitmap.getHeight() / 2f, mPaint);
            canvas.restore();
        }
        // Once every flight is gone, no more frames are requested until startDiverges adds one.
        if (!mDivergeInfos.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
