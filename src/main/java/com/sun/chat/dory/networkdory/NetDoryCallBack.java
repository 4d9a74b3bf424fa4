/*
 * Handles responses whose payload is not encrypted. It checks the envelope code and, when it is 0,
 * passes the raw response body to onSuccessDory. The error routing mirrors the decrypting
 * callback, except that codes other than 5001 and 5404 never reach onFailureDory.
 */
package com.sun.chat.dory.networkdory;

import com.hjq.toast.ToastUtils;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.utilsdory.TipsDory;
import com.sun.moon.dataDory.bean.ResultDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class NetDoryCallBack extends StringCallback {


    @Override public void onResponse(String response, int id) {
        ResultDoryBean resultDoryBean = JsonDoryUtil.parseJsonToBean(response, ResultDoryBean.class);
        if (resultDoryBean != null) {
            int code = resultDoryBean.getCode();
            if (code == 0) {
                // The whole JSON body is passed on, not just data, so callers read the envelope
                // themselves, as logoutAccountDory does.
                onSuccessDory(response, id);
            } else {
                if (5001 == code) {
                    BasicCommonDory.iStartLogin();
                } else if (5404 == code) {
                    onFailureDory(null, null, 0);
                    TipsDory.showLoginFailToast();
                } else {
                    // Only the server message is shown here; onFailureDory is not called.
                    ToastUtils.show(resultDoryBean.getMsg());
                }
            }
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        onFailureDory(call, e, id);
    }

    public abstract void onSuccessDory(String response, int id);

    public abstract void onFailureDory(Call call, Exception e, int id);
}
