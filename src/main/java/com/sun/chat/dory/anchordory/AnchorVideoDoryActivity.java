/*
 * Shows one anchor's video list on its own screen. launchVideoListActivity puts the anchor id and
 * a serializable video list bean into the intent. onCreate reads them back under the same keys,
 * adds an AnchorVideoDoryFragment built from them to the container, and makes the back image
 * finish the screen. Each time the screen resumes with a non-empty anchor id, it looks up a local
 * blacklist record for that anchor and the current user, and shows the blacklist dialog if one
 * exists.
 */
package com.sun.chat.dory.anchordory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.VideoListBeanDoryBean;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;

/**
 * @Description: APP 主播视频列表界面AnchorVideoDoryActivity
 */
public class AnchorVideoDoryActivity extends BaseDoryActivity {

    //APP 主播视频列表界面，备注：传入的视频集合交给AnchorVideoDoryFragment展示
    public int index = 0;
    /**
     * Set from the intent in onCreate; while it is null or empty, onResume skips the blacklist
     * lookup.
     */
    public String anchorId;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public final void initListener(ImageView ivBack) {
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }
        // A non-empty anchorId must be all digits, because Long.parseLong throws
        // NumberFormatException for anything else.
        LocalBlackListDoryEntity localBlackListDoryEntity = ObjectBoxDory.queryBlackListDory(Long.parseLong(anchorId), ConstantDory.getCurrentUserIdDory());
        if (localBlackListDoryEntity != null) {
            // The stored record's source goes straight to the dialog, together with the fixed
            // arguments 0 and false.
            BlackAddDoryUtils.getInstance().addBlackSuccessDialogDory(this, anchorId, 0, localBlackListDoryEntity.getSource(), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        setTransparencyStatusBarDory();
        forbidScreenShotDory();
        setStatusConstraintLayoutDory(this, findViewById(R.id.afz));
        // These keys must match the ones launchVideoListActivity writes; if an extra is absent,
        // its field is null.
        anchorId = getIntent().getStringExtra("anchorId");
        VideoListBeanDoryBean videoListBean = (VideoListBeanDoryBean) getIntent().getSerializableExtra("videoListBean");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//开始执行fragment事务
        // The fragment receives the same id and bean, so the activity and the fragment look at the
        // same anchor.
        AnchorVideoDoryFragment anchorVideoFragment = AnchorVideoDoryFragment.Companion.newInstance(anchorId, videoListBean);
        transaction.add(R.id.o3, anchorVideoFragment).commit();//提交事务
        initListener(findViewById(R.id.rb));
    }

    /**
     * The bean travels as a Serializable extra, so anything reachable from it must be serializable
     * or startActivity fails.
     */
    public static void launchVideoListActivity(Activity context, VideoListBeanDoryBean videoListBean, String anchorId) {
        context.startActivity(new Intent(context, AnchorVideoDoryActivity.class).putExtra("anchorId", anchorId).putExtra("videoListBean", videoListBean));
    }

}
