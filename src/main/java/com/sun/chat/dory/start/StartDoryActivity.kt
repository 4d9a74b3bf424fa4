/*
 * Launch screen that decides where the app goes first. onCreate styles the status bar and calls
 * loadBaseData, which reads the saved token from SPDoryUtils into ConstantDory.LOGIN_TOKEN_DORY.
 * An empty token opens the login screen. Otherwise getNetBasicData fetches the basic-data config
 * for ConstantDory.LANG and hands the parsed config, with the request start time, to
 * BaseDataDoryUtil before the main page opens. A null parse result or a failed request shows a
 * restart hint dialog instead.
 */
package com.sun.chat.dory.start

import android.os.Bundle
import android.text.TextUtils

import androidx.databinding.ViewDataBinding

import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.commiondory.ConstantDory
import com.sun.chat.dory.dialogdory.HintDoryDialog
import com.sun.chat.dory.logindory.LoginDoryActivity
import com.sun.chat.dory.networkdory.DecryptDoryCallBack
import com.sun.chat.dory.networkdory.NetWorkDoryApplication
import com.sun.chat.dory.utilsdory.PageStartInstanceDory
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean
import com.sun.moon.utilsDory.JsonDoryUtil
import com.sun.moon.utilsDory.SPDoryUtils
import com.sun.moon.utilsDory.StatusBarDoryUtil
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class StartDoryActivity : BaseDoryActivity<ViewDataBinding>() {
    /**
     * Request start time in epoch milliseconds, set at the top of getNetBasicData and passed to
     * cacheBasicData along with the config.
     */
    var waitTime=0L
    override fun getLayoutId(): Int {
        return R.layout.au
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparencyStatusBarDory()
        StatusBarDoryUtil.setLightStatusBar(this, false, true)

        loadBaseData()
    }

    fun getNetBasicData() {
        // Recorded before the request is sent, so the value marks when the call began rather than
        // when the reply arrived.
        waitTime = System.currentTimeMillis()
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/basic-data"))
            .addParams("lang", ConstantDory.LANG)
            .build().execute(object : DecryptDoryCallBack() {
                override fun onSuccessDory(response: String?, code: Int) {
                    var appConfigBean = JsonDoryUtil.parseJsonToBean(
                        response,
                        AppConfigBeanDoryBean::class.java
                    )
                   // A response that parses to null gets the same hint dialog as a network
                   // failure, so the main page never opens without a config.
                   if(appConfigBean==null){
                       HintDoryDialog.getInstance().noDataHintReStartDory(this@StartDoryActivity)
                   }else {
                       // The main page is started only from the completion block, after
                       // cacheBasicData has received the config.
                       BaseDataDoryUtil.getInstance().cacheBasicData(appConfigBean,waitTime){
                           PageStartInstanceDory.getInstance().startMainDory(this@StartDoryActivity)
                       }

                   }


                }

                override fun onFailureDory(call: Call?, exception: Exception?, code: Int) {//失败无需关闭页面
                    // Unlike the null case, this builds a new HintDoryDialog instead of using
                    // getInstance(), and the activity stays open.
                    HintDoryDialog().noDataHintReStartDory(this@StartDoryActivity)


                }

            })

    }

    /**
     * 读取本地缓存的 token：为空则跳转登录页，否则请求基础数据
     */
    fun loadBaseData() {
        // SPDoryUtils.get returns a general value; the cast to String relies on the stored token,
        // or the default "", being a String.
        ConstantDory.LOGIN_TOKEN_DORY = SPDoryUtils.get(
            this@StartDoryActivity,
            ConstantDory.TOKEN,
            "",
        ) as String
        // The empty check covers both a missing token and a saved empty string.
        if (TextUtils.isEmpty(ConstantDory.LOGIN_TOKEN_DORY)) {
            LoginDoryActivity.launch()
        } else {
                getNetBasicData()
        }
    }




}
