/*
 * Builds a card that shows a time label and a diamond count on a background row, styled from XML
 * attributes. The four-argument constructor does all the setup: it inflates the layout, looks up
 * the three children, applies the attribute color and background, and recycles the attributes.
 * After that, setDiamondDory updates only the diamond text.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.land.chat.dory.R;

/**
 * <p>
 *     Incoming call / in-call playtime and diamond card views
 */
public class CallMinDiamondDoryView extends LinearLayout {

    public LinearLayout llMin;
    public TextView tvDiamond;
    public TextView tvTime;

    public CallMinDiamondDoryView(Context context) {
        // The shorter constructors all delegate down to the four-argument one, passing null
        // attributes and zero style values.
        this(context,null);
    }

    public CallMinDiamondDoryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CallMinDiamondDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CallMinDiamondDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById calls below can only succeed after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.h9,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.sun.chat.dory.R.styleable.callMinStyle);
        llMin = findViewById(R.id.zr);
        tvDiamond = findViewById(R.id.aag);
        tvTime = findViewById(R.id.ae0);
        // Index 1 of the styleable is one text color shared by both labels, defaulting to opaque
        // white; index 0, read below, is the row background and comes back null when unset.
        int textColor = typedArray.getColor(1, 0xFFFFFFFF);
        tvTime.setTextColor(textColor);
        tvDiamond.setTextColor(textColor);
        llMin.setBackground(typedArray.getDrawable(0));
        // Recycle only after the last read, because the TypedArray must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * Set the diamond amount; zero leaves the current text unchanged
     */
    public void setDiamondDory(int diamond){
        if(0 == diamond){
            return;
        }
        tvDiamond.setText(String.valueOf(diamond));
    }


}
