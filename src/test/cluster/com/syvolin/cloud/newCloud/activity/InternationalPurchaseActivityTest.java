package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cloudserver.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/** The overseas page: opened by its route; without Google Play prices come back empty and a purchase leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class InternationalPurchaseActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = CloudServer.start(0, Paths.get("stubs/cloudserver/seed.json"));
        System.setProperty("cloud.server.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
        System.clearProperty("cloud.server.url");
    }

    @Test
    public void pricesAndPurchaseWithoutPlay() throws Exception {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), InternationalPurchaseActivity.class)
                .putExtra("path", "http://127.0.0.1/buy");
        InternationalPurchaseActivity page = Robolectric.buildActivity(InternationalPurchaseActivity.class, opened).setup().get();
        InternationalPurchaseActivity.PurchaseJsApi api = (InternationalPurchaseActivity.PurchaseJsApi) page.getJsApi();
        List<String> answers = new ArrayList<>();
        api.getGooglePrices("[{\"googlePlayId\":\"cloud_basic_monthly\",\"isAutoFlag\":2}]", answers::add);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("[]"), answers);

        api.googlePurchase("{\"productId\":\"cloud_basic_monthly\",\"orderCode\":\"PAY-2001\"}");
        ShadowLooper.idleMainLooper();
        CloudManager manager = CloudManager.getInstance();
        com.syvolin.cloud.newCloud.manager.CloudManagerInjector.injectHttpEngine(manager,
                com.syvolin.base.BaseApplication.getInstance().appComponent.httpEngine());
        com.syvolin.cloud.newCloud.manager.CloudManagerInjector.injectCloudService(manager, new com.syvolin.cloud.newCloud.http.CloudService());
        assertEquals("10", CloudManager.getInstance().queryOrderStatus("PAY-2001").blockingFirst());
        assertFalse(CloudManager.getInstance().getNewPaymentFlag());
    }
}
