/*
 * Shows an anchor's or a live stream's status as an icon, a text and a background inside an
 * inflated child layout. The constructor reads the first StateType attribute to pick one of three
 * layouts, and initPageView rebinds ivState, tvState and llState after each inflate. The setters
 * fill those views, giving state 0 an animated WebP icon and other states a static image, while
 * text and background come from AnchorInfoDoryUtils. setRecommendAnchorStateDory swaps the layout
 * at run time, so the fields point only at the most recently inflated layout.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.R.styleable;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;

/**
 * 主播状态
 */
public class AnchorStateViewDory extends ConstraintLayout {
    public ImageView ivState;
    public TextView tvState;
    public LinearLayout llState;


    public AnchorStateViewDory(Context context) {
        this(context, null);
    }

    public AnchorStateViewDory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AnchorStateViewDory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnchorStateDory(int doryState) {
        // Changes only the icon; the text and background are left as the layout set them.
        if (doryState == 0) {
            LoadWebPDory.loadWebPImage(ApplicationDory.contextDory, ivState, R.mipmap.g);

        } else if (1 == doryState) {
            ivState.setImageResource(R.mipmap.e);
        } else {
            ivState.setImageResource(R.mipmap.f);
        }
    }

    public void setAnchorStateDory2(int doryState) {
        if (doryState == 0) {
            LoadWebPDory.loadWebPImage(ApplicationDory.contextDory, ivState, R.mipmap.c);
        } else {
            ivState.setImageResource(R.mipmap.ix);
        }
        // Background and text follow the same state as the icon.
        llState.setBackgroundResource(AnchorInfoDoryUtils.getAnchorStateBGDory(doryState));
        tvState.setText(AnchorInfoDoryUtils.getAnchorStateTextDory(doryState));
    }

    public void setAnchorDetailsStateDory(int doryState) {
        if (doryState == 0) {
            LoadWebPDory.loadWebPImage(ApplicationDory.contextDory, ivState, R.mipmap.c);
        } else {
            ivState.setImageResource(R.mipmap.ix);
        }
        // Differs from setAnchorStateDory2 only in the background set it picks.
        llState.setBackgroundResource(AnchorInfoDoryUtils.getAnchorDetailsStateBGDory(doryState));
        tvState.setText(AnchorInfoDoryUtils.getAnchorStateTextDory(doryState));
    }

    public void setLiveState(int doryState) {
        llState.setBackgroundResource(AnchorInfoDoryUtils.getLiveStateBGDory(doryState));
        tvState.setText(AnchorInfoDoryUtils.getLiveStateTextDory(doryState));
    }

    public AnchorStateViewDory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.StateType);
        // A missing attribute defaults to 0 and so to layout gh; values other than 0 and 1 give
        // h5.
        int idStyle = typedArray.getInteger(0, 0);
        if (idStyle == 0) {
            initPageView(R.layout.gh);
        } else if (1 == idStyle) {
            initPageView(R.layout.gi);
        } else {
            initPageView(R.layout.h5);
        }
        typedArray.recycle();  //回收资源
    }

    public final void initPageView(int id) {
        // Inflating adds to existing children, so callers that switch layouts remove all views
        // first.
        LayoutInflater.from(getContext()).inflate(id, this);
        ivState = findViewById(R.id.a7h);
        tvState = findViewById(R.id.adv);
        llState = findViewById(R.id.yu);
    }

    /**
     * 推荐列表样式
     */
    public void setRecommendAnchorStateDory(int type, int state) {
        switch (type) {
            case 0:
                // Types 0 and 888 both use live layout h5 with live states 0 and 2; any other type
                // uses layout gh and shows the given anchor state.
                removeAllViews();
                initPageView(R.layout.h5);
                setLiveState(0);
                break;
            case 888:
                removeAllViews();
                initPageView(R.layout.h5);
                setLiveState(2);
                break;
            default:
                removeAllViews();
                initPageView(R.layout.gh);
                setAnchorStateDory(state);
                break;
        }

    }


}
