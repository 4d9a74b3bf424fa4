/*
 * Renders a chat conversation in a RecyclerView, choosing one data-binding layout per message type
 * and filling it with text, images, voice clips, video-call entries or a profile card for the
 * other party. getItemViewType maps each message's type to a layout id, onCreateViewHolder
 * inflates that layout, and onBindViewHolder casts the binding to the matching generated class and
 * hands off to helpers such as setChatTime, setImgChatDory and setUserData. The message list, the
 * peer profile in anchorBean and the onLine value are shared state that network callbacks update
 * and that click handlers read later. The context must be an Activity, since several helpers cast
 * it.
 */
package com.sun.chat.dory.chatdory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.anchordory.ImageDoryActivity;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.HttpCacheToolDory;
import com.sun.chat.dory.commiondory.MessageVoiceDoryChatUtils;
import com.sun.chat.dory.databinding.ItemChatLocalDoryBinding;
import com.sun.chat.dory.databinding.ItemChatLocalImgDoryBinding;
import com.sun.chat.dory.databinding.ItemChatLocalVideoDoryBinding;
import com.sun.chat.dory.databinding.ItemChatRemoteDoryBinding;
import com.sun.chat.dory.databinding.ItemChatRemoteImgDoryBinding;
import com.sun.chat.dory.databinding.ItemChatRemoteVideoDoryBinding;
import com.sun.chat.dory.databinding.ItemChatRemoteVoiceDoryBinding;
import com.sun.chat.dory.databinding.ItemChatUserInfoMessageDoryBinding;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.VoiceCacheDoryUtil;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.bean.QueryAnchorDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

import java.util.ArrayList;
import java.util.List;

import static com.sun.chat.dory.utilsdory.CommonDoryUtil.getDurationDory;
import static com.sun.chat.dory.utilsdory.CommonDoryUtil.getUIdDory;
import static com.sun.chat.dory.utilsdory.PageStartInstanceDory.showAnchorwomanDory;
import static com.sun.chat.dory.utilsdory.PageStartInstanceDory.showSceneTransition;
import static com.sun.moon.basicsDory.ContextDoryUtils.getAppContext;
import static com.sun.moon.utilsDory.TimeDoryUtils.getChatTimeString;

public class ChatDoryAdapter extends RecyclerView.Adapter<ChatDoryAdapter.ViewHolder> {

    /**
     * Backing list ordered oldest to newest; the constructor stores the caller's list reference,
     * so both sides see each insert or removal made through this adapter.
     */
    public List<ChatMessageBeanDoryBean> mData;
    public Context context;
    /**
     * Message passed at construction; setCallListener takes the call target's id, name and age
     * from it, whichever row was tapped.
     */
    public ChatMessageBeanDoryBean chatMsgBean;
    /**
     * Profile of the other party; its avatar is used for the remote rows, and case 10 in
     * onBindViewHolder may replace it with a freshly fetched copy.
     */
    public QueryAnchorDoryBean anchorBean;

    /**
     * Online status of the other party, refreshed by profile lookups and forwarded to the profile
     * screen and to the call check.
     */
    public int onLine;


