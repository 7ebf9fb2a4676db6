package com.syvolin.cloud.google_billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingRecord;
import cloudserver.ServerTest;
import datasource.UserAccount;
import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A purchase through BillingManager with Play played by the test: a paid answer is acknowledged to
 * Play and kept in the local table until the server stand-in has it; an unpaid answer keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAcknowledgeTest extends ServerTest {

    private static final String PRODUCT = "cloud_basic_monthly";

    @Test
    public void paidAnswerIsAcknowledgedAndKeptUntilTheServerHasIt() throws Exception {
        PlayAnswers play = new PlayAnswers(RuntimeEnvironment.getApplication());
        BillingClientLifecycle listener = BillingManager.getInstance().lifecycle;
        BillingManager.getInstance().lifecycle = play;
        try {
            purchaseAndAcknowledge(play, listener);
        } finally {
            // Play's client is one per process: the next test finds it as Play left it.
            BillingManager.getInstance().lifecycle = listener;
            listener.purchaseUpdateEvent.setValue(null);
        }
    }

    private static void purchaseAndAcknowledge(PlayAnswers play, BillingClientLifecycle listener) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TestObserver<String> unpaid = BillingManager.purchase(activity, PRODUCT, "PAY-2001").test();
        listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase("tok-pending", 4)));
        unpaid.assertError(IllegalStateException.class);
        assertTrue(play.acknowledged.isEmpty());
        assertNull(kept("tok-pending"));

        TestObserver<String> paid = BillingManager.purchase(activity, PRODUCT, "PAY-2001").test();
        listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase("tok-paid", 0)));
        paid.assertValue("tok-paid");
        assertEquals(Collections.singletonList("tok-paid"), play.acknowledged);
        assertEquals("PAY-2001", kept("tok-paid").getOrderCode());

        // A wrong signature is refused by the server: the purchase stays for the next try.
        UserAccount account = BillingManager.getInstance().billingClient.httpEngine.getSession();
        account.setUserToken("demo-token", "wrong-secret");
        BillingManager.sendPurchaseToServer("tok-paid", "PAY-2001").test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertNoValues();
        assertNotNull(kept("tok-paid"));

        account.setUserToken("demo-token", "demo-secret");
        com.google.gson.JsonElement answer = BillingManager.sendPurchaseToServer("tok-paid", "PAY-2001").blockingFirst();
        assertTrue(answer.getAsJsonObject().get("acknowledged").getAsBoolean());
        assertEquals("10", answer.getAsJsonObject().get("status").getAsString());
        assertNull(kept("tok-paid"));
    }

    /** At start, the purchases the server has not acknowledged yet are sent again; the server's acknowledgement removes them. */
    @Test
    public void keptPurchasesAreSentAgain() {
        BillingRecord old = new BillingRecord("tok-old", "demo", PRODUCT, "com.syvolin.cloud", "GPA.2", "PAY-2001", 2L);
        BillingRecord other = new BillingRecord("tok-other", "someone", PRODUCT, "com.syvolin.cloud", "GPA.3", "PAY-2001", 3L);
        Completable.fromRunnable(() -> {
            BillingManager.getInstance().billingDao.insert(old);
            BillingManager.getInstance().billingDao.insert(other);
        }).subscribeOn(Schedulers.single()).blockingAwait();
        assertEquals(Collections.singletonList("tok-old"), BillingManager.resendKeptPurchases().toList().blockingGet());
        assertNull(kept("tok-old"));
    }

    private static BillingRecord kept(String token) {
        BillingRecord[] found = new BillingRecord[1];
        Completable.fromRunnable(() -> found[0] = BillingManager.getInstance().billingDao.queryByTokenAndUser(token, "demo"))
                .subscribeOn(Schedulers.single()).blockingAwait();
        return found[0];
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    /** Play's purchase as JSON; purchaseState 0 is purchased, 4 pending. */
    private static Purchase purchase(String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.syvolin.cloud\",\"productId\":\"" + PRODUCT
                + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token
                + "\",\"acknowledged\":false}", "sig");
    }

    /** Test-only Play: knows the product, opens the purchase sheet and records acknowledgements. */
    static final class PlayAnswers extends BillingClientLifecycle {
        final List<String> acknowledged = new ArrayList<>();

        PlayAnswers(Context context) throws Exception {
            super(context);
            Constructor<ProductDetails> ctor = ProductDetails.class.getDeclaredConstructor(String.class);
            ctor.setAccessible(true);
            productDetails.put(PRODUCT, ctor.newInstance("{\"productId\":\"" + PRODUCT + "\",\"type\":\"inapp\",\"title\":\"t\","
                    + "\"name\":\"n\",\"description\":\"d\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,"
                    + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$4.99\"}}"));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, ProductDetails details) {
            return ok();
        }

        @Override
        public void acknowledgePurchase(String purchaseToken) {
            acknowledged.add(purchaseToken);
        }
    }
}
