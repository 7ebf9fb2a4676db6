package com.syvolin.cloud.google_billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingRecord;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Test-only Play in the place of the app's: knows one product, opens its purchase sheet, records
 * the sheets opened and the purchases acknowledged, and answers a purchase flow as the test says.
 * {@link #close()} puts the app's Play back.
 */
public final class PlayAnswers extends BillingClientLifecycle implements AutoCloseable {

    public static final String PRODUCT = "cloud_basic_monthly";

    public final List<String> launched = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();

    /** The app's Play client, whose answers BillingManager listens to. */
    private final BillingClientLifecycle app;

    public PlayAnswers() throws Exception {
        super(RuntimeEnvironment.getApplication());
        Constructor<ProductDetails> ctor = ProductDetails.class.getDeclaredConstructor(String.class);
        ctor.setAccessible(true);
        productDetails.put(PRODUCT, ctor.newInstance("{\"productId\":\"" + PRODUCT + "\",\"type\":\"inapp\",\"title\":\"t\","
                + "\"name\":\"n\",\"description\":\"d\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,"
                + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$4.99\"}}"));
        app = BillingManager.getInstance().lifecycle;
        BillingManager.getInstance().lifecycle = this;
    }

    /** Play answers the purchase flow with the product bought in the given state (0 purchased, 4 pending). */
    public void answer(String token, int state) throws Exception {
        app.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":"
                + "\"com.syvolin.cloud\",\"productId\":\"" + PRODUCT + "\",\"purchaseTime\":1,\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig")));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, ProductDetails details) {
        launched.add(details.getProductId());
        return ok();
    }

    @Override
    public void acknowledgePurchase(String purchaseToken) {
        acknowledged.add(purchaseToken);
    }

    /** Play's client is one per process: the next test finds it as Play left it. */
    @Override
    public void close() {
        BillingManager.getInstance().lifecycle = app;
        app.purchaseUpdateEvent.setValue(null);
    }

    /** The purchase the local table keeps for the token and the account demo, or null. */
    public static BillingRecord kept(String token) {
        BillingRecord[] found = new BillingRecord[1];
        Completable.fromRunnable(() -> found[0] = BillingManager.getInstance().billingDao.queryByTokenAndUser(token, "demo"))
                .subscribeOn(Schedulers.single()).blockingAwait();
        return found[0];
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }
}
