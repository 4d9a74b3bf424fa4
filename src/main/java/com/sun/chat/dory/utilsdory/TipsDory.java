/*
 * Shows centered toasts using the Application context stored by init, which must run before any
 * other method because each reads that static field. show builds its view in code: a FrameLayout
 * with a rounded, semi-transparent light background wrapping a black TextView. The
 * showLoginFailToast overloads instead inflate layout h6 and put either string o_ or the given
 * text into its view aeg, in a fixed color.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.land.chat.dory.R;

public class TipsDory {
    public static Context context;

    public static void init(Application application) {
        context = application;
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast, rounding to the
     * nearest pixel for non-negative values. Example: 6 dp at density 2.75 gives 16.5 + 0.5 = 17
     * px.
     */
    public static int dp2px(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static View createTextToastView(String desc) {
        float round = dp2px(6f);
        // Eight radii, an x and a y for each corner, give all four corners the same 6 dp rounding;
        // null inset and inner radii make a filled rounded rectangle.
        RoundRectShape bgShape = new RoundRectShape(
                new float[]{round, round, round, round, round, round, round, round},
                null,
                null);
        ShapeDrawable bgMask = new ShapeDrawable(bgShape);
        // Alpha 225 out of 255 leaves the background slightly see-through.
        bgMask.getPaint().setColor(Color.argb(225, 240, 240, 240));
        bgMask.getPaint().setStyle(Paint.Style.FILL);
        bgMask.getPaint().setAntiAlias(true);
        bgMask.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(dp2px(16), dp2px(12f), dp2px(16f), dp2px(12f));
        root.setBackground(bgMask);

        TextView descTV = new TextView(context);
        descTV.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
        // The text size is 15 sp, and line spacing adds 4 dp to each line while the multiplier 1
        // keeps the normal line height.
        descTV.setTextSize(15f);
        descTV.setText(desc);
        descTV.setLineSpacing(dp2px(4f), 1f);
        descTV.setTextColor(Color.BLACK);

        root.addView(descTV);

        return root;
    }


    public static void show(String desc) {
        show(desc, Toast.LENGTH_SHORT);
    }

    /**
     * len is passed to setDuration as is; the one-argument overload uses Toast.LENGTH_SHORT.
     */
    public static void show(String desc, int len) {
        Toast toast = new Toast(context);
        toast.setDuration(len);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(createTextToastView(desc));
        toast.show();
    }

    /**
     * 提示登录失败
     */
    public static void showLoginFailToast() {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.h6, null);
        TextView tvHint = view.findViewById(R.id.aeg);
        tvHint.setText(context.getString(R.string.o_));
        tvHint.setTextColor(Color.parseColor("#FF1E38"));
        toast.setView(view);
        toast.show();
    }

    /**
     * Same toast as the overload above, but with the caller's text and a different text color.
     */
    public static void showLoginFailToast(String errorString) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.h6, null);
        TextView tvHint = view.findViewById(R.id.aeg);
        tvHint.setText(errorString);
        tvHint.setTextColor(Color.parseColor("#FF6161"));
        toast.setView(view);
        toast.show();
    }


}
