/*
 * Builds styled text for TextViews with SpannableStringBuilder. One method formats a template with
 * a name and draws that name bold over a rounded gradient background. The others cover the first
 * '#' of a template with a centered image and tint given substrings with a color. Span positions
 * come from indexOf on the template, so each marker or name is found at its first occurrence.
 */
package com.sun.chat.dory.utilsdory;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.viewsdory.ImageCenterSpanDory;
import com.sun.chat.dory.viewsdory.RoundBackgroundColorSpanDory;

public class SpannableStringDoryUtils {
    /**
     * desc is a String.format template that receives name. Example: desc "Hi %s!" and name "Ann"
     * give "Hi Ann!", with both spans over indices 3 to 6.
     */
    public static void setSpannableTextColor(String name, String desc, int id, TextView tv) {

        int index[] = new int[1];
        String str_hint = String.format(desc, name);
        index[0] = str_hint.indexOf(name);

        SpannableStringBuilder builder1 = new SpannableStringBuilder(str_hint);
        int colors[] = new int[]{0xffff4ca0, 0xfff733ff};
        // The gradient runs vertically from y=0 to y=24 between the two colors, and CLAMP extends
        // the edge colors outside that band.
        LinearGradient mLinearGradientTest = new LinearGradient(0, 0, 0, 24, colors, null, Shader.TileMode.CLAMP);
        RoundBackgroundColorSpanDory colorSpan = new RoundBackgroundColorSpanDory(0, Color.WHITE, mLinearGradientTest);

        // EXCLUSIVE_INCLUSIVE lets text inserted right after the name join the background span;
        // the bold span is exclusive at both ends and does not grow.
        builder1.setSpan(colorSpan, index[0], index[0] + name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        StyleSpan styleSpan1 = new StyleSpan(android.graphics.Typeface.BOLD); //加粗

        builder1.setSpan(styleSpan1, index[0], index[0] + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(builder1);
    }

    /**
     * The image span replaces the first '#' when drawn; mTip must contain '#', because indexOf
     * gives -1 otherwise and that is not a valid span start.
     */
    public static void insertImageText(TextView tv, String mTip, int dataTypeIcon) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(mTip);
        int startImageIndex = mTip.indexOf("#");
        ImageCenterSpanDory imageCenterSpan3 =
                new ImageCenterSpanDory(ApplicationDory.contextDory, dataTypeIcon);
        ssb.setSpan(imageCenterSpan3,
                startImageIndex,
                startImageIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * dataTypeIcon always covers the first '#'. With isPersonalities, image g2 also covers the
     * character two places after it, so the template needs a character there. Example: "#x* Bob"
     * puts the icon on index 0 and g2 on the '*' at index 2.
     */
    public static void setImageColorTextDory(TextView tv, String mTip, int dataTypeIcon, String name, int color, boolean isPersonalities) {
        //设置图片
        SpannableStringBuilder ssb = new SpannableStringBuilder(mTip);
        int startImageIndex = mTip.indexOf("#");

        if (isPersonalities) {
            ImageCenterSpanDory imageCenterSpan1 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, R.mipmap.g2);
            ssb.setSpan(imageCenterSpan1,
                    startImageIndex + 2,
                    startImageIndex + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ImageCenterSpanDory imageCenterSpan2 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, dataTypeIcon);
            ssb.setSpan(imageCenterSpan2,
                    startImageIndex,
                    startImageIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ImageCenterSpanDory imageCenterSpan3 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, dataTypeIcon);
            ssb.setSpan(imageCenterSpan3,
                    startImageIndex,
                    startImageIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置颜色
        int index4 = mTip.indexOf(name);
        ssb.setSpan(new ForegroundColorSpan(color),
                index4,
                index4 + name.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(ssb);

    }

    /**
     * Same as the single-name overload, but the color goes on the first occurrence of each string
     * in name; a name that appears twice in mTip is colored only once.
     */
    public static void setImageColorTextDory(TextView tv, String mTip, int dataTypeIcon, String[] name, int color, boolean isPersonalities) {
        //设置图片
        SpannableStringBuilder ssb = new SpannableStringBuilder(mTip);
        int startImageIndex = mTip.indexOf("#");
        if (isPersonalities) {
            ImageCenterSpanDory imageCenterSpan1 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, R.mipmap.g2);
            ssb.setSpan(imageCenterSpan1,
                    startImageIndex + 2,
                    startImageIndex + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ImageCenterSpanDory imageCenterSpan2 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, dataTypeIcon);
            ssb.setSpan(imageCenterSpan2,
                    startImageIndex,
                    startImageIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ImageCenterSpanDory imageCenterSpan3 =
                    new ImageCenterSpanDory(ApplicationDory.contextDory, dataTypeIcon);
            ssb.setSpan(imageCenterSpan3,
                    startImageIndex,
                    startImageIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置颜色
        for (int i = 0; i < name.length; i++) {
            String item = name[i];
            int index4 = mTip.indexOf(item);
            ssb.setSpan(new ForegroundColorSpan(color),
                    index4,
                    index4 + item.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tv.setText(ssb);
    }


}
