/*
 * Each purchase test opens a buying screen, and payWithGoogle picks the first pay channel and
 * returns the order the backend created. purchased() then feeds a matching Purchase to the main
 * activity's billing listener, and only afterwards is the order marked paid on the backend. The
 * checks show that nothing is credited before markOrderPaid, and that the balance, VIP state or
 * offers change after it. Other tests post requests through the app's own HTTP client, or store a
 * consumed receipt locally, to check history and receipt submission.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.chatdory.ChitChatDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;
import com.sun.chat.dory.dynamic.PublishDynamicDoryActivity;
import com.sun.chat.dory.dynamic.UserDynamicDoryActivity;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.paydory.DiamondFirstChargeDoryDialog;
import com.sun.chat.dory.paydory.PayChannelDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.db.GlReceiptParamsDoryEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import backend.DoryBackendServer;
import okhttp3.Call;
import okhttp3.MediaType;

/** Buying diamonds and VIP from the app's screens: Google answers unpaid until the test completes and pays the order. */
@RunWith(AppRobolectricTestRunner.class)
public class DiamondStoreDoryActivityTest {

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
        // The pay helper and the three dialogs live in static fields that outlive a test. Nulling
        // them makes each test build fresh ones, so waits such as payWithGoogle's never see a
        // previous test's views.
        PayChannelDoryUtils.utils = null;
        BuyVipDoryDialog.buyVipDoryDialog = null;
        BuyDiamondDoryDialog.buyDiamondDoryDialog = null;
        DiamondFirstChargeDoryDialog.firstDoryInstance = null;
    }

    @Test
    public void diamondStoreBuysThroughGoogleAndCreditsOnlyThePaidOrder() throws Exception {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        meTab(main).userBinding.clDiamondUser.performClick();
        DiamondStoreDoryActivity store = DoryTestSupport.nextActivity(DiamondStoreDoryActivity.class);
        // The new user starts with 0 diamonds.
        assertEquals("0", store.diamondStoreDoryBinding.tvDiamond.getText().toString());

        store.diamondStoreDoryBinding.tvBuyDiamond.performClick();
        JsonObject order = payWithGoogle();
        assertEquals("d550", order.get("productId").getAsString());
        // The billing flow ends in a toast, so the wait is for any toast text.
        DoryTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(store.getString(R.string.jb), ShadowToast.getTextOfLatestToast());   // no Play Store here
        // Creating the order credits nothing.
        assertEquals(0, DoryBackendServer.balance(DoryBackendServer.TEST_USER));

        purchased(main, order);
        // The local Google order record holds the purchase data with the server order id, and the
        // balance is still 0 while the order is unpaid.
        assertTrue(ObjectBoxDory.queryAllGooglePaymentOrderDory().get(0).getContent().contains(order.get("orderId").getAsString()));
        assertEquals(0, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
        DoryBackendServer.markOrderPaid(order.get("orderId").getAsString());

        // Only after markOrderPaid does the shown balance reach 550, and the success dialog's a_g
        // view reads x50.
        DoryTestSupport.idleUntil(() -> "550".equals(store.diamondStoreDoryBinding.tvDiamond.getText().toString()));
        assertEquals("x50", successText(R.id.a_g));
        // A trade report follows the credited purchase.
        DoryTestSupport.idleUntil(() -> DoryBackendServer.lastRequest("/journey/dory/report/trade") != null);
    }

    @Test
    public void vipStoreBuysVipAndTheVipGatesOpen() throws Exception {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        meTab(main).userBinding.clVipUser.performClick();
        VipStoreDoryActivity store = DoryTestSupport.nextActivity(VipStoreDoryActivity.class);

        store.tvBuyVip.performClick();
        JsonObject order = payWithGoogle();
        assertEquals("v30", order.get("productId").getAsString());
        purchased(main, order);
        // A fixed half-second idle, then VIP is still off: the Purchase alone grants nothing while
        // the order is unpaid.
        DoryTestSupport.idleFor(500);
        assertFalse(BaseDataDoryUtil.getInstance().isVipMemberDory());
        DoryBackendServer.markOrderPaid(order.get("orderId").getAsString());

        DoryTestSupport.idleUntil(() -> BaseDataDoryUtil.getInstance().isVipMemberDory());
        assertEquals("x3", successText(R.id.a_g));   // the VIP's match call cards

        // the publish gate no longer offers VIP
        meTab(main).userBinding.llDynamicUser.performClick();
        tap(DoryTestSupport.nextActivity(UserDynamicDoryActivity.class).userDynamicYoBinding.ivGoPublishDynamicDory);
        DoryTestSupport.nextActivity(PublishDynamicDoryActivity.class);
        // After 1.5 s the VIP dialog singleton still has no dialog, so the publish gate never
        // showed it.
        DoryTestSupport.idleFor(1500);
        assertNull(BuyVipDoryDialog.getInstance().vipDialog);
    }

    @Test
    public void chatVipGateOpensTheQuickVipDialogThatLeadsToTheSamePurchase() throws Exception {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        // Opens a chat with anchor 300001 directly, without going through a list.
        PageStartInstanceDory.getInstance().showChatIntent(main, new ChatMessageBeanDoryBean("300001", "Lina", "", 22));
        ChitChatDoryActivity chat = DoryTestSupport.nextActivity(ChitChatDoryActivity.class);
        chat.binding.etChat.setText("hello Lina");
        chat.binding.btnSendChat.performClick();
        // For a non-VIP user, sending shows the VIP dialog right away.
        assertTrue(BuyVipDoryDialog.getInstance().vipDialog.isShowing());

        // The dialog's a_e view leads to the same pay-channel list that payWithGoogle waits for.
        BuyVipDoryDialog.getInstance().vipDialog.findViewById(R.id.a_e).performClick();
        JsonObject order = payWithGoogle();
        assertEquals("v30", order.get("productId").getAsString());
        purchased(main, order);
        DoryBackendServer.markOrderPaid(order.get("orderId").getAsString());
        DoryTestSupport.idleUntil(() -> BaseDataDoryUtil.getInstance().isVipMemberDory());
        // Once the user is VIP, the chat's VIP buy bar is gone.
        assertEquals(View.GONE, chat.binding.clVipBuy.getVisibility());

        chat.binding.btnSendChat.performClick();
        // An emptied input is taken as the message having been sent.
        DoryTestSupport.idleUntil(() -> chat.binding.etChat.getText().length() == 0);
    }

    @Test
    public void firstTopUpOfferShowsForANewBuyerAndItsBonusComesWithThePaidOrder() throws Exception {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        // A user with no purchases sees the first top-up button.
        assertEquals(View.VISIBLE, main.rlNewUserTopUp.getVisibility());
        tap(main.rlNewUserTopUp);
        DoryTestSupport.idleUntil(() -> DiamondFirstChargeDoryDialog.getInstance().firstDialog != null
                && DiamondFirstChargeDoryDialog.getInstance().firstDialog.isShowing());
        RecyclerView offers = DiamondFirstChargeDoryDialog.getInstance().firstDialog.getDialogView().findViewById(R.id.a4w);
        // Two offers are expected, and the first shows a bonus of +100.
        DoryTestSupport.idleUntil(() -> offers.getChildCount() == 2);
        assertEquals("+100", ((TextView) offers.getChildAt(0).findViewById(R.id.ab8)).getText().toString());

        offers.getChildAt(0).findViewById(R.id.io).performClick();
        JsonObject order = payWithGoogle();
        assertEquals("d100", order.get("productId").getAsString());
        purchased(main, order);
        DoryBackendServer.markOrderPaid(order.get("orderId").getAsString());
        // A d100 purchase ends at 200: 100 diamonds plus the +100 bonus shown on the offer.
        DoryTestSupport.idleUntil(() -> BaseDataDoryUtil.getInstance().getUserInfo().getBalance() == 200);

        // bought once: the offer is over, the button leads to the quick buy sheet
        tap(main.rlNewUserTopUp);
        // After one purchase the same button opens the quick diamond dialog instead of the
        // first-charge offer.
        DoryTestSupport.idleUntil(() -> BuyDiamondDoryDialog.getInstance().diamondDialog != null
                && BuyDiamondDoryDialog.getInstance().diamondDialog.isShowing());
        PayChannelDoryUtils.utils.rlPayChannel = null;     // the first order's pay list
        JudeDoryUtils.lastClickTime = 0;                    // a user's taps are more than the 500 ms guard apart
        BuyDiamondDoryDialog.getInstance().diamondDialog.findViewById(R.id.a_e).performClick();
        assertEquals("d550", payWithGoogle().get("productId").getAsString());
    }

    @Test
    public void diamondHistoryListsThePurchaseAndTheGiftFromTheServer() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        // a paid purchase, then a gift, over the app's connection
        post("/journey/dory/create/order", "{\"productId\":\"d550\",\"methodCode\":\"google\",\"channelId\":\"google\"}");
        // The only order so far is marked paid, which credits 550.
        DoryBackendServer.markOrderPaid(DoryBackendServer.orders().get(0).get("orderId").getAsString());
        // The sign is the md5 of the receiver id, the mix key and the gift id, joined in that
        // order.
        post("/journey/dory/gift/send", "{\"channelId\":\"\",\"giftId\":\"30016\",\"recvId\":\"300001\",\"type\":\"2\","
                + "\"sign\":\"" + AppDoryUtils.md5("300001" + ConstantDory.getSignMixCk() + "30016") + "\"}");
        // 550 from the recharge minus 10 for the gift.
        assertEquals(540, DoryBackendServer.balance(DoryBackendServer.TEST_USER));

        meTab(main).userBinding.clDiamondUser.performClick();
        DoryTestSupport.nextActivity(DiamondStoreDoryActivity.class).diamondStoreDoryBinding.ivDiamondDetailsDory.performClick();
        DiamondDetailDoryActivity detail = DoryTestSupport.nextActivity(DiamondDetailDoryActivity.class);
        DoryTestSupport.idleUntil(() -> detail.detailDoryBinding.rlDetails.getChildCount() == 2);
        List<String> shown = DoryTestSupport.shownTexts(detail);
        // On failure the message lists every shown text.
        assertTrue(shown.toString(), shown.containsAll(List.of("Gift", "-10", "Recharge", "+550")));
        assertTrue(shown.indexOf("Gift") < shown.indexOf("Recharge"));   // newest first
    }

    @Test
    public void aConsumedPurchaseSubmitsItsReceiptWhichCreditsNothing() {
        DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        post("/journey/dory/create/order", "{\"productId\":\"d550\",\"methodCode\":\"google\",\"channelId\":\"google\"}");
        // what consumeDoryAsync keeps once Google has consumed the purchase, then the app's signal for it
        GlReceiptParamsDoryEntity receipt = new GlReceiptParamsDoryEntity();
        receipt.setReceipt("{\"orderId\":\"GPA.3301\",\"obfuscatedProfileId\":\"" + DoryBackendServer.orders().get(0)
                .get("orderId").getAsString() + "\"}");
        receipt.setSign("signature");
        ObjectBoxDory.putGlReceiptParamsDory(receipt);
        LiveEventBus.get("dory_consume_success").post("consume success");

        // The wait ends once the local receipt store is empty again.
        DoryTestSupport.idleUntil(() -> ObjectBoxDory.queryAllGlReceiptParamsDory().isEmpty());
        JsonObject order = DoryBackendServer.orders().get(0);
        // The receipt reached the order with its signature, yet the order stays unpaid and the
        // balance stays 0.
        assertEquals("signature", order.getAsJsonArray("receipts").get(0).getAsJsonObject().get("sign").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(0, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
    }

    private static void post(String path, String json) {
        // A one-element array lets the anonymous callback pass its answer out, and the wait polls
        // until either callback has set it.
        String[] answer = new String[1];
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory(path))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer[0] = e.toString();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        answer[0] = response;
                    }
                });
        DoryTestSupport.idleUntil(() -> answer[0] != null);
        // An error leaves the exception text, which does not contain "code":0, so the test fails
        // and shows that text.
        assertTrue(answer[0], answer[0].contains("\"code\":0"));
    }

    private static UserDoryFragment meTab(MainDoryActivity main) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        DoryTestSupport.idleFor(200);
        return (UserDoryFragment) main.fragmentList.get(3);
    }

    private static void tap(View view) {
        // Sends a raw down/up pair at (1,1) with event time 0 instead of performClick, so views
        // that react to touch events get the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Picks Google Play in the shown channel list; returns the order the server recorded. */
    private static JsonObject payWithGoogle() {
        // Waits for the helper, its channel list and at least one channel, since all three are
        // filled in asynchronously.
        DoryTestSupport.idleUntil(() -> PayChannelDoryUtils.utils != null && PayChannelDoryUtils.utils.rlPayChannel != null
                && PayChannelDoryUtils.utils.rlPayChannel.getChildCount() > 0);
        // Counting orders first means the new order is the one at index before.
        int before = DoryBackendServer.orders().size();
        PayChannelDoryUtils.utils.rlPayChannel.getChildAt(0).performClick();
        DoryTestSupport.idleUntil(() -> DoryBackendServer.orders().size() > before);
        return DoryBackendServer.orders().get(before);
    }

    /** Google's answer to the billing flow, as the app's listener receives it: a purchase carrying the order. */
    private static void purchased(MainDoryActivity main, JsonObject order) throws Exception {
        // The purchase JSON uses productId "dory_" plus the server product, token "token-" plus
        // the order id, the test user as account and the server order id as profile id.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3301\",\"packageName\":\"" + main.getPackageName()
                + "\",\"productId\":\"dory_" + order.get("productId").getAsString() + "\",\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token-" + order.get("orderId").getAsString() + "\","
                + "\"obfuscatedAccountId\":\"" + DoryBackendServer.TEST_USER + "\",\"obfuscatedProfileId\":\""
                + order.get("orderId").getAsString() + "\"}", "signature");
        // Calls the billing listener directly with an OK result, as Google's billing client would.
        main.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    private static String successText(int id) {
        // Waits for a shown dialog that contains the view, then reads its text.
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
