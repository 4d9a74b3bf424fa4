/*
 * Hosts a recommend page and a dynamic page in a ViewPager tied to a TabLayout with custom tab
 * views. initData needs its call order: initTabTitle creates the title array and the empty
 * fragment list, setPage fills that list, setTabStyle builds the adapter and styles the tabs from
 * them, and initListener then keeps index in step with the selected page. A selected title is
 * drawn at size 24 with its underline shown; an unselected one is drawn at 18 with the line
 * hidden. Page 0 shows the host activity's rlNewUserTopUp view and other pages hide it.
 */
package com.sun.chat.dory.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.FragmentRecommendAnchorDynamicBinding;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeAnchorDynamicDoryFragment extends BaseDoryFragment {
    public DynamicDoryFragment dynamicDoryFragment;
    public RecommendDoryFragment recommendDoryFragment;
    /*适配器*/
    public ViewPagerFragmentDoryAdapter adapter;
    /*页面布局*/
    public FragmentRecommendAnchorDynamicBinding fragmentBinding;
    /*item标题string集合*/
    public List<String> stringList;
    /*fragment列表集合*/
    public List<Fragment> fragmentData;

    /*下标值*/
    public int index = 0;
    @Override
    public int setLayoutResId() {
        return R.layout.em;
    }

    public static HomeAnchorDynamicDoryFragment newInstance() {
        HomeAnchorDynamicDoryFragment fragment = new HomeAnchorDynamicDoryFragment();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the fragment is shown again while page 1 was last selected, it jumps back to page 0.
        // That fires onPageSelected, which resets index and shows the top-up view again.
        if (!hidden && 1 == index) {
            if (fragmentBinding.reViewPager != null)
            fragmentBinding.reViewPager.setCurrentItem(0);
        }
    }

    /*传入TabLayout字符串数组*/
    public String[] strArray = null;

    @Override
    public void initView() {

        // mViewBinding is cast to this layout's binding. initView must run before initData,
        // because every later step reads fragmentBinding.
        fragmentBinding = (FragmentRecommendAnchorDynamicBinding) mViewBinding;
        initStatusDory(fragmentBinding.viewReStatusBar);
    }

    @Override
    public void initData() {
        // initTabTitle must come first, since it creates fragmentData and strArray, which setPage
        // and setTabStyle use.
        initTabTitle();
        setPage();
        setTabStyle();
        initListener();
    }

    public final void setPage() {
       recommendDoryFragment = new RecommendDoryFragment();
       dynamicDoryFragment = DynamicDoryFragment.newInstance();
       // The order added here sets the tab order: recommend at 0 and dynamic at 1, matching the
       // title order in strArray.
       fragmentData.add(recommendDoryFragment);
       fragmentData.add(dynamicDoryFragment);
    }

    /**
     * 设置Tab样式
     */
    private void setTabStyle(){
        // The adapter receives the titles and builds each tab's custom view through getTabView.
        adapter = new ViewPagerFragmentDoryAdapter(getChildFragmentManager(), fragmentData, getActivity(), strArray);
        // Listeners are cleared before setupWithViewPager, which then adds its own listener that
        // links tab and page selection.
        fragmentBinding.reTabs.clearOnTabSelectedListeners();
        fragmentBinding.reViewPager.setAdapter(adapter);
        fragmentBinding.reTabs.setupWithViewPager(fragmentBinding.reViewPager);
        fragmentBinding.reTabs.callOnClick();
        fragmentBinding.reTabs.setClickable(false );
        try {
            // Keeps every tab's page alive (two here), so switching tabs does not rebuild either
            // child fragment. Any exception from this call is ignored.
            fragmentBinding.reViewPager.setOffscreenPageLimit(fragmentBinding.reTabs.getTabCount());
        }catch (Exception e){
        }
        for (int i = 0; i < fragmentBinding.reTabs.getTabCount(); i++) {
            TabLayout.Tab tab = fragmentBinding.reTabs.getTabAt(i);
            // getTabView must return a view that contains a84 and x9; otherwise the lookups below
            // return null and the styling calls throw.
            tab.setCustomView(adapter.getTabView(i));
            TextView textView = tab.getCustomView().findViewById(R.id.a84);
            View line = tab.getCustomView().findViewById(R.id.x9);
            // The first tab is styled as selected here by hand, because the selection listener is
            // only added later in initListener.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.rg));// 刚开始第一个要选中
                textView.setTextSize(24);
                line.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(18);
                line.setVisibility(View.GONE);
            }

        }
        if (ConstantDory.isArDory()) {
            // Rotating the pager 180 degrees around Y mirrors it horizontally when
            // ConstantDory.isArDory() is true.
            fragmentBinding.reViewPager.setRotationY(180f);
        }
    }

    private void initListener(){
        /*TabLayout 状态改变监听*/
        fragmentBinding.reViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // index is also set by onTabSelected; onHiddenChanged reads it.
                index = position;
                // mActivity must be a MainDoryActivity, or this cast throws on every page change.
                if (position == 0) {
                    ((MainDoryActivity)mActivity).rlNewUserTopUp.setVisibility(View.VISIBLE);
                } else {
                    ((MainDoryActivity)mActivity).rlNewUserTopUp.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //TabLayout切换事件
        fragmentBinding.reTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mirrors the selected styling applied to tab 0 in setTabStyle: colour rg, size
                // 24, underline visible.
                TextView tvTitle = tab.getCustomView().findViewById(R.id.a84);
                tvTitle.setTextColor(getResources().getColor(R.color.rg));
                tvTitle.setTextSize(24);
                 tab.getCustomView().findViewById(R.id.x9).setVisibility(View.VISIBLE);

                // Stored so onHiddenChanged knows whether the second page was showing.
                index =  tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.a84);
                // The colour stays rg; only the size and the underline change. INVISIBLE keeps the
                // line's space in the tab, unlike the GONE used in setTabStyle.
                tvTitle.setTextColor(getResources().getColor(R.color.rg));
                tvTitle.setTextSize(18);
                tab.getCustomView().findViewById(R.id.x9).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 初始化TabLayout的标题
     */
    public final void initTabTitle(){
        // fragmentData is created here, not in setPage, so this method must run before setPage
        // adds to it.
        stringList = new ArrayList<>();
        fragmentData = new ArrayList<>();
        stringList.add(mActivity.getResources().getString(R.string.n5));
        stringList.add(mActivity.getResources().getString(R.string.fs));
        // The titles are copied into an array in the same order as the fragments, n5 for recommend
        // and fs for dynamic.
        strArray = new String[stringList.size()];
        stringList.toArray(strArray);
    }

}
