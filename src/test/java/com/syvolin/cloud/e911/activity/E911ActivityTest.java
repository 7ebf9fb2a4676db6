package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvolin.cloud.e911.E911Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudserver.ServerTest;

/**
 * The E911 page's "subscription" bridge against the server stand-in: only a payment reported as "3"
 * and then confirmed by the server's E911 state counts as bought.
 */
@RunWith(RobolectricTestRunner.class)
public class E911ActivityTest extends ServerTest {

    @Before
    public void notBought() {
        // The purchase flag lives on E911Manager and outlasts a test, so each test starts from
        // unbought.
        E911Manager.setPurchased(false);
    }

    private E911Activity open() {
        Intent intent = new Intent().putExtra("path", "https://h5.example/e911/index.html");
        return Robolectric.buildActivity(E911Activity.class, intent).setup().get();
    }

    private static E911Activity.E911JsApi bridge(E911Activity activity) {
        // getJsApi is cast to the bridge type so the tests can call its methods without a WebView.
        return (E911Activity.E911JsApi) activity.getJsApi();
    }

    @Test
    public void paymentSuccessConfirmedByServerIsBoughtAndReopensThePage() {
        E911Activity activity = open();
        bridge(activity).paymentSuccess("3");
        await(activity::isFinishing);
        assertTrue(E911Manager.INSTANCE.isPurchased());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(E911Activity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        // The reopened page keeps the original path and gains a userid query.
        assertTrue(path, path.startsWith("https://h5.example/e911/index.html?userid=demo"));
    }

    @Test
    public void otherPaymentResultsAndFailureCloseThePageUnbought() {
        E911Activity activity = open();
        bridge(activity).paymentSuccess("2");
        await(activity::isFinishing);
        E911Activity failed = open();
        bridge(failed).paymentFail("3");
        await(failed::isFinishing);
        // Idling after both pages finish lets any work they posted run before the flag is read, so
        // a late purchase would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(E911Manager.INSTANCE.isPurchased());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void startNewPageReplacesThePage() {
        E911Activity activity = open();
        bridge(activity).startNewPage("https://h5.example/e911/noonlight.html");
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/e911/noonlight.html", next.getStringExtra("path"));
    }
}
