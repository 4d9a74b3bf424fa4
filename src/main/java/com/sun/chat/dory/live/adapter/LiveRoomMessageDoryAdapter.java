/*
 * Renders live-room chat messages in five row layouts, chosen by MyMultiTypeDelegate from each
 * message's code and sender. convert parses the message's JSON payload into the bean for its type.
 * It builds the row text prefixed with one "# " marker, or two for VIP senders, and hands it to
 * SpannableStringDoryUtils with the sender's level image, the names to colour and a VIP flag.
 * Every row except enter notices opens the sender's profile through the hosting activity, which
 * must implement ILiveDoryListener. Text rows from other users also offer a report sheet, and a
 * successful report removes that row. Item count is read from mList, the constructor's list.
 */
package com.sun.chat.dory.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomFollowedDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomTextDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.SpannableStringDoryUtils;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.List;

public class LiveRoomMessageDoryAdapter extends BaseDelegateMultiAdapter<LiveRoomDoryBasicMessage, BaseViewHolder> {

    public int liveAnchorUId;
    /**
     * Used to show the report sheet and cast to ILiveDoryListener for profile taps.
     */
    public Activity activity;
    /**
     * The constructor's list, kept so getItemCount can read it directly.
     */
    public List<LiveRoomDoryBasicMessage> mList;

    public LiveRoomMessageDoryAdapter(Activity activity,
                                      List<LiveRoomDoryBasicMessage> data,
                                      int liveAnchorUId) {
        super(data);
        this.mList = data;
        this.activity = activity;
        this.liveAnchorUId = liveAnchorUId;
        // The delegate must be installed before binding, because getItemViewType and convert both
        // depend on its type ids.
        final MyMultiTypeDelegate myMultiTypeDelegate = new MyMultiTypeDelegate();
        setMultiTypeDelegate(myMultiTypeDelegate);

    }

