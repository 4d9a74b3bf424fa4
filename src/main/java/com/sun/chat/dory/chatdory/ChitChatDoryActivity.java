/*
 * Runs the chat screen for one conversation, either with an anchor or with the system account, on
 * top of the io.rong IM message types. History pages, incoming messages and send results arrive on
 * LiveEventBus channels. getMsgInfoDory decodes each message into the shared fields msgContent,
 * msgType, msgExtra, callStatus, isVoiceMsg and voiceMsgUrl. The caller must read those fields
 * right away to build a ChatMessageBeanDoryBean for mChatDoryAdapter, because the next decode
 * overwrites them. Non-VIP users see a purchase banner and an occlusion over the chat, and a
 * message extra that asks for an answer swaps the input bar for a two-button answer panel. Images
 * go from album pick to compression, then OSS upload, then sendImgMsg.
 */
package com.sun.chat.dory.chatdory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sun.chat.dory.AppAlbumDoryUtils;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.ALiYunOssDoryUtil;
import com.sun.chat.dory.commiondory.AudioPlayerMgrDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ActivityChatDoryBinding;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;
import com.sun.chat.dory.dialogdory.FeedBackHelpDialogDoryUtils;
import com.sun.chat.dory.networkdory.ApiDoryService;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.MessageParseDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.gift.GiftDialogDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.MsgExtraDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.bean.QueryAnchorDoryBean;
import com.sun.moon.dataDory.db.BasicDoryEntity;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.message.GiftDoryMessage;
import com.sun.moon.message.SystemDoryMessage;
import com.sun.moon.message.SystemVoiceDoryMessage;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.EditTextDoryUtils;
import com.sun.moon.utilsDory.EmotionDoryUtils;
import com.sun.moon.utilsDory.JsonDoryUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.bean.ImageConfig;
import utils.task.CompressImageTask;

/**
 * 聊天页Dory
 */
public class ChitChatDoryActivity extends BaseDoryActivity implements View.OnClickListener, TextWatcher, IOnClickDoryListener, ALiYunOssDoryUtil.UploadListener {
    //聊天内容的适配器
    public ChatDoryAdapter mChatDoryAdapter;
    //目标对象的IDDory（当前聊天的主播IDDory）
    public String targetId;
    //主播的其他信息的DoryBean
    public ChatMessageBeanDoryBean pageDataMsg;
    //视频拨打（接听）时的状态，开始的状态是无
    public int mAnchorAge, callStatus = -1;
    //聊天记录（历史消息）的首次加载控制
    public boolean isLoadData = true, isVoiceMsg = false, isSystem = false;
    //融云的操作客户端
    public RongYunClientDoryUtils clientUtils;
    //标记语音消息时的URL
    public String voiceMsgUrl, mAnchorName, mAnchorAvatar, localPath;
    //异步存放消息的容器回调监听
    public Observer chatObserver;
    //binding聊天页面全布局的实例，关联动态视图
    public ActivityChatDoryBinding binding;
    //每页请求到的聊天记录的条数
    public final int pageSize = 30;
    //当前聊天内容的集合（聊天内容）
    public List<ChatMessageBeanDoryBean> mMsgAdapterData = new ArrayList<>();
    //每次下拉加载的时候，融云需要最新加载的位置--初始化是-1
    public long lastMessageId = -1;
    //根据在每次分析消息的时候，获取的msg内容和类型，在当前Activity中的变量赋值
    public String msgContent = "", msgExtra;
    //消息类型，聊天内容要分类显示
    public int msgType = 1;
    //发送的消息异常时，用于标记当前未发送成功的消息（有可能网络失败）
    public Map<Integer, String> positionMap;
    //相册
    public AppAlbumDoryUtils appAlbumDoryUtils;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving pageDataMsg lets initChatView rebuild the same conversation from the bundle when
        // the activity is recreated, instead of relying on the launching intent.
        outState.putSerializable("msgBean", pageDataMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewBinding is inherited from BaseDoryActivity and read only after super.onCreate;
        // every init step below works through this cast binding.
        binding = (ActivityChatDoryBinding) mViewBinding;
        // Order matters: initChatView resolves pageDataMsg, targetId and isSystem, which the
        // history request, the adapter and initViewListener all read afterwards.
        initChatView(savedInstanceState);
        initChatAnchorData();
        initChatMessageAdapter();
        initRefreshChatRecord();
        initViewListener();
    }

    /***
     * e.g: --读取页面数据；--系统消息页面控制；
     *      --开启聊天页底部功能显示
     */
    public final void initChatView(Bundle savedInstanceState) {
        setTransparencyStatusBarDory();
        forbidScreenShotDory();
        initStatusDory(binding.viewTopStatusBar);
        // A fresh launch takes the conversation bean from the intent; a recreated activity takes
        // it from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            pageDataMsg = (ChatMessageBeanDoryBean) intent.getSerializableExtra("msgBean");
        } else {
            pageDataMsg = (ChatMessageBeanDoryBean) savedInstanceState.getSerializable("msgBean");
        }

        // Returning here leaves targetId and the anchor fields unset, while onCreate still goes on
        // to the remaining init calls.
        if (pageDataMsg == null) {
            ToastUtils.show(getString(R.string.ir));
            return;
        }

