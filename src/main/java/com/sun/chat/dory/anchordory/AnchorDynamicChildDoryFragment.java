/*
 * Shows an anchor's feed list in a vertical RecyclerView, or an empty-state view when there is
 * nothing to show. Feeds can arrive through setDynamicData before or after onCreateView, and both
 * paths end in showData. showData draws only once the views have been looked up, so a list set
 * early stays in mFeeds and is drawn when the view is created.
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
import com.sun.chat.dory.dynamic.DynamicDoryAdapter;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.sun.moon.dataDory.inter.IViewDoryCallBack;

import java.util.List;

public class AnchorDynamicChildDoryFragment extends BaseDoryFragment {
    /**
     * Null until setDynamicData is called.
     */
    public List<DynamicDoryBean.FeedsDTO> mFeeds;
    public NoDataViewDory flNoDynamicData;
    public RecyclerView rlDynamicDory;
    public IViewDoryCallBack iViewDoryCallBack;

    public static AnchorDynamicChildDoryFragment newInstance(IViewDoryCallBack iViewDoryCallBack2) {
        return new AnchorDynamicChildDoryFragment(iViewDoryCallBack2);
    }

    public AnchorDynamicChildDoryFragment() {
    }

    /**
     * The callback is held only in this field, not in the arguments, so an instance built by the
     * no-argument constructor skips the callback step in onCreateView.
     */
    public AnchorDynamicChildDoryFragment(IViewDoryCallBack iViewDoryCallBack2) {
        this.iViewDoryCallBack = iViewDoryCallBack2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.e_, viewGroup, false);
        this.flNoDynamicData = inflate.findViewById(R.id.oe);
        this.rlDynamicDory = inflate.findViewById(R.id.a4q);
        if (this.iViewDoryCallBack != null) {
            this.iViewDoryCallBack.getViewDory(inflate, 1, AnchorInfoDoryActivity.vp_type_video);
        }
        // Mirrors the inflated page horizontally when ConstantDory.isArDory() is true.
        if (ConstantDory.isArDory()) {
            inflate.setRotationY(180.0f);
        }
        // Draws any feeds that were handed in before the view existed.
        showData();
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

    /**
     * An empty list shows the empty-state view (0 is VISIBLE). Otherwise the adapter is built, but
     * only if the RecyclerView has been inflated, so an early call does nothing and onCreateView
     * repeats it.
     */
    public final synchronized void showData() {
        if (CommonDoryUtil.isEmpty(this.mFeeds)) {
            NoDataViewDory noDataViewDory = this.flNoDynamicData;
            if (noDataViewDory != null) {
                noDataViewDory.setVisibility(0);
                return;
            }
            return;
        }
        RecyclerView recyclerView = this.rlDynamicDory;
        if (recyclerView != null) {
            setDynamicAdapter();
        }
    }

    public void setDynamicData(List<DynamicDoryBean.FeedsDTO> list) {
        // Stored by reference, then rendered at once.
        this.mFeeds = list;
        showData();
    }

    public final synchronized void setDynamicAdapter() {
        // A new adapter is created on every call, and afterwards the empty-state view is hidden (8
        // is GONE).
        DynamicDoryAdapter dynamicDoryAdapter = new DynamicDoryAdapter(this.mFeeds, 1);
        this.rlDynamicDory.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.rlDynamicDory.setAdapter(dynamicDoryAdapter);
        this.flNoDynamicData.setVisibility(8);
    }
}
