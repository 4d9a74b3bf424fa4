/*
 * Binds a list of level-privilege rows, each an icon chosen for the user's level plus a title.
 * Each of the first four rows opens a different dialog from LevelDescribeDoryDialog's shared
 * instance when clicked.
 */
package com.sun.chat.dory.level;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.LevelPrivilegeDoryBean;

import java.util.List;

//等级特权
public class LevelPrivilegeDoryAdapter extends BaseQuickAdapter<LevelPrivilegeDoryBean, BaseViewHolder> {

    /**
     * Read at bind time by item.getResId, so a change shows only in rows that are bound again
     * afterwards.
     */
    public int userLevel;

    /**
     * Passed on to the description, avatar and entry dialogs; the service dialog does not take it.
     */
    public int maxLevel;

    public LevelPrivilegeDoryAdapter(List<LevelPrivilegeDoryBean> data, int userLevel, int maxLevel) {
        super(R.layout.ft, data);
        this.userLevel = userLevel;
        this.maxLevel = maxLevel;
    }

    @Override
    public void convert(BaseViewHolder helper, LevelPrivilegeDoryBean item) {
        ImageView imgPrivilege = helper.findView(R.id.uv);
        TextView tvPrivilege = helper.findView(R.id.abw);
        ConstraintLayout llPrivilege = helper.findView(R.id.jk);

        // The adapter's context has to be an Activity, or this cast throws ClassCastException; the
        // dialogs below are handed it.
        Activity activity = (Activity) getContext();

        // The row's index in the data decides which dialog its click opens. Rows past index 3
        // match no case and get no icon, title or listener.
        switch (getItemPosition(item)) {
            case 0:
                imgPrivilege.setImageResource(item.getResId(userLevel));
                tvPrivilege.setText(item.getPrivilegeTitle());
                llPrivilege.setOnClickListener(v -> {
                    LevelDescribeDoryDialog.getInstance().showLevelDescribeDialog(activity, maxLevel);
                });
                break;
            case 1:
                imgPrivilege.setImageResource(item.getResId(userLevel));
                tvPrivilege.setText(item.getPrivilegeTitle());
                llPrivilege.setOnClickListener(v -> {
                    LevelDescribeDoryDialog.getInstance().showLevelAvatarDialog(activity, maxLevel);
                });
                break;
            case 2:
                imgPrivilege.setImageResource(item.getResId(userLevel));
                tvPrivilege.setText(item.getPrivilegeTitle());
                llPrivilege.setOnClickListener(v -> {
                    LevelDescribeDoryDialog.getInstance().showLevelEnterDialog(activity, maxLevel);
                });
                break;
            case 3:
                imgPrivilege.setImageResource(item.getResId(userLevel));
                tvPrivilege.setText(item.getPrivilegeTitle());
                llPrivilege.setOnClickListener(v -> {
                    LevelDescribeDoryDialog.getInstance().showLevelServiceDialog(activity);
                });
                break;
        }
    }
}
