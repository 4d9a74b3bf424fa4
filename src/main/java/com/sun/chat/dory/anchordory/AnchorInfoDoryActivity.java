/*
 * Shows the profile page for one user whose serialized AnchorwomanDoryBean arrives in the intent
 * or in saved state, then fills it in from three requests: main details, album media and a
 * live-room join. onCreate binds views, then initData reads the content-control status, loads the
 * page bean, builds the two tabbed pagers and fires the three requests, and only then initListener
 * wires the buttons. The album list mMediaDTOYo is shared by the photo banner and a horizontal
 * thumbnail strip, and both are rebuilt from it when content-control visibility changes arrive
 * over LiveEventBus. A small preview window joins the user's live channel through the RTC helper
 * when the room allows it, and it is torn down in onPause or when a call or the live list is
 * opened.
 */
package com.sun.chat.dory.anchordory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTCDoryInstanceUtils;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.content.AnchorImageActivityDory;
import com.sun.chat.dory.content.ContentControlDoryActivity;
import com.sun.chat.dory.content.DialogContentViewConfirmDory;
import com.sun.chat.dory.databinding.ActivityAnchorwomanInfoDoryBinding;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorImageDoryBean;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.ContentControlPostDoryBean;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.dataDory.bean.LiveRoomInfoDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.sun.moon.dataDory.inter.IImageScrollClickListener;
import com.sun.moon.dataDory.inter.IRtcDoryListener;
import com.sun.moon.dataDory.inter.IViewDoryCallBack;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the IImageScrollClickListener for thumbnail taps and as the IViewDoryCallBack
 * through which the child fragments report their page views to the auto-height pagers.
 */
public class AnchorInfoDoryActivity extends BaseDoryActivity implements IImageScrollClickListener, IViewDoryCallBack {
    /**
     * Cast from mViewBinding in setViewDory; every other method touches views through it, so
     * setViewDory has to run before any of them.
     */
    public ActivityAnchorwomanInfoDoryBinding binding;
    /**
     * The user's content-control mode, read in initData with MARK_AND_CONFIRM_EVERY_TIME as the
     * default, replaced by the DORY_CONTENT_CONTROL_STATUS_CHANGE observer, and used to compute
     * each media item's visibility and passed to the view-confirm dialog.
     */
    public int contentControlStatus;