    /**
     * Receives retry taps on text messages; it has to be set through setItemOnClick before such a
     * row is tapped, because the click handler calls it without a null check.
     */
    public IOnClickDoryListener iOnClickDoryListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType is already a layout resource id from getItemViewType, so it is inflated
        // directly without a lookup table.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, viewGroup, false));
    }

    public void setItemOnClick(IOnClickDoryListener iOnClickDoryListener) {
        this.iOnClickDoryListener = iOnClickDoryListener;
    }

    /**
     * The list operations below use mData directly; only getItemCount tolerates a null list.
     */
    public ChatDoryAdapter(@NonNull List<ChatMessageBeanDoryBean> mData, Context mContext, ChatMessageBeanDoryBean messageInfo, QueryAnchorDoryBean anchorData) {
        this.anchorBean = anchorData;
        this.context = mContext;
        this.mData = mData;
        this.chatMsgBean = messageInfo;
    }

    /**
     * Prepends older messages to the list.
     */
    public void setDataList(List<ChatMessageBeanDoryBean> datas) {
        // Older pages go in front, so every existing position shifts and the whole list is
        // refreshed instead of a range insert.
        mData.addAll(0, datas);
        notifyDataSetChanged();
    }

    public void addItem(int index, ChatMessageBeanDoryBean data) {
        // Only the inserted row is bound; the row after it keeps its time label until rebound,
        // although setChatTime compares each row with its predecessor.
        mData.add(index, data);
        notifyItemInserted(index);
    }

    public void removeItem(int index) {
        // An index equal to the size points past the last item and is ignored; other values are
        // passed straight to List.remove.
        if (index == mData.size()) {
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Returns the newest message, or null if the list is empty.
     */
    public ChatMessageBeanDoryBean getLastMsgDory() {
        // Because the list runs oldest to newest, the newest message is at the end.
        if (mData.size() > 0) {
            return mData.get(mData.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * The view type is the layout id of the message type.
     */
    @Override
    public int getItemViewType(int position) {
        // Types 3 and 9 share one layout; a type not listed keeps the initial value 1.
        int layoutId = 1;
        switch (mData.get(position).getType()) {
            case 1:
                layoutId = R.layout.f6;
                break;
            case 3:
            case 9:
                layoutId = R.layout.f7;
                break;
            case 5:
                layoutId = R.layout.f8;
                break;
            case 4:
                layoutId = R.layout.f_;
                break;
            case 10:
                layoutId = R.layout.fc;
                break;
            case 6:
                layoutId = R.layout.fa;
                break;
            case 2:
                layoutId = R.layout.f9;
                break;
            case 7:
                layoutId = R.layout.fb;
                break;
        }
        return layoutId;
    }

    public List<ChatMessageBeanDoryBean> getData() {
        // Returns the live list that the adapter itself reads.
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ChatMessageBeanDoryBean msgBean = mData.get(position);
        // Hands the binding a variable whose id is this row's layout id and whose value comes from
        // getValue.
        viewHolder.binding.setVariable(getItemViewType(position), getValue(position));
        // Each case casts the binding to the generated class of the layout chosen in
        // getItemViewType, so the two switches must stay in step.
        switch (msgBean.type) {
            case 1: {
                ItemChatLocalDoryBinding ex = (ItemChatLocalDoryBinding) viewHolder.binding;

                setLocalUser(ex.ivLocalAvatarChat, ex.tvMsgChat, msgBean.getMessage());
                // The retry icon shows only while the message is marked unsent; upItemStatue
                // changes this flag and rebinds the row.
                ex.ivRetryChat.setVisibility(msgBean.sendStatue ? View.GONE : View.VISIBLE);

                ex.ivRetryChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives this row's position, the kind code 1, the text and
                        // the message id, all captured at bind time.
                        iOnClickDoryListener.IOnClickListener(this::onClick, new OnClickDoryBean(position, 1, msgBean.getMessage(), msgBean.getMsgId()));
                    }
                });
                setChatTime(position, ex.tvTimeChat, ex.ivLocalAvatarChat);
                break;
            }
            case 2: {
                ItemChatRemoteDoryBinding ex = (ItemChatRemoteDoryBinding) viewHolder.binding;
                ex.rlMsg.setVisibility(View.VISIBLE);

                ex.tvMessageRemoteChat.setText(msgBean.getMessage());
                // Shows the message's own avatar resource while loading and on failure.
                Glide.with(context).load(anchorBean.getAvatar()).placeholder(msgBean.getAvatarId()).error(msgBean.getAvatarId()).into(ex.ivRemoteChat);
                ex.ivRemoteChat.setOnClickListener((View v) -> {
                    // Avatar taps open the profile screen except when the sender id maps to the
                    // system account id.
                    if (!TextUtils.equals(String.valueOf(getUIdDory(msgBean.getTargetId())), ConstantChatDory.ID_SYSTEM_DORY)) {
                        showAnchorwomanDory(v.getContext(), v, String.valueOf(getUIdDory(msgBean.getTargetId())), msgBean.getName(), 0, 0, onLine, anchorBean.getAvatar(), 60, 1);
                    }

                });
                setChatTime(position, ex.tvTimeChat, ex.ivRemoteChat);


                break;
            }
            case 3:
            case 9: {
                ItemChatLocalImgDoryBinding ex = (ItemChatLocalImgDoryBinding) viewHolder.binding;
                // Both flags false: the avatar is the logged-in user's and the image viewer gets
                // no uid.
                setImgChatDory(msgBean, position, ex.ivChat, ex.ivLocalAvatarChat, ex.tvTimeChat, false, false);

                break;
            }
            case 4: {
                ItemChatRemoteImgDoryBinding ex = (ItemChatRemoteImgDoryBinding) viewHolder.binding;
                // Both flags true: the peer avatar is used and the viewer receives the sender's
                // uid.
                setImgChatDory(msgBean, position, ex.ivChat, ex.ivRemoteChat, ex.tvTimeChat, true, true);
                ex.ivRemoteChat.setOnClickListener((View v) -> {
                    if (!TextUtils.equals(String.valueOf(getUIdDory(msgBean.getTargetId())), ConstantChatDory.ID_SYSTEM_DORY)) {
                        showAnchorwomanDory(v.getContext(), v, String.valueOf(getUIdDory(msgBean.getTargetId())), msgBean.getName(), 0, 0, onLine, anchorBean.getAvatar(), 60, 1);
                    }

                });
                break;
            }
            case 5: {
                ItemChatLocalVideoDoryBinding ex = (ItemChatLocalVideoDoryBinding) viewHolder.binding;
                setLocalUser(ex.ivLocalAvatarChat, ex.tvMessageChat, msgBean.getMessage());
                // Tapping the row tries to start a new call through setCallListener.
                setCallListener(ex.rlChat);
                setChatTime(position, ex.tvTimeChat, ex.ivLocalAvatarChat);
                break;
            }
            case 6: {
                ItemChatRemoteVideoDoryBinding ex = (ItemChatRemoteVideoDoryBinding) viewHolder.binding;
                setRemoteUser(ex.ivRemoteChat, ex.tvMessageRemoteChat, msgBean.getMessage());
                setCallListener(ex.rlChat);
                setChatTime(position, ex.tvTimeChat, ex.ivRemoteChat);
                ex.ivRemoteChat.setOnClickListener((View v) -> {
                    // Unlike the other remote rows, this avatar tap has no system-account check.
                    showAnchorwomanDory(v.getContext(), v, String.valueOf(getUIdDory(msgBean.getTargetId())), msgBean.getName(), 0, 0, onLine, anchorBean.getAvatar(), 60, 1);
                });
                break;
            }
            case 7: {
                ItemChatRemoteVoiceDoryBinding ex = (ItemChatRemoteVoiceDoryBinding) viewHolder.binding;
                // The message text holds the clip length; text that is null or not an integer
                // counts as 0, so "12" gives 12 while "abc" gives 0.
                int time = 0;
                if (msgBean.getMessage() != null) {
                    try {
                        time = Integer.parseInt(msgBean.getMessage());
                    } catch (NumberFormatException e) {
                        time = 0;
                    }
                }
                // The parsed length is formatted by getDurationDory and followed by two
                // apostrophes.
                setRemoteUser(ex.ivRemoteChat, ex.tvVoiceRemoteChat, getDurationDory(time) + "''");
                setChatTime(position, ex.tvTimeChat, ex.ivRemoteChat);
                setAnchorVoiceListenerDory(msgBean, ex);
                setVoiceParamsDory(msgBean, ex);
                String url = msgBean.getUrl();
                // Without a URL the method returns before setVoiceDoryOnClick is called, so llChat
                // keeps only the listener set by setAnchorVoiceListenerDory.
                if (TextUtils.isEmpty(url)) return;
                MessageVoiceDoryChatUtils.setVoiceDoryOnClick(ex.llChat, setVoiceCache(url), context, ex.tvVoiceRemoteChat, ex.ivVoice);

                break;
            }
            case 10: {
                ItemChatUserInfoMessageDoryBinding ex = (ItemChatUserInfoMessageDoryBinding) viewHolder.binding;
                // Profiles are cached app-wide by uid string, so once fetched the card binds from
                // the cache on later binds.
                QueryAnchorDoryBean data = ApplicationDory.chatAnchorData.get(String.valueOf(anchorBean.getUid()));
                if (data == null) {
                    setUserData(anchorBean, ex);
                    // An age of 0 is taken as an incomplete profile and triggers a lookup; the
                    // callback replaces anchorBean, caches it, updates onLine and fills the card
                    // again.
                    if (anchorBean.getAge() == 0) {
                        NetRequestDoryUtils.getInstance().searchAnchorInfoDory(msgBean.getTargetId(), anchorWomanBean -> {
                            anchorBean = anchorWomanBean;
                            ApplicationDory.chatAnchorData.put(String.valueOf(anchorBean.getUid()), anchorBean);
                            onLine = anchorBean.getOnline();
                            setUserData(anchorBean, ex);
                        }, true);
                    }
                } else {
                    setUserData(data, ex);
                }
                break;
            }

        }
    }

    public final String setVoiceCache(String url) {
        // Only URLs starting with "http" go through the caching proxy and a prefetch; local paths
        // and null come back unchanged.
        if (url != null && url.startsWith("http")) {
            // Play through the local caching proxy and prefetch the file
            url = new VoiceCacheDoryUtil().getProxy(context).getProxyUrl(url);
            HttpCacheToolDory.downResourceDory(url, null);
        }
        return url;
    }


    public final void setFollowState(ItemChatUserInfoMessageDoryBinding ex, boolean isAttention) {
        // Swaps icon and label between the followed and the not-followed state.
        if (isAttention) {
            ex.ivFollow.setImageResource(R.mipmap.dc);
            ex.tvFollow.setText(context.getString(R.string.j5));
        } else {
            ex.ivFollow.setImageResource(R.mipmap.db);
            ex.tvFollow.setText(context.getString(R.string.j3));
        }
    }

    public final void setUserData(QueryAnchorDoryBean userBean, ItemChatUserInfoMessageDoryBinding ex) {
        // Single-element array so the lambdas below can read and update the follow state; it stays
        // 0 until the follow-state request answers.
        final int[] followState = {0};
        GlideDoryUtils.loadImageDory((Activity) context, ex.ivPortrait, userBean.getAvatar());
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ex.ivPortraitFrame, userBean.getUserLevel(), true);
        // The portrait opens the profile of the anchorBean field, not of userBean, and passes
        // whatever follow state is known at tap time.
        ex.ivPortrait.setOnClickListener(
                v -> showAnchorwomanDory(context, v, String.valueOf(anchorBean.getUid()), anchorBean.getNickName(), anchorBean.getAge(), followState[0], onLine, anchorBean.getAvatar(), 60, 1));

        ex.tvName.setText(userBean.getNickName());
        if (TextUtils.isEmpty(userBean.getIntro())) {
            ex.tvSelf.setText(context.getString(R.string.jl));
        } else {
            ex.tvSelf.setText(userBean.getIntro());
        }

        // attention
        ex.llFollow.setOnClickListener(v -> {
            // enableClick gates repeated taps before any request is sent.
            if (JudeDoryUtils.enableClick()) {
                // Sends the current state so the call can toggle it; the callback stores the new
                // state, updates the button and shows one toast for follow and another for
                // unfollow.
                CallNetDoryUtils.getInstance().setAttentionDory(String.valueOf(userBean.getUid()), followState[0], isFollowed -> {
                    followState[0] = isFollowed ? 1 : 0;
                    setFollowState(ex, isFollowed);
                    if (isFollowed) {
                        ToastUtils.show(R.string.mc);
                    } else {
                        ToastUtils.show(R.string.mb);
                    }
                });
            }
        });

        // attention state
        CallNetDoryUtils.getInstance().getFollowStateDory(String.valueOf(userBean.getUid()), isFollowed -> {
            followState[0] = isFollowed ? 1 : 0;
            setFollowState(ex, isFollowed);
            ex.llFollow.setVisibility(View.VISIBLE);
        });
    }

    public final void setCallListener(View rlChat) {
        rlChat.setOnClickListener(v -> {
            if (JudeDoryUtils.enableClick()) {
                // The uid comes from chatMsgBean, not from the tapped row.
                String uid = String.valueOf(getUIdDory(chatMsgBean.getTargetId()));
                // The lambda parameter shadows the anchorBean field; the fresh lookup supplies the
                // online status and the per-minute charge, while the avatar is read from the field
                // through ChatDoryAdapter.this.
                NetRequestDoryUtils.getInstance().searchAnchorInfoDory(uid, anchorBean -> {
                    onLine = anchorBean.getOnline();
                    // When the status allows a call the call page opens; otherwise a hang-up video
                    // message with duration 00:00 and a text message are sent to the peer and a
                    // toast is shown.
                    if (AnchorInfoDoryUtils.judgeAnchorCallStatusDory(onLine)) {
                        PageStartInstanceDory.getInstance().launchCallPageDory(context, new AnchorwomanDoryBean(uid, chatMsgBean.getName(), chatMsgBean.getAge(), ChatDoryAdapter.this.anchorBean.getAvatar(), anchorBean.getChargePerMin()));
                    } else {
                        RongYunClientDoryUtils.getInstance(context).sendVideoMsg(uid, VideoCallStatusDoryMessage.Status.MY_HANG_UP.getStatus(), "00:00");
                        RongYunClientDoryUtils.getInstance(context).sendTextMsgDory(uid, context.getString(R.string.h4), 0, 1, true, null);
                        ToastUtils.show(R.string.gl);
                    }
                }, false);
            }
        });
    }

    /**
     * Data-binding variable id used for the item at the given position.
     *
     * @param position item position
     */
    public int getValue(int position) {
        // Covers the same types as getItemViewType; the result is passed to setVariable in
        // onBindViewHolder, and unlisted types keep 1.
        int dataBindingVariableId = 1;
        switch (mData.get(position).getType()) {
            case 1:
                dataBindingVariableId = 25;
                break;
            case 3:
            case 9:
                dataBindingVariableId = 27;
                break;
            case 5:
                dataBindingVariableId = 26;
                break;
            case 4:
                dataBindingVariableId = 43;
                break;
            case 2:
                dataBindingVariableId = 41;
                break;
            case 6:
                dataBindingVariableId = 42;
                break;
            case 7:
                dataBindingVariableId = 24;
                break;
            case 10:
                dataBindingVariableId = 48;
                break;
        }
        return dataBindingVariableId;
    }

    /**
     * Shows the message time, hidden when it is close to the previous message.
     *
     * @param position   item position
     * @param timeView   time label
     * @param avatarView avatar of the item
     */
    public final void setChatTime(int position, TextView timeView, ImageView avatarView) {
        long lastTime = 0;
        // The first row compares against 0, so whether its time shows depends only on
        // isVisibilityTime with 0.
        if (position > 0) lastTime = mData.get(position - 1).getTime();
        timeView.setText(getChatTimeString(getAppContext(), mData.get(position).getTime()));
        timeView.setVisibility(mData.get(position).isVisibilityTime(lastTime) ? View.VISIBLE : View.GONE);
    }

    public final void setLocalUser(ImageView avatarImg, TextView msgView, String msg) {
        GlideDoryUtils.loadImageDory((Activity) context, avatarImg, BaseDataDoryUtil.getInstance().getUserInfo().getAvatar());
        msgView.setText(msg);
    }

    public final void setRemoteUser(ImageView avatarImg, TextView msgView, String msg) {
        GlideDoryUtils.loadImageDory((Activity) context, avatarImg, anchorBean.getAvatar());
        msgView.setText(msg);
    }

    public final void setImgChatDory(ChatMessageBeanDoryBean bean, int position, ImageView ivChatImg, ImageView ivAvatar, TextView tvTime, boolean isAnchor, boolean isRemote) {
        if (ivAvatar != null) {
            GlideDoryUtils.loadImageDoryRes((Activity) context, ivAvatar, isRemote ? anchorBean.getAvatar() : BaseDataDoryUtil.getInstance().getUserInfo().getAvatar(), isRemote ? bean.getAvatarId() : R.mipmap.e8);
        }
        // The cast requires the image view's parent to be a FrameLayout; 150dp is the height used
        // when the name carries no size.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivChatImg.getLayoutParams();
        layoutParams.height = DisplayMetricsDoryUtil.dip2px(context, 150);
        // Any failure, such as a null message, a missing dot or a non-numeric part, is swallowed
        // and leaves the 150dp height.
        try {
            // The file name ends with "_<width>_<height>.<ext>"
            String[] split = bean.getMessage().split("_");
            // Example: "a_300_600.jpg" splits into three parts, width 300 and height 600 after
            // dropping ".jpg", scale 2, so the height becomes 300dp; fewer than three parts keeps
            // 150dp.
            if (split.length > 2) {
                float width = Float.parseFloat(split[split.length - 2]);
                float height = Float.parseFloat(split[split.length - 1].substring(0, split[split.length - 1].lastIndexOf(".")));
                float scale = height / width;
                layoutParams.height = DisplayMetricsDoryUtil.dip2px(context, 150 * scale);
            }
        } catch (Exception e) {
        }

        ivChatImg.setLayoutParams(layoutParams);
        // The message itself is the image URL or path handed to the loader.
        GlideDoryUtils.loadImageDory((Activity) context, ivChatImg, bean.getMessage());
        // The tap opens the viewer with this message only.
        ivChatImg.setOnClickListener((View v) -> startShowImageDory(bean, isAnchor, v));

        setChatTime(position, tvTime, ivAvatar);
    }

    public final void startShowImageDory(ChatMessageBeanDoryBean messageBean, boolean isAnchor, View v) {
        // The viewer gets a one-element list at index 0 with isFinish true; a uid is added only
        // for the peer's images.
        Intent intent = new Intent(context, ImageDoryActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> datas = new ArrayList<>();
        datas.add(messageBean.getMessage());
        bundle.putStringArrayList("urlList", datas);
        if (isAnchor) {
            bundle.putString("uid", String.valueOf(getUIdDory(messageBean.getTargetId())));
        }
        bundle.putInt("index", 0);
        bundle.putBoolean("isFinish", true);
        intent.putExtras(bundle);
        // The shared-element transition uses the name "openImg" with the tapped view.
        showSceneTransition((Activity) context, intent, v, "openImg");
    }

    public final void setVoiceParamsDory(ChatMessageBeanDoryBean bean, ItemChatRemoteVoiceDoryBinding ex) {
        // The cast requires llChat to sit in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ex.llChat.getLayoutParams();
        float length = 0f;
        if (bean.getMessage() != null) {
            try {
                // Parsed as a float here, while onBindViewHolder parses the same text as an int
                // for the label; null or non-numeric text gives the minimum width.
                length = Float.parseFloat(bean.getMessage());
            } catch (NumberFormatException e) {
                length = 0f;
            }
        }
        layoutParams.width = calculateVoiceWidth(context, length);
        ex.llChat.setLayoutParams(layoutParams);
    }

    /**
     * @param length voice length
     * @return width in px: 105dp plus three times the length, at most 240dp
     */
    public final int calculateVoiceWidth(Context context, Float length) {
        // Example: length 10 gives 105dp plus three times the pixels of 10dp, about 135dp; length
        // 50 would give 255dp and is capped at 240dp; zero or negative keeps 105dp.
        int minWidth = DisplayMetricsDoryUtil.dip2px(context, 105);
        if (length > 0) {
            int maxWidth = DisplayMetricsDoryUtil.dip2px(context, 240);
            // Each dp value is converted on its own, so rounding can make the sum differ by a
            // pixel from converting the total.
            int textLength = DisplayMetricsDoryUtil.dip2px(context, length);
            minWidth += 3 * textLength;
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }
        }
        return minWidth;
    }

    public final void setAnchorVoiceListenerDory(ChatMessageBeanDoryBean bean, ItemChatRemoteVoiceDoryBinding ex) {
        ex.llChat.setOnClickListener(v -> {
            // Only swaps the voice icon; onBindViewHolder may pass llChat to setVoiceDoryOnClick
            // after this.
            ex.ivVoice.setImageResource(R.mipmap.kh);

        });

        ex.ivRemoteChat.setOnClickListener((View v) -> {
            if (!TextUtils.equals(String.valueOf(getUIdDory(bean.getTargetId())), ConstantChatDory.ID_SYSTEM_DORY)) {
                showAnchorwomanDory(v.getContext(), v, String.valueOf(getUIdDory(bean.getTargetId())), bean.getName(), 0, 0, onLine, anchorBean.getAvatar(), 60, 1);
            }

        });
    }


    /**
     * Holds the data binding of an item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base type; onBindViewHolder casts it per message type.
         */
        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            binding = viewDataBinding;
        }
    }

    /**
     * @param position item position
     * @param statue   whether the message was sent
     */
    public void upItemStatue(int position, boolean statue) {
        // Updates the send flag and rebinds the row, which for text messages shows or hides the
        // retry icon.
        mData.get(position).setSendStatue(statue);
        notifyItemChanged(position);
    }


}
