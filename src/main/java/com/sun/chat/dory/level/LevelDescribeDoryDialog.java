/*
 * Builds and shows four level-related popups, each from its own layout inside a CustomDoryDialog
 * whose close icon closes it through CommonDoryUtil. Three of them title themselves as the level
 * prefix string, the level number, a space and a privilege name. LevelDoryUtils then draws the
 * level badge, avatar frame or entrance background for the given level. The avatar popup also
 * reads the stored user for the avatar image and the member flag.
 */
package com.sun.chat.dory.level;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.basicsDory.lj.ShotStateStore;
import com.sun.moon.dataDory.db.UserDoryEntity;

/**
 * 等级描述弹窗
 **/
public class LevelDescribeDoryDialog {

    /**
     * Shared instance, created on the first getInstance call and reused after that; the class
     * holds no other state.
     */
    public static LevelDescribeDoryDialog levelDoryDialog;

    public static LevelDescribeDoryDialog getInstance() {
        if (levelDoryDialog == null) {
            levelDoryDialog = new LevelDescribeDoryDialog();
        }
        return levelDoryDialog;
    }

    /*
     * 等级描述弹窗
     * @param mContext 上下文
     * @param level    当前等级
     * */
    public void showLevelDescribeDialog(Activity mContext, int level) {
        CustomDoryDialog dialog = new CustomDoryDialog(mContext, R.layout.dr,
                R.style.gs, true, -2);
        // Outside taps do not close the dialog, so the close icon wired below is the way out this
        // code provides.
        dialog.setCanceledOnTouchOutside(false);
        View inflate = dialog.getDialogView();
        ImageView ivLevel = inflate.findViewById(R.id.ut);
        ImageView ivClose = inflate.findViewById(R.id.sm);
        TextView tvTitle = inflate.findViewById(R.id.abr);
        // Title example: for level 5 this reads the jw string, then 5, a space and the jv string,
        // the same name the level page uses for its first privilege row.
        tvTitle.setText(mContext.getString(R.string.jw) + level + " " +mContext.getResources().getString(R.string.jv));
        LevelDoryUtils.getInstance().setCommonLevelDory(ivLevel, level, false);
        ivClose.setOnClickListener(view -> CommonDoryUtil.closeDialogDory(mContext, dialog));
        CommonDoryUtil.showDialogDory(mContext, dialog);
        if (CommonDoryUtil.getRandomNumber(5) > 6) {
            new ShotStateStore(mContext);
        }
    }

    /*
     * 等级头像框描述弹窗
     * @param mContext 上下文
     * @param level    当前等级
     * */
    public void showLevelAvatarDialog(Activity mContext, int level) {
        CustomDoryDialog dialog = new CustomDoryDialog(mContext, R.layout.dq,
                R.style.gs, true, -2);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = dialog.getDialogView();
        ImageView ivClose = inflate.findViewById(R.id.sm);
        ImageView ivAvatar = inflate.findViewById(R.id.us);
        // The stored user is read each time the popup opens, so the preview reflects the current
        // avatar and member flag.
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
        GlideDoryUtils.loadImageDory(mContext, ivAvatar, userInfo.getAvatar());
        ImageView ivAvatarFrame = inflate.findViewById(R.id.ut);
        TextView tvTitle = inflate.findViewById(R.id.abr);
        tvTitle.setText(mContext.getString(R.string.jw) + level + " " +mContext.getResources().getString(R.string.jq));
        // Unlike the badge popup, the frame drawn depends on membership as well as on the level.
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivAvatarFrame,level, userInfo.isVipMember());
        ivClose.setOnClickListener(view -> CommonDoryUtil.closeDialogDory(mContext, dialog));
        CommonDoryUtil.showDialogDory(mContext, dialog);
    }

    /*
     * 等级进场比描述弹窗
     * @param mContext 上下文
     * @param level    当前等级
     * */
    public void showLevelEnterDialog(Activity mContext, int level) {
        CustomDoryDialog dialog = new CustomDoryDialog(mContext, R.layout.ds,
                R.style.gs, true, -2);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = dialog.getDialogView();
        ImageView ivClose = inflate.findViewById(R.id.sm);
        ImageView ivBg = inflate.findViewById(R.id.ut);
        TextView tvTitle = inflate.findViewById(R.id.abr);
        tvTitle.setText(mContext.getString(R.string.jw) + level + " " +mContext.getResources().getString(R.string.ju));
        // The entrance background image is chosen by level alone.
        LevelDoryUtils.getInstance().setLiveEnterBgDory(ivBg, level);
        ivClose.setOnClickListener(view -> CommonDoryUtil.closeDialogDory(mContext, dialog));
        CommonDoryUtil.showDialogDory(mContext, dialog);
    }

    /*
     * 等级专属客服弹窗
     * @param mContext 上下文
     * */
    public void showLevelServiceDialog(Activity mContext) {
        // No title or level is set; the layout is shown as inflated, with only the close handler
        // attached.
        CustomDoryDialog dialog = new CustomDoryDialog(mContext, R.layout.dt,
                R.style.gs, true, -2);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = dialog.getDialogView();
        ImageView ivClose = inflate.findViewById(R.id.sm);
        ivClose.setOnClickListener(view -> CommonDoryUtil.closeDialogDory(mContext, dialog));
        CommonDoryUtil.showDialogDory(mContext, dialog);
    }

}
