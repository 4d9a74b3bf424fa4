/*
 * Shows a preview of an anchor's videos, up to four in one four-column row, with a way to open the
 * full list. onCreateView restores the anchor id, starts the video-list request and subscribes to
 * user-info change events. The success callback stores the parsed VideoListBeanDoryBean and, when
 * it has videos, calls setVideoView to build the adapter. The fragment passes itself as the
 * adapter's IMoreClickListener, and iMoreClickListener opens AnchorVideoDoryActivity with the
 * whole stored list rather than only the preview.
 */
package com.sun.chat.dory.anchordory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.VideoListBeanDoryBean;
import com.sun.moon.dataDory.inter.IMoreClickListener;
import com.sun.moon.dataDory.inter.IViewDoryCallBack;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnchorVideoChildDoryFragment extends BaseDoryFragment implements IMoreClickListener {
    public String anchorId;
    /**
     * Null until the first successful load, which is why onUserInfoChanged checks it.
     */
    public AnchorVideoDoryAdapter anchorVideoDoryAdapter;
    public NoDataViewDory flNoVideoData;
    public RecyclerView rlVideoDory;
    public IViewDoryCallBack iViewDoryCallBack;
    /**
     * Full parsed response, kept so the more action can pass every video, not just the four shown.
     */
    public VideoListBeanDoryBean videoListBean;

    public AnchorVideoChildDoryFragment(IViewDoryCallBack iViewDoryCallBack2) {
        this.iViewDoryCallBack = iViewDoryCallBack2;
    }

    public AnchorVideoChildDoryFragment() {
    }

    public final void setVideoView() {
        // Hides the empty-state view (8 is GONE) before filling the grid.
        this.flNoVideoData.setVisibility(8);
        List<VideoListBeanDoryBean.VideosDTO> videos = this.videoListBean.getVideos();
        ArrayList<VideoListBeanDoryBean.VideosDTO> arrayList = new ArrayList<>();
        // Caps the preview at four. For example, 7 videos give subList(0, 4), the first four,
        // while 3 videos are all kept.
        if (videos.size() > 4) {
            // The sublist is copied into a new list, so the adapter does not hold a view onto the
            // bean's list.
            arrayList.addAll(videos.subList(0, 4));
        } else {
            arrayList.addAll(videos);
        }
        // Passes this fragment as the listener for the adapter's more action.
        this.anchorVideoDoryAdapter = new AnchorVideoDoryAdapter(this.mContext, arrayList, this.anchorId, R.layout.fq, this);
        this.rlVideoDory.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        this.rlVideoDory.setAdapter(this.anchorVideoDoryAdapter);
    }

    public static AnchorVideoChildDoryFragment newInstance(String str, IViewDoryCallBack iViewDoryCallBack2) {
        AnchorVideoChildDoryFragment anchorVideoChildDoryFragment = new AnchorVideoChildDoryFragment(iViewDoryCallBack2);
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", str);
        anchorVideoChildDoryFragment.setArguments(bundle);
        return anchorVideoChildDoryFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored with putSerializable and read back with getString, which works because the value
        // is a String.
        bundle.putSerializable("anchorId", this.anchorId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.ec, viewGroup, false);
        this.flNoVideoData = inflate.findViewById(R.id.oh);
        this.rlVideoDory = inflate.findViewById(R.id.a5j);
        if (this.iViewDoryCallBack != null) {
            this.iViewDoryCallBack.getViewDory(inflate, 0, AnchorInfoDoryActivity.vp_type_video);
        }
        // Saved state takes precedence over the arguments set in newInstance.
        if (bundle == null) {
            this.anchorId = getArguments().getString("anchorId");
        } else {
            this.anchorId = bundle.getString("anchorId");
        }
        // Fetched again each time the view is created.
        getAnchorVideoDataDory();
        if (ConstantDory.isArDory()) {
            inflate.setRotationY(180.0f);
        }
        // Observed with this fragment as lifecycle owner, so the subscription follows the
        // fragment's lifecycle. Each event only rebinds the current adapter and ignores the
        // payload.
        LiveEventBus.get("dory_user_info_changes").observe(this, obj -> onUserInfoChanged(obj));
        return inflate;
    }

    public final void onUserInfoChanged(Object obj) {
        AnchorVideoDoryAdapter anchorVideoDoryAdapter = this.anchorVideoDoryAdapter;
        if (anchorVideoDoryAdapter != null) {
            anchorVideoDoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayoutResId() {
        return 0;
    }

    @Override
    public void iMoreClickListener() {
        // Hands the full bean, not the four-item preview, plus the anchor id to the video list
        // screen.
        AnchorVideoDoryActivity.launchVideoListActivity(this.mContext, this.videoListBean, this.anchorId);
    }

    public final void getAnchorVideoDataDory() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/detail/video-list")).addParams("viewedId", this.anchorId).build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String str, int i) {
                // The dialog is dismissed before parsing, so this also happens for an empty
                // result.
                AnchorVideoChildDoryFragment.this.dismissDialog();
                // Stored even when null or empty, replacing any earlier result.
                AnchorVideoChildDoryFragment.this.videoListBean = JsonDoryUtil.parseJsonToBean(str, VideoListBeanDoryBean.class);
                // With no videos, this returns without touching either view or building an
                // adapter.
                if (AnchorVideoChildDoryFragment.this.videoListBean == null || CommonDoryUtil.isEmpty(AnchorVideoChildDoryFragment.this.videoListBean.getVideos())) {
                    return;
                }
                AnchorVideoChildDoryFragment.this.setVideoView();
            }

            // Failures are ignored.
            @Override
            public void onFailureDory(Call call, Exception exc, int i) {
            }
        });
    }
}
