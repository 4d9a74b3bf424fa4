/*
 * Shows an anchor's gift wall as a four-column grid, or an empty-state view when there are no
 * gifts. setGiftsDory stores the list and calls showData. onCreateView calls showData again after
 * looking up the views, so a list set before the view exists is drawn once it is created.
 */
package com.sun.chat.dory.anchordory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.inter.IViewDoryCallBack;

import java.util.List;

public class AnchorGiftChildDoryFragment extends BaseDoryFragment {
    public NoDataViewDory flNoGiftData;
    /**
     * Null until setGiftsDory is called.
     */
    public List<AnchorwomanDoryBean.GiftWalls> mGiftWalls;
    public RecyclerView rlGiftAnchor;
    public IViewDoryCallBack iViewDoryCallBack;

    public static AnchorGiftChildDoryFragment newInstance(IViewDoryCallBack iViewDoryCallBack2) {
        return new AnchorGiftChildDoryFragment(iViewDoryCallBack2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.ea, viewGroup, false);
        this.flNoGiftData = inflate.findViewById(R.id.of);
        this.rlGiftAnchor = inflate.findViewById(R.id.a4y);
        // Called only when a callback was supplied; the no-argument constructor leaves it null.
        if (this.iViewDoryCallBack != null) {
            this.iViewDoryCallBack.getViewDory(inflate, 0, AnchorInfoDoryActivity.vp_type_gift);
        }
        // Mirrors the page horizontally when the flag is set.
        if (ConstantDory.isArDory()) {
            inflate.setRotationY(180.0f);
        }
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

    public AnchorGiftChildDoryFragment(IViewDoryCallBack iViewDoryCallBack2) {
        this.iViewDoryCallBack = iViewDoryCallBack2;
    }

    public AnchorGiftChildDoryFragment() {
    }

    /**
     * An empty list shows the empty-state view if it exists. A non-empty list builds the grid, but
     * only once the RecyclerView has been inflated.
     */
    private synchronized void showData() {
        if (CommonDoryUtil.isEmpty(this.mGiftWalls)) {
            NoDataViewDory noDataViewDory = this.flNoGiftData;
            if (noDataViewDory != null) {
                noDataViewDory.setVisibility(0);
                return;
            }
            return;
        }
        RecyclerView recyclerView = this.rlGiftAnchor;
        if (recyclerView != null) {
            setGiftAdapter();
        }
    }

    public void setGiftsDory(List<AnchorwomanDoryBean.GiftWalls> list) {
        // The list is kept by reference, and a later call replaces the whole grid.
        this.mGiftWalls = list;
        showData();
    }

    public final void setGiftAdapter() {
        // A new adapter over mGiftWalls replaces any earlier one on every call.
        AnchorGiftListDoryAdapter anchorGiftListDoryAdapter = new AnchorGiftListDoryAdapter(this.mContext, this.mGiftWalls);
        this.rlGiftAnchor.setAdapter(anchorGiftListDoryAdapter);
        // Four items per row, so for example 10 gifts fill three rows (4, 4, 2).
        this.rlGiftAnchor.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        // Hides the empty-state view (8 is GONE), which showData may have shown earlier.
        this.flNoGiftData.setVisibility(8);
    }
}