    @Override
    public void convert(BaseViewHolder helper, LiveRoomDoryBasicMessage itemData) {
        LiveRoomUserInfoDoryBean senderBean = itemData.getSender();
        // The row index is looked up from the item so the view type can be read again. The later
        // branches key off that type, not off the message code.
        int index = getItemPosition(itemData);
        // Looked up for every row, but used only for text rows and the profile tap, which skip
        // type 0.
        ViewGroup itemBackground = (ViewGroup) helper.findView(R.id.zo);
        switch (getItemViewType(index)) {
            case 0:
                fillEnterLiveMessage(helper, itemData);
                break;
            case 2:
                // Follow rows read the followed user from the payload; the payload must parse and
                // contain a followed user, or the next lines throw.
                LiveRoomFollowedDoryMessage userFollowInfo = JsonDoryUtil.parseJsonToBean(itemData.getData(), LiveRoomFollowedDoryMessage.class);
                LiveRoomUserInfoDoryBean followedInfo = userFollowInfo.getFollowed();
                TextView id_tv_content = helper.findView(R.id.a_y);
                String followStr = senderBean.getNickName();
                // Format k8 receives the sender name first and the followed name second.
                String message = String.format(ApplicationDory.contextDory.getString(R.string.k8), followStr, followedInfo.getNickName());
                StringBuilder stringBuilder = new StringBuilder();

                // VIP senders get background e2, two markers and flag true; others get e1, one
                // marker and false. Example: non-VIP "Ann" following "Bo" yields "# " plus the
                // formatted text, with Ann and Bo coloured bf.
                if (senderBean.isVipMember()) {
                    // Follow and gift rows set the background on the text view itself, while text
                    // rows set it on itemBackground.
                    id_tv_content.setBackgroundResource(R.drawable.e2);
                    SpannableStringDoryUtils.setImageColorTextDory(id_tv_content, stringBuilder.append("# ").append("# ").append(message).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            new String[]{followStr, followedInfo.getNickName()},
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            true);
                } else {
                    id_tv_content.setBackgroundResource(R.drawable.e1);
                    SpannableStringDoryUtils.setImageColorTextDory(id_tv_content, stringBuilder.append("# ").append(message).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            new String[]{followStr, followedInfo.getNickName()},
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            false);
                }
                break;
            case 3:
                LiveRoomGiftDoryMessage mGiftMessage = JsonDoryUtil.parseJsonToBean(itemData.getData(), LiveRoomGiftDoryMessage.class);
                TextView gift_content_tv = helper.findView(R.id.a_y);
                String fromName = senderBean.getNickName();
                // The gift name comes from the local table keyed by gift id, not from the payload.
                String giftName = CommonDoryUtil.getGiftLocalName(mGiftMessage.getGiftId());
                String info;
                // A positive winningDiamonds selects format kj, which adds the diamond count as a
                // fifth argument; otherwise format ki is used. A count of 3 is passed as "x3".
                if (mGiftMessage.getWinningDiamonds() > 0) {
                    info = String.format(ApplicationDory.contextDory.getString(R.string.kj),
                            fromName, "x" + mGiftMessage.getCount(), giftName,
                            mGiftMessage.getReceivers().get(0).getNickName(), mGiftMessage.getWinningDiamonds() + "");
                } else {
                    info = String.format(ApplicationDory.contextDory.getString(R.string.ki),
                            fromName, "x" + mGiftMessage.getCount(), giftName, mGiftMessage.getReceivers().get(0).getNickName());
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                if (senderBean.isVipMember()) {
                    gift_content_tv.setBackgroundResource(R.drawable.e2);
                    SpannableStringDoryUtils.setImageColorTextDory(gift_content_tv,
                            stringBuilder2.append("# ").append("# ").append(info).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            new String[]{fromName, mGiftMessage.getReceivers().get(0).getNickName()},
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            true);
                } else {
                    gift_content_tv.setBackgroundResource(R.drawable.e1);
                    SpannableStringDoryUtils.setImageColorTextDory(gift_content_tv, stringBuilder2.append("# ").append(info).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            new String[]{fromName, mGiftMessage.getReceivers().get(0).getNickName()},
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            false);
                }
                break;
            case 1:
            case 4:
                // Types 1 and 4 share parsing and text. The line is markers, then nickname, ": "
                // and content, e.g. non-VIP "Ann" saying "hi" gives "# Ann: hi". Only the nickname
                // is coloured.
                final LiveRoomTextDoryMessage data = JsonDoryUtil.parseJsonToBean(itemData.getData(), LiveRoomTextDoryMessage.class);
                TextView content_tv = helper.findView(R.id.a_y);
                StringBuilder stringBuilder3 = new StringBuilder();
                if (senderBean.isVipMember()) {
                    itemBackground.setBackgroundResource(R.drawable.e2);
                    SpannableStringDoryUtils.setImageColorTextDory(content_tv,
                            stringBuilder3.append("# ").append("# ").append(senderBean.getNickName()).append(": ").append(data.getContent()).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            senderBean.getNickName(),
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            true);
                } else {
                    itemBackground.setBackgroundResource(R.drawable.e1);
                    SpannableStringDoryUtils.setImageColorTextDory(content_tv,
                            stringBuilder3.append("# ").append(senderBean.getNickName()).append(": ").append(data.getContent()).toString(),
                            LevelDoryUtils.getInstance().getCommonLevelDory(senderBean.getUserLevel(), true),
                            senderBean.getNickName(),
                            ApplicationDory.contextDory.getResources().getColor(R.color.bf),
                            false);
                }
                // only messages from other users can be reported
                if (1 == getItemViewType(index)) {
                    // The report icon is looked up only for type 1, the layout used for other
                    // users' text.
                    ImageView iv_report_or_follow_tv = helper.findView(R.id.wi);
                    iv_report_or_follow_tv.setOnClickListener(v -> {
                        if (JudeDoryUtils.enableClick()) {
                            BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(activity,
                                    String.valueOf(senderBean.getUid()), 1, new IOperationSuccessDory() {
                                        @Override
                                        public void onSuccessDory() {
                                            // Size and position are read again when the report
                                            // finishes, because rows may have shifted since
                                            // binding. getItemPosition returns -1 for a message no
                                            // longer in the list, and the range check skips it.
                                            int dateSize = getData().size();
                                            int position = getItemPosition(itemData);
                                            //异常情况：列表数据被清空后此接口才返回
                                            if (position >= 0 && position < dateSize) {
                                                removeAt(position);
                                            }
                                        }

                                        @Override
                                        public void onFailureDory() {

                                        }
                                    }, false);
                        }

                    });
                }
                break;
            default:
                break;
        }

        // Enter notices get no profile tap. Every other type copies the sender into an
        // AudiencesDTO for the activity's user-info panel.
        if (getItemViewType(index) != 0) {
            itemBackground.setOnClickListener(mView -> {
                LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO = new LiveRoomBasicDoryBean.AudiencesDTO();
                audiencesDTO.setAvatar(senderBean.getAvatar());
                audiencesDTO.setNickName(senderBean.getNickName());
                audiencesDTO.setGender(senderBean.getGender());
                audiencesDTO.setUserLevel(senderBean.getUserLevel());
                audiencesDTO.setVipMember(senderBean.isVipMember());
                audiencesDTO.setAge(senderBean.getAge());
                audiencesDTO.setRegion(senderBean.getRegion());
                // The sender uid is cast to int to fit the DTO's field.
                audiencesDTO.setUid((int) senderBean.getUid());
                ((ILiveDoryListener) activity).showLiveUserInfo(audiencesDTO);

            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts mList directly and returns 0 when the constructor was given null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 进入直播间 文本填充
     */
    private void fillEnterLiveMessage(BaseViewHolder helper, LiveRoomDoryBasicMessage message) {
        // Enter notices show the payload content with the gy icon inserted, and use no sender
        // styling or click handler.
        LiveRoomTextDoryMessage textMessage = JsonDoryUtil.parseJsonToBean(message.getData(), LiveRoomTextDoryMessage.class);
        TextView liveMessageTv = helper.findView(R.id.a_y);
        SpannableStringDoryUtils.insertImageText(liveMessageTv, textMessage.getContent(), R.mipmap.gy);
    }

    /**
     * Maps message codes to the five type ids, each bound to its own layout.
     */
    public static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<LiveRoomDoryBasicMessage> {
        public MyMultiTypeDelegate() {
            // These ids must match the case labels in convert, which picks the binding by type.
            addItemType(0, R.layout.g2);
            addItemType(1, R.layout.fw);
            addItemType(2, R.layout.g0);
            addItemType(3, R.layout.g1);
            addItemType(4, R.layout.fx);
        }

        // 200: text (4 when sent by the current user), 1201: follow, 1101: gift, anything else: plain notice
        @Override
        public int getItemType(List<? extends LiveRoomDoryBasicMessage> data, int position) {
            // For code 200, getSender() and the current user info must be non-null, since their
            // uids are compared directly.
            final LiveRoomDoryBasicMessage item = data.get(position);
            switch (item.getCode()) {
                case 200:
                    // Equal uids give type 4, the own-message layout, which convert gives no
                    // report button.
                    return item.getSender().getUid() == BaseDataDoryUtil.getInstance().getUserInfo().getUid() ? 4 : 1;
                case 1201:
                    return 2;
                case 1101:
                    return 3;
                default:
                    return 0;
            }

        }
    }

}