        // The prefixed id from addHeadIdChatDory is the form used for history lookup and for
        // matching incoming message target ids; getUIdDory(targetId) is used wherever a numeric id
        // is passed on.
        targetId = CommonDoryUtil.addHeadIdChatDory(pageDataMsg.getTargetId());
        mAnchorName = pageDataMsg.getName();
        mAnchorAvatar = pageDataMsg.getAvatar();
        mAnchorAge = pageDataMsg.getAge();
        // A substring match on the system id switches the page into the read-only system layout
        // and sets isSystem.
        if (targetId.contains(ConstantChatDory.ID_SYSTEM_DORY)) {
            setSystemChatViewDory();
        } else {
            // VIP users get the gift and diamond icons and llView2 is hidden; everyone else gets
            // the purchase banner plus an occlusion layer over the chat.
            if (BaseDataDoryUtil.getInstance().isVipMemberDory()) {
                binding.ivGiftChat.setVisibility(View.VISIBLE);
                binding.ivDiamondChat.setVisibility(View.VISIBLE);
                binding.llView2.setVisibility(View.GONE);
            } else {
                binding.clVipBuy.setVisibility(View.VISIBLE);
                binding.vChatOcclusion.setVisibility(View.VISIBLE);
                // Tapping the occlusion plays R.anim.b6 on the purchase banner, then chains
                // R.anim.b7 on the same banner once the first animation ends.
                binding.vChatOcclusion.setOnClickListener(v -> {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(ChitChatDoryActivity.this, R.anim.b6);
                    shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Animation shakeAnimation = AnimationUtils.loadAnimation(ChitChatDoryActivity.this, R.anim.b7);
                            binding.clVipBuy.startAnimation(shakeAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    binding.clVipBuy.startAnimation(shakeAnimation);

                });
            }
            // One second after setup the call button's alpha animates to 1 over 300 ms; this runs
            // only for non-system conversations.
            binding.ivCallChatDory.postDelayed(() -> {
                runOnUiThread(() -> {
                    binding.ivCallChatDory.animate().alpha(1f).setDuration(300);
                });
            }, 1000);
        }
    }


