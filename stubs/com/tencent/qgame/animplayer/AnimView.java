// Stand-in for VAP (com.tencent.qgame.animplayer.AnimView, io.github.tencent:vap 2.0.28), which the registry does not
// serve. Plain stand-in, the video decoder/renderer is not rebuilt: startPlay(file) "plays" the file by reporting,
// on the main thread, config ready, start, complete and destroy to the IAnimListener, or onFailed when the file
// cannot be read. stopPlay() drops a play that has not been reported yet.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    private static final int ERROR_FILE = 10007;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private int playId;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    // how frames fill the view, whether the file carries an alpha mask: nothing is rendered here
    public void setScaleType(ScaleType scaleType) {
    }

    public void supportMask(boolean isSupport, boolean isEdgeBlur) {
    }

    public void startPlay(File file) {
        final int id = ++playId;
        mainHandler.post(() -> {
            IAnimListener listener = animListener;
            if (id != playId || listener == null) {
                return;
            }
            if (file == null || !file.isFile() || !file.canRead()) {
                listener.onFailed(ERROR_FILE, "cannot read " + file);
                return;
            }
            AnimConfig config = new AnimConfig();
            if (listener.onVideoConfigReady(config)) {
                listener.onVideoStart();
                listener.onVideoComplete();
            }
            listener.onVideoDestroy();
        });
    }

    public void stopPlay() {
        playId++;
    }
}
