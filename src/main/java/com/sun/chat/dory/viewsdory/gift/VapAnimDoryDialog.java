/*
 * Plays one gift animation file inside a full-screen dialog and closes that dialog when the
 * animation ends or fails. A single shared instance, reached through getInstance, holds the
 * current dialog and activity. showGiftView replaces any earlier dialog, sets this object as the
 * AnimView listener, starts playback and shows the dialog. After that, onVideoComplete or onFailed
 * closes it.
 */
package com.sun.chat.dory.viewsdory.gift;

import android.app.Activity;

import com.land.chat.dory.R;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class VapAnimDoryDialog implements IAnimListener {
    public CustomDoryDialog dialog;
    public Activity activity;

    /**
     * The holder class is initialised only on the first call to getInstance, and JVM class
     * initialisation creates INSTANCE exactly once.
     */
    public static class SingletonHolder {
        public static final VapAnimDoryDialog INSTANCE = new VapAnimDoryDialog();
    }

    public static VapAnimDoryDialog getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        return true;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoRender(int frameIndex, AnimConfig config) {

    }

    @Override
    public void onVideoComplete() {
        CommonDoryUtil.closeDialogDory(activity, dialog);
    }

    @Override
    public void onVideoDestroy() {

    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
        CommonDoryUtil.closeDialogDory(activity, dialog);
    }

    public void showGiftView(Activity activity, String path) {
        this.activity = activity;
        // Closes the dialog left by an earlier call before the field is overwritten, so that
        // dialog is not left open and unreferenced.
        if (dialog != null) {
            CommonDoryUtil.closeDialogDory(activity, dialog);
        }
        dialog = new CustomDoryDialog(activity, R.layout.e2, R.style.gs, true);
        AnimView gift_players = dialog.getDialogView().findViewById(R.id.afr);
        gift_players.setScaleType(ScaleType.CENTER_CROP);
        gift_players.setAnimListener(this);
        gift_players.startPlay(new File(path));
        CommonDoryUtil.showDialogDory(activity, dialog);
    }
}
