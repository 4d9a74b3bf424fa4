/*
 * Shows a gender icon and an age label on a background row. The four-argument constructor reads
 * the initial background, icon and text color from XML attributes. setGenderType then replaces all
 * three with fixed resources, and setAge sets the label text.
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
import com.sun.chat.dory.base.ApplicationDory;

/**
 * <p>
 *     Gender and age view
 */
public class GenderAgeDoryView extends ConstraintLayout {

    public LinearLayout llBg;
    public ImageView genderRes;
    public TextView tvAge;

    public GenderAgeDoryView(Context context) {
        this(context, null);
    }

    public GenderAgeDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderAgeDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GenderAgeDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.gg, this);
        // Indexes 0, 1 and 2 of the styleable are the row background, the icon and the age text
        // color. When attrs is null or a value is unset, the drawables come back null and the
        // color falls back to opaque black.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.sun.chat.dory.R.styleable.AgeView);
        genderRes = findViewById(R.id.tq);
        tvAge = findViewById(R.id.a9v);
        llBg = findViewById(R.id.yo);
        llBg.setBackground(typedArray.getDrawable(0));
        genderRes.setImageDrawable(typedArray.getDrawable(1));
        tvAge.setTextColor(typedArray.getColor(2, 0xFF000000));
        // Recycling comes after the last of the three reads; the array is invalid once recycled.
        typedArray.recycle();
    }

    public void setGenderType(int gender) {
        llBg.setBackground(getResources().getDrawable(R.drawable.dt));
        genderRes.setImageResource(R.mipmap.de);
        // The color is resolved through the application-wide context held in ApplicationDory, not
        // through this view's own context.
        tvAge.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.rk));
    }

    public void setAge(String age) {
        // The string is shown exactly as passed in.
        tvAge.setText(age);
    }
}
