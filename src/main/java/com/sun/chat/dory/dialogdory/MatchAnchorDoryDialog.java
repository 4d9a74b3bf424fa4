/*
 * Shows the card for an anchor found by matching, plays the anchor's video preview and routes the
 * user's choice back to the caller. showAnchorInfoDory closes any earlier card and builds a new
 * dialog. It then calls initView to bind the view fields, upDateCardData to fill them and
 * initListener to wire the buttons, in that order, and finally shows the dialog. One instance from
 * getInstance keeps the current dialog and its views in fields, so each new card rebinds them. The
 * dismiss listener is where the video is released, ConstantDory.MATCH_START_DORY is cleared and
 * the event-bus observer is removed. Outcomes go to ICardAnchorCallBack.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.match.CallCardDoryUtils;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.viewsdory.video.GSYVideoDoryUtils;
import com.sun.chat.dory.viewsdory.video.MultiVideoPlayerDoryView;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.MatchAnchorDoryBean;
import com.sun.moon.sound.SoundPlayerMatchResultDory;
import com.sun.moon.sound.SoundPlayerMatchingDory;

public class MatchAnchorDoryDialog {

    /**
     * The card currently built; each call to showAnchorInfoDory replaces it after closing the
     * previous one.
     */
    public CustomDoryDialog luckCardDialog;
    public TextView tvTopHint;
    public LinearLayout llCallMin;
    public ImageView ivAvatar,ivAvatarFrame;
    public ImageView ivBgAvatar;
    public ImageView ivClose,ivReport;
    public TextView tvName,tvCardCount,tvFreeBg,tvNextAnchor,tvSheLeft;
    public ImageView ivLoading,ivSheLeft;
    public MultiVideoPlayerDoryView multiVideoPlayerDoryView;
    public AnchorStateViewDory anchorStateViewDory;
    public ConstraintLayout clCall;
    public CallMinDiamondDoryView ll_min_dory;
    /**
     * Created by getInstance on the first call, with no synchronization, and returned unchanged
     * after that.
     */
    public static MatchAnchorDoryDialog matchAnchorDoryDialog;

    public static MatchAnchorDoryDialog getInstance(){
        if(matchAnchorDoryDialog == null){
            matchAnchorDoryDialog = new MatchAnchorDoryDialog();
        }
        return matchAnchorDoryDialog;
    }

    /**
     * A null anchorData still stops the matching sound, but then only shows a toast and returns
     * without building a card.
     */
    public void showAnchorInfoDory(Activity activity, MatchAnchorDoryBean anchorData, ICardAnchorCallBack iCardAnchorCallBack){
        SoundPlayerMatchingDory.getInstance().stopSoundDory();

        if(anchorData == null){
            ToastUtils.show(activity.getString(R.string.m2));
            return;
        }

        // Closing the earlier card first keeps only one card on screen; the view fields are
        // rebound to the new layout just below.
        CommonDoryUtil.closeDialogDory(activity,luckCardDialog);

        int layoutRes = R.layout.dy;

        if(ConstantDory.isSmallScreenDory()){
            layoutRes = R.layout.dz;
        }

        luckCardDialog = new CustomDoryDialog(activity,layoutRes, R.style.gs,false,WindowManager.LayoutParams.WRAP_CONTENT);

        AppDoryUtils.dialogSecureDory(luckCardDialog);

        luckCardDialog.setCanceledOnTouchOutside(false);
        luckCardDialog.getWindow().setWindowAnimations(R.style.gu);

        // Must run before upDateCardData and initListener, because both read the view fields this
        // call assigns.
        initView(activity,luckCardDialog.getDialogView());

        upDateCardData(activity,anchorData,iCardAnchorCallBack);

        // Stays true while the card is open; the dismiss listener set in initListener resets it to
        // false.
        ConstantDory.MATCH_START_DORY = true;

        initListener(activity,anchorData,iCardAnchorCallBack);

        SoundPlayerMatchResultDory.getInstance().playSoundDory(activity);

        CommonDoryUtil.showDialogDory(activity,luckCardDialog);
    }

    /**
     * Returns false when no card has been built yet.
     */
    public boolean isShowingDory(){
        if(luckCardDialog != null){
            return luckCardDialog.isShowing();
        }
        return false;
    }

    public final void initView(Activity context, View view) {
        tvTopHint = view.findViewById(R.id.a_p);
        llCallMin = view.findViewById(R.id.zr);
        ivAvatar = view.findViewById(R.id.se);
        ivAvatarFrame = view.findViewById(R.id.xc);
        ivBgAvatar = view.findViewById(R.id.ru);
        ivClose = view.findViewById(R.id.sl);
        ivReport = view.findViewById(R.id.wf);
        tvName = view.findViewById(R.id.acc);

        tvCardCount = view.findViewById(R.id.aaw);
        tvFreeBg = view.findViewById(R.id.a_6);
        tvNextAnchor = view.findViewById(R.id.acs);
        ivLoading = view.findViewById(R.id.vg);
        tvSheLeft = view.findViewById(R.id.adq);
        ivSheLeft = view.findViewById(R.id.wt);
        multiVideoPlayerDoryView = view.findViewById(R.id.aft);
        anchorStateViewDory = view.findViewById(R.id.wu);
        clCall = view.findViewById(R.id.iq);
        // Uses the same id as llCallMin, so both fields hold the same view, here typed as
        // CallMinDiamondDoryView.
        ll_min_dory = view.findViewById(R.id.zr);
    }

    /**
     * Fills the card from anchorData: the avatar plus a blurred copy as background, a level frame,
     * the name, the per-minute charge, the call-card hint and the online state. It then starts the
     * preview video and reports back through upDateMatchCount.
     */
    public final void upDateCardData(Activity activity, MatchAnchorDoryBean anchorData, ICardAnchorCallBack iCardAnchorCallBack) {
        GlideDoryUtils.loadImageDory(activity,ivAvatar,anchorData.getAvatar());
        GlideDoryUtils.loadImageBlurDory(activity,ivBgAvatar,anchorData.getAvatar());
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivAvatarFrame,anchorData.getUserLevel(),true);

        tvName.setText(anchorData.getNickName());

        ll_min_dory.setDiamondDory(anchorData.getChargePerMin());

        CallCardDoryUtils.getInstance().setCallCardCountHintDory(tvFreeBg,tvCardCount,llCallMin);

        anchorStateViewDory.setAnchorStateDory2(anchorData.getOnline());

        // The loading indicator is shown while the video loads; state 2 below hides it again.
        if(View.GONE == ivLoading.getVisibility()){
            ivLoading.setVisibility(View.VISIBLE);
        }

        // video state: 1 started, 2 error, 0 close the card
        GSYVideoDoryUtils.getInstance().setMultiVideoUrlCardDory(multiVideoPlayerDoryView, 9, anchorData.getVideoUrl(), doryStateType -> {
            // State 1 stops all players and hides the video view. It then fades in tvSheLeft,
            // ivSheLeft and the blurred background over 400 ms.
            if(1 == doryStateType){
                GSYVideoManager.releaseAllVideos();
                multiVideoPlayerDoryView.releaseVideos();
                AnimaDoryUtils.alphaTo1fAnimator(tvSheLeft,400L);
                AnimaDoryUtils.alphaTo1fAnimator(ivSheLeft,400L);
                // Resetting to 0 makes the background fade start from fully transparent rather
                // than jump.
                ivBgAvatar.setAlpha(0f);
                AnimaDoryUtils.alphaTo1fAnimator(ivBgAvatar,400L);
                multiVideoPlayerDoryView.setVisibility(View.GONE);
            }else if(2 == doryStateType){
                ivLoading.setVisibility(View.GONE);
            }else if(0 == doryStateType){
                // State 0 closes the card without calling any ICardAnchorCallBack method.
                CommonDoryUtil.closeDialogDory(activity,luckCardDialog);
            }
        });

        // Called only after the card is filled, so the caller updates its count once per card
        // shown.
        iCardAnchorCallBack.upDateMatchCount();
    }

    /**
     * Wires the card's actions. Next asks for another anchor, Close and the blacklist event close
     * the card, Report opens a report sheet, and Call starts a call. Every key event is also
     * consumed.
     */
    public final void initListener(Activity activity, MatchAnchorDoryBean anchorData, ICardAnchorCallBack iCardAnchorCallBack){

        // A one-element array, because the lambda below cannot assign a local boolean directly.
        boolean[] cancel = new boolean[1];

        tvNextAnchor.setOnClickListener(v -> {
            SoundPlayerMatchResultDory.getInstance().stopSoundDory();
            cancel[0] = true;
            // Stops this anchor's preview before closing, so the next card does not start with the
            // old video playing.
            GSYVideoDoryUtils.getInstance().removeMultiVideoPlayer(anchorData.getVideoUrl());
            GSYVideoManager.releaseAllVideos();
            multiVideoPlayerDoryView.releaseVideos();

            CommonDoryUtil.closeDialogDory(activity,luckCardDialog);
            // Runs after the close, so the caller can request and show the next anchor's card.
            iCardAnchorCallBack.upDateCardAnchorInfo();
        });

        Observer<Object> closeObserver = data -> {
            CommonDoryUtil.closeDialogDory(activity,luckCardDialog);
            iCardAnchorCallBack.closeCardDialog();
        };

        // observeForever is not tied to a lifecycle; the observer stays attached until the dismiss
        // listener removes it. Any post to this key while the card is open closes it and calls
        // closeCardDialog.
        LiveEventBus.get("dory_black_list_data").observeForever(closeObserver);

        // Cleanup shared by every path that dismisses the dialog: it releases the video, clears
        // the match flag and detaches the observer.
        luckCardDialog.setOnDismissListener(dialog -> {

            GSYVideoDoryUtils.getInstance().removeMultiVideoPlayer(anchorData.getVideoUrl());
            GSYVideoManager.releaseAllVideos();
            multiVideoPlayerDoryView.releaseVideos();

            ConstantDory.MATCH_START_DORY = false;
            LiveEventBus.get("dory_black_list_data").removeObserver(closeObserver);
        });

        ivClose.setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(activity,luckCardDialog);
            iCardAnchorCallBack.closeCardDialog();
        });

        // Passes the anchor uid as a string and the value 3, as given, to the report sheet.
        ivReport.setOnClickListener(view -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(activity,String.valueOf(anchorData.getUid()), 3));

        // Closes the card and opens the call page with an AnchorwomanDoryBean built from the match
        // data and mode 1. It then finishes the host activity, so going back does not return to
        // the matching screen.
        clCall.setOnClickListener(view -> {

            CommonDoryUtil.closeDialogDory(activity,luckCardDialog);
            PageStartInstanceDory.getInstance().launchCallPageDory(activity,new AnchorwomanDoryBean(String.valueOf(anchorData.getUid()),anchorData.getNickName(),anchorData.getAge(),anchorData.getAvatar(),anchorData.getChargePerMin()), 1);
            activity.finish();
        });

        // consume all key events so the card can't be dismissed with keys
        luckCardDialog.setOnKeyListener((dialog,keyCode, event) -> true);
    }

    /**
     * Hooks the caller supplies: the next anchor is wanted, a card was filled, or the card was
     * closed by the user or by an event.
     */
    public interface ICardAnchorCallBack {
        void upDateCardAnchorInfo();
        void upDateMatchCount();
        void closeCardDialog();
    }
}
