/*
 * Hosts ChinaRepurchaseFragment in a plain FragmentActivity after registering WeChat and Alipay
 * with the application's package manager, then drives it through its JS API. Answers to the page
 * are collected as strings in page; one test also watches the EventBus for CloseEvent. Each
 * payment waits on the server through ServerTest's await. The main looper is advanced wherever the
 * fragment's order check is scheduled on a delay. restartWithPaidOrder changes the server's state
 * before a call, so the paid branch can be reached.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import cloud.di.ActivityInjector;
import cloudevent.CloseEvent;
import cloudserver.ServerTest;
import io.reactivex.disposables.Disposable;
import rxbus.EventBus;

/**
 * The China renewal window: the page pays through its JS API; the WeChat app answers through the
 * app's WeChat entry point, the Alipay stand-in answers cancelled, and a renewal reads paid only
 * when the server's order status is "30".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChinaRepurchaseFragmentTest extends ServerTest {

    /**
     * Strings the fragment returns to the page callbacks, in arrival order; several tests assert
     * the full list.
     */
    private final List<String> page = new ArrayList<>();
    private ActivityController<FragmentActivity> host;
    private ChinaRepurchaseFragment fragment;

    /**
     * The apps are registered before the activity is built, so they are already present when the
     * fragment first starts.
     */
    @Before
    public void openWindow() {
        // The host app has set up CloudManager, on this server, before it shows the window.
        ActivityInjector.getComponent();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")};
        pm.installPackage(wechat);
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayLauncher";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        // setup() resumes the host, and commitNow below attaches the fragment synchronously, so
        // the JS API is ready as soon as openWindow returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = ChinaRepurchaseFragment.newInstance("https://h5.example/renew", Color.WHITE);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
    }

    /** The page shows the window's header ("1") with the page's title; its back arrow closes the window. */
    @Test
    public void headerShowsThePageTitleAndItsBackArrowClosesTheWindow() throws Exception {
        List<Object> closed = new ArrayList<>();
        Disposable events = EventBus.getDefault().toObservable(CloseEvent.class).subscribe(closed::add);
        fragment.getJsApi().hideTitleBar("1");
        YIWebView web = fragment.getBinding().dWebview;
        // Calls the web view's chrome client directly with a title, as a loaded page would report
        // it; idling then lets the title reach tvTitle.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Renew plan");
        ShadowLooper.idleMainLooper();
        assertEquals("Renew plan", fragment.getBinding().tvTitle.getText().toString());
        Screens.shot("china_renewal_window");

        Screens.tap(fragment.getBinding().ivNavigation);
        // Disposed before asserting so the subscription ends even if an assertion fails. Exactly
        // one CloseEvent must come from the single tap.
        events.dispose();
        assertEquals(1, closed.size());
        assertEquals(View.GONE, fragment.getBinding().llRepurchaseHeader.getVisibility());
    }

    @Test
    public void wechatRenewalOfUnpaidOrderAnswersNotPaidAfterOneRetry() {
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-2001\",\"planId\":\"P-CLOUD-Y\"}", page::add);
        // getLatestDialog() is not null-checked, so the pay call must have shown a dialog or this
        // wait fails with a NullPointerException.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Back from WeChat: the order is read after 3 s and, not paid, once more 5 s later.
        host.pause().resume();
        // Each poll advances the looper clock by one second, so the 3 s read and the 5 s recheck
        // both fire after about eight polls.
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !page.isEmpty();
        });
        assertEquals(List.of("{\"status\":5005}"), page);
    }

    @Test
    public void wechatRenewalOfPaidOrderReadsPaidFromTheServer() throws Exception {
        restartWithPaidOrder("PAY-1901");
        // The server refuses a prepay for a paid order (60021): a message, no answer yet.
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-1901\",\"planId\":\"P-CLOUD-M\"}", page::add);
        // Compares the toast text with the literal "wG0" rather than a resource lookup.
        await(() -> "wG0".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isEmpty());

        host.pause().resume();
        // Advancing 3 s fires the return check; await then waits for the server's reply to reach
        // the page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> !page.isEmpty());
        assertEquals(List.of("{\"status\":5000}"), page);
    }

    @Test
    public void cancelledPaymentsAndUnknownOrdersAnswerThePage() {
        // The Alipay path gives its answer without any further step from the test.
        fragment.getJsApi().aliPay("PAY-2001", page::add);
        await(() -> page.size() == 1);

        fragment.getJsApi().wechatPay("PAY-2001", page::add);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // WeChat's cancel is delivered through the app's entry activity, as in the other payment
        // tests.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        await(() -> page.size() == 2);

        // An order the server does not know answers without any app response. The final list fixes
        // the order of all three answers.
        fragment.getJsApi().wechatPay("PAY-9999", page::add);
        await(() -> page.size() == 3);
        assertEquals(List.of("{\"status\":5005}", "{\"status\":5005}", "{\"status\":5001}"), page);
    }

    @Test
    public void alipaySigningOpensAlipayWithTheServersSignParams() {
        fragment.getJsApi().aliPayAutoRenewPay2("{\"orderCode\":\"PAY-2001\"}", page::add);
        await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Uri uri = shadowOf(host.get()).getNextStartedActivity().getData();
        assertEquals("alipays", uri.getScheme());
        assertEquals("60000157", uri.getQueryParameter("appId"));
        // getQueryParameter decodes sign_params, so the method name is matched in plain text.
        assertTrue(uri.getQueryParameter("sign_params").contains("method=alipay.user.agreement.page.sign"));
        // Signing only starts Alipay; the page must not have been answered.
        assertTrue(page.isEmpty());
    }
}
