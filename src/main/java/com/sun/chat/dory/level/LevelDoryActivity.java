/*
 * Shows the current user's level page: a header with avatar, frame, name, level labels, a hint of
 * diamonds and an animated progress bar, above a tabbed pager with one page per level or level
 * range. onCreate runs initView, initData, initTab and setTabStyle in that order. Views must be
 * found before data fills them, userLevel must be read before initTab passes it to each page's
 * privilege list, and the adapter built by initTab must exist before setTabStyle binds it. The
 * pager then opens on the page holding the user's level.
 */
package com.sun.chat.dory.level;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.binaryfork.spanny.Spanny;
import com.google.android.material.tabs.TabLayout;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.ViewPagerViewDoryAdapter;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager;
import com.sun.chat.dory.viewsdory.FakeBoldSpanDory;
import com.sun.moon.basicsDory.lj.HeartLayout;
import com.sun.moon.dataDory.bean.LevelPrivilegeDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.StatusBarDoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级页面
 **/
public class LevelDoryActivity extends BaseDoryActivity {

    public ImageView ivAvatarFrame, ivAvatar;

    public TextView userName, tvLevel, tvLevelStart, tvLevelEnd, tvLevelHint;

    public TabLayout tabLayout;

    public AutoHeightDoryViewPager autoHeightDoryViewPager;

    public NestedScrollView nestedScrollView;

    public ViewPagerViewDoryAdapter adapter;

    public SeekBar levelSeekBar;

    /**
     * userLevel is set from the stored user in initData and later drives each page's privilege
     * list and the opening page.
     */
    public int userLevel,index = 0;

    /**
     * Tab titles, filled by initTab and handed to the pager adapter.
     */
    public String[] strArray = null;

    @Override
    public int getLayoutId() {
        // onCreate sets the content view itself with setContentView, so no layout id is supplied
        // here.
        return 0;
    }

    /*
     * 页面入口
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        initView();
        initData();
        initTab();
        setTabStyle();
        findViewById(R.id.ra).setOnClickListener(view -> finish());
        if (CommonDoryUtil.getRandomNumber(50) > 60) {
            new HeartLayout(this);
        }
    }

    private void initData() {
        UserDoryEntity info = BaseDataDoryUtil.getInstance().getUserInfo();
        userLevel = info.getUserLevel();
        GlideDoryUtils.loadImageDory(this, ivAvatar, info.getAvatar());
        LevelDoryUtils utils = LevelDoryUtils.getInstance();
        utils.setUserAvatarFrameDory(ivAvatarFrame, userLevel, BaseDataDoryUtil.getInstance().isVipMemberDory());
        userName.setText(info.getNickName());
        tvLevel.setText(getString(R.string.jw) + userLevel);
        // The start label is the current level floored at 0 and the end label is the next level
        // capped at 20, so level 3 shows 3 and 4, and level 20 shows 20 at both ends.
        tvLevelStart.setText(getString(R.string.jw) + Math.max(0 , userLevel));
        tvLevelEnd.setText(getString(R.string.jw) + Math.min(20, userLevel + 1));
        long distanceDiamond = utils.getDifferenceDiamondDory(userLevel);
        long upGradationDiamond = utils.getUpGradationDiamondDory(userLevel, info.getTotalDiamonds().longValue());
        // The hint number is the level's difference amount minus the upgrade amount computed from
        // the user's total diamonds, both taken from LevelDoryUtils for the current level.
        long diamond = distanceDiamond - upGradationDiamond;
        tvLevelHint.setText(String.format(getString(R.string.o3), String.valueOf(diamond)));
        setSeekBarProgress(info, userLevel, utils);
    }

    /*
     * 初始化控件
     * */
    private void initView() {
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        ConstraintLayout titleLayout = findViewById(R.id.afz);
        setStatusConstraintLayoutDory(this, titleLayout);
        ivAvatarFrame = findViewById(R.id.r1);
        ivAvatar = findViewById(R.id.xa);
        userName = findViewById(R.id.aej);
        tvLevel = findViewById(R.id.abq);
        tvLevelHint = findViewById(R.id.abv);
        tvLevelStart = findViewById(R.id.abx);
        tvLevelEnd = findViewById(R.id.abu);
        tabLayout = findViewById(R.id.a83);
        autoHeightDoryViewPager = findViewById(R.id.aga);
        nestedScrollView = findViewById(R.id.a2o);

        //阿拉伯地区沿用布局，但是反转视图
        if (ConstantDory.isArDory()) {
            // The pager is mirrored here, and getLevelViewDory mirrors each page again, so page
            // order is reversed while page content reads unmirrored.
            autoHeightDoryViewPager.setRotationY(180);
        }


    }

