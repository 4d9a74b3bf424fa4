/*
 * Full-screen, transparent dialog that walks the user through the lucky gift in two steps. It
 * places a frame at the screen position and size given in LuckGiftGuideDoryViewParams. It fills a
 * card with the name, price and icon of a gift from the local gift list. The first button fades
 * step one out and step two in. The finish button dismisses the dialog and stores through
 * LocalPDataDoryUtils that the guide was seen.
 */
package com.sun.chat.dory.live.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.chat.dory.utilsdory.SpannableStringDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.LuckGiftGuideDoryViewParams;
import com.sun.moon.dataDory.db.GiftsDoryEntity;

import java.util.List;

/**
 * 幸运礼物引导
 */
public class LuckyGiftGuideDoryDialog extends Dialog {

    public LuckGiftGuideDoryViewParams luckGiftGuideDoryViewParams;
    public Activity activity;


    public LuckyGiftGuideDoryDialog(Context context,Activity activity, LuckGiftGuideDoryViewParams luckGiftGuideDoryViewParams) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        this.luckGiftGuideDoryViewParams=luckGiftGuideDoryViewParams;
        this.activity=activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.h7);
        // Back presses and outside touches are ignored, so only the finish button closes the
        // guide.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These layout flags let content draw behind the status and navigation bars, so the frame
        // coordinates line up with full-screen positions.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        ConstraintLayout step1 = findViewById(R.id.jc);
        ConstraintLayout step2 = findViewById(R.id.jd);
        View leftFrame = findViewById(R.id.je);
        // The frame takes the given width and height and sits Y pixels below the parent top. When
        // ConstantDory.isArDory() is true it is anchored to the parent end instead of the start;
        // leftMargin is set from X in both cases.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(luckGiftGuideDoryViewParams.getWith(), luckGiftGuideDoryViewParams.getHeight());
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = luckGiftGuideDoryViewParams.getY();
        if (ConstantDory.isArDory()) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        layoutParams.leftMargin = luckGiftGuideDoryViewParams.getX();
        leftFrame.setLayoutParams(layoutParams);


        List<GiftsDoryEntity> giftList = ObjectBoxDory.queryGiftListDory();
        // With an empty or missing list, the gift card keeps its layout defaults.
        if (!CommonDoryUtil.isEmpty(giftList)) {
            // Starts from the first gift and switches to the one with id 30016 if present; if
            // several match, the last one wins.
            GiftsDoryEntity gift = giftList.get(0);
            for (int i = 0; i < giftList.size(); i++) {
                if (TextUtils.equals("30016", giftList.get(i).getGiftId())) {
                    gift = giftList.get(i);
                }
            }
            ImageView giftIcon = findViewById(R.id.tu);
            TextView giftName = findViewById(R.id.u1);
            TextView priceTv = findViewById(R.id.aak);
            TextView hintTv = findViewById(R.id.ab2);
            SpannableStringDoryUtils.insertImageText(hintTv, ApplicationDory.contextDory.getString(R.string.i4),
                    R.mipmap.hb);

            giftName.setText(CommonDoryUtil.getGiftLocalName(gift.getGiftId()));
            priceTv.setText(String.valueOf(gift.getDiamond()));
            GlideDoryUtils.loadImageDory(activity, giftIcon, gift.getIconUrl());
        }

        // The first button fades step one to gone over 300 ms while step two is made visible and
        // faded in.
        findViewById(R.id.h5).setOnClickListener(v -> {
            AnimaDoryUtils.alphaTo0fGoneAnimator(step1, true, 300);
            step2.setVisibility(View.VISIBLE);
            AnimaDoryUtils.alphaTo1fAnimator(step2, 300);
        });

        // Because the dialog cannot be cancelled, the seen flag is stored only when the user taps
        // this finish button.
        findViewById(R.id.h6).setOnClickListener(v -> {
            dismiss();
            LocalPDataDoryUtils.putLuckyGiftGuideDory();
        });
    }


}
