/*
 * Reports a successful purchase to up to three places: an Adjust revenue event, a Facebook
 * purchase event and the app's own server. Each analytics call needs its own price argument to be
 * non-null, while the server report is sent every time the method gets that far.
 */
package com.sun.chat.dory.commiondory;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.Currency;

import okhttp3.Call;

/**
 * The Facebook logger is built once when the class loads, from ApplicationDory.contextDory, so
 * that context must be set before this class is first used.
 */
public class ReportBuyInfoEventDory {
    //Create an AppEventsLogger instance
    public static final AppEventsLogger fbLogger = AppEventsLogger.newLogger(ApplicationDory.contextDory);

    public ReportBuyInfoEventDory() {
    }

    /**
     * 充值成功
     * @param tradeId
     * @param price
     * @param fbCurrency
     * @param channelNameOther
     * @param orderIdFacebook
     * @param productIdDory
     * @param priceFacebook
     */
    public static void reportBuySuccessDory(Long tradeId, Long price, String fbCurrency, String channelNameOther, String orderIdFacebook, String productIdDory, Long priceFacebook) {
        // The Adjust event is sent only when the SDK is enabled and a price is given. The price is
        // divided by 100.0 as revenue, e.g. 499 becomes 4.99 in fbCurrency, and the trade id is
        // its order id.
        if (Adjust.isEnabled()) {
            // adjust统计
            if (price != null) {
                AdjustEvent adjustEvent = new AdjustEvent(ConstantPayDory.EVENT_ADJUST_PURCHASE);
                adjustEvent.setRevenue(price / 100.0, fbCurrency);
                adjustEvent.setOrderId(String.valueOf(tradeId));
                Adjust.trackEvent(adjustEvent);
            }
        }

        // facebook 统计
        if (priceFacebook != null) {
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, orderIdFacebook);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productIdDory);
            params.putString("fb_payment_channel", channelNameOther);
            // Currency.getInstance throws if fbCurrency is null or not an ISO 4217 code, and the
            // exception would also skip the server report below.
            fbLogger.logPurchase(new BigDecimal(PriceNormalizeDoryUtils.normalizePriceDory(priceFacebook)), Currency.getInstance(fbCurrency), params);
        }

        // 上报服务器订单支付
        reportSeviceDory(tradeId);
    }

    /**
     * 上报服务器充值成功
     * @param tradeId
     */
    public static void reportSeviceDory(Long tradeId) {
        // Sends the trade id as a GET query parameter; both callbacks are empty, so the outcome is
        // ignored and nothing is retried. A null tradeId is sent as the text null.
        OkHttpUtils
                .get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/report/trade"))
                .addParams("tradeId", String.valueOf(tradeId))
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {

                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {

                    }
                });
    }


}
