/*
 * Wraps the Play Billing client for one-time in-app products: connecting, loading store prices,
 * launching purchases, consuming them, and reporting orders and receipts to the app server. After
 * a successful connection it queries unconsumed purchases, passes each one through
 * consumeDoryAsync, and refreshes local prices. Each purchase handled there is first stored as an
 * order row. A successful consume stores a receipt row, which sendGooglePaymentToServer uploads
 * and deletes once the upload succeeds. When a check finds the client not ready,
 * postDoryReconnectMsg posts a delayed reconnect event whose delay grows with connectCount.
 */
package com.sun.chat.dory.paydory;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ProductDataDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.db.GlReceiptParamsDoryEntity;
import com.sun.moon.dataDory.db.GooglePaymentOrderDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public final class GooglePayDoryUtil {
    
    /**
     * Built once in initAndConnectDory. It is null before that, and only destroy sets it back to
     * null.
     */
    public BillingClient mGpayClientDory;
    
    /**
     * Backoff counter for reconnect messages. It rises by 2 with each message and resets to 0
     * after a successful setup.
     */
    public int connectCount = 0;
    
    /**
     * Holder class, so the instance is created on the first call to getInstance; it relies on
     * class initialization running only once.
     */
    public static class SingletonHolder {
        public static final GooglePayDoryUtil INSTANCE = new GooglePayDoryUtil();
    }
    
    public static GooglePayDoryUtil getInstance() {
        return GooglePayDoryUtil.SingletonHolder.INSTANCE;
    }
    
    // 获取购买完成未发送服务端的购买凭证队列，并逐条上报
    public void sendGooglePaymentToServer() {
        // Each stored receipt is posted separately. A row is deleted only when its own request
        // succeeds, so failed uploads stay queued for the next call.
        List<GlReceiptParamsDoryEntity> mUnSendOrders = ObjectBoxDory.queryAllGlReceiptParamsDory();
        if (isEmpty(mUnSendOrders)) {
            return;
        }
        
        for (GlReceiptParamsDoryEntity receiptParams: mUnSendOrders) {
            OkHttpUtils.postString()
                    .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/submit/google-receipt"))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JsonDoryUtil.parseBeanToJson(receiptParams))
                    .build()
                    .execute(new NetDoryCallBack() {
                        @Override
                        public void onSuccessDory(String data, int id) {
                            ObjectBoxDory.deleteGlReceiptParamsDory(receiptParams);
                        }
                        
                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {
                        
                        }
                    });
        }
    }
    
    // 异步消耗已完成购买凭证
    public void consumeDoryAsync(Purchase purchase) {
        
        // The order row is saved before any check, so pending purchases and purchases seen while
        // disconnected are still recorded.
        savePurchasesDory(purchase);
        
        if (!clientReady()) {
            postDoryReconnectMsg();
            return;
        }
        // Only purchased items are consumed. Pending ones are left alone until a later purchase
        // query returns them as purchased.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        
        // The receipt (signature and original JSON) is stored for upload only after the consume
        // succeeds. If the consume fails, nothing is stored and the purchase stays unconsumed, so
        // a later queryDoryPurchases picks it up again.
        mGpayClientDory.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                
                GlReceiptParamsDoryEntity receiptParams = new GlReceiptParamsDoryEntity();
                receiptParams.setSign(purchase.getSignature());
                receiptParams.setReceipt(purchase.getOriginalJson());
                ObjectBoxDory.putGlReceiptParamsDory(receiptParams);
                
                LiveEventBus.get("dory_consume_success").post("consume success");
            }
        });
    }
    
    /**
     * 初始化Google支付客户端并连接
     *
     * @param mActivity        Activity
     * @param purchasesUpdated PurchasesUpdatedListener
     */
    public synchronized void initAndConnectDory(Activity mActivity,
                                                PurchasesUpdatedListener purchasesUpdated) {
        // The client is created only once. On later calls the listener passed here is not used,
        // and the first one stays attached.
        if (mGpayClientDory == null) {
            mGpayClientDory = BillingClient.newBuilder(mActivity)
                    .setListener(purchasesUpdated)
                    .enablePendingPurchases()
                    .build();
        }
        startDoryConnection();
    }
    
    public final void startDoryConnection() {
        
        // initAndConnectDory must have built the client before this runs, because a client that is
        // not ready is used directly to start the connection.
        if (clientReady()) {
            return;
        }
        
        mGpayClientDory.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result does nothing more here. Only a disconnect posts a
                // reconnect message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connectCount = 0;
                    
                    // 查询是否含有未消耗凭证
                    queryDoryPurchases();
                    // 初始化商品信息
                    queryDorySkuDetailsAsync();
                }
            }
            
            @Override
            public void onBillingServiceDisconnected() {
                postDoryReconnectMsg();
            }
        });
    }
    
    public final GooglePaymentOrderDoryEntity getGooglePaymentDoryOrderEntity(Purchase purchase,
                                                                              String orderId) {
        GooglePaymentOrderDoryEntity orderInsert = new GooglePaymentOrderDoryEntity();
        orderInsert.setOrderId(orderId);
        orderInsert.setContent(purchase.getOriginalJson());
        // New rows start unreported (0). reportGoogleOrderDory sets this to 1 after the server
        // accepts the order.
        orderInsert.setReported(0);
        orderInsert.setCreatedTime(System.currentTimeMillis());
        orderInsert.setSign(purchase.getSignature());
        return orderInsert;
    }
    
    public final void postDoryReconnectMsg() {
        // The delay in milliseconds is (connectCount + 5) * 1000: 5000 on the first call, then
        // 7000, then 9000, until a successful setup resets connectCount to 0.
        LiveEventBus.get("dory_gplay_reconnect_msg").postDelay("rect",
                (connectCount + 5) * 1000);
        connectCount += 2;
    }
    
    public void destroy() {
        // The client is ended and cleared only when it is ready; otherwise the field keeps its
        // current client.
        if (clientReady()) {
            mGpayClientDory.endConnection();
            mGpayClientDory = null;
        }
    }
    
    public boolean clientReady() {
        return (mGpayClientDory != null) && mGpayClientDory.isReady();
    }
    
    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }
    
    /**
     * 支付Google
     */
    public void purchaseDoryInApp(Activity mActivity, String productId, String userId,
                                  String accountId) {
        // When the client is not ready, the user sees a toast and a reconnect is scheduled. The
        // purchase itself is not retried automatically.
        if (!clientReady()) {
            ToastUtils.show(R.string.jb);
            postDoryReconnectMsg();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        
        // Details are fetched for the single product, and the first result feeds the billing flow.
        // The purchase result arrives later through the PurchasesUpdatedListener given at init.
        mGpayClientDory.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setObfuscatedProfileId(userId)
                            .setObfuscatedAccountId(accountId)
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();
                    BillingResult purchaseResult =
                            mGpayClientDory.launchBillingFlow(mActivity, flowParams);
                    // Only the already-owned result gets user feedback here; other launch results
                    // show nothing.
                    if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        ToastUtils.show(R.string.n4);
                    }
                }
            }
        });
    }
    
    /**
     * （内购）查询商品的价格信息 SkuDetails
     */
    public final void queryDorySkuDetailsAsync() {
        
        if (!clientReady()) {
            postDoryReconnectMsg();
            return;
        }
        
        // Store ids join the product name prefix, an underscore and the local product id: prefix P
        // and id 100 give "P_100". Diamonds come first, then VIP members. The 200 is only an
        // initial capacity, not a limit.
        ProductDataDoryBean dorySpecialLocalStoreBean = BaseDataDoryUtil.getInstance().getProductInfo();
        
        List<String> skuIds = new ArrayList<>();
        List<ProductInfoDoryBean> localInfoList = new ArrayList<>(200);
        localInfoList.addAll(dorySpecialLocalStoreBean.getDiamonds());
        localInfoList.addAll(dorySpecialLocalStoreBean.getVipMembers());
        
        for (ProductInfoDoryBean info: localInfoList) {
            skuIds.add(ConstantDory.PRODUCT_NAME_GOOGLE + "_" + info.getProductId());
        }
        
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);
        mGpayClientDory.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Each returned sku is matched to the first local entry whose product id it
                // contains, and that entry takes the store's formatted price. The product bean is
                // saved back only when the query succeeds.
                for (SkuDetails details: skuDetailsList) {
                    String sku = details.getSku();
                    String price = details.getPrice();
                    
                    for (ProductInfoDoryBean localInfo: localInfoList) {
                        if (sku.contains(localInfo.getProductId())) {
                            localInfo.setLocalPrice(price);
                            break;
                        }
                    }
                }
                
                BaseDataDoryUtil.getInstance().putProductInfo(dorySpecialLocalStoreBean);
            }
        });
    }
    
    /**
     * 将google的订单信息上报到服务端
     *
     * @param googlePaymentOrder 待上报的订单信息
     */
    public void reportGoogleOrderDory(GooglePaymentOrderDoryEntity googlePaymentOrder) {
        OkHttpUtils.postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/report/google-order"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(googlePaymentOrder))
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String decrypt, int id) {
                        // On success the same entity is marked reported and saved again. On
                        // failure it stays unreported.
                        googlePaymentOrder.setReported(1);
                        ObjectBoxDory.putGooglePaymentOrderDory(googlePaymentOrder);
                    }
                    
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                    
                    }
                });
    }
    
    public final void savePurchasesDory(Purchase mPurchases) {
        // The key includes the purchase state: state 1 and order id abc give "STATUS.1-abc". One
        // order therefore gets a row for each state it is seen in, and seeing the same state again
        // adds nothing.
        String orderId = "STATUS." + mPurchases.getPurchaseState() + "-" +
                mPurchases.getOrderId();
        GooglePaymentOrderDoryEntity localOrder = ObjectBoxDory.queryGooglePaymentOrderDory(orderId);
        if (localOrder == null) {
            ObjectBoxDory.putGooglePaymentOrderDory(getGooglePaymentDoryOrderEntity(mPurchases,
                    orderId));
        }
    }
    
    /**
     * 消耗型内购商品查询未消耗掉的订单列表
     */
    public void queryDoryPurchases() {
        
        if (!clientReady()) {
            postDoryReconnectMsg();
            return;
        }
        
        mGpayClientDory.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.SkuType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult,
                                                         List<Purchase> purchasesList) {
                        // Each returned purchase goes through consumeDoryAsync, which records it
                        // and consumes it if it is purchased.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            return;
                        }
                        
                        if (purchasesList.size() == 0) {
                            return;
                        }
                        
                        for (Purchase mPurchases: purchasesList) {
                            consumeDoryAsync(mPurchases);
                        }
                    }
                });
    }
}
