/*
 * Shows a lucky-gift win banner: it fades in, shows a formatted message with a gift icon, and
 * fades out after five seconds. setWinMessageDory fades the view in only when it is hidden.
 * Messages that arrive while it is showing just replace the text and restart the hide timer.
 * releaseDory cancels any pending timer and hides the view at once.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.live.message.LiveRoomLuckyGiftWinDoryMessage;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.SpannableStringDoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 *     赠送幸运礼物中奖的View
 */
public class LuckyGiftWinDoryView extends ConstraintLayout {

    public TextView tvWinMessageView;
    /**
     * Holds at most one pending hide timer, because each message clears it before adding a new
     * one.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public LuckyGiftWinDoryView(Context context) {
        this(context, null);
    }

    public LuckyGiftWinDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyGiftWinDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LuckyGiftWinDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.h8,this);
        tvWinMessageView = findViewById(R.id.ac4);
    }

    /**
     * 设置中奖信息
     */
    public void setWinMessageDory(LiveRoomLuckyGiftWinDoryMessage msg){
        if(View.VISIBLE != getVisibility()){
            setVisibility(View.VISIBLE);
            // The fade-in runs only on the change from hidden to visible, so back-to-back messages
            // do not restart it.
            AnimaDoryUtils.alphaTo1fInvisibleAnimator(this,500);
        }
        // The string resource is filled in order with the nickname, a literal '#', and the diamond
        // count as text. The result goes to insertImageText together with an icon resource looked
        // up by gift ID.
        String msgStr = String.format(ApplicationDory.contextDory.getString(R.string.kk),msg.getNickName(),"#",String.valueOf(msg.getDiamonds()));
        SpannableStringDoryUtils.insertImageText(tvWinMessageView,msgStr, CommonDoryUtil.getWinGiftResDory(msg.getGiftId()));
        // 5s后隐藏
        disposable.clear();
        // Clearing first disposes the previous timer, so every new message gets a full five
        // seconds. observeOn moves the fade-out to the main thread, because Observable.timer fires
        // on a background scheduler by default.
        disposable.add(Observable.timer(5,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> AnimaDoryUtils.alphaTo0fGoneAnimator(this,true,500)));

    }

    public void releaseDory(){
        // Disposing the timer first stops a pending fade-out from running on a view already set to
        // GONE.
        disposable.clear();
        setVisibility(GONE);
    }

}
