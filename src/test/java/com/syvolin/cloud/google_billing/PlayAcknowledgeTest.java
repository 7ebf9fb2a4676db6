package com.syvolin.cloud.google_billing;

import static com.syvolin.cloud.google_billing.PlayAnswers.PRODUCT;
import static com.syvolin.cloud.google_billing.PlayAnswers.kept;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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

    @Test
    public void paidAnswerIsAcknowledgedAndKeptUntilTheServerHasIt() throws Exception {
        try (PlayAnswers play = new PlayAnswers()) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            TestObserver<String> unpaid = BillingManager.purchase(activity, PRODUCT, "PAY-2001").test();
            play.answer("tok-pending", 4);
            unpaid.assertError(IllegalStateException.class);
            assertTrue(play.acknowledged.isEmpty());
            assertNull(kept("tok-pending"));

            TestObserver<String> paid = BillingManager.purchase(activity, PRODUCT, "PAY-2001").test();
            play.answer("tok-paid", 0);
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
}
