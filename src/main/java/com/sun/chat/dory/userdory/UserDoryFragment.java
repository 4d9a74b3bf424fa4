/*
 * Runs the user's profile tab. It shows balance, id, name, level badge, avatar frame and VIP
 * expiry text from the stored user info, opens the related screens, and drives the do-not-disturb
 * switch. Fresh data arrives by event: showing the tab posts a user-info request, and the
 * user-info-changed event formats the VIP text and repaints every field. onResume repaints only
 * the balance and VIP text, and only after onHiddenChanged has reported the tab as visible. Every
 * event observer here is tied to the host activity's lifecycle, not the fragment's.
 */
package com.sun.chat.dory.userdory;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.DoryAIHelper;
import com.sun.chat.dory.content.ContentControlDoryActivity;
import com.sun.chat.dory.databinding.FragmentUserDoryBinding;
import com.sun.chat.dory.dialogdory.HintDoryDialog;
import com.sun.chat.dory.dynamic.UserDynamicDoryActivity;
import com.sun.chat.dory.level.LevelDoryActivity;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;

public class UserDoryFragment extends BaseDoryFragment {

    public FragmentUserDoryBinding userBinding;
    /**
     * Starts true, so onResume refreshes nothing until a hide/show change reports the tab as
     * visible.
     */
    public boolean isHidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Each time the tab is shown, it posts a request for fresh user info on the event bus.
        if (!hidden)
            LiveEventBus.get("dory_user_info_request").post("");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
            userBinding.tvDiamondBalance.setText(String.valueOf(userInfo.getBalance()));
            setVipInfo();
        }
    }

    private void setUserInfo(UserDoryEntity userInfo) {
        userBinding.tvDiamondBalance.setText(String.valueOf(userInfo.getBalance()));
        userBinding.tvIdUser.setText(String.valueOf(userInfo.getUid()));
        userBinding.tvNameUser.setText(userInfo.getNickName());
        LevelDoryUtils.getInstance().setCommonLevelDory(userBinding.ivUserLevelDory, userInfo.getUserLevel(), false);
        GlideDoryUtils.loadImageDory(mActivity, userBinding.ivUserAvatar, userInfo.getAvatar());
        // The avatar frame depends on both the user level and VIP membership.
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(userBinding.ivUserAvatarFrame, userInfo.getUserLevel(), userInfo.isVipMember());
        // setVipInfo reads the text from the stored user info in BaseDataDoryUtil, not from the
        // userInfo argument.
        setVipInfo();
    }

    public final void openAiHelpDory() {
        // When the helper is not ready, this tap only starts its setup with the AI-help config
        // from the basic info and shows a toast; a later tap opens it.
        if (DoryAIHelper.getInstance().isInitSuc()) {
            DoryAIHelper.getInstance().openAssistDory();
        } else {
            DoryAIHelper.getInstance().initAiHelp(BaseDataDoryUtil.getInstance().getBasicInfoDory().getAiHelpInfo());
            ToastUtils.show(getString(R.string.ir));
        }
    }

    private void initListener() {
        // This event refreshes only the balance field.
        LiveEventBus.get("DORY_USER_INFO_CHANGES_CALL_OVER").observe(mActivity, o -> userBinding.tvDiamondBalance.setText(String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getBalance())));

        LiveEventBus.get("dory_disturb").observe(mActivity, o -> {
            // setChecked here also fires the switch listener below, so a pushed state is sent back
            // as a preference.
            userBinding.switchMuteUser.setChecked(((Boolean) o));
        });

        LiveEventBus.get("dory_user_info_changes").observe(mActivity, o -> {
            UserDoryEntity userInfo = ((UserDoryEntity) o);
            // Builds the VIP line before repainting. Members get the formatted expiry date plus a
            // suffix string. Non-members with a non-zero expiry get one text, and those with zero
            // get another.
            if (userInfo.isVipMember()) {
                userInfo.setVipStrExpiredDate(TimeDoryUtils.formatTimeUserDory(userInfo.getVipExpiredDate()) + " " + ApplicationDory.contextDory.getString(R.string.og));
            } else {
                if (0L != (userInfo.getVipExpiredDate())) {
                    userInfo.setVipStrExpiredDate(ApplicationDory.contextDory.getString(R.string.ot));
                } else {
                    userInfo.setVipStrExpiredDate(ApplicationDory.contextDory.getString(R.string.oj));
                }
            }
            setUserInfo(userInfo);
        });

        userBinding.clDiamondUser.setOnClickListener(v -> startPageDory(DiamondStoreDoryActivity.class, v, getString(R.string.id)));

        userBinding.clCallRecordsUser.setOnClickListener(v -> startPageDory(CallRecordsDoryActivity.class, v, getString(R.string.gj)));

        userBinding.clContentControl.setOnClickListener(v -> startPageDory(ContentControlDoryActivity.class, v, getString(R.string.hh)));

        userBinding.llFollowUser.setOnClickListener(v -> startPageDory(FollowAnchorListDoryActivity.class, v, getString(R.string.j4)));

        userBinding.btnDiamondBuyGoUserDory.setOnClickListener(v -> startPageDory(DiamondStoreDoryActivity.class, v, getString(R.string.id)));

        userBinding.clServiceSetting.setOnClickListener(v -> openAiHelpDory());

        userBinding.llSetUser.setOnClickListener(v -> startPageDory(UserSettingDoryActivity.class, v, getString(R.string.id)));

        userBinding.llDynamicUser.setOnClickListener(v -> startPageDory(UserDynamicDoryActivity.class, v, getString(R.string.fs)));

        userBinding.clLevelSetting.setOnClickListener(v -> startPageDory(LevelDoryActivity.class, v, getString(R.string.o8)));

        // Fires on every checked change, whether from the user or from code, and sends the
        // preference as "opened" or "closed".
        userBinding.switchMuteUser.setOnCheckedChangeListener((buttonView, isChecked) -> NetRequestDoryUtils.getInstance().setUserPreference("dont_disturb", isChecked ? "opened" : "closed"));

        userBinding.clUserInfo.setOnClickListener(v -> startPageDory(UserInfoDoryActivity.class, v, getString(R.string.id)));
        userBinding.ivUserAvatarFrame.setOnClickListener(v -> startPageDory(UserInfoDoryActivity.class, v, getString(R.string.id)));

        userBinding.btnVipBuyGoUserDory.setOnClickListener(v -> startPageDory(VipStoreDoryActivity.class, v, getString(R.string.id)));

        userBinding.clVipUser.setOnClickListener(v -> startPageDory(VipStoreDoryActivity.class, v, getString(R.string.id)));

        userBinding.topDisturb.setOnClickListener(v -> {
            // Turning the mode off flips the switch directly. Turning it on goes through a hint
            // dialog instead of changing the switch here.
            if (userBinding.switchMuteUser.isChecked()) {
                userBinding.switchMuteUser.setChecked(false);
            } else {
                HintDoryDialog.getInstance().hintTextDialogDory(mActivity, 2);
            }

        });
    }

    public final void initStatus() {
        int statusBarHeight = StatusBarDoryUtil.getStatusBarHeight(mActivity);
        // The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userBinding.viewReStatusBar.getLayoutParams();
        // Sizing the spacer to the status bar height keeps the content below it clear of the
        // status bar.
        layoutParams.height = statusBarHeight;
        userBinding.viewReStatusBar.setLayoutParams(layoutParams);
    }

    public final void setVipInfo() {
        userBinding.tvVipDate.setText(BaseDataDoryUtil.getInstance().getUserInfo().getVipStrExpiredDate());
    }

    public final void startPageDory(Class<?> clz, View v, String str) {
        // Opens the class as a new activity from the host activity, with no extras.
        Intent intent = new Intent(mActivity, clz);
        startActivity(intent);
    }

    @Override
    public void initView() {
        // The binding must be set first, since every step below reads it.
        userBinding = (FragmentUserDoryBinding) mViewBinding;
        initStatus();
        // Paints from the stored user info at once, before any event brings newer data.
        setUserInfo(BaseDataDoryUtil.getInstance().getUserInfo());
        initListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutResId() {
        return R.layout.eo;
    }
}
