/*
 * Turns a gift count into a row of digit images. getGiftCount maps the number's decimal digits to
 * drawable ids after one fixed leading image. setGiftCount then fills a LinearLayout with one
 * ImageView per id, replacing the layout's earlier children. When ConstantDory.isArDory() is true,
 * the whole list is reversed, leading image included.
 */
package com.sun.chat.dory.live.gift;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 礼物赠送数字
 *
 */
public class LiveGiftCountDoryUtils {

    public static LiveGiftCountDoryUtils giftCountDoryUtils;

    /**
     * Created on the first call and reused afterwards; the class keeps no other state.
     */
    public static LiveGiftCountDoryUtils getInstance() {
        if (giftCountDoryUtils == null) {
            giftCountDoryUtils = new LiveGiftCountDoryUtils();
        }
        return giftCountDoryUtils;
    }

    public View setGiftCount(Activity activity, LinearLayout llSendCont, int sendNum) {

        List<Integer> resList = getGiftCount(sendNum);
        // Old children are removed first, so repeated calls replace the digits instead of
        // appending to them.
        llSendCont.removeAllViews();
        for (int i = 0; i < resList.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(resList.get(i));
            llSendCont.addView(imageView);
        }
        // Returns the same layout that was passed in, now holding the new images.
        return llSendCont;
    }

    public List<Integer> getGiftCount(int sendNum) {

        // split("") yields one string per character: 305 gives "3", "0", "5".
        String[] split = String.valueOf(sendNum).split("");

        List<Integer> list = new ArrayList<>();
        // The fixed leading image always comes first, before any digit.
        list.add(R.mipmap.gk);
        for (int i = 0; i < split.length; i++) {
            // A character that matches no case, such as the "-" of a negative count, adds nothing.
            switch (split[i]) {
                case "0":
                    list.add(R.mipmap.ga);
                    break;
                case "1":
                    list.add(R.mipmap.gb);
                    break;
                case "2":
                    list.add(R.mipmap.gc);
                    break;
                case "3":
                    list.add(R.mipmap.gd);
                    break;
                case "4":
                    list.add(R.mipmap.ge);
                    break;
                case "5":
                    list.add(R.mipmap.gf);
                    break;
                case "6":
                    list.add(R.mipmap.gg);
                    break;
                case "7":
                    list.add(R.mipmap.gh);
                    break;
                case "8":
                    list.add(R.mipmap.gi);
                    break;
                case "9":
                    list.add(R.mipmap.gj);
                    break;
            }
        }

        // 如果是阿拉伯
        if (ConstantDory.isArDory()) {
            // The full list is reversed, so for 305 the order becomes 5, 0, 3, with the leading
            // image last.
            Collections.reverse(list);
        }

        return list;
    }
}
