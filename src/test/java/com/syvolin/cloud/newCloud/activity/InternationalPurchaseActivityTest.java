/*
 * Opens InternationalPurchaseActivity the way the "/cloud/webview" route does and calls its JS
 * bridge directly. It checks Google price lookup and purchase on a device without Play billing,
 * then the E911 entry. openPage resolves the route to build the intent, so both tests depend on
 * the route table and on ActivityInjector having connected CloudManager to the test server.
 */
package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.cloud.e911.activity.E911Activity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;

/** The overseas page opened by its route: without Google Play prices are empty and a purchase leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class InternationalPurchaseActivityTest extends ServerTest {

    /** The page as its route opens it (ARouter keeps the first test's application, so the intent is built from the route). */
    private InternationalPurchaseActivity openPage() {
        CloudManager manager = CloudManager.getInstance();
        ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
        // The path extra is the page address the activity receives.
        Postcard card = ARouter.getInstance().build("/cloud/webview").withString("path", "http://127.0.0.1/h5/cloud/purchase");
        LogisticsCenter.completion(card);
        // buildActivity fixes the class, and the route supplies the extras.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), card.getDestination()).putExtras(card.getExtras());
        return Robolectric.buildActivity(InternationalPurchaseActivity.class, opened).setup().get();
    }

    @Test
    public void pricesAndPurchaseWithoutPlay() throws Exception {
        InternationalPurchaseActivity page = openPage();
        InternationalPurchaseActivity.PurchaseJsApi api = (InternationalPurchaseActivity.PurchaseJsApi) page.getJsApi();
        List<String> answers = new ArrayList<>();
        // The answer arrives asynchronously through answers::add, hence the await that follows.
        api.getGooglePrices("[{\"googlePlayId\":\"cloud_basic_monthly\",\"isAutoFlag\":1}]", answers::add);
        await(() -> !answers.isEmpty());
        // Without Play, the page is answered with an empty JSON array.
        assertEquals(List.of("[]"), answers);

        api.googlePurchase("{\"productId\":\"cloud_basic_monthly\",\"orderCode\":\"PAY-2001\"}");
        // Idling runs the work the purchase posted to the main thread before the order is checked.
        ShadowLooper.idleMainLooper();
        // The server still reports the order at status "10", and no new-payment flag is set.
        assertEquals("10", CloudManager.getInstance().queryOrderStatus("PAY-2001").blockingFirst());
        assertFalse(CloudManager.getInstance().getNewPaymentFlag());
    }

    @Test
    public void e911EntryOpensTheE911PageOnceTheServerAnswers() throws Exception {
        InternationalPurchaseActivity page = openPage();
        ((InternationalPurchaseActivity.PurchaseJsApi) page.getJsApi()).toE911Page("");
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity consumes the intent it returns, so each one is kept in started
        // while polling until the server's answer leads to a start.
        await(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null) started.add(next);
            return !started.isEmpty();
        });
        assertEquals(E911Activity.class.getName(), started.get(0).getComponent().getClassName());
    }
}
