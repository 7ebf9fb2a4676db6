/*
 * Drives the China purchase web pages through the JS bridge object they expose, with the server
 * location property set to CHINA for the whole class. Each test opens a page from its ARouter
 * route, calls bridge methods with answers::add as the callback, and destroys the page afterwards.
 * Order checks start from the WeChat result, from a QueryOrderEvent posted on the bus, or from the
 * page being resumed. The test advances the main looper's clock to run the delayed retries.
 * awaitAnswer moves the page's clock, letTheServerAnswer leaves it still, and the retry test
 * depends on that difference.
 */
package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ants360.yicamera.bean.H5PopupMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.pay.PayResultActivity;
import com.syvolin.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import payevent.QueryOrderEvent;
import rxbus.EventBus;

/**
 * The China purchase pages (plans and face service): WeChat and Alipay pay an order the page names; whatever the payment app
 * reports, the page hears "paid" (5000) from the order check only when the server says "30".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("unchecked")
public class ChinaPurchaseActivityTest extends ServerTest {

    /**
     * Collects each JSON answer the page hands to a bridge callback, in arrival order; tests read
     * or remove the first.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Kept so that closePage, and the face test which replaces the page, can take this page
     * through its lifecycle to destroy.
     */
    private ActivityController<ChinaPurchaseActivity> controller;
    private ChinaPurchaseActivity page;
    private ChinaPurchaseActivity.ChinaPurchaseJsApi api;

    @BeforeClass
    public static void chinaServer() {
        // Set before any page is built and cleared after the class, so test classes that run later
        // see no location property.
        System.setProperty("cloud.server.location", "CHINA");
    }

    @AfterClass
    public static void overseasServer() {
        System.clearProperty("cloud.server.location");
    }

    @Before
    public void openPage() {
        openPage("/cloud/webview_china");
    }

    /** The page goes, so that no later test's bus event reaches it. */
    @After
    public void closePage() {
        // Without destroy the page would stay registered for bus events, and a later test's
        // QueryOrderEvent would reach it too.
        controller.pause().stop().destroy();
    }

    /** The page its route opens (ARouter keeps the first test's application, so the intent is built from the route). */
    private void openPage(String route) {
        CloudManager manager = CloudManager.getInstance();
        ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
        Postcard card = ARouter.getInstance().build(route).withString("path", "http://127.0.0.1/h5/cloud/purchase");
        // completion resolves the route to its activity class; without it getDestination would not
        // yet name the page.
        LogisticsCenter.completion(card);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), card.getDestination()).putExtras(card.getExtras());
        // The cast holds for both routes used here: the face route opens
        // ChinaFacePurchaseActivity, which the face test shows is a ChinaPurchaseActivity.
        controller = Robolectric.buildActivity((Class<ChinaPurchaseActivity>) card.getDestination(), opened).setup();
        page = controller.get();
        api = (ChinaPurchaseActivity.ChinaPurchaseJsApi) page.getJsApi();
    }

    /** The page's own calls: its title bar's "more" menu, the plan-expiring purchase dialog, the ad video. */
    @Test
    public void pageShowsTheMoreMenuAndThePurchaseDialog() throws Exception {
        // The menu list is a static field, so the finally block empties it again and no later test
        // sees the FAQ entry.
        H5PopupMenu.popupMenuList = new Gson().fromJson("[{\"name\":\"FAQ\",\"url\":\"https://h5.example/faq\"}]",
                new TypeToken<List<H5PopupMenu>>() {}.getType());
        try {
            // "1" shows the more menu item and "0" hides it; the hide takes effect only after the
            // main looper has run.
            api.moreBtnIsShow("1");
            Screens.tap(page.getMenu(R.id.add));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            menu.dismiss();
            api.moreBtnIsShow("0");
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, page.getMenu(R.id.add).getVisibility());
        } finally {
            H5PopupMenu.popupMenuList = new ArrayList<>();
        }

        // The uid from the JSON argument ends up in the dialog's URL as uid=CAM0001 followed by a
        // trailing ampersand.
        api.buyCloudWillExpire("{\"uid\":\"CAM0001\"}");
        ShadowLooper.idleMainLooper();
        ChinaPurchaseDialogFragment dialog = (ChinaPurchaseDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ChinaPurchaseDialogFragment.class.getSimpleName());
        assertEquals("https://h5.example/cloud/purchase_dialog.html?uid=CAM0001&",
                shadowOf(dialog.getBinding().dWebview).getLastLoadedUrl());
        Screens.shot("china_purchase_dialog");

        api.showAdVideo(""); // no ad service here: nothing plays and the page stays
        ShadowLooper.idleMainLooper();
        // With no ad service, the call leaves the purchase dialog attached to the page.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void wechatPayIsPaidOnlyWhenTheServerSaysSo() throws Exception {
        installWechat();
        // Waits for the loading dialog to close, so the order is in place before WeChat's result
        // arrives.
        api.wechatPay("PAY-2001", answers::add);
        ShadowLooper.idleMainLooper();
        await(() -> !loading());

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The result is delivered the way WeChat would deliver it, through the entry activity's
        // onResp.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        awaitAnswer();
        assertEquals("{\"status\":5000}", answers.remove(0));

        // On the bus the check of PAY-2001 ends in 5005; the server holds that order at "10", as
        // the Alipay test reads back.
        EventBus.getDefault().post(new QueryOrderEvent());
        awaitAnswer();
        assertEquals("{\"status\":5005}", answers.remove(0));

        // After a restart with PAY-1901 paid and that code set on the page, the same check ends in
        // 5000.
        restartWithPaidOrder("PAY-1901");
        api.set4GServiceOrderCode("PAY-1901");
        EventBus.getDefault().post(new QueryOrderEvent());
        awaitAnswer();
        assertEquals("{\"status\":5000}", answers.get(0));

        // Leaving for the bind page starts PayResultActivity with the order code and finishes the
        // purchase page.
        api.toAppCloudBuyBindDevicePage("PAY-2001");
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PAY-2001", result.getStringExtra("orderCode"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anErrorDuringTheRetryLeavesTheNextCheckItsRetry() throws Exception {
        installWechat();
        api.wechatPay("PAY-2001", answers::add); // the page's call whose answers the checks give
        ShadowLooper.idleMainLooper();
        await(() -> !loading());
        api.set4GServiceOrderCode("PAY-2001");
        EventBus.getDefault().post(new QueryOrderEvent());
        letTheServerAnswer(); // it answers "10": one retry is queued 5 s on
        // The order code is switched while the retry is still pending, so the retry asks for an
        // order the server does not know and ends in 5001.
        api.set4GServiceOrderCode("PAY-NONE");
        awaitAnswer();
        assertEquals("{\"status\":5001}", answers.remove(0));

        api.set4GServiceOrderCode("PAY-2001");
        EventBus.getDefault().post(new QueryOrderEvent());
        letTheServerAnswer();
        // A second round is checked the same way: the retry from the round that failed must not
        // answer it, and its own retry gives 5005.
        assertTrue(answers.isEmpty()); // not final yet: this round has its retry too
        awaitAnswer();
        assertEquals("{\"status\":5005}", answers.get(0));
    }

    @Test
    public void alipayCancelledAndSigningOpensAlipay() throws Exception {
        // Registering an activity for the alipays scheme makes the page find Alipay installed.
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(probe, alipay);

        api.aliPay("PAY-2001", answers::add);
        awaitAnswer();
        assertEquals("{\"status\":5005}", answers.get(0));
        // Reading the server's status directly shows the cancelled payment left the order at "10".
        assertEquals("10", CloudManager.getInstance().queryOrderStatus("PAY-2001").blockingFirst());

        api.aliPayAutoRenewPay2("{\"orderCode\":\"PAY-2001\"}", answers::add);
        List<Intent> started = new ArrayList<>();
        // Polls the started intents until the signing call has launched one, since it starts
        // Alipay only after its own asynchronous work.
        await(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null) started.add(next);
            return !started.isEmpty();
        });
        assertTrue(started.get(0).getDataString().startsWith(
                "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="));
    }

    @Test
    public void wechatRenewalNotConfirmedAfterTheRetry() throws Exception {
        renewalNotConfirmed();
    }

    @Test
    public void facePageRenewalNotConfirmedAfterTheRetry() throws Exception {
        // The page opened by openPage before the test is destroyed before the face page takes its
        // place; closePage then destroys the face page.
        controller.destroy();
        openPage("/cloud/face/webview_china");
        assertTrue(page instanceof ChinaFacePurchaseActivity);
        renewalNotConfirmed();
    }

    private void renewalNotConfirmed() throws Exception {
        installWechat();
        api.wechatAutoRenewPay("{\"orderCode\":\"PAY-2001\",\"planId\":\"P-CLOUD-Y\"}", answers::add);
        ShadowLooper.idleMainLooper();
        await(() -> !loading());

        // Pausing and resuming the page, as on a return from WeChat, starts the order check; a
        // renewal the server does not confirm ends in 5002.
        controller.pause().stop().restart().start().resume();
        awaitAnswer();
        assertEquals("{\"status\":5002}", answers.get(0));
    }

    /** A WeChat whose signature the SDK does not accept: the app is there, the SDK sends it nothing. */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")};
        // installPackage makes the package manager report com.tencent.mm as installed.
        shadowOf(page.getPackageManager()).installPackage(wechat);
    }

    private static boolean loading() {
        // True while the most recent dialog is still showing; false when there is none.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Lets the server answer and the page's delayed order checks run, up to 25 s of the page's time. */
    private void awaitAnswer() throws InterruptedException {
        // At most 50 rounds of 50 ms real time and 500 ms of looper time each, so up to 2.5 s real
        // and 25 s of page time; it stops at the first answer.
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Five seconds for the server's answer, the page's clock standing still. */
    private static void letTheServerAnswer() throws InterruptedException {
        // idleMainLooper runs only tasks already due, so a retry queued 5 s ahead stays pending
        // while the server has 50 × 100 ms to answer.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
