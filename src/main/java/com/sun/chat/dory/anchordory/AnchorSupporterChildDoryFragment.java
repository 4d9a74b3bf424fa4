/*
 * Loads and shows an anchor's top three supporters by gifting. newInstance puts the anchor id into
 * the arguments, and onCreateView restores it from saved state or those arguments before
 * requesting the ranking. The success callback parses the response into AnchorwomanDoryBean and
 * either fills a vertical list or shows the empty-state view. The failure handler does nothing.
 */
package com.sun.chat.dory.anchordory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.inter.IViewDoryCallBack;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class AnchorSupporterChildDoryFragment extends BaseDoryFragment {
    /**
     * Id of the anchor whose supporters are requested; it is sent as viewedId.
     */
    public String anchorId;
    public NoDataViewDory flNoSupporterData;
    public RecyclerView rlSupporterDory;
    public IViewDoryCallBack iViewDoryCallBack;

    public AnchorSupporterChildDoryFragment(IViewDoryCallBack iViewDoryCallBack2) {
        this.iViewDoryCallBack = iViewDoryCallBack2;
    }

    public AnchorSupporterChildDoryFragment() {
    }

    public static AnchorSupporterChildDoryFragment newInstance(String str, IViewDoryCallBack iViewDoryCallBack2) {
        AnchorSupporterChildDoryFragment anchorSupporterChildDoryFragment = new AnchorSupporterChildDoryFragment(iViewDoryCallBack2);
        Bundle bundle = new Bundle();
        // Stored under the key that onCreateView reads back.
        bundle.putString("anchorId", str);
        anchorSupporterChildDoryFragment.setArguments(bundle);
        return anchorSupporterChildDoryFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written with putSerializable but read with getString in onCreateView, which works
        // because the value is a String.
        bundle.putSerializable("anchorId", this.anchorId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.eb, viewGroup, false);
        this.flNoSupporterData = inflate.findViewById(R.id.og);
        this.rlSupporterDory = inflate.findViewById(R.id.a5g);
        // The callback is skipped when this instance came from the no-argument constructor.
        if (this.iViewDoryCallBack != null) {
            this.iViewDoryCallBack.getViewDory(inflate, 1, AnchorInfoDoryActivity.vp_type_gift);
        }
        // Saved state takes precedence over the arguments, keeping the id across recreation.
        if (bundle == null) {
            this.anchorId = getArguments().getString("anchorId");
        } else {
            this.anchorId = bundle.getString("anchorId");
        }
        // The request starts each time the view is created, so every recreation fetches again.
        getSupporterDataDory();
        if (ConstantDory.isArDory()) {
            inflate.setRotationY(180.0f);
        }
        return inflate;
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

    public final void getSupporterDataDory() {
        // Requests the top of this anchor's gift list, limited to three entries by pageSize.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/detail/gift-list-top")).addParams("pageSize", "3").addParams("viewedId", this.anchorId).build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String str, int i) {
                // dismissDialog runs before parsing, so it also happens for an empty result.
                AnchorSupporterChildDoryFragment.this.dismissDialog();
                AnchorSupporterChildDoryFragment.this.setSupporterDoryData(str);
            }

            // Failures are ignored, and neither view is changed.
            @Override
            public void onFailureDory(Call call, Exception exc, int i) {
            }
        });
    }

    public final void setSupporterDoryData(String str) {
        AnchorwomanDoryBean anchorwomanDoryBean = JsonDoryUtil.parseJsonToBean(str, AnchorwomanDoryBean.class);
        // A response that fails to parse, or parses with no gift walls, shows the empty-state view
        // (0 is VISIBLE).
        if (anchorwomanDoryBean == null || CommonDoryUtil.isEmpty(anchorwomanDoryBean.getGiftWalls())) {
            this.flNoSupporterData.setVisibility(0);
            return;
        }
        // Each entry becomes a row, and the adapter styles the rows by rank.
        AnchorSupporterDoryAdapter anchorSupporterDoryAdapter = new AnchorSupporterDoryAdapter(anchorwomanDoryBean.getGiftWalls());
        this.rlSupporterDory.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.rlSupporterDory.setAdapter(anchorSupporterDoryAdapter);
    }
}
