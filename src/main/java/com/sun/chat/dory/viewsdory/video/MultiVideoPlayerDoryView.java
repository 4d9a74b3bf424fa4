/*
 * A StandardGSYVideoPlayer that uses a MultiVideoCustomManager looked up by a key built from the
 * play position and play tag, instead of one global manager, so several players can run at once.
 * setPlayPosition and setPlayTag must be set before anything calls getKey, including
 * getGSYVideoManager, releaseVideos and backFromFull. The class also supplies its own layouts,
 * hides the play icon after every state change and ignores audio focus changes.
 */
package com.sun.chat.dory.viewsdory.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.land.chat.dory.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class MultiVideoPlayerDoryView extends StandardGSYVideoPlayer {
    public ImageView ivPlay;

    public MultiVideoPlayerDoryView(Context context) {
        this(context, null);
    }

    public MultiVideoPlayerDoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hf;
    }

    @Override
    public int getProgressDialogLayoutId() {
        return R.layout.hg;
    }

    @Override
    public void setIsTouchWiget(boolean isTouchWiget) {
        super.setIsTouchWiget(isTouchWiget);
    }

    public final void setStartRes() {
        ivPlay.setVisibility(GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ivPlay = findViewById(R.id.a3g);
        // Shows the thumbnail only when the player is in the normal state or one of the two other
        // listed states.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // ignore audio focus changes
        onAudioFocusChangeListener = focusChange -> {
        };
    }

    @Override
    public void onAutoCompletion() {
        // Forwards completion only, without the superclass's handling, and only when this view is
        // the manager's current listener.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, MultiVideoPlayerDoryView.this);
        }
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        ProgressBar gf = ((ProgressBar) findViewById(R.id.gf));
        if (gf != null) {
            // a08 is hidden only together with gf, when the layout contains gf.
            gf.setVisibility(GONE);
            findViewById(R.id.a08).setVisibility(GONE);
        }
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Initialises the keyed manager with the application context each time the manager is
        // fetched.
        MultiVideoCustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return MultiVideoCustomManager.getCustomManager(getKey());
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Hides the play icon after every state change, so it never shows in any state.
        setStartRes();
    }

    @Override
    public void releaseVideos() {
        MultiVideoCustomManager.releaseAllVideos(getKey());
    }

    @Override
    public boolean backFromFull(Context context) {
        return MultiVideoCustomManager.backFromWindowFull(context, getKey());
    }

    public String getKey() {
        // Example: position 10090 and tag "v.mp4" give "MultiVideoDory10090v.mp4". The position
        // and tag checks only log an error, and the key is built anyway.
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }

        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return "MultiVideoDory" + mPlayPosition + mPlayTag;
    }

}
