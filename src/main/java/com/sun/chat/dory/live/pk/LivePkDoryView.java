package com.sun.chat.dory.live.pk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.calldory.AgoraRTCDoryInstanceUtils;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomPkGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.inter.IAnimatorDoryListener;
import com.sun.moon.dataDory.inter.INetDoryCallBack;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.LogDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.models.ChannelMediaOptions;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * The class registers itself as the timer listener in the constructor, so its own
 * PkTimerDoryHelper delivers every remaining-seconds tick to onSchedule.
 */
public class LivePkDoryView extends ConstraintLayout implements PkTimerDoryHelper.OnTimerListener {

    /**
     * Uid of the local anchor. Zero means no battle is being loaded; recoveryPkViewDory resets it
     * to zero so that a fetch response arriving after teardown does not rebuild the view.
     */
    public int mLiveAnchorUId;
    public Activity activity;
    public PkTimerDoryHelper timerTaskDoryHelper;
    public ImageView iv_busy_avatar_red, iv_busy_avatar_blue, iv_report_red, iv_report_blue, iv_pk_result_dory, iv_pk_result_avatar;
    public View vLayerRed, vLayerBlue;
    public FrameLayout fl_live_red, fl_live_blue;
    public TextView tv_pk_gift_progress_red, tv_pk_gift_progress_blue, tv_pk_result;
    public RecyclerView rl_ranking_red, rl_ranking_blue, rl_red, rl_blue;
    public ImageView iv_bg_avatar_blue, iv_bg_avatar_red, iv_layer_avatar_blue, iv_layer_avatar_red, iv_blue_info_avatar;
    public View pkProgressBoundary;
    public ConstraintLayout clPkProgressParent, cl_blue_info;
    public TextView tv_blue_info_name, tv_pk_count_down;
    public ViewGroup ll_busy_blue, ll_busy_red;
    public ImageView iv_pk_result_time;
    public TextView tv_pk_result_time;
    public ConstraintLayout cl_pk_count_down;
    /**
     * True from the moment openPkEnterAnimationDory starts the animation until its
     * onAnimationStart callback runs. It blocks a second start, and it tells the video-decoding
     * callback to leave visibility changes to that animation callback.
     */
    public boolean enterAnimIng = false;

    public LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO;
    public int roomId;
    public String liveAnchorName;
    public String liveAnchorAvatar;
    public LivePkIngDoryBean pkBasicDoryBean;
    public RtcChannel rtcChannel;
    /**
     * A one-element array so the lambdas in upDatePkProgressDory can change the current bias in
     * place. 0.5 means even. Targets are clamped to 0.17..0.83, and the zero-income branches only
     * act while the value is exactly 0.5.
     */
    public float[] progressBiasArr = {0.5f};
    /**
     * A reused list of gift recipients for the gift dialog. Each tap on the red video clears it
     * and refills it with only the local anchor.
     */
    public List<LiveRoomUserInfoDoryBean> recvIds = new ArrayList<>();
    public LivePkRankingHorizontalDoryAdapter redRankingAdapter;
    /**
     * Set by showPkResultDory and cleared by gonePkResultDory. While it is true, both
     * gift-progress methods return without changing incomes.
     */
    public boolean isPKResultDory = false;
    /**
     * Set true once data is shown and false in recoveryPkViewDory. The bean overload of
     * loadPkViewDory uses it to decide whether to build the progress adapters and join the
     * opponent channel, or to reuse the ones it already has.
     */
    public boolean isPKModeDory = false;

    /**
     * Lets outside code set the mode flag directly. This changes which branch the bean overload of
     * loadPkViewDory takes on its next call.
     */
    public void setPKMode(boolean pk) {
        isPKModeDory = pk;
    }

    public boolean isPKModeDory() {
        return isPKModeDory;
    }

    public LivePkRankingHorizontalDoryAdapter blueRankingAdapter;
    /**
     * Holds the progress-bar animation. Each new update clears it first, so only one animation
     * runs at a time.
     */
    public CompositeDisposable mProgressDisposable = new CompositeDisposable();
    /**
     * Holds the start-text hide timers and the result countdown. Both showPkResultDory's final
     * tick and teardown clear it.
     */
    public CompositeDisposable mResultDisposable = new CompositeDisposable();
    /**
     * Holds the 3.5-second reveal poll from startVideoViewCountdown. Code that reveals the videos
     * sooner clears it to cancel the pending reveal.
     */
    public CompositeDisposable mVisibleDisposable = new CompositeDisposable();
    public AgoraRTCDoryInstanceUtils rtcInstanceUtils;
    /**
     * Set only through setRedBusyState. When it is true, visiblePkVideoViewDory(VISIBLE) also
     * shows the red busy overlay.
     */
    public boolean isBusyRed = false;

    public LivePkDoryView(Context context) {
        this(context, null);
    }