    /**
     * Type codes compared in getViewDory; vp_type_video selects the video pager, and any other
     * value, not only vp_type_gift, selects the gift pager.
     */
    public static int vp_type_video = 0;
    public static int vp_type_gift = 1;

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    /**
     * Must be the first step in onCreate, because it assigns binding, which everything later uses.
     */
    public final void setViewDory() {
        binding = (ActivityAnchorwomanInfoDoryBinding) mViewBinding;
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, true, true);
        forbidScreenShotDory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // anchorId stays null when no page bean was found, and Long.parseLong on a null or empty
        // string would throw, so the blacklist check is skipped.
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }
        // Looks up a local blacklist row keyed by the viewed user and the current user; while a
        // row exists the block dialog is shown again on every resume.
        LocalBlackListDoryEntity blackListDoryEntity = ObjectBoxDory.queryBlackListDory(Long.parseLong(anchorId), ConstantDory.getCurrentUserIdDory());
        if (blackListDoryEntity != null) {
            BlackAddDoryUtils.getInstance().addBlackSuccessDialogDory(this, anchorId, 0, blackListDoryEntity.getSource(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // instance is only set after a successful live-room join, so without one there is no
        // channel to leave; joinLiveDory runs only from initData, so the preview is not rejoined
        // on onResume.
        if (instance != null) {
            binding.clLiveWindow.setVisibility(View.GONE);
            binding.flLive.removeAllViews();
            instance.leaveLiveChannel();
        }

    }

    /**
     * RTC helper obtained in joinLiveDory's success branch; initiateCallDory and the live-window
     * click also use it to leave the channel.
     */
    public AgoraRTCDoryInstanceUtils instance;

    /**
     * Shared media list: index 0 is the avatar entry inserted by getAnchorPhotoDataDory, followed
     * by any album items. It is mutated in place and then handed to the thumbnail adapter, the
     * banner and the photo viewer, so banner positions and thumbnail positions refer to the same
     * items.
     */
    public List<AnchorImageDoryBean.MediaDTO> mMediaDTOYo;
    /**
     * Set in initFragmentDory, which has to run before getAnchorDoryData's response can call
     * setGiftsDory on it.
     */
    public AnchorGiftChildDoryFragment anchorGiftChildDoryFragment;
    /**
     * Taken from the page bean's uid and parsed with Long.parseLong or Integer.parseInt in several
     * places, so it must hold a numeric string.
     */
    public String anchorId;
    /**
     * Avatar from the page bean; setAnchorDory writes it over the avatar in the server response,
     * so the header keeps the image the caller passed in.
     */
    public String anchorAvatar;
    /**
     * Created lazily by the first initScrollAnchorImg call; later calls only notify it.
     */
    public AnchorScrollDoryAdapter anchorScrollDoryAdapter;
    public AnchorImageDoryBean anchorImageDoryBean;

    /**
     * photo index
     */
    public int photoIndex = 0;
    /**
     * Set in initFragmentDory and fed the feed list in getAnchorDoryData's success callback.
     */
    public AnchorDynamicChildDoryFragment anchorDynamicChildDoryFragment;

    /**
     * The order matters: the media list must exist before the album request adds to it, the page
     * bean must set anchorId before any request uses it, and the fragments must exist before the
     * details response reaches them.
     */
    public final void initData(Bundle savedInstanceState) {
        // The key is the current user's uid, so each account on the device keeps its own
        // content-control mode.
        contentControlStatus =
                SPDoryUtils.readContentControlStatus(this, BaseDataDoryUtil.getInstance().getUserInfo().getUid(),
                        EnumContentControlDory.MARK_AND_CONFIRM_EVERY_TIME.getValue());
        mMediaDTOYo = new ArrayList<>();
        // Sets anchorId and anchorInfo from the intent or saved state and draws a first version of
        // the header before any request returns.
        getLocalPageDoryData(savedInstanceState);
        initFragmentDory();
        getAnchorDoryData();
        getAnchorPhotoDataDory();
        joinLiveDory();
    }


    public final void initListener() {
        binding.llAnchorCallDory.setOnClickListener(v -> initiateCallDory());
        // The observer is bound to this activity's lifecycle; any post of this key, including the
        // back button below, ends the page with finishAfterTransition.
        LiveEventBus.get("dory_finish_anchor").observe(this, o -> finishAfterTransition());
        binding.ivReportAnchor.setOnClickListener(v -> BlackAddDoryUtils.getInstance()
                .showReportAnchorBottomSheet(AnchorInfoDoryActivity.this, anchorId, 0));
        // Back goes through the bus rather than calling finish directly, so every live observer of
        // the same key reacts as well.
        binding.ivBackAnchor.setOnClickListener(v -> LiveEventBus.get("dory_finish_anchor").post(""));
        binding.vFollow.setOnClickListener(view -> {
            // Follow is ignored on one's own profile and whenever enableClick returns false.
            if (!ConstantDory.isCurrentUser(anchorId) && JudeDoryUtils.enableClick()) {
                // The current followed flag is passed in; a true result raises the fan count by
                // one and sets followed to 1 (for example 10 becomes 11), while false lowers it by
                // one, sets 0 and posts DORY_REFRESH_FOLLOW_ANCHOR.
                CallNetDoryUtils.getInstance().setAttentionDory(anchorId, anchorInfo.getFollowed(), aBoolean -> {
                    if (aBoolean) {
                        anchorInfo.setFansNumber(anchorInfo.getFansNumber() + 1);
                        anchorInfo.setFollowed(1);
                        ToastUtils.show(R.string.mc);
                    } else {
                        anchorInfo.setFansNumber(anchorInfo.getFansNumber() - 1);
                        anchorInfo.setFollowed(0);
                        ToastUtils.show(R.string.mb);
                        LiveEventBus.get("DORY_REFRESH_FOLLOW_ANCHOR").post("");
                    }
                    setAnchorFollow();
                });
            }
        });

        binding.llAnchorChatDory.setOnClickListener(view -> {
            // Chatting with oneself is refused with a toast instead of opening the chat page.
            if (ConstantDory.isCurrentUser(anchorId)) {
                ToastUtils.show(getString(R.string.m3));
                return;
            }
            PageStartInstanceDory.getInstance()
                    .showChatIntent(this, new ChatMessageBeanDoryBean(anchorId, anchorInfo.getNickName(),
                            anchorAvatar, anchorInfo.getAge()));
        });
    }


    /**
     * Builds two pagers of two tabs each: the video pager holds the video child and the dynamic
     * child, and the gift pager holds the gift child and the supporter child. Each fragment gets
     * this activity as its callback so it can report its view through getViewDory.
     */
    public final void initFragmentDory() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.fv));
        titles.add(getResources().getString(R.string.fs));
        String[] titleArray = new String[titles.size()];
        titles.toArray(titleArray);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AnchorVideoChildDoryFragment.newInstance(anchorId, this));
        anchorDynamicChildDoryFragment = AnchorDynamicChildDoryFragment.newInstance(this);
        fragments.add(anchorDynamicChildDoryFragment);
        setTabLayoutViewPager(binding.tabLayout, binding.vpAutoVideo, fragments, titleArray);

        List<String> giftTitles = new ArrayList<>();
        giftTitles.add(getResources().getString(R.string.fu));
        giftTitles.add(getResources().getString(R.string.nq));
        String[] giftTitleArray = new String[giftTitles.size()];
        giftTitles.toArray(giftTitleArray);
        List<Fragment> giftFragments = new ArrayList<>();
        anchorGiftChildDoryFragment = AnchorGiftChildDoryFragment.newInstance(this);
        giftFragments.add(anchorGiftChildDoryFragment);
        giftFragments.add(AnchorSupporterChildDoryFragment.newInstance(anchorId, this));
        setTabLayoutViewPager(binding.tabLayoutGift, binding.vpAutoGift, giftFragments, giftTitleArray);
    }

    /**
     * Starts as an empty bean so listeners that read it before any data arrives do not hit null;
     * it is replaced by the page bean and again by the details response.
     */
    public AnchorwomanDoryBean anchorInfo = new AnchorwomanDoryBean();

    /**
     * Takes over the server bean, makes sure the album list is non-null for later readers,
     * restores the page avatar, then redraws the header and the level badge.
     */
    public final void setAnchorDory(AnchorwomanDoryBean data) {
        anchorInfo = data;
        if (anchorInfo.getAlbumResUrls() == null) {
            anchorInfo.setAlbumResUrls(new ArrayList<>());
        }
        anchorInfo.setAvatar(anchorAvatar);
        setAnchorInfo();
        LevelDoryUtils.getInstance().setCommonLevelDory(binding.ivAnchorLevel, anchorInfo.getUserLevel(), false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in order: bind views, load data and start requests, then attach listeners
        // that read anchorId and anchorInfo.
        setViewDory();
        initData(savedInstanceState);
        initListener();
        // A static setter on the video player library, applied before any child fragment plays
        // video.
        GSYVideoType.setShowType(4);
    }


    /**
     * Connects one pager to its tab row and gives every tab a custom view holding a text view and
     * an indicator view. Tab 0 starts with its indicator shown and keeps the layout's text colour;
     * the other tabs start with colour ri and the indicator GONE.
     */
    public final void setTabLayoutViewPager(TabLayout tabLayoutF, AutoHeightDoryViewPager viewPager,
                                       List<Fragment> lists, String[] tabs) {

        final ViewPagerFragmentAnchorDoryAdapter adapter =
                new ViewPagerFragmentAnchorDoryAdapter(getSupportFragmentManager(),
                        lists, this, tabs);
        viewPager.setAdapter(adapter);
        tabLayoutF.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayoutF.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutF.getTabAt(i);
            // Custom views have to be attached before the findViewById calls below, which would
            // otherwise return null.
            tab.setCustomView(adapter.getTabView(i));
            TextView tvTab = tab.getCustomView().findViewById(R.id.a84);
            View imageView = tab.getCustomView().findViewById(R.id.x9);
            if (i == 0) {
                tvTab.setTextSize(15);
                imageView.setVisibility(View.VISIBLE);
            } else {
                tvTab.setTextColor(getResources().getColor(R.color.ri));
                tvTab.setTextSize(15);
                imageView.setVisibility(View.GONE);
            }
        }

        // On selection a tab gets colour al and a visible indicator; on unselection it gets colour
        // ri and an INVISIBLE indicator, so it keeps its space, unlike the initial GONE.
        tabLayoutF.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.a84);
                tvTab.setTextColor(getResources().getColor(R.color.al));
                tvTab.setTextSize(15);
                ImageView imageView = tab.getCustomView().findViewById(R.id.x9);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.a84);
                tvTab.setTextColor(getResources().getColor(R.color.ri));
                tvTab.setTextSize(15);
                ImageView imageView = tab.getCustomView().findViewById(R.id.x9);
                imageView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Lets the auto-height pager resize to the page just selected, using the views
                // registered through getViewDory.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When ConstantDory.isArDory() is true the pager is mirrored around the Y axis.
        if (ConstantDory.isArDory()) {
            viewPager.setRotationY(180);
        }
    }

    /**
     * The adapter wraps mMediaDTOYo itself, so once it exists, a notify is enough to show changes
     * made to the list.
     */
    public final void initScrollAnchorImg() {
        if (anchorScrollDoryAdapter != null) {
            anchorScrollDoryAdapter.notifyDataSetChanged();
        } else {
            anchorScrollDoryAdapter = new AnchorScrollDoryAdapter(mMediaDTOYo);
            anchorScrollDoryAdapter.setAnchorScrollClickListener(this);
            binding.rlBottomDory.setAdapter(anchorScrollDoryAdapter);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            binding.rlBottomDory.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Fills the header from anchorInfo; it runs once with the page bean and again after the
     * details response, and each run replaces the offline chat button's click listener.
     */
    public final void setAnchorInfo() {
        GlideDoryUtils.loadImageDory(this, binding.ivAnchor, anchorInfo.getAvatar());
        binding.ivStateAnchorDetails.setAnchorDetailsStateDory(anchorInfo.getOnline());
        binding.tvLangDory.setText(RegionInfoDoryUtils.getInstance().getAnchorShowLangDory(anchorInfo.getRegion()));
        binding.tvName.setText(anchorInfo.getNickName());
        binding.tvIdUser.setText(String.valueOf(anchorInfo.getUid()));
        binding.llMinDory.setDiamondDory(anchorInfo.getChargePerMin());
        if (TextUtils.isEmpty(anchorInfo.getIntro())) {
            binding.tvInfoDory.setText(getString(R.string.jl));
        } else {
            binding.tvInfoDory.setText(anchorInfo.getIntro());
        }
        setAnchorFollow();
        // When judgeAnchorCallStatusDory is true, the full bottom bar with call and chat is shown;
        // otherwise only the standalone chat button is shown.
        boolean onLineStatus = AnchorInfoDoryUtils.judgeAnchorCallStatusDory(anchorInfo.getOnline());
        if (onLineStatus) {
            binding.clBottom.setVisibility(View.VISIBLE);
            binding.llAnchorChatDory2.setVisibility(View.GONE);
        } else {
            binding.clBottom.setVisibility(View.GONE);
            binding.llAnchorChatDory2.setVisibility(View.VISIBLE);
            binding.llAnchorChatDory2.setOnClickListener(v -> {
                if (ConstantDory.isCurrentUser(anchorId)) {
                    ToastUtils.show(getString(R.string.m3));
                    return;
                }
                PageStartInstanceDory.getInstance()
                        .showChatIntent(AnchorInfoDoryActivity.this,
                                new ChatMessageBeanDoryBean(anchorId, anchorInfo.getNickName(),
                                        anchorAvatar, anchorInfo.getAge()));
            });
        }
    }

    public CallInvitationDoryBean invitationInfo;


    /**
     * Asks the server to join the viewed user's room; failures are ignored and leave the preview
     * hidden. Because this request and the details request run in parallel, anchorInfo here may
     * still be the page bean rather than the server bean.
     */
    public final void joinLiveDory() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/join"))
                .addParams("viewedId", anchorId)
                .build().execute(new DecryptDoryCallBack() {
            @Override
            public void onFailureDory(Call call, Exception e, int serialId) {

            }

            @Override
            public void onSuccessDory(String result, int serialId) {
                LiveRoomInfoDoryBean liveRoomInfoDoryBean =
                        JsonDoryUtil.parseJsonToBean(result, LiveRoomInfoDoryBean.class);
                if (liveRoomInfoDoryBean != null) {
                    // Only room type 0 opens the preview; any other type stops here.
                    if (liveRoomInfoDoryBean.getRoomType() != 0) {
                        return;
                    }
                    int code = liveRoomInfoDoryBean.getErrorCode();
                    // Only error codes 0 and 5307 open the preview; any other code leaves it
                    // hidden.
                    if (code == 0 || code == 5307) {
                        invitationInfo = new CallInvitationDoryBean();
                        invitationInfo.setAge(anchorInfo.getAge());
                        invitationInfo.setAvatar(anchorInfo.getAvatar());
                        invitationInfo.setChargePerMin(anchorInfo.getChargePerMin());
                        // The same room token is stored as both callee and caller token.
                        invitationInfo.setCalleeToken(liveRoomInfoDoryBean.getRoomToken());
                        invitationInfo.setCallerToken(liveRoomInfoDoryBean.getRoomToken());
                        // The channel id is the room id as a string, passed through
                        // addHeadChannelId.
                        invitationInfo.setChannelId(CommonDoryUtil.addHeadChannelId(String.valueOf(liveRoomInfoDoryBean.getRoomId())));
                        invitationInfo.setCallId(anchorId);
                        invitationInfo.setCallType(0);
                        invitationInfo.setGender(1);
                        invitationInfo.setNickName(anchorInfo.getNickName());
                        instance = AgoraRTCDoryInstanceUtils.getInstance();
                        // Live mode is set with iRtcDoryListener before joining, so that listener
                        // receives the join and video-state callbacks.
                        instance.setLiveCallModelDory(true, iRtcDoryListener);
                        instance.joinRTCChannelLiveSmallDory(invitationInfo);
                        AnimaDoryUtils.alphaTo1fAnimator(binding.clLiveWindow, 500);

                        // With code 0 the state badge shows live state 0; with 5307 the avatar is
                        // loaded as a placeholder background and the badge shows state 2.
                        if (liveRoomInfoDoryBean.getErrorCode() == 0) {
                            binding.ivStateLiveAnchor.setLiveState(0);
                        } else {
                            GlideDoryUtils.loadImageDory(AnchorInfoDoryActivity.this, binding.ivBgLiveAnchor,
                                    anchorAvatar);
                            binding.ivStateLiveAnchor.setLiveState(2);
                        }
                        // Builds a one-item room list describing this user, which the live list
                        // page receives when the preview is tapped.
                        LiveRoomListDoryBean liveRoomListDoryBean = new LiveRoomListDoryBean();
                        List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTOS = new ArrayList<>();
                        LiveRoomListDoryBean.LiveRoomsDTO dTO = new LiveRoomListDoryBean.LiveRoomsDTO();
                        dTO.setAvatar(anchorInfo.getAvatar());
                        dTO.setNickName(anchorInfo.getNickName());
                        dTO.setUid(Integer.parseInt(anchorId));
                        dTO.setUserLevel(anchorInfo.getUserLevel());
                        liveRoomsDTOS.add(dTO);
                        liveRoomListDoryBean.setLiveRooms(liveRoomsDTOS);
                        // The channel is left and the preview cleared before the live list page
                        // opens at index 0, so the preview does not stay connected behind it.
                        binding.clLiveWindow.setOnClickListener(view -> {
                            binding.clLiveWindow.setVisibility(View.GONE);
                            binding.flLive.removeAllViews();
                            instance.leaveLiveChannel();
                            PageStartInstanceDory.getInstance()
                                    .startLiveRoomListDory(AnchorInfoDoryActivity.this, liveRoomListDoryBean,0);
                        });
                    }
                }
            }
        });
    }


    public final void setAnchorFollow() {
        // Only the value 1 counts as followed; any other value shows the not-followed icon.
        if (anchorInfo.getFollowed() == 1) {
            binding.ivFollowAnchor.setImageResource(R.mipmap.h);
        } else {
            binding.ivFollowAnchor.setImageResource(R.mipmap.da);
        }
    }

    /**
     * The avatar is inserted at index 0 before the request, so even if the request fails the
     * banner and strip still have one item.
     */
    public final void getAnchorPhotoDataDory() {
        mMediaDTOYo.add(0, new AnchorImageDoryBean.MediaDTO(anchorAvatar, anchorId, 0, true));
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/detail/album"))
                .addParams("viewedId", anchorId).addParams("pageId", "0")
                .addParams("pageSize", "0").build().execute(new DecryptDoryCallBack() {
            @Override
            public void onFailureDory(Call call, Exception e, int serialId) {
                initBannerAnchor();
            }

            @Override
            public void onSuccessDory(String result, int serialId) {
                anchorImageDoryBean = JsonDoryUtil.parseJsonToBean(result, AnchorImageDoryBean.class);
                if (anchorImageDoryBean != null) {
                    // Album items are appended after the avatar entry only when the response
                    // parses and has a non-empty media list.
                    if (!CommonDoryUtil.isEmpty(anchorImageDoryBean.getMedia())) {
                        mMediaDTOYo.addAll(anchorImageDoryBean.getMedia());
                    }
                }
                Long selfUid = BaseDataDoryUtil.getInstance().getUserInfo().getUid();
                // For every item, the avatar entry included, stores a key built from the item id,
                // the current user and the viewed user, then the visibility looked up from that
                // key and the current mode; the bus observers later reuse the stored key.
                for (AnchorImageDoryBean.MediaDTO data : mMediaDTOYo) {
                    String dbKey = ObjectBoxDory.contentControlKey(data.getId(), selfUid,
                            anchorId);
                    data.setDbKey(dbKey);
                    int visibility = ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus,
                            data.getDbKey());
                    data.setVisibility(visibility);
                }
                // Runs on success and on failure alike, so the banner is always built and the bus
                // observers always registered, once per page.
                initBannerAnchor();
            }
        });
    }


    /**
     * Calling oneself is refused. When judgeAnchorCallStatusDory is false, the call is not placed:
     * a hang-up video status message with duration "00:00" and a text message are sent to the user
     * and a toast is shown. Otherwise the preview channel is left and its background shown before
     * the call page opens.
     */
    public final void initiateCallDory() {
        if (ConstantDory.isCurrentUser(anchorId)) {
            ToastUtils.show(getString(R.string.m4));
            return;
        }
        boolean callStatus = AnchorInfoDoryUtils.judgeAnchorCallStatusDory(anchorInfo.getOnline());
        if (!callStatus) {
            RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorId,
                    VideoCallStatusDoryMessage.Status.MY_HANG_UP.getStatus(), "00:00");
            RongYunClientDoryUtils.getInstance(this).sendTextMsgDory(anchorId, getString(R.string.h4),
                    0, 1, true,null);
            ToastUtils.show(R.string.gl);
        } else {
            if (instance != null) {
                instance.leaveLiveChannel();
                binding.ivBgLiveAnchor.setVisibility(View.VISIBLE);
            }
            // The call page gets a new bean built from the id, name, age, page avatar and
            // per-minute charge.
            PageStartInstanceDory.getInstance()
                    .launchCallPageDory(this, new AnchorwomanDoryBean(anchorId,
                            anchorInfo.getNickName(), anchorInfo.getAge(), anchorAvatar,
                            anchorInfo.getChargePerMin()));
        }
    }

    /**
     * A thumbnail tap makes the banner jump to that index; only index 0 sets the thumbnail
     * highlight here.
     */
    @Override
    public void clickImgScrollImage(int position) {
        this.photoIndex = position;
        binding.bannerPhotoAnchor.startPager(photoIndex);
        if (this.photoIndex == 0) {
            anchorScrollDoryAdapter.setBgDory(0);
        }
    }

    /**
     * Refreshes both the thumbnail strip and the banner from the shared list, creating them on the
     * first call.
     */
    public void initImageListDory() {
        initScrollAnchorImg();
        initBannerAnchorImg();
    }


    public final void initBannerAnchorImg() {
        // A holder creator is present only after the first build, so later calls just pass the
        // list to the banner again.
        if (binding.bannerPhotoAnchor.getHolderCreator() != null) {
            binding.bannerPhotoAnchor.notifyDataSetChangedAnchorInfo(mMediaDTOYo);
        } else {
            // Auto-play turns the page every 5000 ms.
            ImageHolderBannerDory imageHolderBannerD = new ImageHolderBannerDory(4);
            binding.bannerPhotoAnchor
                    .setAutoPlay(true).setAutoTurningTime(5000).setHolderCreator(imageHolderBannerD)
                    .setPagesAnchorInfo(mMediaDTOYo);
            // A banner tap opens the photo viewer at that position, the settings action opens
            // ContentControlDoryActivity, and the view action opens the confirm dialog with the
            // current mode, the item key and its URL.
            imageHolderBannerD.setiClickBannerDory(new ImageHolderBannerDory.IClickBannerDory() {
                @Override
                public void clickBannerDory(int postion) {
                    startPhotoDory(postion);
                }

                @Override
                public void gotoContentSetting() {
                    Intent intent = new Intent(AnchorInfoDoryActivity.this,
                            ContentControlDoryActivity.class);
                    AnchorInfoDoryActivity.this.startActivity(intent);
                }

                @Override
                public void gotoView(String key, boolean removeIcon, String url) {
                    DialogContentViewConfirmDory.showDialog(AnchorInfoDoryActivity.this, contentControlStatus,
                            key, removeIcon, url);
                }
            });
            if (ConstantDory.isArDory()) {
                binding.bannerPhotoAnchor.setRotationY(180);
            }
            // The page listener that keeps the thumbnail strip in step with the banner is attached
            // only on the first build.
            setOuterPageChangeDoryListener();

        }
    }

    /**
     * Builds the images and registers both content-control observers; it is reached once, from the
     * album callback.
     */
    public final void initBannerAnchor() {
        initImageListDory();
        LiveEventBus.get("DORY_CONTENT_CONTROL_SINGLE_STATUS_CHANGE",
                ContentControlPostDoryBean.class).observe(this,
                bean -> {
                    // Marks the first item whose id matches with the new visibility; when none
                    // matches, nothing is redrawn. For a match at index 3, the views are rebuilt
                    // and both the banner and the highlight move to index 3.
                    String id = bean.getId();
                    int visibility = bean.getVisibility();
                    int count = mMediaDTOYo.size();
                    int index = -1;
                    for (int i = 0; i < count; i++) {
                        if (TextUtils.equals(mMediaDTOYo.get(i).getId(), id)) {
                            mMediaDTOYo.get(i).setVisibility(visibility);
                            index = i;
                            break;
                        }
                    }
                    if (index == -1) {
                        return;
                    }
                    initImageListDory();
                    photoIndex = index;
                    binding.bannerPhotoAnchor.startPager(photoIndex);
                    anchorScrollDoryAdapter.setBgDory(photoIndex);
                });
        LiveEventBus.get("DORY_CONTENT_CONTROL_STATUS_CHANGE", Integer.class).
                observe(this, status -> {
                    // Re-sending the current mode does nothing.
                    if (contentControlStatus == status) {
                        return;
                    }
                    // Visibility is recomputed for every item only when switching to or from
                    // NOT_MARK; switching between two other modes just stores the new mode, and
                    // the images keep their visibility.
                    if (status == EnumContentControlDory.NOT_MARK.getValue() || contentControlStatus == EnumContentControlDory.NOT_MARK.getValue()) {
                        contentControlStatus = status;
                        for (AnchorImageDoryBean.MediaDTO data : mMediaDTOYo) {
                            int visibility = ObjectBoxDory.isShowWarningContentControlDory(contentControlStatus,
                                    data.getDbKey());
                            data.setVisibility(visibility);
                        }
                        initImageListDory();
                        // After the rebuild, the banner returns to the last index stored by a tap
                        // or an item update.
                        binding.bannerPhotoAnchor.startPager(photoIndex);
                    } else {
                        contentControlStatus = status;
                    }
                });
    }


    /**
     * Keeps the thumbnail strip scrolled so the selected photo and its neighbours are visible and
     * highlights it.
     */
    public final void setOuterPageChangeDoryListener() {
        binding.bannerPhotoAnchor.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)
                        binding.rlBottomDory.getLayoutManager();
                // RecyclerView returns NO_POSITION (-1) when no item is fully visible; then
                // position < 0 never holds and the strip scrolls toward position + 2.
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = position + 2;
                // Example with 6 items and first fully visible item 2: selecting 1 scrolls to 0,
                // selecting 3 scrolls to 5, and selecting 4 gives 6, which is not below 6, so the
                // strip stays put and only the highlight moves.
                if (lastVisibleItemPosition < mMediaDTOYo.size()) {
                    if (position < firstVisibleItemPosition + 1) {
                        binding.rlBottomDory.smoothScrollToPosition(Math.max(position - 1, 0));
                    } else if (lastVisibleItemPosition < firstVisibleItemPosition) {
                        binding.rlBottomDory.smoothScrollToPosition(position + 1 > 0 ? position + 1 : lastVisibleItemPosition);
                    } else {
                        binding.rlBottomDory.smoothScrollToPosition(lastVisibleItemPosition);
                    }
                }
                // The highlight follows the selected page whether or not the strip scrolled.
                anchorScrollDoryAdapter.setBgDory(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * One key serves both for the intent extra and for the saved-state entry.
     */
    private final static String ANCHORINFO_KEY = "AnchorwomanInfoData";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the details load, this is the server bean with the page avatar, so a restored page
        // starts from the latest data.
        outState.putSerializable(ANCHORINFO_KEY, anchorInfo);
    }


    /**
     * 获取页面的参数
     */
    public final void getLocalPageDoryData(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated activity uses the bean saved in
        // onSaveInstanceState rather than the original extra.
        AnchorwomanDoryBean anchorwomanInfoData;
        if (null == savedInstanceState) {
            anchorwomanInfoData = (AnchorwomanDoryBean) getIntent().getSerializableExtra(ANCHORINFO_KEY);
        } else {
            anchorwomanInfoData = (AnchorwomanDoryBean) savedInstanceState.getSerializable(ANCHORINFO_KEY);
        }
        if (anchorwomanInfoData != null) {
            anchorId = anchorwomanInfoData.getUid();
            anchorAvatar = anchorwomanInfoData.getAvatar();
            // Caches the user's id, name, avatar and age through AnchorInfoDoryUtils.
            AnchorInfoDoryUtils.cacheUpAnchorInfoDory(Long.parseLong(anchorId), anchorwomanInfoData.getNickName(),
                    anchorAvatar, anchorwomanInfoData.getAge());
            anchorInfo = anchorwomanInfoData;
            setAnchorInfo();

        } else {
            // Without a bean there is no user to show, so the page closes.
            finish();
        }
    }

    /**
     * Loads the full profile for the viewed user and the current user's country; on success it
     * replaces anchorInfo and passes feeds and gift walls to the two fragments, and failures leave
     * the page bean on screen.
     */
    public final void getAnchorDoryData() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/detail/main"))
                .addParams("viewedId", anchorId)
                .addParams("country", ConstantDory.getUserCountry()).build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String jsonDataDecode, int serialId) {
                AnchorwomanDoryBean data = JsonDoryUtil.parseJsonToBean(jsonDataDecode,
                        AnchorwomanDoryBean.class);
                if (data != null) {
                    setAnchorDory(data);
                    anchorDynamicChildDoryFragment.setDynamicData(data.getFeeds());
                    anchorGiftChildDoryFragment.setGiftsDory(data.getGiftWalls());
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int code) {
            }
        });
    }

    @Override
    public void finish() {
        // dory_release_video is posted before the activity finishes, and the diamond counter is
        // reset afterwards.
        LiveEventBus.get("dory_release_video").post("");
        super.finish();
        CallLineCalculateDiamondDory.getInstance().resetDiamond();
    }

    /**
     * The photo viewer receives the same shared list and the banner position, so index 0 is the
     * avatar entry.
     */
    public final void startPhotoDory(int postion) {
        AnchorImageActivityDory.start(AnchorInfoDoryActivity.this, true, postion, anchorId,
                mMediaDTOYo);
    }

    /**
     * Each callback that changes views does so inside runOnUiThread, so the work runs on the main
     * thread whichever thread delivers the callback.
     */
    public final IRtcDoryListener iRtcDoryListener = new IRtcDoryListener() {
        @Override
        public void onJoinChannelSuccess() {

        }

        @Override
        public void onRequestToken() {

        }

        @Override
        public void onUserJoined(int uid) {

        }

        // Disconnect-type events hide the preview window and drop its video view but do not leave
        // the channel; onPause and the call path do that.
        @Override
        public void onUserOffline() {
            runOnUiThread(() -> {
                binding.clLiveWindow.setVisibility(View.GONE);
                binding.flLive.removeAllViews();

            });
        }


        @Override
        public void onConnectionLost() {
            runOnUiThread(() -> {
                binding.clLiveWindow.setVisibility(View.GONE);
                binding.flLive.removeAllViews();
            });
        }


        @Override
        public void onTokenPrivilegeWillExpire() {
            runOnUiThread(() -> {
                binding.clLiveWindow.setVisibility(View.GONE);
                binding.flLive.removeAllViews();
            });
        }

        // Only events for the viewed user's uid count. State 2 attaches that user's video surface,
        // fades out the placeholder and shows live state 0; state 0 brings back the avatar
        // placeholder with live state 2; other states are ignored.
        @Override
        public void onRemoteVideoStateChanged(int state, int uid) {
            if (Integer.parseInt(anchorId) != uid) {
                return;
            }
            if (state == 2) {
                runOnUiThread(() -> {
                    // Removing the old surface first keeps repeated state-2 events from stacking
                    // views in the container.
                    if (binding.flLive.getChildCount() > 0) {
                        binding.flLive.removeAllViews();
                    }
                    SurfaceView view = instance.setupVideoDory(AnchorInfoDoryActivity.this, Integer.parseInt(anchorId), false);
                    binding.flLive.addView(view);
                    AnimaDoryUtils.alphaTo0fGoneAnimator(binding.ivBgLiveAnchor, true, 550);
                    binding.ivStateLiveAnchor.setLiveState(0);
                });
            } else if (state == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimaDoryUtils.alphaTo1fAnimator(binding.ivBgLiveAnchor, 500);
                        GlideDoryUtils.loadImageDory(AnchorInfoDoryActivity.this, binding.ivBgLiveAnchor,
                                anchorAvatar);
                        binding.ivStateLiveAnchor.setLiveState(2);
                    }
                });
            }
        }

    };

    /**
     * Child fragments report each page's view and position here, and the pager chosen by type
     * stores it so resetHeight can size that page later.
     */
    @Override
    public void getViewDory(View view, int viewPositon, int type) {
        if (type == vp_type_video) {
            binding.vpAutoVideo.setViewForPosition(view, viewPositon);
        } else {
            binding.vpAutoGift.setViewForPosition(view, viewPositon);
        }
    }
}