    /*
     * tabLayout样式处理
     * */
    public final void setTabStyle() {
        // Drops tab listeners left from an earlier call before the adapter and listeners below are
        // attached again.
        tabLayout.clearOnTabSelectedListeners();
        autoHeightDoryViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the loop below
        // sees one tab per page.
        tabLayout.setupWithViewPager(autoHeightDoryViewPager);

        tabLayout.callOnClick();
        tabLayout.setClickable(false);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(adapter.getTabView(i, autoHeightDoryViewPager));
            TextView mTextView = tabAt.getCustomView().findViewById(R.id.adz);
            View indicator = tabAt.getCustomView().findViewById(R.id.af3);
            // Tab 0 is styled as selected by hand because the pager starts on page 0; if the
            // user's page is also 0, the final setCurrentItem fires no selection callback and this
            // styling stays.
            if (i == 0) {
                mTextView.setTextColor(getResources().getColor(R.color.r7));
                mTextView.setText(new Spanny().append(mTextView.getText().toString(), new FakeBoldSpanDory()));
                mTextView.setTextSize(15);
                indicator.setVisibility(View.VISIBLE);
            } else {
                mTextView.setTextSize(13);
                indicator.setVisibility(View.GONE);
            }
        }
        autoHeightDoryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns the scroll view to the top and lets the auto-height pager resize to the
                // newly selected page, whose content height can differ.
                nestedScrollView.setScrollY(0);
                autoHeightDoryViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Registered before the final setCurrentItem, so the jump to the user's page restyles the
        // tabs and fills that page's diamond table.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mTextView = tab.getCustomView().findViewById(R.id.adz);
                mTextView.setText(new Spanny().append(mTextView.getText().toString(), new FakeBoldSpanDory()));
                mTextView.setTextColor(getResources().getColor(R.color.r7));
                mTextView.setTextSize(15);
                tab.getCustomView().findViewById(R.id.af3).setVisibility(View.VISIBLE);
                // Each selection sets a fresh LevelDoryAdapter on the selected page's diamond
                // table; only page 0 gets its table when the page is created.
                RecyclerView rv = ((View) adapter.getViews().get(tab.getPosition())).findViewById(R.id.a51);
                LevelDoryAdapter levelDoryAdapter = new LevelDoryAdapter(LevelDoryActivity.this, LevelDoryUtils.getInstance().getLevelDiamondList());
                rv.setAdapter(levelDoryAdapter);
                rv.setLayoutManager(new LinearLayoutManager(LevelDoryActivity.this));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTextView = tab.getCustomView().findViewById(R.id.adz);
                // Rebuilding from the plain string drops the bold span added on selection.
                mTextView.setText(new Spanny().append(mTextView.getText().toString(), Integer.valueOf(0)));
                mTextView.setTextColor(getResources().getColor(R.color.r8));
                mTextView.setTextSize(13);
                tab.getCustomView().findViewById(R.id.af3).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Opens on the page for the user's level, as mapped by getLevelPageIndex.
        autoHeightDoryViewPager.setCurrentItem(LevelDoryUtils.getInstance().getLevelPageIndex(userLevel));

    }

    /*
     * 等级标题
     * */
    public final void initTab() {
        // Twelve titles: single levels 0 to 6, then the ranges 7-8, 9-10, 11-12, 13-14 and 15-20.
        strArray = new String[]{"Lv0", "Lv1", "Lv2", "Lv3", "Lv4", "Lv5", "Lv6", "Lv7 - Lv8", "Lv9 - Lv10", "Lv11 - Lv12", "Lv13 - Lv14", "Lv15 - Lv20"};
        List<View> data = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            //从第7页起每页包含多个等级，取该页的起始等级
            int page = i < 7 ? i : 2 * i - 7;
            // nums counts how many privilege rows the page shows. Page 0 gets 1, pages 1 to 6 get
            // 2, pages 7 and 9 get 3, and pages 11 onward get all 4, matching the trailing values
            // 0, 1, 7 and 11 in getLevelViewDory's list.
            if (i == 0) {
                data.add(getLevelViewDory(R.layout.gz, 1, page));
            } else if (i < 7) {
                data.add(getLevelViewDory(R.layout.gz, 2, page));
            } else if (i < 9) {
                data.add(getLevelViewDory(R.layout.gz, 3, page));
            } else {
                data.add(getLevelViewDory(R.layout.gz, 4, page));
            }
        }
        adapter = new ViewPagerViewDoryAdapter(data, strArray, this);
    }

    /*
     * 等级特权
     * @param layoutId 展示的layout
     * @param nums     展示的特权数量
     * @param page     该页的起始等级
     * @return 返回当前等级view
     * */
    public final View getLevelViewDory(int layoutId,
                                 int nums,
                                 int page) {

        View inflate = LayoutInflater.from(this).inflate(layoutId, null);
        List<LevelPrivilegeDoryBean> mList = new ArrayList<>();
        // The trailing values 0, 1, 7 and 11 line up with the start levels at which initTab raises
        // nums, and only a prefix of this list is kept, so its order matters.
        mList.add(new LevelPrivilegeDoryBean(R.mipmap.ev, R.mipmap.ez,
                getString(R.string.jv), 0));
        mList.add(new LevelPrivilegeDoryBean(R.mipmap.ew, R.mipmap.f0,
                getString(R.string.jq), 1));
        mList.add(new LevelPrivilegeDoryBean(R.mipmap.ex, R.mipmap.f1,
                getString(R.string.ju), 7));
        mList.add(new LevelPrivilegeDoryBean(R.mipmap.ey, R.mipmap.f2,
                getString(R.string.jz), 11));
        // subList keeps the first nums entries, so nums must stay between 0 and 4; the adapter
        // also gets the user's level and the page's start level.
        LevelPrivilegeDoryAdapter adapter = new LevelPrivilegeDoryAdapter(mList.subList(0, nums),
                userLevel, page);
        RecyclerView rv = inflate.findViewById(R.id.a52);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Only the first page fills its diamond table now; the other pages get theirs when their
        // tab is selected.
        if (page == 0) {
            RecyclerView rv1 = inflate.findViewById(R.id.a51);
            LevelDoryAdapter levelDoryAdapter = new LevelDoryAdapter(LevelDoryActivity.this,
                    LevelDoryUtils.getInstance().getLevelDiamondList());
            rv1.setAdapter(levelDoryAdapter);
            rv1.setLayoutManager(new LinearLayoutManager(this));
        }
        if(ConstantDory.isArDory()){
            inflate.setRotationY(180);
        }

        return inflate;
    }

    /*
     * 进度条动画
     * @param userInfo   用户信息类
     * @param level      当前等级
     * @param utils      钻石升级相关算法工具类
     * */
    public final void setSeekBarProgress(UserDoryEntity userInfo, int level, LevelDoryUtils utils) {
        levelSeekBar = findViewById(R.id.ya);
        int levelProgressDory = utils.getLevelProgressDory(level,
                userInfo.getTotalDiamonds());
        // Larger targets animate for longer: progress 800 takes 1600 ms and progress 300 takes
        // 1000 ms.
        int aniTime = levelProgressDory > 500 ? 1600 : 1000;
        // Animates the seek bar's progress property from 0 up to the computed value, slowing
        // toward the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(levelSeekBar, "progress", 0, levelProgressDory);
        animator.setDuration(aniTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }


}
