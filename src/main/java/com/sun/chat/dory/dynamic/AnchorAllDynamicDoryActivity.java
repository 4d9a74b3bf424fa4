/*
 * Shows one anchor's posts in a vertical list. onCreate prepares the status bar and blocks
 * screenshots. initDataDory then reads the anchorId extra, binds a type-3 DynamicDoryAdapter to
 * mUserDynamicData, shows a loading dialog and requests the feed. The decrypted response is parsed
 * into a DynamicDoryBean, and setDynamicDory appends its feeds to the list the adapter already
 * holds, switching the no-data view as needed. One request asks for up to 100 posts from page 0,
 * and no later page is requested here.
 */
package com.sun.chat.dory.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.databinding.ActivityAnchorAllDynamicDoryBinding;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnchorAllDynamicDoryActivity extends BaseDoryActivity<ActivityAnchorAllDynamicDoryBinding> {

    public String mAnchorId;
    /**
     * Backing list shared by reference with mAdapter, so it must be changed in place and the
     * adapter notified, never replaced.
     */
    public List<DynamicDoryBean.FeedsDTO> mUserDynamicData;
    public DynamicDoryAdapter mAdapter;
    public int pageId = 0;
    public ActivityAnchorAllDynamicDoryBinding anchorDynamicYoBinding;

    @Override
    public int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        // The cast binding is used by every later step, so this assignment has to come before
        // setStatusConstraintLayoutDory and initDataDory.
        anchorDynamicYoBinding = (ActivityAnchorAllDynamicDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, anchorDynamicYoBinding.viewTopStatusBar);
        forbidScreenShotDory();
        initDataDory();
        initViewListener();
    }

    private void initViewListener() {
        anchorDynamicYoBinding.ivBack.setOnClickListener(v -> finish());
    }

    private void initDataDory() {
        mAnchorId = getIntent().getStringExtra("anchorId");
        mUserDynamicData = new ArrayList<>();
        // Type 3 makes the adapter ignore avatar taps and open the report sheet in mode 0.
        mAdapter = new DynamicDoryAdapter(mUserDynamicData, 3);
        anchorDynamicYoBinding.rlDynamicUserDory.setLayoutManager(new LinearLayoutManager(this));
        anchorDynamicYoBinding.rlDynamicUserDory.setAdapter(mAdapter);
        showLoading();
        getDynamicDoryData();
    }

    public final void getDynamicDoryData() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/feed-personal")).addParams("viewedId", mAnchorId)
                .addParams("pageId", "0").addParams("pageSize", "100")
                .build().execute(new DecryptDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        dismissDialog();
                        // A null bean or null feed list is handled inside setDynamicDory.
                        DynamicDoryBean homeAllDynamicDoryBean = parseData(response, DynamicDoryBean.class, false);
                        setDynamicDory(homeAllDynamicDoryBean);
                    }
                });
    }

    public final void setDynamicDory(DynamicDoryBean homeAllDynamicDoryBean) {
        int startIndex = 0;
        if (homeAllDynamicDoryBean != null && homeAllDynamicDoryBean.getFeeds() != null && homeAllDynamicDoryBean.getFeeds().size() > 0) {
            int size = mUserDynamicData.size();
            // Example: with 5 posts shown and 3 received, startIndex is 5 and rows 5 to 7 are
            // inserted.
            startIndex = size;
            mUserDynamicData.addAll(homeAllDynamicDoryBean.getFeeds());
            if (mUserDynamicData.size() > 0)
                pageId = mUserDynamicData.get(mUserDynamicData.size() - 1).getId();
            anchorDynamicYoBinding.flNoData.setVisibility(View.GONE);
        } else {
            // An empty response shows the no-data view only when nothing has been loaded yet.
            if (mUserDynamicData.size() == 0) {
                anchorDynamicYoBinding.flNoData.setVisibility(View.VISIBLE);
            }
        }
        if (mAdapter != null && homeAllDynamicDoryBean != null && homeAllDynamicDoryBean.getFeeds() != null) {
            mAdapter.notifyItemRangeInserted(startIndex, homeAllDynamicDoryBean.getFeeds().size());
        }
    }


}
