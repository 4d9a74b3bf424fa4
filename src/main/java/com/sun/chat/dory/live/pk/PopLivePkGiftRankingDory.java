/*
 * Shows one PK side's gift ranking in a bottom sheet and replaces any sheet already showing. Any
 * post on the dory_black_list_data event closes the sheet, and that subscription is dropped on
 * dismiss. When the first entry's avatar is an empty string, a separate view is shown instead of
 * the list. Its button, only when specil is true, closes the sheet and asks the hosting activity
 * to open the gift list for the room's anchor. Otherwise entries that gave diamonds are copied
 * into the shared giftAudiencesDTOList that backs the adapter. There is a single shared instance.
 */
package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*PK礼物排行榜*/
public class PopLivePkGiftRankingDory {
    public static PopLivePkGiftRankingDory popUtils;

    public static PopLivePkGiftRankingDory getInstance() {
        if (popUtils == null) {
            popUtils = new PopLivePkGiftRankingDory();
        }
        return popUtils;
    }

    public BottomSheetDialog dialog;
    public Observer observer;

    public void showAudienceDoryDialog(Activity activity, String name, LiveRoomListDoryBean.LiveRoomsDTO dto, List<LivePkIngDoryBean.GiftRankingDTO> giftList, boolean specil) {
        // Closes a still-showing sheet before the field is replaced.
        if (dialog != null && dialog.isShowing()) {
            CommonDoryUtil.closeDialogDory(activity, dialog);
        }
        dialog = new BottomSheetDialog(activity, R.style.gl);
        View view = activity.getLayoutInflater().inflate(R.layout.e1, null);
        TextView tvRankingGift = view.findViewById(R.id.ab6);
        tvRankingGift.setText(ApplicationDory.contextDory.getString(R.string.mp, name));
        view.findViewById(R.id.sj).setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(activity, dialog);
        });
        // observeForever has no lifecycle owner, so only the removal in the dismiss listener stops
        // this callback; the field keeps the current observer for that removal.
        observer = o -> CommonDoryUtil.closeDialogDory(activity, dialog);
        LiveEventBus.get("dory_black_list_data").observeForever(observer);
        setGiftAudienceListDory(activity, giftList, dto, view, specil);
        dialog.setOnDismissListener(dialog -> LiveEventBus.get("dory_black_list_data").removeObserver(observer));

        dialog.setContentView(view);
        // The sheet's parent view exists only after setContentView, so expanding must come after
        // it.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        CommonDoryUtil.showDialogDory(activity, dialog);
    }

    public LivePkRankingDoryAdapter giftRankingAdapter;

    public List<LivePkIngDoryBean.GiftRankingDTO> giftAudiencesDTOList = new ArrayList<>();

    public final void setGiftAudienceListDory(Activity activity, List<LivePkIngDoryBean.GiftRankingDTO> giftAudiencesDTOS, LiveRoomListDoryBean.LiveRoomsDTO dto, View view, boolean specil) {
        // get(0) requires at least one entry; an empty list throws IndexOutOfBoundsException.
        String mAvatar = giftAudiencesDTOS.get(0).getAvatar();
        if (TextUtils.equals(mAvatar, "")) {
            view.findViewById(R.id.zs).setVisibility(View.VISIBLE);
            Button btn_join_live = view.findViewById(R.id.h4);
            if (specil) {
                btn_join_live.setOnClickListener(view1 -> {
                    CommonDoryUtil.closeDialogDory(activity, dialog);
                    // Builds a user bean from the room's anchor fields; the activity must
                    // implement ILiveDoryListener or the cast fails at click time.
                    LiveRoomUserInfoDoryBean userInfoDoryBean = new LiveRoomUserInfoDoryBean();
                    userInfoDoryBean.setUid(dto.getUid());
                    userInfoDoryBean.setNickName(dto.getNickName());
                    userInfoDoryBean.setAvatar(dto.getAvatar());
                    userInfoDoryBean.setCountry(dto.getCountry());
                    userInfoDoryBean.setRegion(dto.getRegion());
                    userInfoDoryBean.setUserLevel(dto.getUserLevel());
                    ((ILiveDoryListener) activity).openGiftListDory(userInfoDoryBean);
                });
            } else {
                btn_join_live.setVisibility(View.INVISIBLE);
            }
        } else {
            upDataGiftAudiencesDTOS(giftAudiencesDTOS);
            RecyclerView rv_list = view.findViewById(R.id.a4x);
            // The adapter is given the shared field list, which upDataGiftAudiencesDTOS has just
            // refilled.
            giftRankingAdapter = new LivePkRankingDoryAdapter(giftAudiencesDTOList);
            rv_list.setAdapter(giftRankingAdapter);
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    public final List<LivePkIngDoryBean.GiftRankingDTO> upDataGiftAudiencesDTOS(List<LivePkIngDoryBean.GiftRankingDTO> list) {
        //只保留送过钻石的用户，按钻石数降序
        List<LivePkIngDoryBean.GiftRankingDTO> listNew = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LivePkIngDoryBean.GiftRankingDTO giftRankingDTO = list.get(i);
            // Example: diamonds [0, 50, 200, 10] become [200, 50, 10]; the input list itself is
            // not changed.
            if (giftRankingDTO.getGiftDiamonds() > 0) {
                listNew.add(giftRankingDTO);
            }
        }
        Collections.sort(listNew, (o1, o2) -> {
            return o2.getGiftDiamonds() - o1.getGiftDiamonds();
        });
        // Refilled in place so an adapter holding this same list object sees the new contents.
        giftAudiencesDTOList.clear();
        giftAudiencesDTOList.addAll(listNew);
        return listNew;
    }
}
