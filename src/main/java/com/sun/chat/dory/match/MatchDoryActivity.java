/*
 * Runs a timed match screen. While a horizontal row of cached anchor avatars scrolls without end,
 * a recommend request fetches one anchor, and MatchAnchorDoryDialog then shows it. The dialog
 * calls back to start a new round or to close the screen. isMatching, the start timestamp and two
 * kinds of disposables are shared across the request callback, onResume and onPause, so a round is
 * not started twice and stops cleanly when the screen is left. Do-not-disturb is turned on when
 * the screen is created and turned off in finish.
 */
package com.sun.chat.dory.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.MatchAnchorDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.WaitTextTipsDory;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.bean.MatchAnchorDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.sound.SoundPlayerMatchResultDory;
import com.sun.moon.sound.SoundPlayerMatchingDory;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class MatchDoryActivity extends BaseDoryActivity implements MatchAnchorDoryDialog.ICardAnchorCallBack {

    public RecyclerView rlMatchAnchor;
    public TextView tvCancelMatch;
    public TextView tvMatching;
    public MatchHeadDoryAdapter matchHeadDoryAdapter;
    public CompositeDisposable mDisposable = new CompositeDisposable();
    public Disposable mSubscribe;
    public RecommendBeanDoryBean anchorListDory;
    public MatchAnchorDoryBean matchAnchorBeanDory;
    /**
     * The clock time when the current match request began, used to hold back the result.
     */
    public long requestWaitTime;
    /**
     * The shortest time, in ms, between sending a match request and showing its result.
     */
    public final long matchWaitTime = 4000l;
    /**
     * True from sending a match request until it fails, returns nothing or the screen pauses.
     * onResume reads it so that it does not start a second round.
     */
    public boolean isMatching = false;
    public ImageView ivUserAvatar;
    public ImageView bgWebp;
    public ImageView ivHeart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked here by screen size, and getLayoutId is not used for it.
        if(ConstantDory.isSmallScreenDory()){
            setContentView(R.layout.ap);
        }else {
            setContentView(R.layout.ao);
        }
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        //开启勿扰模式
        NetRequestDoryUtils.getInstance().changeDisturbDory(true,"1");
        rlMatchAnchor = findViewById(R.id.a5f);
        tvCancelMatch = findViewById(R.id.a_m);
        tvMatching = findViewById(R.id.ac5);

        ivUserAvatar = findViewById(R.id.xa);
        bgWebp = findViewById(R.id.rz);
        ivHeart = findViewById(R.id.ud);
        ImageView ivAvatar = findViewById(R.id.xb);
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();

        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivAvatar,userInfo.getUserLevel(),userInfo.isVipMember());

        GlideDoryUtils.loadImageDory(this,ivUserAvatar,userInfo.getAvatar());
        matchRankingList();

        // This sets isMatching to true before onResume runs, so the first onResume does not send a
        // second request.
        matchAnchorDory();

        tvCancelMatch.setOnClickListener(v -> {
            CharSequence currentText = getViewString(tvCancelMatch);
            // The button doubles as cancel and retry. With the R.string.hz text it closes the
            // screen. With any other text, set to R.string.lf after an empty result, it goes back
            // to hz and starts a new round.
            if (TextUtils.equals(currentText, getString(R.string.hz))) {
                finish();
            } else {
                tvCancelMatch.setText(getString(R.string.hz));
                tvMatching.setVisibility(View.VISIBLE);
                headStartScroll();
                matchAnchorDory();
            }
        });
        LoadWebPDory.loadWebPImage(this,bgWebp,R.mipmap.ap);
        LoadWebPDory.loadWebPImage(this,ivHeart,R.mipmap.hj);
    }

    private void matchRankingList(){
        // The ranking list is cached on ApplicationDory and fetched only while it is empty. The
        // request is tagged with this activity so that onPause can cancel it.
        if(CommonDoryUtil.isEmpty(ApplicationDory.matchRankingList)){
            OkHttpUtils.get()
                    .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/ranking"))
                    .addParams("type", "0")
                    .tag(this)
                    .build().execute(new DecryptDoryCallBack() {
                @Override
                public void onSuccessDory(String result, int id) {
                    anchorListDory = JsonDoryUtil.parseJsonToBean(result, RecommendBeanDoryBean.class);
                    // The avatar row is built only when the list has entries. The adapter takes
                    // each position modulo the list size, so an empty list must never reach it. On
                    // failure the row stays empty.
                    if(anchorListDory!=null && !CommonDoryUtil.isEmpty(anchorListDory.getUserShows())){
                        ApplicationDory.matchRankingList.addAll(anchorListDory.getUserShows());
                        setHeadScroll();
                    }
                }

                @Override
                public void onFailureDory(Call call, Exception e, int id) {
                }
            });
        }else {
            setHeadScroll();
        }
    }

    private void setHeadScroll(){
        matchHeadDoryAdapter = new MatchHeadDoryAdapter(this);
        rlMatchAnchor.setAdapter(matchHeadDoryAdapter);
        rlMatchAnchor.setLayoutManager(new SlidingDoryLayoutManger(this));
        headStartScroll();
    }

    private void headStartScroll(){
        // The hint is reset with an empty argument before the animated hint starts.
        tvMatching.setText(String.format(getString(R.string.le),""));
        // The animated hint is added only when the composite is empty, so repeated starts do not
        // stack animations. headStopScroll clears it, which lets the next start add it again.
        if(mDisposable.size()==0){
            mDisposable.add(WaitTextTipsDory.setMatchingHint(tvMatching));
        }
        tvMatching.setVisibility(View.VISIBLE);
        // The list jumps back to the first item and then, after 500 ms, smooth-scrolls toward the
        // last of the adapter's Integer.MAX_VALUE items. At the layout manager's slow speed this
        // looks like an endless scroll.
        rlMatchAnchor.scrollToPosition(0);
        rlMatchAnchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMatchAnchor.smoothScrollToPosition(Integer.MAX_VALUE - 1);
            }
        },500);
    }

    private void matchAnchorDory(){
        SoundPlayerMatchingDory.getInstance().playSoundDory(this);
        // The timestamp and flag are set before the request goes out, so the elapsed time includes
        // the whole network wait.
        requestWaitTime = TimeDoryUtils.getCurrentTimeInLong();
        isMatching = true;
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/recommend/video"))
                .addParams("needOnline", "false")
                .addParams("thumbVideo", "false")
                .build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String result, int id) {
                matchAnchorBeanDory = JsonDoryUtil.parseJsonToBean(result, MatchAnchorDoryBean.class);
                if (matchAnchorBeanDory != null) {
                    long requestTime = TimeDoryUtils.getCurrentTimeInLong() - requestWaitTime;
                    // If the reply took longer than 4000 ms, the dialog opens at once. If not, a
                    // timer waits out the rest: a reply after 1500 ms waits another 2500 ms, so
                    // the dialog appears 4 s after the request.
                    if (requestTime > matchWaitTime) {
                        tvCancelMatch.setVisibility(View.GONE);
                        tvMatching.setVisibility(View.GONE);
                        MatchAnchorDoryDialog.getInstance().showAnchorInfoDory(MatchDoryActivity.this,
                                matchAnchorBeanDory, MatchDoryActivity.this);
                    } else {
                        //如果还没到主播匹配时间
                        mSubscribe = Observable.timer(matchWaitTime - requestTime, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    tvCancelMatch.setVisibility(View.GONE);
                                    tvMatching.setVisibility(View.GONE);
                                    headStopScroll();
                                    MatchAnchorDoryDialog.getInstance().showAnchorInfoDory(MatchDoryActivity.this,
                                            matchAnchorBeanDory, MatchDoryActivity.this);
                                });
                    }
                } else {
                    // An empty result ends the round and switches the button to its retry text.
                    isMatching = false;
                    tvCancelMatch.setText(ApplicationDory.contextDory.getString(R.string.lf));
                    ToastUtils.show(ApplicationDory.contextDory.getString(R.string.m2));
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                // A failed request only clears the flag and shows a toast. The button text stays
                // as it was.
                isMatching = false;
                ToastUtils.show(ApplicationDory.contextDory.getString(R.string.m2));
            }
        });
    }

    @Override
    public void upDateCardAnchorInfo() {
        // Called from the dialog to ask for another anchor. It brings back the hidden views and
        // starts a new round.
        tvCancelMatch.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        headStartScroll();
        matchAnchorDory();
    }

    @Override
    public void upDateMatchCount() {
    }



    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen closes when no match card is left and the AnchorInfoDoryUtils check also
        // fails. Otherwise a new round starts only when none is running and the dialog is not
        // open. Because onPause clears isMatching, coming back to the screen starts matching
        // again.
        if (ConstantCallDory.MATCH_CALL_CARD_DORY <= 0 && !AnchorInfoDoryUtils.judgeAnchorCallDiamondDory60()) {
            //没有匹配卡券
            finish();
        } else if (!isMatching && !MatchAnchorDoryDialog.getInstance().isShowingDory()) {
            headStartScroll();
            matchAnchorDory();
        }
    }

    @Override
    public void closeCardDialog() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This cancels requests tagged with this activity, such as the ranking request.
        OkHttpUtils.getInstance().cancelTag(this);
        SoundPlayerMatchResultDory.getInstance().stopSoundDory();
        SoundPlayerMatchingDory.getInstance().stopSoundDory();
        headStopScroll();
        // The flag is cleared here so that the next onResume starts a fresh round.
        isMatching = false;
    }

    /**
     * Stops the avatar scroll, the animated hint and any pending delayed-result timer together.
     */
    private void headStopScroll(){
        rlMatchAnchor.stopScroll();
        mDisposable.clear();
        if(mSubscribe!=null){
            mSubscribe.dispose();
        }
    }

    @Override
    public void finish() {
        // The exits in this class (the cancel button, closeCardDialog and the no-card check in
        // onResume) all go through this method, so each of them turns do-not-disturb off.
        super.finish();
        //取消勿扰模式
        NetRequestDoryUtils.getInstance().changeDisturbDory(false,"1");
    }
}
