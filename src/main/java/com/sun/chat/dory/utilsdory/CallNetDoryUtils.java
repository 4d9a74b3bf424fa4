/*
 * Wraps the call and follow HTTP endpoints behind one shared instance. Each method builds a GET,
 * or a JSON POST, through OkHttpUtils against a path resolved by NetWorkDoryApplication. Results
 * come back later in NetDoryCallBack callbacks, which pass them to a caller-supplied listener or
 * show a toast. Follow state is also kept in ObjectBox under a key made of the current user's uid
 * followed by the target id. getFollowStateDory reads that cache before asking the server, and it
 * and setAttentionDory write or delete the same key, so all of them must build it the same way.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.CallEndInfoDoryBean;
import com.sun.moon.dataDory.bean.CreateCallDoryBean;
import com.sun.moon.dataDory.db.FollowAnchorDoryEntity;
import com.sun.moon.dataDory.inter.IAnchorFollowState;
import com.sun.moon.dataDory.inter.ICallChannelDory;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * call相关接口
 */
public class CallNetDoryUtils {

    /**
     * Returns the single instance that SingletonHolder creates when it is first touched.
     */
    public static CallNetDoryUtils getInstance() {
        return CallNetDoryUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Cancels with no listener, so the outcome is ignored.
     */
    public void cancelCallDory(String channelId) {
        cancelCallDory(channelId, null);
    }

    public void cancelCallDory(String channelId, CancelCallFilterDory cancelCallFilterDory) {
        // A null or empty channel id sends nothing and calls neither listener method.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/cancel"))
                .addParams("channelId", channelId)
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        // The listener is optional; with null the request still goes out and its
                        // result is dropped.
                        if (cancelCallFilterDory != null) {
                            cancelCallFilterDory.cancelCallSuc();
                        }
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        if (cancelCallFilterDory != null) {
                            cancelCallFilterDory.cancelCallFai();
                        }
                    }
                });
    }

    /**
     * 获取关注信息
     */
    public void getFollowStateDory(String targetId, IAnchorFollowState iAnchorFollowState) {
        // An empty target reports "not followed" at once, with no request; the listener must be
        // non-null on every path here.
        if (TextUtils.isEmpty(targetId)) {
            iAnchorFollowState.getAnchorFollowState(false);
            return;
        }
        // The cache key is the uid followed directly by the target id, e.g. uid 12 and target
        // "345" give "12345". Any stored row counts as followed and skips the request.
        FollowAnchorDoryEntity followAnchorDoryEntity = ObjectBoxDory.queryFollowAnchorDory(BaseDataDoryUtil.getInstance().getUserInfo().getUid() + targetId);
        if (followAnchorDoryEntity != null) {
            iAnchorFollowState.getAnchorFollowState(true);
            return;
        }
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/user-info/check-follow"))
                .addParams("followUid", targetId)
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        // A failure is reported as not followed and leaves the cache as it is.
                        iAnchorFollowState.getAnchorFollowState(false);
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any nonzero "data" value means followed. A missing or non-numeric
                            // field throws JSONException, which is swallowed, so the listener gets
                            // no call in that case.
                            int isFollow = jsonObject.getInt("data");
                            iAnchorFollowState.getAnchorFollowState(isFollow != 0);
                            // Only a positive answer is stored, so the next lookup for the same
                            // pair is answered from the cache.
                            if (isFollow != 0) {
                                FollowAnchorDoryEntity followAnchorDoryEntity = new FollowAnchorDoryEntity(BaseDataDoryUtil.getInstance().getUserInfo().getUid() + targetId);
                                ObjectBoxDory.putFollowAnchorDory(followAnchorDoryEntity);
                            }
                        } catch (JSONException ignored) {

                        }
                    }
                });
    }

    /**
     * 设置关注状态，type为0时关注，否则取消关注
     */
    public void setAttentionDory(String targetId, int type, IAnchorFollowState iAnchorFollowState) {
        // An empty target reports false at once, so the listener must be non-null on this path.
        if (TextUtils.isEmpty(targetId)) {
            iAnchorFollowState.getAnchorFollowState(false);
            return;
        }
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/user-show/detail/follow"))
                .addParams("followUid", targetId)
                .addParams("type", type + "")
                .build()
                .execute(new NetDoryCallBack() {
                    // On failure neither the listener nor the cache is touched, so the caller gets
                    // no callback.
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        // Any successful response counts, whatever its body. Type 0 stores the
                        // follow row and any other type deletes it, keeping the cache in step with
                        // getFollowStateDory.
                        if (type == 0) {
                            if (iAnchorFollowState != null) {
                                iAnchorFollowState.getAnchorFollowState(true);
                            }
                            FollowAnchorDoryEntity followAnchorDoryEntity = new FollowAnchorDoryEntity(BaseDataDoryUtil.getInstance().getUserInfo().getUid() + targetId);
                            ObjectBoxDory.putFollowAnchorDory(followAnchorDoryEntity);
                        } else {
                            if (iAnchorFollowState != null) {
                                iAnchorFollowState.getAnchorFollowState(false);
                            }
                            ObjectBoxDory.deleteFollowAnchorDory(BaseDataDoryUtil.getInstance().getUserInfo().getUid() + targetId);
                        }
                    }
                });
    }

    /**
     * 接受通话
     */
    public void acceptCallNetDory(String channelId, IOperationSuccessDory iOperationSuccessDory) {
        // channelId is sent as given, with no empty check; only success calls the listener, and a
        // failure is silent.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/accept"))
                .addParams("channelId", channelId)
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        iOperationSuccessDory.onSuccessDory();
                    }
                });
    }

    /**
     * 结束通话
     */
    public void completeCallDory(Activity activity, String channelId, String hangUpId, String invitationInfo) {
        // A network failure and an unparsable body both show the same toast string.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/complete"))
                .addParams("channelId", channelId)
                .addParams("hangUpId", hangUpId)
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.lm);
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        // Parsing only checks that the body maps to CallEndInfoDoryBean; the raw
                        // response string, not the bean, is passed on with invitationInfo.
                        CallEndInfoDoryBean bean = (CallEndInfoDoryBean) JsonDoryUtil.parseJsonToBean(response, CallEndInfoDoryBean.class);
                        if (bean != null) {
                            PageStartInstanceDory.showCallEndIntent(activity, response, invitationInfo, 0);
                        } else {
                            ToastUtils.show(R.string.lm);
                        }
                    }
                });
    }

    /**
     * Posts a JSON body built from the call type, the caller-role constant and the target user.
     * The listener always gets a string: the raw body on success or "" on failure, so callers must
     * treat "" as failure.
     */
    public void requestChannelDory(int callType, Long userId, ICallChannelDory iCallChannelDory) {
        CreateCallDoryBean createCallBean = new CreateCallDoryBean(callType, ConstantCallDory.CALLER_ROLE_DORY, userId);
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/call/create"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(createCallBean))
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        iCallChannelDory.getCallChannelInfo(response);
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        iCallChannelDory.getCallChannelInfo("");
                    }
                });
    }

    /**
     * Class initialization runs once, on first access, which is when INSTANCE is created.
     */
    public static class SingletonHolder {
        public static final CallNetDoryUtils INSTANCE = new CallNetDoryUtils();
    }

    /**
     * Outcome listener for cancelCallDory: cancelCallSuc on success, cancelCallFai on network
     * failure.
     */
    public interface CancelCallFilterDory {

        void cancelCallFai();

        void cancelCallSuc();
    }
}
