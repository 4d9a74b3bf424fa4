/*
 * Hosts the live module as a ViewPager linked to a TabLayout, holding a single
 * LiveListDoryFragment page under one title. initData runs initTabTitle, setPage, setTabStyle and
 * initListener in that order. The lists must exist before the page is added, and the adapter and
 * custom tab views must exist before the listeners look inside them. The page and tab listeners
 * keep index updated, and onHiddenChanged reads it to return the pager to the first page.
 */
package com.sun.chat.dory.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.FragmentLiveTabDoryBinding;
import com.sun.chat.dory.dynamic.ViewPagerFragmentDoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播模块
 */
public class LiveTabDoryFragment extends BaseDoryFragment {
    public List<String> stringList;
    public List<Fragment> fragmentData;
    public ViewPagerFragmentDoryAdapter adapter;
    public int index = 0;
    public String[] strArray = null;
    public FragmentLiveTabDoryBinding fragmentBinding;
    public LiveListDoryFragment liveDoryFragment;

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // When this fragment is shown again while index is 1, the pager is moved back to its first
        // page.
        if ((!isHidden) && (1 == index)) {
            if (fragmentBinding != null) {
                fragmentBinding.reViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void initData() {
        initTabTitle();
        setPage();
        setTabStyle();
        initListener();
    }

    private void setPage() {
        liveDoryFragment = new LiveListDoryFragment();
        fragmentData.add(liveDoryFragment);
    }

    private void initListener() {
        fragmentBinding.reViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 also shows rlNewUserTopUp on the host, which assumes the host
                // activity is a MainDoryActivity.
                index = position;
                if (position == 0) {
                    ((MainDoryActivity) mActivity).rlNewUserTopUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 设置Tab的监听
        fragmentBinding.reTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中了tab的逻辑
                TextView tvTitle = tab.getCustomView().findViewById(R.id.a84);
                tvTitle.setTextColor(getResources().getColor(R.color.rg));
                tvTitle.setTextSize(24);
                // 获取到tab的子布局中的指定控件-----也就是imgView
                ImageView imgView = tab.getCustomView().findViewById(R.id.x9);
                // 让imgView显示出来
                imgView.setVisibility(View.VISIBLE);
                index = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未选中tab的逻辑
                TextView tvTitle = tab.getCustomView().findViewById(R.id.a84);
                tvTitle.setTextColor(getResources().getColor(R.color.rg));
                tvTitle.setTextSize(18);
                // 获取到tab的子布局中的指定控件-----也就是imgView
                ImageView imgView = tab.getCustomView().findViewById(R.id.x9);
                imgView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.ek;
    }

    @Override
    public void initView() {
        // The base class's view binding is cast to this layout's binding type, which the listeners
        // and setTabStyle then use.
        fragmentBinding = (FragmentLiveTabDoryBinding) mViewBinding;
        initStatusDory(fragmentBinding.viewReStatusBar);
    }

    private void setTabStyle() {
        adapter = new ViewPagerFragmentDoryAdapter(getChildFragmentManager(), fragmentData, getActivity(), strArray);
        fragmentBinding.reTabs.clearOnTabSelectedListeners();
        fragmentBinding.reViewPager.setAdapter(adapter);
        fragmentBinding.reTabs.setupWithViewPager(fragmentBinding.reViewPager);
        fragmentBinding.reTabs.callOnClick();
        fragmentBinding.reTabs.setClickable(false);
        try {
            // Keeps as many offscreen pages as there are tabs, so every page stays alive; any
            // exception from this call is ignored.
            fragmentBinding.reViewPager.setOffscreenPageLimit(fragmentBinding.reTabs.getTabCount());
        } catch (Exception e) {
        }
        // Each tab gets its custom view from the adapter. The first tab is styled as selected here
        // because the selection listener is not attached yet.
        for (int i = 0; i < fragmentBinding.reTabs.getTabCount(); i++) {
            TabLayout.Tab tab = fragmentBinding.reTabs.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
            TextView tvTitle = tab.getCustomView().findViewById(R.id.a84);

            // 获取到tab的子布局中的指定控件-----也就是imgView
            View imgView = tab.getCustomView().findViewById(R.id.x9);
            if (i == 0) {
                tvTitle.setTextColor(getResources().getColor(R.color.rg));
                tvTitle.setTextSize(24);
                imgView.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextSize(18);
                // Unselected tabs hide the indicator with GONE here, while onTabUnselected later
                // uses INVISIBLE.
                imgView.setVisibility(View.GONE);
            }
        }
        if (ConstantDory.isArDory()) {
            fragmentBinding.reViewPager.setRotationY(180);
        }
    }

    /**
     * 标题
     */
    private void initTabTitle() {
        stringList = new ArrayList<>();
        fragmentData = new ArrayList<>();
        stringList.add(mActivity.getResources().getString(R.string.km));
        // strArray is sized from stringList and receives the titles that setTabStyle passes to the
        // adapter.
        strArray = new String[stringList.size()];
        stringList.toArray(strArray);
    }
}
