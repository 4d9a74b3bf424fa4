/*
 * Lists the logged-in user's own feed posts in a vertical list. On create it builds the adapter
 * over mUserDynamicData, shows a loading dialog, requests the personal feed for the user's uid,
 * and appends the parsed feeds while notifying only the inserted range. An empty-state view
 * appears when nothing has loaded. A DORY_PUBLISH_DYNAMIC_SUCCESS event clears the list and loads
 * it again.
 */
package com.sun.chat.dory.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.databinding.ActivityUserDynamicDoryBinding;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserDynamicDoryActivity extends BaseDoryActivity<ActivityUserDynamicDoryBinding> {
    public ActivityUserDynamicDoryBinding userDynamicYoBinding;
    public List<DynamicDoryBean.FeedsDTO> mUserDynamicData;
    public DynamicDoryAdapter mAdapter;
    /**
     * After each non-empty load this holds the id of the last loaded item, and it is reset to 0
     * when the list is reloaded.
     */
    public int pageId = 0;
    @Override
    public int getLayoutId() {
        return R.layout.av;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        userDynamicYoBinding = (ActivityUserDynamicDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, userDynamicYoBinding.viewTopStatusBar);
        forbidScreenShotDory();
        initDataDory();
        initViewListener();
    }

    private void setDynamicDory(DynamicDoryBean dynamicYoBean) {
       int start = 0;
        if (null != dynamicYoBean && null != dynamicYoBean.getFeeds() && dynamicYoBean.getFeeds().size() > 0) {
            // The new items are inserted after the existing ones. Example: 5 items already shown
            // and 3 received give notifyItemRangeInserted(5, 3) below.
            start = mUserDynamicData.size();
            mUserDynamicData.addAll(dynamicYoBean.getFeeds());
            if (mUserDynamicData.size() > 0) {
                pageId = mUserDynamicData.get(mUserDynamicData.size() - 1).getId();
            }
            userDynamicYoBinding.flNoData.setVisibility(View.GONE);
        } else {
            // The empty-state view is shown only when there are no feeds at all, so an empty reply
            // after earlier data leaves the list visible.
            if (mUserDynamicData.size() == 0) {
                userDynamicYoBinding.flNoData.setVisibility(View.VISIBLE);
            }
        }
        // When feeds is non-null but empty, start stays 0 and a range of zero items is notified.
        if (mAdapter != null && null != dynamicYoBean && null != dynamicYoBean.getFeeds())
            mAdapter.notifyItemRangeInserted(start, dynamicYoBean.getFeeds().size());
    }


    private void initViewListener() {

        /*返回*/
        userDynamicYoBinding.ivBack.setOnClickListener(view ->finish());
        /*发表动态*/
        userDynamicYoBinding.ivGoPublishDynamicDory.setClickDory(true, "DORY_PUBLISH_DYNAMIC");
        /* 监听发表动态成功 */
        LiveEventBus.get("DORY_PUBLISH_DYNAMIC_SUCCESS").observe(this, o -> {
            // The old items are dropped and the adapter refreshed before reloading, so the new
            // response is inserted from index 0.
            mUserDynamicData.clear();
            mAdapter.notifyDataSetChanged();
            pageId = 0;
            getDynamicDoryData();
        });
    }

    private void initDataDory() {
        mUserDynamicData = new ArrayList<>();
        // The adapter keeps a reference to mUserDynamicData, so adding to or clearing the list
        // changes what it shows.
        mAdapter = new DynamicDoryAdapter(mUserDynamicData, 2);
        userDynamicYoBinding.rlDynamicUserDory.setLayoutManager(new LinearLayoutManager(this));
        userDynamicYoBinding.rlDynamicUserDory.setAdapter(mAdapter);
        showLoading();
        getDynamicDoryData();
    }

    private void getDynamicDoryData() {
        // One GET with a page size of 100, using the current user's uid as viewedId, so this
        // screen always shows the signed-in user's own posts.
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/feed-personal"))
                .addParams("viewedId", String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))
                .addParams("pageId", "0")
                .addParams("pageSize", "100")
                .build()
                .execute(new DecryptDoryCallBack(){
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        // On failure only the dialog is closed; the list and the empty-state view
                        // are left unchanged.
                        dismissDialog();
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        dismissDialog();
                        // A null or feed-less result goes to setDynamicDory, which handles it by
                        // showing the empty-state view when the list is empty.
                        DynamicDoryBean dynamicYoBean = parseData(response, DynamicDoryBean.class, false);
                        setDynamicDory(dynamicYoBean);
                    }
                });
    }

}
