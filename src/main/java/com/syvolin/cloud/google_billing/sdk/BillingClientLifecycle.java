/*
 * Wraps the Play Billing client in one process-wide instance that reports to callers through
 * LiveData fields and RxJava emitters. startConnection parks each caller's emitter until
 * onBillingSetupFinished hands every parked emitter the same response code.
 * subscribeProductDetails sends a details query whose ProductDetailsListener is built with the
 * products, the emitter and this instance. onProductDetailsResult takes those three with Play's
 * answer and fills the shared productDetails map. queryPurchases zips a one-time query and a
 * subscription query; mergePurchases concatenates such lists, in-app first.
 */
package com.syvolin.cloud.google_billing.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import billing.listeners.AcknowledgeListener;
import billing.listeners.ProductDetailsListener;
import billing.listeners.ProductQueryOnSubscribe;
import billing.listeners.PurchaseMerger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import logging.Logger;

/**
 * The app's one connection to Google Play Billing: connecting, product details, the purchase flow,
 * the user's owned purchases and their acknowledgement. Play's answers about purchases reach
 * {@link #purchaseUpdateEvent}; the state of the connection reaches {@link #connectionState}.
 * Without Google Play on the device the connection answers BILLING_UNAVAILABLE and nothing is paid.
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingLifecycle";

    /**
     * Volatile so that the double-checked lazy start in getInstance hands other threads a fully
     * built instance, not a half-constructed one.
     */
    private static volatile BillingClientLifecycle instance;

    /** The response code of the last connection attempt (BillingResponseCode). */
    public final MutableLiveData<Integer> connectionState = new MutableLiveData<>();

    /** Each answer Play gives to a purchase flow. */
    public final MutableLiveData<PurchasesUpdate> purchaseUpdateEvent = new MutableLiveData<>();

    /** Product details Play returned, by product id. */
    public final Map<String, ProductDetails> productDetails = new ConcurrentHashMap<>();

    /**
     * Callers still waiting for a setup answer. Guarded by its own monitor: startConnection adds
     * to it and onBillingSetupFinished empties it in one step.
     */
    private final List<ObservableEmitter<Integer>> connectionEmitters = new ArrayList<>();

    /**
     * Public so the static helpers, which get the instance as an argument, can reach the client
     * through it.
     */
    public BillingClient billingClient;

    protected BillingClientLifecycle(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no Activity.
        // Pending purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * Only the first call's context is used; every later call returns that instance and ignores
     * its argument.
     */
    public static BillingClientLifecycle getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle(context);
                }
            }
        }
        return instance;
    }

    /**
     * Connects to Play if not connected; the emitter gets the connection's response code
     * (BillingResponseCode.OK when ready) and completes.
     */
    public void startConnection(ObservableEmitter<Integer> emitter) {
        // An already ready client answers OK at once, with no new connection attempt and no post
        // to connectionState.
        if (billingClient.isReady()) {
            emitter.onNext(BillingClient.BillingResponseCode.OK);
            emitter.onComplete();
            return;
        }
        // The emitter is queued before the connect call, so a fast setup answer cannot arrive
        // before the emitter is in the list.
        synchronized (connectionEmitters) {
            connectionEmitters.add(emitter);
        }
        Logger.d(TAG, "startConnection");
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int code = billingResult.getResponseCode();
        Logger.d(TAG, "onBillingSetupFinished: " + code + " " + billingResult.getDebugMessage());
        // postValue, unlike setValue, may be called off the main thread.
        connectionState.postValue(code);
        List<ObservableEmitter<Integer>> waiting;
        // The waiting list is copied and cleared under the lock, and the emitters are fired
        // outside it. A subscriber that calls startConnection again then adds to the fresh list,
        // not to the one being walked.
        synchronized (connectionEmitters) {
            waiting = new ArrayList<>(connectionEmitters);
            connectionEmitters.clear();
        }
        for (ObservableEmitter<Integer> emitter : waiting) {
            emitter.onNext(code);
            emitter.onComplete();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.d(TAG, "onBillingServiceDisconnected");
        // Emitters still waiting are not answered here; they keep waiting for the next setup
        // result.
        connectionState.postValue(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /** Play's details of the given products (all of one product type). */
    public Observable<List<ProductDetails>> queryProductDetails(List<QueryProductDetailsParams.Product> products) {
        return Observable.create(new ProductQueryOnSubscribe(products, this));
    }

    public static void subscribeProductDetails(List products, BillingClientLifecycle lifecycle, ObservableEmitter queryEmitter) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList((List<QueryProductDetailsParams.Product>) products)
                .build();
        // The listener carries the products, the emitter and this instance, the same three values
        // onProductDetailsResult takes.
        lifecycle.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(products, queryEmitter, lifecycle));
    }

    public static void onProductDetailsResult(List products, ObservableEmitter emitter, BillingClientLifecycle lifecycle,
                                              BillingResult billingResult, List productDetailsList) {
        // On any code but OK the emitter fails with a BillingException that carries the code, and
        // productDetails is left unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.e(TAG, "product details failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            emitter.onError(new BillingException(billingResult));
            return;
        }
        // A null answer counts as an empty list. For three products asked and a null answer, the
        // list emitted is empty and "Play knows 0 of 3 products" is logged.
        List<ProductDetails> list = productDetailsList == null
                ? Collections.emptyList() : (List<ProductDetails>) productDetailsList;
        for (ProductDetails details : list) {
            // Entries from earlier queries stay in the map, and a later answer for the same id
            // replaces the earlier details.
            lifecycle.productDetails.put(details.getProductId(), details);
        }
        // Products Play does not know are only logged; the list still goes out as a success.
        if (list.size() < products.size()) {
            Logger.w(TAG, "Play knows " + list.size() + " of " + products.size() + " products");
        }
        emitter.onNext(list);
        emitter.onComplete();
    }

    /** Opens Play's purchase sheet for the product; a subscription buys its first offer. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails details) {
        BillingFlowParams.ProductDetailsParams.Builder product =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        // One-time products have no offer list, so only subscriptions get an offer token. Index 0
        // is taken, whatever offer that is.
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .build();
        // The result only says whether the sheet opened; the purchase itself arrives later in
        // onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        Logger.d(TAG, "launchBillingFlow: " + result.getResponseCode() + " " + result.getDebugMessage());
        return result;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Logger.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        // A null purchase list becomes an empty one, so observers of purchaseUpdateEvent need no
        // null check.
        purchaseUpdateEvent.setValue(new PurchasesUpdate(billingResult,
                purchases == null ? Collections.emptyList() : purchases));
    }

    /** The user's owned one-time products and subscriptions, in one list. */
    public Observable<List<Purchase>> queryPurchases() {
        // zip emits only after both queries answer; if either fails, the combined stream fails
        // with that error.
        return Observable.zip(queryPurchases(BillingClient.ProductType.INAPP),
                queryPurchases(BillingClient.ProductType.SUBS), new PurchaseMerger(this));
    }

    private Observable<List<Purchase>> queryPurchases(String productType) {
        // The query runs on each subscription, so each subscriber asks Play anew.
        return Observable.create(emitter -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        emitter.onNext(purchases);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new BillingException(result));
                    }
                }));
    }

    public static List<Purchase> mergePurchases(BillingClientLifecycle lifecycle, List inapp, List subs) {
        // The in-app list is copied first, so neither argument list is modified.
        List<Purchase> all = new ArrayList<>(inapp);
        all.addAll(subs);
        return all;
    }

    /** Tells Play the purchase was granted; Play refunds purchases left unacknowledged. */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // Nothing is returned to the caller; onAcknowledgeResult only logs an answer.
        billingClient.acknowledgePurchase(params, new AcknowledgeListener());
    }

    public static void onAcknowledgeResult(BillingResult billingResult) {
        Logger.d(TAG, "acknowledge: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    /** One answer of Play's purchase flow: its result and the purchases it names. */
    public static final class PurchasesUpdate {
        public final BillingResult billingResult;
        public final List<Purchase> purchases;

        public PurchasesUpdate(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }
    }

    /** A Play answer other than OK. */
    public static final class BillingException extends Exception {
        /**
         * Kept apart from the message so subscribers can branch on the code without parsing text.
         */
        public final int responseCode;

        public BillingException(BillingResult result) {
            super("billing response " + result.getResponseCode() + ": " + result.getDebugMessage());
            this.responseCode = result.getResponseCode();
        }
    }
}
