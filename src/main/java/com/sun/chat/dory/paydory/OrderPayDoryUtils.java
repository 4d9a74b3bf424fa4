/*
 * Creates a payment order on the server for one product and then sends the user to the payment the
 * server picked. doDoryPay stores the product, channel, method code and country, then
 * createDoryOrder posts the body built by getOrderParamsDory. The response decides between a
 * Google in-app purchase, an in-app web page opened through the IWebPageStartDory callback, or an
 * outside browser. A failed request, an unusable response or a browser launch error each call
 * startWebPage with two empty strings, which the caller in PayChannelDoryUtils treats as nothing
 * to open.
 */
package com.sun.chat.dory.paydory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.bean.OrderCreateParamsDoryBean;
import com.sun.moon.dataDory.bean.OrderPayCallDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.inter.IWebPageStartDory;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class OrderPayDoryUtils {
    public String methodCode;
    public String channelName;
    public String countryBean;
    public ProductInfoDoryBean productItem;
    /**
     * Static, so it is shared by every instance and kept between orders; getOrderParamsDory and
     * the Google product name both read it.
     */
    public static String productId = "";
    public IWebPageStartDory iWebPageStartDory;


    /**
     * Returns a new object on every call; only productId is shared between them.
     */
    public static OrderPayDoryUtils getInstance() {
        return new OrderPayDoryUtils();
    }

    public OrderPayDoryUtils doDoryPay(Activity activity, ProductInfoDoryBean item, String channelName, String methodCode, String country, IWebPageStartDory iWebPageStartDory) {
        // With no product nothing is stored, no request is sent and the callback is never called.
        if (item == null) {
            return null;
        }
        productId = item.getProductId();
        this.productItem = item;
        this.channelName = channelName;
        this.methodCode = methodCode;
        this.iWebPageStartDory = iWebPageStartDory;
        countryBean = country;
        // Runs after the assignments because getOrderParamsDory reads the fields set above.
        createDoryOrder(activity);
        return this;
    }

    /**
     * Closes the loading dialog, then opens pageUrl in whatever app handles a view intent; a null
     * URL or no matching app throws, and the catch reports failure through the callback with empty
     * strings.
     */
    public final void startTHBrowserDory(OrderPayCallDoryBean.DataDTO data, Activity activity) {
        try {
            if (activity instanceof BaseDoryActivity) {
                ((BaseDoryActivity) activity).dismissDialog();
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.getPageUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            iWebPageStartDory.startWebPage("", "");
        }
    }

    public final void createDoryOrder(Activity activity) {
        OkHttpUtils.postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/create/order"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(getOrderParamsDory()))
                .build().execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        OrderPayCallDoryBean bean = JsonDoryUtil.parseJsonToBean(response, OrderPayCallDoryBean.class);
                        // A body that does not parse or has no data object ends in the
                        // empty-string call below.
                        OrderPayCallDoryBean.DataDTO data = bean == null ? null : bean.getData();
                        if (data != null) {
                            // On the Google path the loading dialog is closed here and the
                            // callback is not called; the purchase id is the configured prefix, an
                            // underscore and productId, so productId 42 ends in _42.
                            if ("google".equals(data.getChannelName())) {
                                if (activity instanceof BaseDoryActivity) {
                                    ((BaseDoryActivity) activity).dismissDialog();
                                }
                                GooglePayDoryUtil.getInstance().purchaseDoryInApp(activity, ConstantDory.PRODUCT_NAME_GOOGLE + "_" + productId, data.getOrderId(), String.valueOf(ConstantDory.getCurrentUserIdDory()));
                            } else if (data.getLinkType() == 0) {
                                // link type 0 opens the in-app web page
                                iWebPageStartDory.startWebPage(productItem.getTitle(), data.getPageUrl());
                            } else {
                                // Any link type other than 0 goes to an outside browser.
                                startTHBrowserDory(data, activity);
                            }
                        } else {
                            iWebPageStartDory.startWebPage("", "");
                        }
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        // Network errors are reported the same way as an empty response.
                        iWebPageStartDory.startWebPage("", "");
                    }
                });
    }

    /**
     * channelName is sent as the channel id, and productId comes from the static field rather than
     * productItem.
     */
    public final OrderCreateParamsDoryBean getOrderParamsDory() {
        OrderCreateParamsDoryBean createOrderBean = new OrderCreateParamsDoryBean();
        createOrderBean.setProductId(productId);
        createOrderBean.setMethodCode(methodCode);
        createOrderBean.setChannelId(channelName);
        createOrderBean.setCountry(countryBean);
        return createOrderBean;
    }
}
