/*
 * Singleton wrapper for live-room HTTP calls, each sent as a GET to a path under the configured
 * host. The leave, anchor-presence and do-not-disturb calls use NetDoryCallBack with empty hooks,
 * so only its shared error-code handling runs. Calls that need the payload use
 * DecryptDoryCallBack. That callback is either supplied by the caller or implemented here to show
 * the recommendation popup or to renew the room token through the given listener. Requests are
 * dispatched with a callback, so each method returns before the response arrives.
 */
package com.sun.chat.dory.networkdory;

import android.app.Activity;
import android.view.View;

import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.popupWindow.PopupRecommendLiveDory;
import com.sun.moon.dataDory.bean.LiveRoomInfoDoryBean;
import com.sun.moon.dataDory.bean.RecommendLiveDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 直播请求
 */
public class LiveNetRequestDoryUtils {

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static class SingletonHolder {
        public static final LiveNetRequestDoryUtils INSTANCE = new LiveNetRequestDoryUtils();
    }

    // 获取单例
    public static LiveNetRequestDoryUtils getInstance() {
        return LiveNetRequestDoryUtils.SingletonHolder.INSTANCE;
    }


    /**
     * 主动离开房间
     */
    public void leaveLiveNetDory(int roomId, int roomType, int givingGiftScene) {
        // The three ints go out as decimal query strings; the result is ignored apart from
        // NetDoryCallBack's error-code handling.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room/leave")).addParams("roomId", String.valueOf(roomId)).addParams("roomType", String.valueOf(roomType)).addParams("givingGiftScene", String.valueOf(givingGiftScene)).build().execute(new NetDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {

            }

            @Override public void onSuccessDory(String response, int id) {

            }
        });
    }


    /**
     * 上报主播是否在频道内
     */
    public void reportAnchorStatusDory(int roomId, int roomOwnerUid) {
        // The report is sent without waiting for or using any result.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/check-user-inchannel")).addParams("roomId", String.valueOf(roomId)).addParams("roomOwnerUid", String.valueOf(roomOwnerUid)).build().execute(new NetDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {

            }

            @Override public void onSuccessDory(String response, int id) {

            }
        });
    }

    /**
     * 获取直播结束信息
     */
    public void loadLiveEndInfoNetDory(int viewedId, int roomType, DecryptDoryCallBack callBack) {
        // On success, the caller's callback receives the decrypted data field as a JSON string.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/room-detail")).addParams("viewedId", String.valueOf(viewedId)).addParams("roomType", String.valueOf(roomType)).build().execute(callBack);
    }

    /**
     * 获取直播列表
     */
    public void loadLiveListDory(int pageSize, int pageNo, String region, DecryptDoryCallBack callBack) {
        // Any region containing the substring "id" is reduced to exactly "id", so "id-ID" becomes
        // "id". A null region throws here, before any request is built.
        if (region.contains("id")) {
            region = "id";
        }
        // Page size and page number are turned into strings by concatenation with an empty string.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/live-rooms")).addParams("pageSize", pageSize + "").addParams("pageNo", pageNo + "").addParams("region", region).build().execute(callBack);
    }

    /**
     * 推荐直播间
     */
    public void recommendLiveRooms(Activity activity, View anchor) {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/recommend-rooms")).build().execute(new DecryptDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {
                RecommendLiveDoryBean liveRoomBean = JsonDoryUtil.parseJsonToBean(response, RecommendLiveDoryBean.class);
                // The popup appears only if the decrypted JSON parses. The activity and anchor
                // view are held by this callback until the response arrives.
                if (liveRoomBean != null) {
                    PopupRecommendLiveDory.getInstance().showRecommendLiveDown(activity, liveRoomBean, anchor);
                }
            }

            // On failure, no popup is shown and nothing is reported.
            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }


    /***
     *
     * 开启 或者关闭 直播间免打扰
     */
    public void changeLiveDotDisturbDory(int status, int roomType) {
        // Status and room type are passed through unchanged, as decimal strings.
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/change-dontdisturb")).addParams("status", String.valueOf(status)).addParams("roomType", String.valueOf(roomType)).build().execute(new NetDoryCallBack() {
            @Override public void onFailureDory(Call call, Exception e, int id) {

            }

            @Override public void onSuccessDory(String response, int id) {

            }
        });
    }


    //      刷新token
    public void renewTokenLiveDory(ILiveDoryListener iLiveDoryListener, int roomId, int roomType) {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room/renew-token")).addParams("roomId", String.valueOf(roomId)).addParams("roomType", String.valueOf(roomType)).build().execute(new DecryptDoryCallBack() {
            @Override public void onSuccessDory(String response, int id) {
                LiveRoomInfoDoryBean liveRoomInfoDoryBean = JsonDoryUtil.parseJsonToBean(response, LiveRoomInfoDoryBean.class);
                // An unparseable payload leaves the listener uncalled.
                if (liveRoomInfoDoryBean == null) return;

                int errorCode = liveRoomInfoDoryBean.getErrorCode();
                // This errorCode comes from inside the decrypted payload and is separate from the
                // envelope code checked by DecryptDoryCallBack. A value of 0 hands the new room
                // token to the listener.
                if (errorCode == 0) {
                    //  刷新token
                    iLiveDoryListener.renewTokenLiveDory(liveRoomInfoDoryBean.getRoomToken());
                } else {
                    // For 5306, the listener exits the room with
                    // ConstantDory.LEAVE_LEAVE_TYPE_DORY0 and true. Other non-zero codes are
                    // ignored.
                    if (5306 == errorCode) {
                        iLiveDoryListener.exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0, true);
                    }
                }
            }

            @Override public void onFailureDory(Call call, Exception e, int id) {

            }
        });
    }
}