    public LivePkDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePkDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates the layout into this view and caches its children. The context is cast to Activity,
     * so the view must be built with an Activity context; that activity is later also used as a
     * LifecycleOwner and as the Glide and dialog host.
     */
    public LivePkDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.h4, this);
        activity = (Activity) context;
        iv_busy_avatar_red = findViewById(R.id.s6);
        iv_busy_avatar_blue = findViewById(R.id.s5);
        iv_report_red = findViewById(R.id.wj);
        iv_report_blue = findViewById(R.id.we);
        vLayerRed = findViewById(R.id.afc);
        vLayerBlue = findViewById(R.id.afb);
        fl_live_red = findViewById(R.id.ob);
        rl_ranking_red = findViewById(R.id.a5a);
        fl_live_blue = findViewById(R.id.oa);
        iv_pk_result_dory = findViewById(R.id.w1);
        rl_ranking_blue = findViewById(R.id.a5_);
        iv_pk_result_avatar = findViewById(R.id.w0);
        tv_pk_gift_progress_red = findViewById(R.id.ad5);
        tv_pk_gift_progress_blue = findViewById(R.id.ad4);
        iv_layer_avatar_blue = findViewById(R.id.up);
        pkProgressBoundary = findViewById(R.id.afh);
        clPkProgressParent = findViewById(R.id.k8);
        iv_layer_avatar_red = findViewById(R.id.uq);
        rl_blue = findViewById(R.id.a4j);
        rl_red = findViewById(R.id.a5c);
        ll_busy_blue = findViewById(R.id.yx);
        ll_busy_red = findViewById(R.id.yy);
        tv_pk_result = findViewById(R.id.ad6);
        iv_blue_info_avatar = findViewById(R.id.s4);
        iv_pk_result_time = findViewById(R.id.w2);
        tv_blue_info_name = findViewById(R.id.a_8);
        tv_pk_result_time = findViewById(R.id.ad7);
        tv_pk_count_down = findViewById(R.id.ad2);
        iv_bg_avatar_blue = findViewById(R.id.ro);
        cl_pk_count_down = findViewById(R.id.k0);
        iv_bg_avatar_red = findViewById(R.id.rs);
        cl_blue_info = findViewById(R.id.ik);
        // setOnTimerListener returns the helper, so one timer instance is created and wired per
        // view.
        timerTaskDoryHelper = new PkTimerDoryHelper().setOnTimerListener(this);
    }

    /**
     * 设置pk界面数据
     */
    public final void setPkViewDataDory() {
        // Reads pkBasicDoryBean, liveRoomsDTO and the anchor fields directly, so those must be set
        // before this runs; both load paths do that. The red side takes the local anchor's data
        // and the blue side takes the opponent's data from the bean.
        tv_blue_info_name.setText(pkBasicDoryBean.getBlueNickName());
        GlideDoryUtils.loadImageDory(activity, iv_blue_info_avatar, pkBasicDoryBean.getBlueAvatar());

        // Each side gets its avatar loaded blurred into both its busy overlay and its background
        // placeholder image.
        GlideDoryUtils.loadImageBlurDory(activity, iv_busy_avatar_red, liveAnchorAvatar);
        GlideDoryUtils.loadImageBlurDory(activity, iv_busy_avatar_blue, pkBasicDoryBean.getBlueAvatar());
        GlideDoryUtils.loadImageBlurDory(activity, iv_bg_avatar_red, liveAnchorAvatar);
        GlideDoryUtils.loadImageBlurDory(activity, iv_bg_avatar_blue, pkBasicDoryBean.getBlueAvatar());

        //设置默认头像
        PkHelpDoryUtils.getInstance().setDefaultReportViewDory(activity, mLiveAnchorUId, iv_layer_avatar_red, liveAnchorAvatar);
        PkHelpDoryUtils.getInstance().setDefaultReportViewDory(activity, pkBasicDoryBean.getBlueUid(), iv_layer_avatar_blue, pkBasicDoryBean.getBlueAvatar());
        // The incomes are Integer objects, so toString requires both to be non-null in the bean.
        tv_pk_gift_progress_red.setText(pkBasicDoryBean.getSelfGiftIncome().toString());
        tv_pk_gift_progress_blue.setText(pkBasicDoryBean.getBlueGiftIncome().toString());
        // Builds fresh ranking adapters on each call. The event-bus observer below depends on both
        // of them existing.
        setPkRankingDory();

        // Tapping the red video opens the gift dialog aimed at the local anchor. vLayerBlue stays
        // visible while the dialog is open, and the dialog's dismiss callback hides it again.
        fl_live_red.setOnClickListener(v -> {
            if (JudeDoryUtils.enableClick()) {
                vLayerBlue.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated taps from stacking duplicate recipients in the
                // list.
                recvIds.clear();
                LiveRoomUserInfoDoryBean toAnchorBean = new LiveRoomUserInfoDoryBean();
                toAnchorBean.setUid(mLiveAnchorUId);
                toAnchorBean.setNickName(liveAnchorName);
                toAnchorBean.setAvatar(liveAnchorAvatar);
                toAnchorBean.setCountry(liveRoomsDTO.getCountry());
                toAnchorBean.setRegion(liveRoomsDTO.getRegion());
                toAnchorBean.setUserLevel(liveRoomsDTO.getUserLevel());
                recvIds.add(toAnchorBean);
                GiftDialogLivePkDoryUtils.getInstance().showPkGiftDory(activity, roomId, mLiveAnchorUId, recvIds, liveAnchorAvatar,
                        liveAnchorName, liveRoomsDTO.getUserLevel(), GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY, () -> vLayerBlue.setVisibility(GONE));
            }
        });

        // Tapping the blue video opens the opponent's info dialog and shows vLayerRed until it is
        // dismissed. An empty intro is replaced with a default string resource.
        fl_live_blue.setOnClickListener(v -> {
            if (JudeDoryUtils.enableClick()) {
                vLayerRed.setVisibility(View.VISIBLE);
                String blueIntro = pkBasicDoryBean.getBlueIntro();
                if (TextUtils.isEmpty(blueIntro)) blueIntro = ApplicationDory.contextDory.getString(R.string.jl);
                LivePkSelfDoryDialogUtils.getInstance().showPkSelfDory(activity, pkBasicDoryBean, blueIntro, () -> vLayerRed.setVisibility(GONE));
            }
        });

        // Each report button passes that side's uid, avatar view and avatar URL to the same
        // helper.
        iv_report_red.setOnClickListener(v -> {
            PkHelpDoryUtils.getInstance().setReportDoryLivePk(activity, mLiveAnchorUId, iv_layer_avatar_red, liveAnchorAvatar);
        });

        iv_report_blue.setOnClickListener(v -> {
            PkHelpDoryUtils.getInstance().setReportDoryLivePk(activity, pkBasicDoryBean.getBlueUid(), iv_layer_avatar_blue, pkBasicDoryBean.getBlueAvatar());
        });

        // Each call registers another observer tied to the activity's lifecycle. The payload is
        // cast to String and given to both ranking adapters.
        LiveEventBus.get("dory_black_list_data").observe((LifecycleOwner) activity, o -> {
            redRankingAdapter.upDataRankingDory((String) o);
            blueRankingAdapter.upDataRankingDory((String) o);
        });

    }

    /**
     * 设置beiPK的视频内容
     */
    public final void setPkBlueVideoDory() {
        // The channel id is the opponent's room id with a prefix added by CommonDoryUtil.
        String channelId = CommonDoryUtil.addHeadChannelId(String.valueOf(pkBasicDoryBean.getBlueRoomId()));
        rtcInstanceUtils = AgoraRTCDoryInstanceUtils.getInstance();
        // Creates a second RtcChannel on the shared engine, so watching the opponent does not
        // touch the main channel. It joins in the audience role.
        rtcChannel = rtcInstanceUtils.getRtcEngine().createRtcChannel(channelId);
        rtcChannel.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        rtcChannel.setRtcChannelEventHandler(new IRtcChannelEventHandler() {
            @Override
            public void onRemoteVideoStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
                super.onRemoteVideoStateChanged(rtcChannel, uid, state, reason, elapsed);
                // Only the decoding state, when frames are actually arriving, triggers view setup.
                // Other state changes are ignored.
                if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
                    // The SDK reports events on its own thread, so the view work is posted to the
                    // UI thread.
                    activity.runOnUiThread(() -> {
                        // The empty-container check adds a single SurfaceView even if decoding is
                        // reported again. setBlueVideoBusy empties the container, so a later
                        // decode adds a fresh view.
                        if (fl_live_blue.getChildCount() == 0) {
                            SurfaceView view = rtcInstanceUtils.setupVideoPKDory(activity, channelId, pkBasicDoryBean.getBlueUid());
                            fl_live_blue.addView(view);
                            // Starts the fallback reveal, which shows the containers after 3.5
                            // seconds if nothing reveals them first.
                            startVideoViewCountdown();
                            PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(ll_busy_blue);
                            // While the enter animation is running, its onAnimationStart handles
                            // visibility. Otherwise the videos are shown now, the pending reveal
                            // is cancelled and the blurred placeholders fade out.
                            if (!enterAnimIng && fl_live_blue.getVisibility() != VISIBLE) {
                                visiblePkVideoViewDory(VISIBLE);
                                mVisibleDisposable.clear();
                                PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_red);
                                PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_blue);
                            }
                        }
                    });
                }
            }
        });

        // Audience-only setup: it receives audio and video and publishes nothing.
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.autoSubscribeAudio = true;
        option.autoSubscribeVideo = true;
        option.publishLocalAudio = false;
        option.publishLocalVideo = false;
        // Uses the token from the bean. Uid 0 lets the Agora SDK assign a uid to this client.
        rtcChannel.joinChannel(pkBasicDoryBean.getUserRoomToken(), ConstantDory.getSignMixCk(), 0, option);
        // Mutes every remote stream and then unmutes only the opponent's uid, so only the opponent
        // is heard and seen even if others are in that channel.
        rtcChannel.muteAllRemoteAudioStreams(true);
        rtcChannel.muteAllRemoteVideoStreams(true);
        rtcChannel.muteRemoteVideoStream(pkBasicDoryBean.getBlueUid(), false);
        rtcChannel.muteRemoteAudioStream(pkBasicDoryBean.getBlueUid(), false);
    }

    /**
     * The first emission comes after 3.5 seconds. It reveals any container that already holds a
     * video but is still hidden, then clears mVisibleDisposable, which disposes this subscription,
     * so it fires only once. Each call adds another poll, and the first one to tick clears them
     * all.
     */
    public final void startVideoViewCountdown() {
        Disposable disposable = Observable.interval(3500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (fl_live_blue.getChildCount() > 0 && fl_live_blue.getVisibility() != View.VISIBLE) {
                        fl_live_blue.setVisibility(View.VISIBLE);
                        iv_report_blue.setVisibility(View.VISIBLE);
                        cl_blue_info.setVisibility(View.VISIBLE);
                        PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_blue);
                    }
                    if (fl_live_red.getChildCount() > 0 && fl_live_red.getVisibility() != View.VISIBLE) {
                        fl_live_red.setVisibility(View.VISIBLE);
                        iv_report_red.setVisibility(View.VISIBLE);
                        PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_red);
                    }
                    mVisibleDisposable.clear();
                });
        mVisibleDisposable.add(disposable);
    }

    /**
     * Fetches the battle data for the given room owner. The request is tagged with the uid so it
     * can be cancelled by tag, and a cancelled call reports nothing to the callback.
     */
    public void loadPkIngDataDory(int roomUid, INetDoryCallBack callBack) {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/live-pk/basic-data"))
                .addParams("roomOwnerUid", String.valueOf(roomUid))
                .tag(roomUid)
                .build()
                .execute(new DecryptDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int i) {
                        if (call.isCanceled()) return;
                        callBack.onFailureDory();
                    }

                    @Override
                    public void onSuccessDory(String resultBody, int i) {
                        // The parsed bean replaces the field before the null check, so a null
                        // response also clears the old bean.
                        pkBasicDoryBean = JsonDoryUtil.parseJsonToBean(resultBody, LivePkIngDoryBean.class);
                        if (pkBasicDoryBean != null) {
                            // A zero uid means recoveryPkViewDory ran while the request was in
                            // flight. The method then returns without building the UI and without
                            // calling either callback method.
                            if (mLiveAnchorUId == 0) return;
                            // The order matters. The progress adapters must exist before
                            // setPkProgressDory scrolls them, and setPkViewDataDory must build the
                            // ranking adapters and fill the views before the animation and the
                            // gift updates.
                            isPKModeDory = true;
                            callBack.onSuccessDory();
                            setPkDefaultProgressDory();
                            setPkViewDataDory();
                            //开启进入动画
                            openPkEnterAnimationDory();
                            setPkBlueVideoDory();
                            setPkProgressDory();
                            timerTaskDoryHelper.startTiming(pkBasicDoryBean.getCountDownSeconds());
                        } else {
                            callBack.onFailureDory();
                        }
                    }
                });
    }

    public FrameLayout getPkRedContainer() {
        return fl_live_red;
    }

    /**
     * Moves the first child of another container (such as a red video shown elsewhere) into
     * fl_live_red, hiding the old container first. It then adds the given surface, if any. The
     * reveal poll shows fl_live_red later if it is still hidden.
     */
    public void addRedVideoView(FrameLayout pkRedContainer, SurfaceView redSurfaceView) {
        if (pkRedContainer != null && pkRedContainer.getChildCount() > 0) {
            pkRedContainer.setVisibility(View.GONE);
            View pkLiveView = pkRedContainer.getChildAt(0);
            pkRedContainer.removeAllViews();
            fl_live_red.addView(pkLiveView);
            LogDoryUtils.d("hpy", "转换是否显示：" + (fl_live_red.getVisibility() == View.VISIBLE));
        }
        if (redSurfaceView != null) {
            fl_live_red.addView(redSurfaceView);
        }
        startVideoViewCountdown();
    }

    public ViewGroup getPkRedBusyView() {
        return ll_busy_red;
    }

    /**
     * Shows the start text only when more than 13 seconds remain. It hides after 5 seconds when
     * more than 15 remain; at 14 or 15 seconds (for example, 14) it hides after 3 seconds; at 13
     * or fewer it is not shown at all. The hide timer goes into mResultDisposable, so results and
     * teardown cancel it.
     */
    public final void setPkStartTextDory() {
        if (pkBasicDoryBean.getCountDownSeconds() > 15) {
            tv_pk_result.setText(ApplicationDory.contextDory.getString(R.string.ol));
            PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(tv_pk_result);
            Disposable disposable = Observable.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(tv_pk_result));
            mResultDisposable.add(disposable);
        } else if (pkBasicDoryBean.getCountDownSeconds() > 13) {
            tv_pk_result.setText(ApplicationDory.contextDory.getString(R.string.ol));
            PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(tv_pk_result);
            Disposable disposable = Observable.timer(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(tv_pk_result));
            mResultDisposable.add(disposable);
        }
    }

    /**
     * Takes data that is already loaded. The bias is reset to 0.5 so the zero-income branches of
     * upDatePkProgressDory can apply. When already in battle mode, it hides any shown result and
     * keeps the existing channel and progress adapters; on first entry it creates the adapters and
     * joins the opponent channel.
     */
    public void loadPkViewDory(int roomId, LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO, LivePkIngDoryBean baseData) {
        this.roomId = roomId;
        this.liveRoomsDTO = liveRoomsDTO;
        mLiveAnchorUId = liveRoomsDTO.getUid();
        liveAnchorName = liveRoomsDTO.getNickName();
        liveAnchorAvatar = liveRoomsDTO.getAvatar();
        pkBasicDoryBean = baseData;
        progressBiasArr[0] = 0.5f;
        setPkViewDataDory();
        //开启进入动画
        openPkEnterAnimationDory();
        if (isPKModeDory) {
            gonePkResultDory();
            cl_blue_info.setVisibility(VISIBLE);
        } else { //第一次进入
            isPKModeDory = true;
            setPkDefaultProgressDory();
            setPkBlueVideoDory();
        }
        setPkProgressDory();
        timerTaskDoryHelper.startTiming(baseData.getCountDownSeconds());
    }

    /**
     * 接口数据过滤隐身ID显示
     */
    public final void setPkRankingDory() {
        // Both ranking lists go through the blacklist filter before display. Each is then padded
        // with placeholder entries (last argument true) up to three, so one real sender gets two
        // placeholders; lists of three or more are left as they are.
        List<LivePkIngDoryBean.GiftRankingDTO> selfGiftRanking = FiltrationBlackListDataDory.getInstance().getFiltrationGiftRankingDory(pkBasicDoryBean.getSelfGiftRanking());
        List<LivePkIngDoryBean.GiftRankingDTO> blueGiftRanking = FiltrationBlackListDataDory.getInstance().getFiltrationGiftRankingDory(pkBasicDoryBean.getBlueGiftRanking());

        int redRankingSize = selfGiftRanking.size();
        if (redRankingSize < 3) {
            for (int i = 0; i < 3 - redRankingSize; i++) {
                selfGiftRanking.add(new LivePkIngDoryBean.GiftRankingDTO("", 0, "", 0, 0, true));
            }
        }

        int blueRankingSize = blueGiftRanking.size();
        if (blueRankingSize < 3) {
            for (int i = 0; i < 3 - blueRankingSize; i++) {
                blueGiftRanking.add(new LivePkIngDoryBean.GiftRankingDTO("", 0, "", 0, 0, true));
            }
        }
        // The red list is laid out reversed and the blue list in normal order, so the two rankings
        // mirror each other.
        redRankingAdapter = new LivePkRankingHorizontalDoryAdapter(activity, selfGiftRanking, liveAnchorName, liveRoomsDTO, true);
        rl_ranking_red.setAdapter(redRankingAdapter);
        rl_ranking_red.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true));

        blueRankingAdapter = new LivePkRankingHorizontalDoryAdapter(activity, blueGiftRanking, pkBasicDoryBean.getBlueNickName(), liveRoomsDTO, false);
        rl_ranking_blue.setAdapter(blueRankingAdapter);
        rl_ranking_blue.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

    }

    /**
     * Stores the anchor fields and fetches the battle data. The bean and the UI are set up only
     * when the response arrives.
     */
    public void loadPkViewDory(int selfLiveRoomId, LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO, INetDoryCallBack callBack) {
        this.roomId = selfLiveRoomId;
        this.liveRoomsDTO = liveRoomsDTO;
        mLiveAnchorUId = liveRoomsDTO.getUid();
        liveAnchorName = liveRoomsDTO.getNickName();
        liveAnchorAvatar = liveRoomsDTO.getAvatar();
        loadPkIngDataDory(mLiveAnchorUId, callBack);
    }


    /**
     * The flag stops a second animation from starting. It is cleared in onAnimationStart, when the
     * animation begins, not when it ends; if the bean is null there, the flag stays set until
     * recoveryPkViewDory resets it.
     */
    public final void openPkEnterAnimationDory() {
        if (enterAnimIng) return;
        enterAnimIng = true;
        PkEnterDialogDory.getPkEnterAnimationDory().openPkEnterAnimationDory(activity, pkBasicDoryBean, liveAnchorName, liveAnchorAvatar,
                new IAnimatorDoryListener() {
                    @Override
                    public void onAnimationStart() {
                        if (pkBasicDoryBean == null) return;
                        setPkStartTextDory();
                        // A blue status of 0 is the idle case. With no video yet, the blurred
                        // avatars act as placeholders until decoding reveals the videos; if a
                        // video already exists, the containers are shown now and the reveal poll
                        // is cancelled. In the busy case, the busy overlay replaces the video and
                        // the containers are shown.
                        if (pkBasicDoryBean.getBlueStatus() == 0) { //空闲
                            if (fl_live_blue.getChildCount() == 0) {
                                PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_bg_avatar_red);
                                PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_bg_avatar_blue);
                            } else {
                                visiblePkVideoViewDory(VISIBLE);
                                mVisibleDisposable.clear();
                            }
                        } else {
                            setBlueVideoBusy();
                            visiblePkVideoViewDory(VISIBLE);
                        }
                        enterAnimIng = false;
                    }
                });
    }

    /**
     * Sets both video containers, both report buttons and the blue info block together. The red
     * busy overlay is only shown here and never hidden here; recoveryPkViewDory hides it.
     */
    public final void visiblePkVideoViewDory(int visibility) {
        fl_live_red.setVisibility(visibility);
        fl_live_blue.setVisibility(visibility);
        iv_report_blue.setVisibility(visibility);
        iv_report_red.setVisibility(visibility);
        cl_blue_info.setVisibility(visibility);
        if (isBusyRed && visibility == VISIBLE) {
            ll_busy_red.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing outside battle mode. It sets the result flag so gift updates stop, and it
     * cancels the timer. Type 0 shows a text result, and types 1 to 3 show an image with the local
     * anchor's avatar. Any other value shows no result but still runs the countdown below.
     */
    public void showPkResultDory(int resultType) {
        if (!isPKModeDory) return;
        isPKResultDory = true;
        timerTaskDoryHelper.onTimerCancel();
        tv_pk_count_down.setText("00:00");
        cl_blue_info.setVisibility(GONE);
        switch (resultType) {
            case 0:
                tv_pk_result.setText(ApplicationDory.contextDory.getString(R.string.ok));
                PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(tv_pk_result);
                break;
            case 1:
                setPkResultDory(R.mipmap.i_);
                break;
            case 2:
                setPkResultDory(R.mipmap.ib);
                break;
            case 3:
                setPkResultDory(R.mipmap.ia);
                break;
        }

        // Fades out the countdown group. Its alpha reaching 0 is what later tells gonePkResultDory
        // to restore the layout.
        AnimaDoryUtils.alphaTo0fAnimator(cl_pk_count_down, false, ConstantDory.animaPkResultDuration, false, 0L);
        // New params copy the current size but anchor the time image to the bottom of the
        // countdown group, centred horizontally, with no top constraint. gonePkResultDory restores
        // the centred constraints.
        Constraints.LayoutParams parentLayoutParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams imageTimeParam = (ConstraintLayout.LayoutParams) iv_pk_result_time.getLayoutParams();
        parentLayoutParams.width = imageTimeParam.width;
        parentLayoutParams.height = imageTimeParam.height;
        parentLayoutParams.bottomToBottom = cl_pk_count_down.getId();
        parentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        parentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        iv_pk_result_time.setLayoutParams(parentLayoutParams);
        int timeDelay = 10;
        tv_pk_result_time.setText(String.valueOf(timeDelay));
        PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_pk_result_time);
        PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(tv_pk_result_time);
        // Ticks start at once and repeat every second. Ticks 0 to 10 show 10 down to 0, and at
        // tick 10 the result is hidden and mResultDisposable is cleared, which also ends this
        // subscription after about ten seconds.
        Disposable disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tv_pk_result_time.setText(String.valueOf((timeDelay - aLong.intValue())));
                    if (aLong == timeDelay) {
                        gonePkResultDory();
                        mResultDisposable.clear();
                    }
                });
        mResultDisposable.add(disposable);
    }

    /**
     * Jumps the red list to position Integer.MAX_VALUE - 1 and, 100 ms later, smooth-scrolls it to
     * 0; the blue list does the reverse. The posted delay lets the first jump take effect before
     * the smooth scroll starts.
     */
    public final void setPkProgressDory() {
        rl_red.scrollToPosition(Integer.MAX_VALUE - 1);
        rl_red.postDelayed(() -> rl_red.smoothScrollToPosition(0), 100L);
        rl_blue.scrollToPosition(0);
        rl_blue.postDelayed(() -> rl_blue.smoothScrollToPosition(Integer.MAX_VALUE - 1), 100L);

        Integer selfGiftIncome = pkBasicDoryBean.getSelfGiftIncome();
        Integer blueGiftIncome = pkBasicDoryBean.getBlueGiftIncome();
        // Compares intValue because == on two Integer objects compares references, not values.
        // Equal incomes set the bias to 0.5 without touching progressBiasArr.
        if (selfGiftIncome.intValue() == blueGiftIncome.intValue()) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clPkProgressParent);
            constraintSet.setHorizontalBias(pkProgressBoundary.getId(), 0.5f);
            constraintSet.applyTo(clPkProgressParent);
            return;
        }
        // isInit true applies the computed bias immediately, with no animation.
        upDatePkProgressDory(selfGiftIncome, blueGiftIncome, true);
    }

    /**
     * 数据未加载动画
     */
    public final void setPkDefaultProgressDory() {
        // Gives each progress list its own adapter (1 for red, 2 for blue) and sliding layout
        // manager. This must run before setPkProgressDory, which scrolls these lists.
        PkProgressDoryAdapter pkProgressDoryAdapter = new PkProgressDoryAdapter(1);
        rl_red.setAdapter(pkProgressDoryAdapter);
        rl_red.setLayoutManager(new SlidingLayoutMangerDory(getContext()));

        PkProgressDoryAdapter pkProgressBlueDoryAdapter = new PkProgressDoryAdapter(2);
        rl_blue.setAdapter(pkProgressBlueDoryAdapter);
        rl_blue.setLayoutManager(new SlidingLayoutMangerDory(getContext()));
    }

    /**
     * The uid is reset even outside battle mode, so a pending fetch response is dropped. The rest
     * runs only in battle mode: it stops the timers and animations, empties both containers,
     * leaves and destroys the opponent channel, resets the bias, and hides the overlays and
     * placeholders.
     */
    public void recoveryPkViewDory() {
        mLiveAnchorUId = 0;
        if (isPKModeDory) {
            enterAnimIng = false;
            isPKModeDory = false;
            // Hides the whole view before the individual parts are reset.
            setVisibility(GONE);
            gonePkResultDory();
            clearAnimationDory();
            mResultDisposable.clear();
            mVisibleDisposable.clear();
            mProgressDisposable.clear();
            fl_live_red.removeAllViews();
            fl_live_blue.removeAllViews();

            tv_pk_count_down.setText("00:00");
            timerTaskDoryHelper.onTimerCancel();
            if (rtcChannel != null) {
                rtcChannel.leaveChannel();
                rtcChannel.destroy();
                rtcChannel.setRtcChannelEventHandler(null);
            }
            // Replaces the array with a fresh one, so the next battle starts at 0.5.
            progressBiasArr = new float[]{0.5f};

            PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(ll_busy_blue);
            PkHelpDoryUtils.getInstance().setViewGoneDory(iv_layer_avatar_red);
            PkHelpDoryUtils.getInstance().setViewGoneDory(iv_layer_avatar_blue);

            PkHelpDoryUtils.getInstance().setViewGoneDory(ll_busy_red);
            // INVISIBLE hides the videos, report buttons and info block while keeping their layout
            // space.
            visiblePkVideoViewDory(INVISIBLE);
            PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_red);
            PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_bg_avatar_blue);
        }
    }

    @Override
    public void onSchedule(int countTimeSeconds) {
        String durationDory = AppDoryUtils.getDurationDory(countTimeSeconds);
        tv_pk_count_down.setText(durationDory);
        if (countTimeSeconds == 50 || countTimeSeconds == 200) {
            LiveEventBus.get("DORY_LIVE_GIFT_GUI").post("");
        }
        if (countTimeSeconds <= 10 && countTimeSeconds >= 0) {
            tv_pk_result_time.setText(String.valueOf(countTimeSeconds));
            PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_pk_result_time);
            PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(tv_pk_result_time);
            if (countTimeSeconds == 0) {
                PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_pk_result_time);
                PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(tv_pk_result_time);
                timerTaskDoryHelper.onTimerCancel();
            }
        }
    }

    /**
     * Always loads the local anchor's avatar, whatever the result type; only the result image
     * changes.
     */
    private void setPkResultDory(int resResult) {
        GlideDoryUtils.loadImageDory(activity, iv_pk_result_avatar, liveAnchorAvatar);
        iv_pk_result_dory.setImageResource(resResult);
        PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_pk_result_avatar);
        PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(iv_pk_result_dory);
    }

    /**
     * Cancels any view animations on the three result views so teardown does not leave them in the
     * middle of a fade.
     */
    public final void clearAnimationDory() {
        iv_pk_result_time.clearAnimation();
        tv_pk_result_time.clearAnimation();
        tv_pk_result.clearAnimation();
    }

    /**
     * The target bias is the red share of total income, clamped to 0.17..0.83. For example, 100 vs
     * 1000 gives 0.0909, clamped to 0.17, and 300 vs 100 gives 0.75. When one side's income is 0
     * the target is the clamp limit, but only while the bias is exactly 0.5; otherwise the method
     * returns with no change.
     */
    public final void upDatePkProgressDory(int selfGiftIncome, int blueGiftIncome, boolean isInit) {
        float progressBias;
        // Animation pacing: the bias steps by 0.001 every 3 ms, or every 6 ms when the move is
        // shorter than 0.2. For example, 0.5 to 0.75 takes about 250 steps × 3 ms, roughly 0.75 s,
        // and 0.5 to 0.6 takes about 100 steps × 6 ms, roughly 0.6 s.
        int delayTime = 3;
        float tempBias = 0.001f;
        if (blueGiftIncome == 0) {
            if (progressBiasArr[0] != 0.5) return;
            progressBias = 0.83f;//设置最大值
        } else {
            if (selfGiftIncome == 0) {
                if (progressBiasArr[0] != 0.5) return;
                progressBias = 0.17f;//设置最小值
                // When red has nothing, the boundary moves down toward 0.17, so the step is
                // negative.
                tempBias = -tempBias;
            } else {
                //(float)100/(100+1000)=0.09090   0.17<progressBias<0.83
                progressBias = Math.max(Math.min((float) selfGiftIncome / (selfGiftIncome + blueGiftIncome), 0.83f), 0.17f);
                // A target below the current bias flips the step to negative so the boundary moves
                // downward.
                if (progressBias < progressBiasArr[0]) tempBias = -tempBias;
                if (Math.abs(progressBias - progressBiasArr[0]) < 0.2) delayTime = 6;
            }
        }
        float finalProgressBias = progressBias;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clPkProgressParent);
        if (isInit) {
            constraintSet.setHorizontalBias(pkProgressBoundary.getId(), finalProgressBias);
            constraintSet.applyTo(clPkProgressParent);
            progressBiasArr[0] = finalProgressBias;
        } else {
            // True when the bias must rise, meaning the red share grew, despite the name. It
            // selects which stop test applies; a target equal to the current bias stops on the
            // first tick.
            boolean finalIsBlue = progressBias > progressBiasArr[0];
            float finalTempBias = tempBias;
            // Cancels any running animation, so a new gift redirects the boundary from wherever it
            // is at that moment.
            mProgressDisposable.clear();
            Disposable disposable = Observable.interval(0L, delayTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (selfGiftIncome == 0 && progressBiasArr[0] <= finalProgressBias
                                || !finalIsBlue && progressBiasArr[0] <= finalProgressBias
                                || finalIsBlue && progressBiasArr[0] >= finalProgressBias) {
                            mProgressDisposable.clear();
                        } else {
                            // The constraint set is cloned once before animating and reused on
                            // every tick, with only the boundary bias changing.
                            progressBiasArr[0] += finalTempBias;
                            constraintSet.setHorizontalBias(pkProgressBoundary.getId(), progressBiasArr[0]);
                            constraintSet.applyTo(clPkProgressParent);
                        }
                    });
            mProgressDisposable.add(disposable);
        }
    }

    /**
     * Ignored outside battle mode or while a result is shown. It adds the message's totalDiamonds
     * to the blue income, updates the label, animates the bar and merges the sender into the blue
     * ranking before refreshing the adapter. The Integer addition unboxes, so the income must be
     * non-null.
     */
    public synchronized void upBlueGiftProgress(LiveRoomPkGiftDoryMessage pkGiftDoryMessage) {
        if (!isPKModeDory || isPKResultDory) return;
        Integer income = pkBasicDoryBean.getBlueGiftIncome() + pkGiftDoryMessage.getTotalDiamonds();
        pkBasicDoryBean.setBlueGiftIncome(income);
        tv_pk_gift_progress_blue.setText(String.valueOf(pkBasicDoryBean.getBlueGiftIncome()));
        upDatePkProgressDory(pkBasicDoryBean.getSelfGiftIncome(), pkBasicDoryBean.getBlueGiftIncome(), false);
        PkHelpDoryUtils.getInstance().upGiftRankingDory(pkBasicDoryBean.getBlueGiftRanking(), pkGiftDoryMessage, pkGiftDoryMessage.getTotalDiamonds());
        blueRankingAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the busy overlay and removes the opponent video. The empty container lets the next
     * decoding callback add a fresh view.
     */
    public void setBlueVideoBusy() {
        if (!isPKModeDory) return;
        PkHelpDoryUtils.getInstance().setViewVisibleAnimatorDory(ll_busy_blue);
        fl_live_blue.removeAllViews();
    }

    /**
     * Only in battle mode, since rtcChannel exists only after the opponent channel is joined. It
     * mutes or unmutes just the opponent's audio.
     */
    public void setMuteRemoteAudioStream(boolean muted) {
        if (isPKModeDory) rtcChannel.muteRemoteAudioStream(pkBasicDoryBean.getBlueUid(), muted);
    }

    public void setRedBusyState(boolean isRedBusy) {
        this.isBusyRed = isRedBusy;
    }

    /**
     * Same guard as the blue side. The red amount is count × diamond per gift, so 3 gifts at 10
     * add 30. A message that carries only the sender is built so the shared ranking helper can be
     * reused, and the amount is passed separately.
     */
    public synchronized void upRedGiftProgress(LiveRoomDoryBasicMessage basicDoryMessage) {
        if (!isPKModeDory || isPKResultDory) return;
        LiveRoomGiftDoryMessage liveRoomGiftMessage = JsonDoryUtil.parseJsonToBean(basicDoryMessage.getData(), LiveRoomGiftDoryMessage.class);
        int sumProgress = liveRoomGiftMessage.getCount() * liveRoomGiftMessage.getDiamond();
        Integer income = pkBasicDoryBean.getSelfGiftIncome() + sumProgress;
        pkBasicDoryBean.setSelfGiftIncome(income);
        tv_pk_gift_progress_red.setText(String.valueOf(pkBasicDoryBean.getSelfGiftIncome()));
        upDatePkProgressDory(pkBasicDoryBean.getSelfGiftIncome(), pkBasicDoryBean.getBlueGiftIncome(), false);
        LiveRoomPkGiftDoryMessage pkGiftDoryMessage = new LiveRoomPkGiftDoryMessage();
        pkGiftDoryMessage.setSender(basicDoryMessage.getSender());
        PkHelpDoryUtils.getInstance().upGiftRankingDory(pkBasicDoryBean.getSelfGiftRanking(), pkGiftDoryMessage, sumProgress);
        redRankingAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the result flag so gift updates resume, and fades out all result views.
     */
    public final void gonePkResultDory() {
        isPKResultDory = false;
        PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_pk_result_avatar);
        PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(iv_pk_result_dory);
        PkHelpDoryUtils.getInstance().setViewGoneAnimatorDory(tv_pk_result);
        AnimaDoryUtils.alphaTo0fGoneAnimator(iv_pk_result_time, true, ConstantDory.animaPkResultDuration);
        AnimaDoryUtils.alphaTo0fGoneAnimator(tv_pk_result_time, true, ConstantDory.animaPkResultDuration);
        // An alpha of 0 means showPkResultDory faded the countdown out. It is faded back in, and
        // 300 ms later the time image is re-centred in its parent, but only if the activity is
        // still running.
        if (cl_pk_count_down.getAlpha() == 0f) {
            AnimaDoryUtils.alphaTo1fAnimator(cl_pk_count_down, ConstantDory.animaPkResultDuration);
            cl_pk_count_down.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (JudeDoryUtils.isActivityRunning(activity)) {//滞缓恢复
                        ConstraintLayout.LayoutParams parentLayoutParams = (ConstraintLayout.LayoutParams) iv_pk_result_time.getLayoutParams();
                        parentLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        parentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        parentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        parentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        iv_pk_result_time.setLayoutParams(parentLayoutParams);
                    }
                }
            }, 300L);
        }
    }

    public boolean getRedBusyState() {
        return isBusyRed;
    }
}