    /**
     * With true, the normal input bar and VIP-dependent icons come back, but only while the answer
     * panel flEssay is visible; with false, the answer panel is shown and every chat control is
     * hidden, but only while flEssay is gone. Each branch is guarded, so repeated calls with the
     * same argument change nothing.
     */
    public final void setChatViewDefault(boolean isChat) {
        if (isChat) {
            if (binding.flEssay.getVisibility() == View.VISIBLE) {
                binding.flEssay.setVisibility(View.GONE);
                binding.llChat.setVisibility(View.VISIBLE);
                binding.llChatBottom.setVisibility(View.VISIBLE);
                binding.vBottomLine.setVisibility(View.VISIBLE);
                // VIP state here comes from getUserInfo(), whereas the other checks in this screen
                // use BaseDataDoryUtil.
                if (getUserInfo().isVipMember()) {
                    binding.ivGiftChat.setVisibility(View.VISIBLE);
                    binding.ivDiamondChat.setVisibility(View.VISIBLE);
                } else {
                    binding.clVipBuy.setVisibility(View.VISIBLE);
                    binding.vChatOcclusion.setVisibility(View.VISIBLE);
                    binding.llView2.setVisibility(View.VISIBLE);
                    binding.ivGiftChat.setVisibility(View.INVISIBLE);
                    binding.ivDiamondChat.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Entering answer mode hides every input, VIP and purchase view, so the user can only
            // reply through the two answer buttons.
            if (binding.flEssay.getVisibility() == View.GONE) {
                binding.flEssay.setVisibility(View.VISIBLE);
                binding.llChat.setVisibility(View.GONE);
                binding.llChatBottom.setVisibility(View.GONE);
                binding.vBottomLine.setVisibility(View.GONE);
                binding.clVipBuy.setVisibility(View.GONE);
                binding.vChatOcclusion.setVisibility(View.GONE);
                binding.ivGiftChat.setVisibility(View.GONE);
                binding.ivDiamondChat.setVisibility(View.GONE);
                binding.llView2.setVisibility(View.GONE);
            }
        }
    }

    /***
     * e.g: --点击监听、推送监听、空事件监听
     */
    public final void initViewListener() {
        //--接收主播信息的监听
        LiveEventBus.get("DORY_ACCEPT_REMOTE_MESSAGE").observe(this, message -> acceptRemoteMsg((Message) message));
        //--发送消息结果的监听
        LiveEventBus.get("DORY_SEND_MESSAGE_RESULT").observe(this, message -> sendMsgCallBack((ChatMessageBeanDoryBean) message));
        //---toolbar返回按钮
        binding.ivBackChat.setOnClickListener(v -> finish());
        //-history订阅聊天数据
        chatObserver = message -> handlerChatMsg((List<Message>) message);
        // observeForever is not tied to the lifecycle; onResume re-registers and onPause removes
        // this observer, so history batches are handled only while the screen is resumed.
        LiveEventBus.get("DORY_HISTORY_MSG_CHAT").observeForever(chatObserver);
        // System conversations stop here, so none of the input, title, call, gallery or emoji
        // listeners below are attached, and appAlbumDoryUtils stays null.
        if (isSystem) return;
        //-toolbar点击
        binding.tvNameTitleDory.setOnClickListener(v -> PageStartInstanceDory.showAnchorwomanDory(ChitChatDoryActivity.this, v, String.valueOf(CommonDoryUtil.getUIdDory(targetId)), mAnchorName, 0, 0, 1, mAnchorAvatar, 60, 1));
        //---键盘焦点变化监听
        binding.etChat.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus entering the text field closes the emoji grid and its delete key, so the
            // keyboard and the grid are never shown together.
            if (hasFocus && binding.rlEmotion.getVisibility() == View.VISIBLE) {
                binding.rlEmotion.setVisibility(View.GONE);
                binding.ivDeleteChat.setVisibility(View.GONE);
            }
        });
        //--输入框点击监听
        binding.etChat.setOnClickListener(view -> {
            if (binding.rlEmotion.getVisibility() == View.VISIBLE) {
                binding.rlEmotion.setVisibility(View.GONE);
                binding.ivDeleteChat.setVisibility(View.GONE);
            }
        });
        binding.rlChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list shrank, typically because the soft keyboard
                // opened; post defers the scroll until the new layout is done.
                if (bottom < oldBottom) {
                    //列表高度变小（软键盘弹出）时滚动到最后一条
                    binding.rlChat.post(() -> {
                        // The empty check avoids scrolling to position -1 when the list has no
                        // items yet.
                        if (mChatDoryAdapter.getItemCount() > 0)
                            binding.rlChat.smoothScrollToPosition(mChatDoryAdapter.getItemCount() - 1);
                    });
                }
            }
        });
        //---发送按钮
        binding.btnSendChat.setOnClickListener(this);
        //---钻石充值
        binding.ivDiamondChat2.setOnClickListener(v -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(ChitChatDoryActivity.this, 0, false));
        //---钻石充值
        binding.ivDiamondChat.setOnClickListener(v -> BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(ChitChatDoryActivity.this, 0, false));
        //---礼物列表dialog显示
        binding.ivGiftChat2.setOnClickListener(v -> openGiftLiftViewDory());
        binding.ivGiftChat.setOnClickListener(v -> openGiftLiftViewDory());
        //---输入内容监听
        binding.etChat.addTextChangedListener(this);
        //---图片选择（需要升级vip权限）
        binding.imgChat.setOnClickListener(v -> {
            // Non-VIP users get purchase dialog 5 and the VIP observer that unlocks the UI on
            // success. VIP users on Android 13 or later use the system album picker with no
            // storage permission request; older versions request storage permission first.
            if (!BaseDataDoryUtil.getInstance().isVipMemberDory()) {
                BuyVipDoryDialog.getInstance().quickBuyVipDory(ChitChatDoryActivity.this, 5);
                registerVipListener();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appAlbumDoryUtils.startAndroidAlbumDory();
                } else {
                    requestSDPermissionDory();
                }
            }
        });
        //购买vip
        binding.ivBuyVipChatDory.setOnClickListener(v -> {
            BuyVipDoryDialog.getInstance().quickBuyVipDory(ChitChatDoryActivity.this, 5);
            registerVipListener();
        });

        //---键盘消失的空事件处理（触摸监听）
        binding.rlChat.setOnTouchListener((v, event) -> {
            // On ACTION_UP the keyboard and emoji grid are closed; returning false leaves the
            // touch unconsumed, so the list still scrolls normally.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //---点击空白区域，软键盘自动消失
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etChat.getWindowToken(), 0);
                if (binding.rlEmotion.getVisibility() == View.VISIBLE) {
                    binding.rlEmotion.setVisibility(View.GONE);
                    binding.ivDeleteChat.setVisibility(View.GONE);
                }
            }
            return false;
        });
        //相册选择后压缩上传
        appAlbumDoryUtils = new AppAlbumDoryUtils();
        // Only the first selected path is remembered in localPath for the local preview passed to
        // sendImgMsg later; the whole list still goes to compression.
        appAlbumDoryUtils.initAlbumOneDory(this, pathList -> {
            localPath = (String) pathList.get(0);
            compressPictureDory(pathList);
        });

        //---举报
        binding.ivReportChat.setOnClickListener(v -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(this, String.valueOf(CommonDoryUtil.getUIdDory(targetId)), 2));

        //删除表情
        binding.ivDeleteChat.setOnClickListener(v -> LiveEventBus.get("dory_delete_emj").post(""));

        //表情选择
        binding.emjChat.setOnClickListener(v -> {
            // The emoji grid toggles: opening builds a fresh adapter in a 6-column grid, shows the
            // delete key and hides the keyboard; closing hides both views.
            if (binding.rlEmotion.getVisibility() == View.VISIBLE) {
                binding.rlEmotion.setVisibility(View.GONE);
                binding.ivDeleteChat.setVisibility(View.GONE);
            } else {
                binding.rlEmotion.setVisibility(View.VISIBLE);
                binding.rlEmotion.setAdapter(new EmotionDoryAdapter(ChitChatDoryActivity.this, EmotionDoryUtils.getEmojiList()));
                binding.rlEmotion.setLayoutManager(new GridLayoutManager(ChitChatDoryActivity.this, 6));
                binding.ivDeleteChat.setVisibility(View.VISIBLE);
                AppDoryUtils.hideInput(ChitChatDoryActivity.this);
            }
        });

        //发起视频通话
        binding.ivCallChatDory.setOnClickListener(v -> {
            // Before calling, the anchor's online state is fetched behind a loading dialog. If
            // judgeAnchorCallStatusDory accepts it, the call page opens with the returned
            // per-minute charge. Otherwise a MY_HANG_UP call record with duration "00:00" and a
            // canned text are sent to the anchor, and a toast is shown.
            String anchorId = String.valueOf(CommonDoryUtil.getUIdDory(targetId));
            showLoading();
            NetRequestDoryUtils.getInstance().searchAnchorInfoDory(anchorId, searchAnchorInfoDoryBean -> {
                dismissDialog();
                if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(searchAnchorInfoDoryBean.getOnline())) {
                    PageStartInstanceDory.getInstance().launchCallPageDory(ChitChatDoryActivity.this,
                            new AnchorwomanDoryBean(
                                    String.valueOf(CommonDoryUtil.getUIdDory(targetId)),
                                    mAnchorName,
                                    mAnchorAge,
                                    mAnchorAvatar,
                                    searchAnchorInfoDoryBean.getChargePerMin()
                            ));
                } else {
                    RongYunClientDoryUtils.getInstance(this).sendVideoMsg(anchorId, VideoCallStatusDoryMessage.Status.MY_HANG_UP.getStatus(), "00:00");
                    RongYunClientDoryUtils.getInstance(this).sendTextMsgDory(anchorId, getString(R.string.h4), 0, 1, true, null);
                    ToastUtils.show(R.string.gl);
                }
            }, false);
        });

        // The delete key posts dory_delete_emj, and this observer removes text from the input
        // through EditTextDoryUtils.deleteText.
        LiveEventBus.get("dory_delete_emj").observe(this, emoji -> EditTextDoryUtils.deleteText(binding.etChat));
        // The dory_add_emj payload is cast to an int code, converted to an emoji string and
        // inserted at the current cursor, not appended.
        LiveEventBus.get("dory_add_emj").observe(this, emoji -> binding.etChat.getText().insert(EditTextDoryUtils.getEditTextCursorIndex(binding.etChat), EmotionDoryUtils.getEmojiByUnicode((int) emoji)));
    }

    public final void compressPictureDory(List<String> pathList) {
        List<ImageConfig> imageList = new ArrayList<>();
        // Compressed copies go into a folder named after the package under the app's external
        // files dir; mkdir creates only that last folder level.
        File cache = new File(getExternalFilesDir(null) + "", "/" + getPackageName() + "/");
        if (!cache.exists()) {
            cache.mkdir();
        }

        for (String cameraFile : pathList) {
            File file = new File(cameraFile);
            // Each output keeps the source file name inside the cache folder, so two picks with
            // the same name write to the same path; limits are 1920 high, 1080 wide and a
            // compressSize of 1000.
            ImageConfig imageConfig = ImageConfig.getDefaultConfig(cameraFile, cache.getAbsolutePath() + "/" + file.getName());
            imageConfig.compressHeight = 1920;
            imageConfig.compressWidth = 1080;
            imageConfig.compressSize = 1000;
            imageList.add(imageConfig);
        }
        compressImages(imageList);
    }

    public final void uploadPictureDory(List<File> pathList) {
        // A login token shorter than five characters skips the upload without any error callback.
        if (ConstantDory.getLoginToken().length() < 5) {
            return;
        }
        // The last five characters are cut off the login token; for example, a 12-character token
        // passes its first 7 characters.
        String token = ConstantDory.getLoginToken().substring(0, ConstantDory.getLoginToken().length() - 5);
        BasicDoryEntity basicInfoDory = BaseDataDoryUtil.getInstance().getBasicInfoDory();
        // Files go up under the "message_image" folder using bucket, domain and endpoint from the
        // cached basic info; results return through this activity's UploadListener methods.
        ALiYunOssDoryUtil.getInstance().
                uploadMultiImages(ChitChatDoryActivity.this, pathList, "message_image", token,
                        basicInfoDory.getOssBucketName(), basicInfoDory.getImageDomain(),
                        basicInfoDory.getOssEndpoint(), ApiDoryService.aliOssDory, this);
    }

    @Override
    public void onUploadSuccess(String remoteUrl) {
        // runOnUiThread puts the dialog dismissal and the list update on the main thread whatever
        // thread reports success; the remote URL and the remembered localPath are both sent.
        runOnUiThread(() -> {
            dismissDialog();
            sendImgMsg(remoteUrl, localPath);
        });
    }

    /**
     * 压缩图片
     *
     * @param listFile 图片文件
     */
    public final void compressImages(List<ImageConfig> listFile) {
        // startCompress shows the loading dialog and an error only dismisses it. On success, an
        // AsyncTask calls uploadPictureDory from its background thread and returns null, and its
        // onPostExecute dismisses the dialog once that call has returned.
        CompressImageTask.get().compressImages(listFile, new CompressImageTask.OnImagesResult() {
            @Override
            public void startCompress() {
                showLoading();
            }

            @Override
            public void resultFilesSucceed(List<File> fileList) {
                new AsyncTask<Void, Integer, List<String>>() {
                    @Override
                    public void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                    }

                    @Override
                    public void onPostExecute(List<String> result) {
                        super.onPostExecute(result);
                        runOnUiThread(() -> dismissDialog());
                    }

                    @Override
                    public List<String> doInBackground(Void... voids) {
                        uploadPictureDory(fileList);
                        return null;
                    }
                }.execute();
            }

            @Override
            public void resultFilesError() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onUploadFailure(String error) {
        // A failed upload only closes the dialog; no message is sent and nothing is shown to the
        // user.
        dismissDialog();
    }

    /**
     * Upload progress is ignored, so the loading dialog is the only feedback while uploading.
     */
    @Override
    public void uploadProgress(int allSize, long currentSize, long progress) {

    }

    /***
     * 下拉刷新
     */
    public final void initRefreshChatRecord() {
        // Each pull asks for the next page of 30 before lastMessageId, which loadMsgListDory
        // updates from every batch. The page arrives later on DORY_HISTORY_MSG_CHAT, while the
        // header always closes after 800 ms whatever comes back.
        binding.refreshLayoutChat.setHeaderHeight(40);
        binding.refreshLayoutChat.setOnRefreshListener(refresh -> {
            clientUtils.getLocalHistoryMsg(targetId, lastMessageId, pageSize);
            refresh.finishRefresh(800);
        });
    }

    /***
     * 系统消息相关
     */
    public final void setSystemChatViewDory() {
        //---标记为系统消息
        isSystem = true;
        // The system conversation hides the input bar, report and call buttons, shows a fixed
        // title and opens the help dialog; isSystem also changes how history is built.
        binding.clBottom.setVisibility(View.GONE);
        binding.ivReportChat.setVisibility(View.GONE);
        binding.ivCallChatDory.setVisibility(View.GONE);
        binding.tvNameTitleDory.setText(R.string.h8);
        binding.llView2.setVisibility(View.GONE);
        FeedBackHelpDialogDoryUtils.showHelpDialogDory(this);
    }

    /**
     * 遍历当前的消息，不知道是接收方还是呢发送方，所以两种都是使用；
     *
     * @param messages        融云的消息集合
     * @param chatDoryBeanAry 自定义的已经过数据分离的消息集合
     */
    public final void loadMsgListDory(List<Message> messages, List<ChatMessageBeanDoryBean> chatDoryBeanAry) {
        // Each message is decoded into the shared fields and turned into a bean straight away; any
        // exception inside one iteration drops only that message.
        for (int i = 0; i < messages.size(); i++) {
            try {
                Message message = messages.get(i);
                getMsgInfoDory(message);
                // If getUserInfo() returns null, the NullPointerException at the bean constructor
                // is swallowed by the catch below and that message is left out.
                UserInfo userInfo = message.getContent().getUserInfo();
                if (isSystem) {
                    //---过滤系统消息中的空消息，并删除
                    if (TextUtils.isEmpty(msgContent)) {
                        RongYunClientDoryUtils.getInstance(this).deleteMessage(new int[]{(int) message.getMessageId()});
                        continue;
                    }
                    // System messages get a synthetic sender named "System" so the adapter shows
                    // one fixed identity for them.
                    userInfo = new UserInfo(CommonDoryUtil.addHeadIdChatDory(ConstantChatDory.ID_SYSTEM_DORY), "System", Uri.parse("uri"));
                }
                ChatMessageBeanDoryBean chatMessageBeanDoryBean = new ChatMessageBeanDoryBean(targetId, (int) message.getMessageId(), msgContent, userInfo.getName(), userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), msgType, message.getSentTime(), msgExtra, callStatus);
                // The voice URL is attached only to the message that set the flag, and the flag is
                // cleared so the next message does not inherit it.
                if (isVoiceMsg) {
                    chatMessageBeanDoryBean.setUrl(voiceMsgUrl);
                    isVoiceMsg = false;
                }
                if (isSystem) {
                    chatMessageBeanDoryBean.setAvatarId(R.mipmap.hp);
                } else {
                    chatMessageBeanDoryBean.setAvatarId(R.mipmap.e8);
                }

                // Any sent status other than SENT marks the bean as failed and records its text in
                // positionMap under i, its index within this batch.
                if (message.getSentStatus().getValue() != Message.SentStatus.SENT.getValue()) {
                    chatMessageBeanDoryBean.setSendStatue(false);
                    if (positionMap == null) {
                        positionMap = new HashMap<>();
                    }
                    positionMap.put(i, chatMessageBeanDoryBean.getMessage());
                }

                chatDoryBeanAry.add(chatMessageBeanDoryBean);
                //获取历史消息时，记录第一条消息的IDDory，用于刷新
                if (i == 0) {
                    lastMessageId = message.getMessageId();
                }

                //---历史消息中最后一条带有extra时，显示答题
                if (i == messages.size() - 1 && !TextUtils.isEmpty(msgExtra)) {
                    showEssayDory();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /***
     * 聊天页面初始化主播的数据，并拉取历史消息
     */
    public final void initChatAnchorData() {
        // The first history request uses lastMessageId -1 and pageSize 30; its result comes back
        // on DORY_HISTORY_MSG_CHAT to handlerChatMsg.
        clientUtils = RongYunClientDoryUtils.getInstance(this);
        clientUtils.getLocalHistoryMsg(targetId, lastMessageId, pageSize);
        // The conversation bean is bound into the layout's data variable so bound views can show
        // anchor details.
        binding.setChat(pageDataMsg);
    }

    /***
     * 聊天内容适配器初始化
     */
    public final void initChatMessageAdapter() {
        // The adapter works on mMsgAdapterData and receives the anchor's name, numeric id cast to
        // int and avatar; setItemOnClick routes item taps to IOnClickListener.
        mChatDoryAdapter = new ChatDoryAdapter(mMsgAdapterData, ChitChatDoryActivity.this, pageDataMsg, new QueryAnchorDoryBean(mAnchorName, (int) CommonDoryUtil.getUIdDory(targetId), mAnchorAvatar));
        binding.rlChat.setAdapter(mChatDoryAdapter);
        binding.rlChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mChatDoryAdapter.setItemOnClick(this);
    }

    @Override
    public void onClick(View v) {
        // Empty input does nothing. For non-VIP users the text stays in the field and the purchase
        // dialog opens instead.
        String msg = binding.etChat.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            if (!BaseDataDoryUtil.getInstance().isVipMemberDory()) {
                BuyVipDoryDialog.getInstance().quickBuyVipDory(this, 5);
                registerVipListener();
            } else {
                // The report check runs before sending so a flagged previous message is reported
                // before the new text goes out.
                examineWordsMsg();
                // The current item count is passed as the send position; the result returns
                // through DORY_SEND_MESSAGE_RESULT to sendMsgCallBack, which adds the item.
                clientUtils.sendTextMsgDory(targetId, msg, mChatDoryAdapter.getData().size(), 1, false, null);
                binding.etChat.setText("");
                if (positionMap == null) {
                    positionMap = new HashMap<>();
                }
                // A positionMap entry is kept for this text; sendMsgCallBack looks entries up by
                // the position echoed in the send result and removes them only when sending
                // succeeded.
                positionMap.put(mChatDoryAdapter.getData().size() - 1, msg);
            }
        }
    }


    public void examineWordsMsg() {
        // If the latest adapter message is flagged report-stop, its extra sid and message id are
        // sent to the server; it is called before every outgoing text, image or call record is
        // added.
        ChatMessageBeanDoryBean lastMsgDory = mChatDoryAdapter.getLastMsgDory();
        if (lastMsgDory != null && lastMsgDory.isReportStop()) {
            NetRequestDoryUtils.getInstance().stopWordsMsgDory(lastMsgDory.getExtraSId(), lastMsgDory.getExtraMsgId());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden only when the window's decor view is a
        // RecyclerView; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (getWindow().peekDecorView() instanceof RecyclerView) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /***
     * 历史消息集合的处理
     *
     * @param messageAry 以LiveEventBus传递过来的历史消息集合
     */
    public void handlerChatMsg(List<Message> messageAry) {
        // An empty batch is ignored once the list has items, for example when paging runs out; on
        // an empty list it still goes on, so the spacer row is added.
        if (messageAry.size() == 0 && mChatDoryAdapter.getData().size() > 0) {
            return;
        }
        // A batch whose first element is null is treated as invalid and dropped.
        if (messageAry.size() > 0 && messageAry.get(0) == null) {
            return;
        }
        List<ChatMessageBeanDoryBean> chatDoryBeanAry = new ArrayList<>();
        // The posted list is reversed in place, so loadMsgListDory walks it in reverse delivery
        // order and index 0 is its former last element.
        Collections.reverse(messageAry);
        loadMsgListDory(messageAry, chatDoryBeanAry);
        //加一条空数据，适配器上面的大间隙
        if (!isSystem)
            chatDoryBeanAry.add(0, new ChatMessageBeanDoryBean(targetId, 0, "", "", "", 10, 0, ""));
        // A type-10 spacer left at the top by an earlier batch is removed before setDataList
        // receives the new batch, which starts with its own spacer outside system chats.
        if (mChatDoryAdapter.getData().size() > 0 && ((ChatMessageBeanDoryBean) mChatDoryAdapter.getData().get(0)).getType() == 10) {
            mChatDoryAdapter.removeItem(0);
        }
        mChatDoryAdapter.setDataList(chatDoryBeanAry);
        //---聊天数据刷新第一次的时候，recyclerView显示最后一条
        if (isLoadData) {
            // Only the first batch scrolls to the bottom; later pull-to-refresh batches keep the
            // current scroll position.
            binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
        }
        isLoadData = false;
    }

    /***
     * 接收客户端返回的消息通知，添加到当前聊天列表
     */
    public void acceptRemoteMsg(Message message) {
        //—-只处理当前会话的消息
        if (TextUtils.equals(targetId, message.getTargetId())) {
            // Exact equality on the target id restricts this to the open conversation; other
            // handlers here use contains instead.
            UserInfo userInfo = message.getContent().getUserInfo();
            getMsgInfoDory(message);
            try {
                int count = mChatDoryAdapter.getData().size();
                ChatMessageBeanDoryBean chatMessageBeanDoryBean = new ChatMessageBeanDoryBean(targetId, (int) message.getMessageId(), msgContent, userInfo.getName(), userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), msgType, message.getSentTime(), msgExtra, callStatus);
                if (isVoiceMsg) {
                    chatMessageBeanDoryBean.setUrl(voiceMsgUrl);
                    isVoiceMsg = false;
                }
                // The incoming message is always appended at the end and the list scrolls to it.
                mChatDoryAdapter.addItem(count, chatMessageBeanDoryBean);
                binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);

                // A message with an extra may open the answer panel; one without an extra closes
                // any open panel, so only the newest message decides whether it shows.
                if (!TextUtils.isEmpty(msgExtra)) {
                    showEssayDory();
                } else {
                    closeEssayDory();
                }
            } catch (Exception e) {

            }
        }
    }

    /***
     * 添加消息到当前聊天列表
     */
    public void addVideoMsg(ChatMessageBeanDoryBean chatMessageBeanDoryBean) {
        //—-只处理当前会话的消息
        if (targetId.contains(chatMessageBeanDoryBean.getTargetId())) {
            // A substring match filters by conversation, then the report check runs before the
            // item is appended and scrolled into view.
            examineWordsMsg();
            mChatDoryAdapter.addItem(mChatDoryAdapter.getData().size(), chatMessageBeanDoryBean);
            binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Removing before observeForever keeps exactly one registration, even though
        // initViewListener already registered this observer during onCreate.
        LiveEventBus.get("DORY_HISTORY_MSG_CHAT").removeObserver(chatObserver);
        LiveEventBus.get("DORY_HISTORY_MSG_CHAT").observeForever(chatObserver);
        // If the anchor is in the local block list for the current user, the block-result dialog
        // is shown again with the stored source every time the screen resumes.
        LocalBlackListDoryEntity queryBlackListDory = ObjectBoxDory.queryBlackListDory(CommonDoryUtil.getUIdDory(targetId), ConstantDory.getCurrentUserIdDory());
        if (queryBlackListDory != null) {
            BlackAddDoryUtils.getInstance().addBlackSuccessDialogDory(this, CommonDoryUtil.getUIdDory(targetId) + "", 2, queryBlackListDory.getSource(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops voice playback, clears the conversation's unread count, resets
        // the call diamond calculator and stops history delivery.
        AudioPlayerMgrDory.getInstance().stopPlay();
        RongYunClientDoryUtils.getInstance(this).clearMsgCount(targetId);
        CallLineCalculateDiamondDory.getInstance().resetDiamond();
        LiveEventBus.get("DORY_HISTORY_MSG_CHAT").removeObserver(chatObserver);
    }

    @Override
    public void IOnClickListener(View.OnClickListener onClickListener, OnClickDoryBean onClickDoryBean) {
        // Only item clicks of type 1 act, re-sending that item's text with its own position; other
        // types are ignored.
        if (onClickDoryBean.getType() == 1) {
            clientUtils.sendTextMsgDory(targetId, onClickDoryBean.getMsg(), onClickDoryBean.getPosition(), onClickDoryBean.getType(), false, null);
        }
    }


    /**
     * 解析消息的内容、类型和extra
     */
    public final void getMsgInfoDory(Message message) {
        // callStatus is reset on every decode because only received call records set it; the other
        // fields are overwritten only by the branch that matches.
        callStatus = -1;
        // Direction value 1 is the library's SEND direction and 2 is RECEIVE. Sent text, image and
        // call records map to types 1, 3 and 5, and sent gifts to 9. Received text, image and call
        // records map to 2, 4 and 6, and both received voice kinds map to 7.
        if (message.getMessageDirection().getValue() == 1) {
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                msgContent = textMessage.getContent();
                msgExtra = textMessage.getExtra();
                msgType = 1;
            } else if (message.getContent() instanceof GiftDoryMessage) {
                GiftDoryMessage giftDoryMessage = (GiftDoryMessage) message.getContent();
                msgContent = giftDoryMessage.getImageUrl();
                msgExtra = giftDoryMessage.getExtra();
                msgType = 9;
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                msgContent = imageMessage.getRemoteUri().toString();
                msgExtra = imageMessage.getExtra();
                msgType = 3;
            } else if (message.getContent() instanceof VideoCallStatusDoryMessage) {
                VideoCallStatusDoryMessage callStatusMessage = (VideoCallStatusDoryMessage) message.getContent();
                msgContent = MessageParseDoryUtils.getCallMessageDory(ChitChatDoryActivity.this, callStatusMessage.getCallStatus(), callStatusMessage.getDuration(), true);
                msgExtra = callStatusMessage.getExtra();
                msgType = 5;
            }
        } else if (message.getMessageDirection().getValue() == 2) {
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (targetId.contains(ConstantChatDory.ID_SYSTEM_DORY)) {
                    // In the system conversation a received text body is JSON, parsed into
                    // SystemDoryMessage and turned into display text by doPaySuccessfulTipsDory.
                    msgContent = MessageParseDoryUtils.getInstance().doPaySuccessfulTipsDory(JsonDoryUtil.parseJsonToBean(textMessage.getContent(), SystemDoryMessage.class));
                } else {
                    msgContent = textMessage.getContent();
                }
                msgExtra = textMessage.getExtra();
                msgType = 2;
            } else if (message.getContent() instanceof VideoCallStatusDoryMessage) {
                VideoCallStatusDoryMessage callStatusMessage = (VideoCallStatusDoryMessage) message.getContent();
                msgContent = MessageParseDoryUtils.getCallMessageDory(ChitChatDoryActivity.this, callStatusMessage.getCallStatus(), callStatusMessage.getDuration(), false);
                msgExtra = callStatusMessage.getExtra();
                msgType = 6;
                callStatus = callStatusMessage.getCallStatus();
            } else if (message.getContent() instanceof SystemVoiceDoryMessage) {
                SystemVoiceDoryMessage systemVoiceMessage = (SystemVoiceDoryMessage) message.getContent();
                // For voice messages the duration string is the content, and the audio location
                // goes into voiceMsgUrl with isVoiceMsg set for the caller to consume.
                msgContent = String.valueOf(systemVoiceMessage.getDuration());
                try {
                    msgContent = String.valueOf(systemVoiceMessage.getDuration());
                } catch (Exception e) {
                    msgContent = systemVoiceMessage.getDuration() + "";
                }
                isVoiceMsg = true;
                voiceMsgUrl = systemVoiceMessage.getRemoteUrl();
                msgExtra = systemVoiceMessage.getExtra();
                msgType = 7;
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                msgContent = imageMessage.getRemoteUri().toString();
                msgExtra = imageMessage.getExtra();
                msgType = 4;
            } else if (message.getContent() instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                try {
                    msgContent = String.valueOf(voiceMessage.getDuration());
                } catch (Exception e) {
                    msgContent = voiceMessage.getDuration() + "";
                }
                msgExtra = voiceMessage.getExtra();
                isVoiceMsg = true;
                // Regular voice messages take their URL from getUri(), while system voice messages
                // use getRemoteUrl().
                voiceMsgUrl = voiceMessage.getUri().toString();
                msgType = 7;
            }
        }
    }

    /**
     * 输入框发送词汇变化检查
     *
     * @param s 变化的词汇
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is drawn at half opacity while the field is empty; its click handler
        // still runs but ignores empty input.
        if (TextUtils.isEmpty(s.toString())) {
            binding.btnSendChat.setAlpha(0.5f);
        } else {
            binding.btnSendChat.setAlpha(1f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // At 100 or more characters a toast formats "100" into the limit message; the text itself
        // is not cut here.
        if (s.length() >= 100) {
            ToastUtils.show(String.format(getString(R.string.it), "100"));
        }
    }

    public final void requestSDPermissionDory() {
        // The image permissions come from AppDoryUtils and the explain and settings dialogs are
        // handled by PermissionX. Only full approval opens SelectPictureDoryActivity for one image
        // with request code 999; any denial leaves the screen unchanged.
        PermissionX.init(this)
                .permissions(AppDoryUtils.getImagePermissions())
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.mk), getString(R.string.i0), getString(R.string.hz)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.mj), getString(R.string.i0)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Intent intent = new Intent(ChitChatDoryActivity.this, SelectPictureDoryActivity.class);
                        intent.putExtra("type", "message_image");
                        intent.putExtra("selectCount", 1);
                        startActivityForResult(intent, 999);
                    }
                });
    }

    public final void sendImgMsg(String fileUrl, String localPath) {
        // The client builds and sends the image message and returns its bean, which is appended
        // locally and scrolled into view.
        examineWordsMsg();
        ChatMessageBeanDoryBean chatMessageBeanDoryBean = RongYunClientDoryUtils.getInstance(this).sendImgMsg(targetId, fileUrl, localPath);
        mChatDoryAdapter.addItem(mChatDoryAdapter.getData().size(), chatMessageBeanDoryBean);
        binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
    }


    public void openImgSelectViewDory() {
        // Uses the same VIP and Android-version branching as the image button's click listener.
        if (!BaseDataDoryUtil.getInstance().isVipMemberDory()) {
            BuyVipDoryDialog.getInstance().quickBuyVipDory(this, 5);
            registerVipListener();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appAlbumDoryUtils.startAndroidAlbumDory();
            } else {
                requestSDPermissionDory();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the resultCode is ignored; a missing data intent, as after a cancelled pick, skips
        // sending. The picker returns both the uploaded path and the local path.
        if (requestCode == 999 && data != null) {
            Bundle bundle = data.getExtras();
            String imgPath = bundle.getString("imagePath");
            String localPath = bundle.getString("localPath");
            sendImgMsg(imgPath, localPath);
        }
    }

    public void openGiftLiftViewDory() {
        // The gift dialog opens only when JudeDoryUtils.enableClick() allows it, for this
        // conversation's targetId with mode 2.
        if (JudeDoryUtils.enableClick()) {
            GiftDialogDoryUtils.getInstance().showGiftDory(ChitChatDoryActivity.this, targetId, "", 2);
        }
    }

    /**
     * 注册vip充值成功事件总线的订阅
     */
    public final void registerVipListener() {
        // Removing first keeps repeated purchase prompts from stacking several copies of the same
        // forever-observer.
        LiveEventBus.get("dory_pay_success_dialog").removeObserver(vipBuyObserver);
        LiveEventBus.get("dory_pay_success_dialog").observeForever(vipBuyObserver);
    }

    //异步订阅购买vip成功后的监听
    public Observer vipBuyObserver = value -> {
        // Any payload whose type is non-zero unlocks the VIP layout in place: banner and occlusion
        // hidden, gift and diamond icons shown; type 0 changes nothing.
        ProductInfoDoryBean productInfoDoryBean = (ProductInfoDoryBean) value;
        if (productInfoDoryBean.getType() != 0) {
            binding.clVipBuy.setVisibility(View.GONE);
            binding.vChatOcclusion.setVisibility(View.GONE);
            binding.ivGiftChat.setVisibility(View.VISIBLE);
            binding.ivDiamondChat.setVisibility(View.VISIBLE);
            binding.llView2.setVisibility(View.GONE);
        }
    };

    public void showEssayDory() {
        // The chat view is restored first, so an extra that fails to parse or has answerNeeded 0
        // simply leaves the normal input showing.
        setChatViewDefault(true);
        MsgExtraDoryBean msgExtraDoryBean = JsonDoryUtil.parseJsonToBean(msgExtra, MsgExtraDoryBean.class);
        // The parsed bean is captured by the button lambdas, so later changes to the msgExtra
        // field do not alter what these buttons send.
        if (msgExtraDoryBean != null && msgExtraDoryBean.getAnswerNeeded() != 0) {
            setChatViewDefault(false);
            binding.ilEssay.btn1Essay.setText(msgExtraDoryBean.getAnswerItem1());
            binding.ilEssay.btn2Essay.setText(msgExtraDoryBean.getAnswerItem2());
            binding.ilEssay.btn1Essay.setOnClickListener(v -> {
                // Choosing an answer inserts it locally as an outgoing message and schedules the
                // matching anchor reply 6000 ms later. It also reports the answer by sid and
                // message id, then closes the panel.
                clientUtils.insertOutgoingMessage(targetId, msgExtraDoryBean.getAnswerItem1());
                clientUtils.sendDelayedMsg(targetId, mAnchorName, mAnchorAvatar, msgExtraDoryBean.getReplyItem1(), 6000);
                NetRequestDoryUtils.getInstance().answeredMsgDory(String.valueOf(msgExtraDoryBean.getSid()), msgExtraDoryBean.getMsgId());
                closeEssayDory();
            });
            binding.ilEssay.btn2Essay.setOnClickListener(v -> {
                clientUtils.insertOutgoingMessage(targetId, msgExtraDoryBean.getAnswerItem2());
                clientUtils.sendDelayedMsg(targetId, mAnchorName, mAnchorAvatar, msgExtraDoryBean.getReplyItem2(), 6000);
                NetRequestDoryUtils.getInstance().answeredMsgDory(String.valueOf(msgExtraDoryBean.getSid()), msgExtraDoryBean.getMsgId());
                closeEssayDory();
            });
        }
    }

    public final void closeEssayDory() {
        // Closing the panel only restores the chat controls; the answer buttons keep their old
        // listeners until showEssayDory sets them again.
        setChatViewDefault(true);
    }

    public void sendMsgCallBack(ChatMessageBeanDoryBean chatMessageBeanDoryBean) {
        //—-只处理当前会话的消息
        if (!targetId.contains(chatMessageBeanDoryBean.getTargetId())) {
            return;
        }
        switch (chatMessageBeanDoryBean.getType()) {
            case 1:
                mChatDoryAdapter.addItem(mChatDoryAdapter.getData().size(), chatMessageBeanDoryBean);
                binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
                //---更新标记过的消息的发送状态，发送成功后移除标记
                if (positionMap != null && positionMap.containsKey(chatMessageBeanDoryBean.getPosition())) {
                    mChatDoryAdapter.upItemStatue(chatMessageBeanDoryBean.getPosition(), chatMessageBeanDoryBean.isSendStatue());
                    if (chatMessageBeanDoryBean.isSendStatue()) {
                        positionMap.remove(chatMessageBeanDoryBean.getPosition());
                    }
                }
                break;
            // Type 2 has no break and falls through to type 6, so both are appended and scrolled
            // the same way.
            case 2:

            case 6:
                mChatDoryAdapter.addItem(mChatDoryAdapter.getData().size(), chatMessageBeanDoryBean);
                binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
                break;
            case 3:
                // Image results run the report check before being appended; types not listed in
                // this switch are ignored.
                examineWordsMsg();
                mChatDoryAdapter.addItem(mChatDoryAdapter.getData().size(), chatMessageBeanDoryBean);
                binding.rlChat.scrollToPosition(mChatDoryAdapter.getData().size() - 1);
                break;
        }
    }
}
