/*
 * Checks the Play Billing client wrapper under Robolectric, where Google Play is absent, and the
 * Room table that keeps paid purchases. The first test connects through the process-wide
 * BillingClientLifecycle and expects a single non-OK code. It then builds ProductDetails from JSON
 * by reflection and expects the purchase launch to be refused, with no purchase update. The second
 * test runs its DAO calls off the main thread through onIo. It checks that a record is replaced
 * when inserted again, seen only for its own user, and gone after it is deleted by token.
 */
package com.syvolin.cloud.google_billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.syvolin.cloud.google_billing.db.BillingDatabase;
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;

import billing.BillingDao;
import billing.BillingRecord;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class BillingPurchaseTest {

    /** No Google Play here: the connection answers not-OK and a purchase launch is refused. */
    @Test
    public void purchaseIsAnsweredUnpaidWithoutPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillingClientLifecycle lifecycle = BillingClientLifecycle.getInstance(app);
        // startConnection becomes the emitter of an Observable, so whatever code the connection
        // reports arrives as a value the TestObserver can count and read.
        TestObserver<Integer> connection = Observable.<Integer>create(lifecycle::startConnection).test();
        // Runs the tasks queued on Robolectric's main looper before waiting, so any connection
        // callback queued there is delivered first.
        ShadowLooper.idleMainLooper();
        connection.awaitTerminalEvent();
        connection.assertValueCount(1);
        assertNotEquals(BillingClient.BillingResponseCode.OK, (int) connection.values().get(0));

        // The String constructor of ProductDetails is not public, so reflection builds one
        // straight from the JSON below; priceAmountMicros 4990000 is 4.99 in millionths, matching
        // the formatted price.
        Constructor<ProductDetails> ctor = ProductDetails.class.getDeclaredConstructor(String.class);
        ctor.setAccessible(true);
        ProductDetails details = ctor.newInstance("{\"productId\":\"cloud_7d_month\",\"type\":\"inapp\","
                + "\"title\":\"t\",\"name\":\"n\",\"description\":\"d\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$4.99\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingResult result = lifecycle.launchBillingFlow(activity, details);
        assertNotEquals(BillingClient.BillingResponseCode.OK, result.getResponseCode());
        // A refused launch must leave the purchase update event empty, so nothing downstream
        // treats the product as bought.
        assertNull(lifecycle.purchaseUpdateEvent.getValue());
    }

    /** A paid purchase stays in the local table, per user, until it is removed by its token. */
    @Test
    public void paidPurchaseIsKeptUntilRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        BillingDao dao = BillingDatabase.getInstance(app).billingDao();
        // The record's package name is the app's own, so it matches what the app would store for
        // its own purchases.
        BillingRecord record = new BillingRecord("tok-1", "user-1", "cloud_7d_month", app.getPackageName(),
                "GPA.1", "order-1", 1000L);
        // All DAO calls and assertions run inside one block on the IO thread; an assertion failure
        // there reaches the test thread through blockingAwait.
        onIo(() -> {
            dao.insert(record);
            // Inserting the same token and user a second time must replace the row, not add one:
            // the checks below expect one row carrying order-2.
            record.setOrderCode("order-2");
            dao.insert(record);
            assertEquals(1, dao.queryByUserId("user-1").size());
            assertEquals("order-2", dao.queryByTokenAndUser("tok-1", "user-1").getOrderCode());
            // The same token under another user id finds nothing, so rows are kept per user.
            assertTrue(dao.queryByUserId("user-2").isEmpty());
            assertNull(dao.queryByTokenAndUser("tok-1", "user-2"));
            dao.deleteByToken("tok-1");
            assertTrue(dao.queryByUserId("user-1").isEmpty());
        });
    }

    /** Room refuses the main thread. */
    private static void onIo(Runnable work) {
        // blockingAwait holds the test thread until the work has finished on the IO scheduler and
        // rethrows whatever it failed with.
        io.reactivex.Completable.fromRunnable(work).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
    }
}
