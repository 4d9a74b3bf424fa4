/*
 * Singleton holding the app's general HTTP calls: feed delete and like, first-purchase and
 * user-info fetches, anchor lookup, logout, preference save, bot chat-message control, heartbeat
 * and profile edit. Each builds a GET or a JSON POST on the configured host and executes it with a
 * callback. NetDoryCallBack is used for raw-envelope or ignored results, and DecryptDoryCallBack
 * where decrypted data is needed. Useful results are written into shared state: the cached user
 * entity with an event-bus notice, the anchor info cache, or the global do-not-disturb flag.
 * Turning do-not-disturb off through setUserPreference also sends an immediate heartbeat.
 */
package com.sun.chat.dory.networkdory;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.sun.moon.dataDory.bean.QueryAnchorDoryBean;
import com.sun.moon.dataDory.bean.UserInfoBeanDoryBean;
import com.sun.moon.dataDory.bean.UserInfoDoryBeanParams;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.IAnchorCallBack;
import com.sun.moon.dataDory.inter.IAnchorInfoCallBack;
import com.sun.moon.dataDory.inter.IBooleanDoryCallBack;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class NetRequestDoryUtils {


    /**
     * The instance is created once, on first access to the holder, through JVM class
     * initialization.
     */
    public static class SingletonHolder {
        public static final NetRequestDoryUtils INSTANCE = new NetRequestDoryUtils();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */

    public static NetRequestDoryUtils getInstance() {
        return NetRequestDoryUtils.SingletonHolder.INSTANCE;
    }


    public void deleteDynamicDory(DynamicDoryBean.FeedsDTO data) {
        // The feed id is sent as a decimal string; the caller gets no confirmation either way.
        OkHttpUtils.get().addParams("feedId", String.valueOf(data.getId())).url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/discover/feed-delete")).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }

    public void likeDynamicDory(String feedId) {
        // The feed id is sent as given, and the result is ignored.
        OkHttpUtils.get().addParams("feedId", feedId).url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/discover/feed-like")).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }

    // 请求新用首充弹窗
    public void requestNewUserActivity(DecryptDoryCallBack netCallBackDory) {
        // The caller's callback is wrapped rather than executed directly. Its envelope handling
        // therefore never runs, success and failure are forwarded with id 0, and failure details
        // are replaced by nulls.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/multi-first-buying")).build().execute(new DecryptDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {
                netCallBackDory.onFailureDory(null, null, 0);
            }

            @Override public void onSuccessDory(String response, int id) {
                netCallBackDory.onSuccessDory(response, 0);
            }
        });
    }


    // 拉去最新的用户信息
    public void upNetDateUserInfoDory() {
        // On failure, the cached user is left unchanged.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/user-basic")).build().execute(new DecryptDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {
            }

            @Override public void onSuccessDory(String response, int id) {
                UserInfoBeanDoryBean userInfoBeanDoryBean = JsonDoryUtil.parseJsonToBean(response, UserInfoBeanDoryBean.class);
                if (userInfoBeanDoryBean != null) {

                    // The cached entity is updated in place, so fields not copied here keep their
                    // cached values; getUserInfo must return a non-null entity.
                    UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();

                    userInfo.setNickName(userInfoBeanDoryBean.getNickName());

                    userInfo.setVipMember(userInfoBeanDoryBean.isVipMember());
                    userInfo.setVipExpiredDate(userInfoBeanDoryBean.getVipExpiredDate());
                    userInfo.setAge(userInfoBeanDoryBean.getAge());
                    userInfo.setUserLevel(userInfoBeanDoryBean.getUserLevel());


                    userInfo.setBalance(userInfoBeanDoryBean.getBalance());
                    userInfo.setTotalCost((long) userInfoBeanDoryBean.getTotalCost());
                    userInfo.setTotalDiamonds(userInfoBeanDoryBean.getTotalDiamonds());
                    userInfo.setAvatar(userInfoBeanDoryBean.getAvatar());
                    // The entity is saved before the event is posted, so the stored copy is
                    // current by the time subscribers receive it.
                    BaseDataDoryUtil.getInstance().upUserInfo(userInfo);


                    // 通知修改
                    LiveEventBus.get("dory_user_info_changes").post(userInfo);

                }
            }
        });
    }


    /**
     * 查询主播信息
     */
    public void searchAnchorDory(IAnchorCallBack iAnchorCallBack, long uId) {
        // The uid is sent as targetUid. The anchor callback may be null, and then only the cache
        // is updated.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/search-anchor")).addParams("targetUid", String.valueOf(uId)).build().execute(new DecryptDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {
                QueryAnchorDoryBean queryAnchorDoryBean = JsonDoryUtil.parseJsonToBean(response, QueryAnchorDoryBean.class);
                if (queryAnchorDoryBean != null) {
                    if (iAnchorCallBack != null) {
                        // The entity uses the requested uId, not a uid from the response.
                        iAnchorCallBack.anchorCallBack(new AnchorDoryEntity(queryAnchorDoryBean.getNickName(), uId, queryAnchorDoryBean.getAvatar(), queryAnchorDoryBean.getAge()));
                    }

                    AnchorInfoDoryUtils.cacheUpAnchorInfoDory(uId, queryAnchorDoryBean.getNickName(), queryAnchorDoryBean.getAvatar(), queryAnchorDoryBean.getAge());
                }
            }

            @Override public void onFailureDory(Call call, Exception e, int id) {
                // A null entity tells the caller the lookup failed. This also runs for envelope
                // errors other than 5001, which calls neither hook.
                if (iAnchorCallBack != null) {
                    iAnchorCallBack.anchorCallBack(null);
                }
            }
        });
    }

    /**
     * 注销账号
     *
     * @param iBooleanDoryCallBack 回调
     */
    public void logoutAccountDory(IBooleanDoryCallBack iBooleanDoryCallBack) {
        // NetDoryCallBack is used so the raw envelope can be read for its boolean data field.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/logout")).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If data is missing or not boolean-like, getBoolean throws and the callback
                    // is never called.
                    boolean data = jsonObject.getBoolean("data");
                    iBooleanDoryCallBack.getStatue(data);
                } catch (JSONException ignored) {
                }
            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 设置偏好值
     *
     * @param name  偏好名称
     * @param value 偏好值
     */
    public void setUserPreference(final String name, final String value) {
        // Name and value go out as GET query parameters, and local state changes only after the
        // server reports success.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/pref/save")).addParams("name", name).addParams("value", value).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {
                // Only the dont_disturb preference touches local state. "opened" enables it; any
                // other value disables it and sends a heartbeat right away.
                if (TextUtils.equals(name, "dont_disturb")) {
                    if (TextUtils.equals(value, "opened")) {
                        ConstantDory.doNotDisturb = true;
                    } else {
                        ConstantDory.doNotDisturb = false;
                        // 关闭打扰则立即调用心跳接口
                        reportHeartbeatDory();
                    }
                }
            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Stop the Words message to prevent it from replying
     *
     * <p>停止Words消息,防止其回复</p>
     */
    public void stopWordsMsgDory(String sid, String msgId) {
        // No request is sent when either id is null or empty.
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(msgId)) {
            OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/robot/chat-msg/pause")).addParams("msgId", msgId).addParams("sid", sid).build().execute(new NetDoryCallBack() {
                @Override public void onSuccessDory(String response, int id) {

                }

                @Override public void onFailureDory(Call call, Exception e, int id) {

                }
            });
        }
    }


    /**
     * 上报消息已回复
     */
    public void answeredMsgDory(String sid, String msgId) {
        // Unlike stopWordsMsgDory, there is no empty check before sending.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/robot/chat-msg/answered")).addParams("msgId", msgId).addParams("sid", sid).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 上报心跳
     */
    public void reportHeartbeatDory() {
        // The heartbeat parameters are read and serialized to JSON when this is called, then
        // posted as the body; the result is ignored.
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/report/heartbeat")).mediaType(MediaType.parse("application/json; charset=utf-8")).content(JsonDoryUtil.parseBeanToJson(BaseDataDoryUtil.getInstance().getHeartbeatParamsDory())).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }


    // 修改用户信息
    public void upDateUserInfo(UserInfoDoryBeanParams userInfoDoryBeanParams) {
        // The cached user entity is not touched here; upNetDateUserInfoDory refreshes it from the
        // server.
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/user-info/edit")).mediaType(MediaType.parse("application/json; charset=utf-8")).content(JsonDoryUtil.parseBeanToJson(userInfoDoryBeanParams)).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }

    // 搜索主播信息
    public void searchAnchorInfoDory(String uid, IAnchorInfoCallBack iAnchorInfoCallBack, boolean isCacheAnchorInfo) {
        // The uid string is converted through AppDoryUtils.getUIdDory before sending. The callback
        // must be non-null, since both outcomes call it.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/search-anchor")).addParams("targetUid", String.valueOf(AppDoryUtils.getUIdDory(uid))).build().execute(new DecryptDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {
                // 获取失败时返回默认的主播信息
                QueryAnchorDoryBean queryAnchorDoryBean = new QueryAnchorDoryBean(60);
                // Failures, including envelope errors other than 5001, still deliver a bean built
                // with 60 instead of leaving the caller waiting.
                iAnchorInfoCallBack.acceptAnchorInfoDory(queryAnchorDoryBean);
            }

            @Override public void onSuccessDory(String response, int id) {
                QueryAnchorDoryBean queryAnchorDoryBean = JsonDoryUtil.parseJsonToBean(response, QueryAnchorDoryBean.class);

                if (queryAnchorDoryBean != null) {
                    iAnchorInfoCallBack.acceptAnchorInfoDory(queryAnchorDoryBean);
                    // The callback runs before caching, so with caching off the method stops right
                    // after notifying.
                    if (!isCacheAnchorInfo) {
                        return;
                    }
                    // Unlike searchAnchorDory, this caches under the uid the server returned, not
                    // the one requested.
                    AnchorInfoDoryUtils.cacheUpAnchorInfoDory(queryAnchorDoryBean.getUid(), queryAnchorDoryBean.getNickName(), queryAnchorDoryBean.getAvatar(), queryAnchorDoryBean.getAge());
                } else {
                    // An unparseable payload shows a string-resource toast and leaves the callback
                    // uncalled.
                    ToastUtils.show(ContextDoryUtils.getAppContext().getString(R.string.ir));
                }
            }
        });
    }

    /**
     * 切换通话免打扰
     *
     * @param isOpen true 时 status 传 0, 否则传 1
     * @param type   通话类型
     */
    public void changeDisturbDory(boolean isOpen, String type) {
        // The result is ignored, and no local flag changes, unlike the dont_disturb path in
        // setUserPreference.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/change-dontdisturb")).addParams("status", isOpen ? "0" : "1").addParams("type", type).build().execute(new NetDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {

            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }

}
