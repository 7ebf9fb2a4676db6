/*
 * Drives a BindRetainFragment hosted in a plain FragmentActivity through its JS API and checks
 * three outputs: the strings its callbacks hand back (collected in page), the SetPayResultEvent
 * and HideRetainEvent posts on the EventBus (collected in host), and the order status read back
 * from the server. showPage subscribes to the bus before it adds the fragment, and closePage ends
 * those subscriptions after each test. Payment flows finish asynchronously, so waitFor advances
 * the main looper's clock and also sleeps real time in the same loop. That lets both server
 * replies and the fragment's delayed order checks complete.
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
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.pay.PayHelper;
import com.syvolin.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cloudevents.HideRetainEvent;
import cloudevents.SetPayResultEvent;
import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import io.reactivex.disposables.CompositeDisposable;
import rxbus.EventBus;

/**
 * The bind-retain page embedded in its host: the page pays through the bridge, WeChat answers on
 * the event bus, and the host hears the results; an order is paid only when the server says "30".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindRetainFragmentTest extends ServerTest {

    /**
     * Strings the fragment returns to the page callbacks, in arrival order; tests assert the whole
     * list, so an extra answer fails them.
     */
    private final List<String> page = new ArrayList<>();
    /**
     * Bus events, each rendered as "code orderCode" or the word "hide", in the order the
     * subscriptions received them.
     */
    private final List<String> host = new ArrayList<>();
    /**
     * Holds both bus subscriptions so closePage can end them together after each test.
     */
    private final CompositeDisposable events = new CompositeDisposable();
    private ActivityController<FragmentActivity> controller;
    private BindRetainFragment fragment;

    @Before
    public void showPage() {
        // The host is one of the app's cloud screens, which has set up CloudManager (on this server).
        ActivityInjector.getComponent();
        // Each pay result becomes one string, for example PayHelper.PAY_SUCCESS followed by "
        // PAY-2001".
        events.add(EventBus.getDefault().toObservable(SetPayResultEvent.class)
                .subscribe(e -> host.add(e.getCode() + " " + e.getOrderCode())));
        events.add(EventBus.getDefault().toObservable(HideRetainEvent.class).subscribe(e -> host.add("hide")));
        // setup() takes the activity through create, start and resume, so the fragment added next
        // joins a resumed host.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = BindRetainFragment.newInstance("http://127.0.0.1/retain", "CAM0001", null);
        // commitNow adds the fragment synchronously, so getJsApi() can be called as soon as
        // showPage returns.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void closePage() {
        events.clear();
    }

    /**
     * Registers a WeChat package and an activity that resolves the Alipay launch intent, so the
     * pay paths see both apps as installed.
     */
    private void installApps() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("30")};
        shadowOf(controller.get().getPackageManager()).installPackage(wechat);
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** Waits for the server's answers while the main looper's clock runs on (the page's delays). */
    private static void waitFor(BooleanSupplier done) {
        // Runs at most 250 rounds of 200 ms of looper time plus 20 ms of real sleep, which comes
        // to 50 s of simulated clock and about 5 s of wall time. The looper advance fires
        // scheduled delays such as the 3 s and 5 s checks, and the sleep lets replies from other
        // threads arrive.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checked once more after the loop, so a timeout fails here instead of letting the test go
        // on with the condition still false.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Treats the latest dialog as the pay call's progress dialog. When no dialog has been shown at
     * all, this is false, so waiting for !loading() passes at once.
     */
    private static boolean loading() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Delivers a PayResp with the given errCode to WXPayEntryActivity.onResp, the entry point the
     * WeChat SDK calls back. It then idles the main looper so anything that answer posts has run
     * before the caller asserts.
     */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Only create() is needed because onResp is called directly rather than reached through an
        // intent.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wechatPayResultReachesTheHostThroughTheBus() throws Exception {
        Screens.shot("bind_retain");
        installApps();
        fragment.getJsApi().wechatPay("PAY-2001", page::add);
        waitFor(() -> !loading());
        // Two answers for the same order, a success and then a cancel, must each become their own
        // bus event in that order.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Closing the page is what produces the trailing "hide" in host.
        fragment.getJsApi().finish("");
        assertEquals(List.of(PayHelper.PAY_SUCCESS + " PAY-2001", PayHelper.PAY_NOT_PAID + " PAY-2001", "hide"), host);
        // WeChat's claim makes nothing paid: the server still has the order unpaid.
        assertEquals("10", CloudManager.getInstance().queryOrderStatus("PAY-2001").blockingFirst());
    }

    @Test
    public void autoRenewIsPaidOnlyWhenTheServerSaysThirty() throws Exception {
        // Both rounds run on one fragment, so answers build up in page; the second round waits for
        // size 2 rather than 1.
        installApps();
        // Unpaid: checked 3 s after the user is back, once more 5 s later, then the page hears 5005.
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-2001\",\"planId\":\"P-CLOUD-Y\"}", page::add);
        waitFor(() -> !loading());
        // Pausing and resuming the host acts as the user coming back from WeChat, which starts the
        // order check.
        controller.pause().resume();
        waitFor(() -> page.size() == 1);
        assertEquals(List.of("{\"status\":5005}"), page);
        assertEquals(List.of("5002 PAY-2001"), host);

        // The server has this one paid: it refuses a new renewal (60021, only a message),
        // and the check on return finds "30".
        restartWithPaidOrder("PAY-1901");
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-1901\",\"planId\":\"P-CLOUD-M\"}", page::add);
        // showedToast matches the exact text of R.string.wG0, which is the only sign of the
        // refusal because the page gets no answer for it.
        waitFor(() -> ShadowToast.showedToast(fragment.getString(R.string.wG0)));
        controller.pause().resume();
        waitFor(() -> page.size() == 2);
        assertEquals("{\"status\":5000}", page.get(1));
    }

    /** Whether the order's recheck (5 s after an unpaid answer) waits on the main looper. */
    private static boolean recheckWaits() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return next.toMillis() - SystemClock.uptimeMillis() > 4000;
    }

    @Test
    public void aFailedRecheckLeavesTheNextRoundItsRecheck() {
        installApps();
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-2001\",\"planId\":\"P-CLOUD-Y\"}", page::add);
        waitFor(() -> !loading());
        controller.pause().resume();
        // Waits until the first round's recheck is the next queued task, so the order-code switch
        // below happens while that recheck is pending.
        waitFor(BindRetainFragmentTest::recheckWaits);
        // The page switches to an order the server does not know: the recheck fails.
        fragment.getJsApi().set4GServiceOrderCode("PAY-0000");
        waitFor(() -> page.size() == 1);
        fragment.getJsApi().set4GServiceOrderCode("PAY-2001");
        controller.pause().resume();
        // Stops either on a second answer or once the new round has queued its own recheck. The
        // assertion that follows allows only the second outcome.
        waitFor(() -> page.size() == 2 || recheckWaits());
        assertEquals(List.of("{\"status\":5001}"), page);
    }

    @Test
    public void aPaidRecheckLeavesTheNextRoundItsRecheck() throws Exception {
        installApps();
        fragment.getJsApi().wechatAutoRenewPay("{\"orderCode\":\"PAY-2001\",\"planId\":\"P-CLOUD-Y\"}", page::add);
        waitFor(() -> !loading());
        controller.pause().resume();
        waitFor(BindRetainFragmentTest::recheckWaits);
        // Restarting the server with PAY-2001 paid while the recheck waits makes that recheck read
        // the order as paid.
        restartWithPaidOrder("PAY-2001"); // paid before the recheck
        waitFor(() -> page.size() == 1);
        fragment.getJsApi().set4GServiceOrderCode("PAY-1901");
        controller.pause().resume();
        waitFor(() -> page.size() == 2 || recheckWaits());
        assertEquals(List.of("{\"status\":5000}"), page);
        // Puts the server back on the seed so PAY-2001 is unpaid again for the tests that follow.
        restartServer(SEED);
    }

    @Test
    public void alipayAnswersCancelledAndAFailedOrderAnswersTheFailure() {
        installApps();
        fragment.getJsApi().aliPay("PAY-2001", page::add);
        // Waits on host rather than page because the first order posts only to the bus; page stays
        // empty until the unknown order answers.
        waitFor(() -> !host.isEmpty());
        assertEquals(List.of(PayHelper.PAY_NOT_PAID + " PAY-2001"), host);

        fragment.getJsApi().aliPay("PAY-0000", page::add);
        waitFor(() -> host.size() == 2);
        assertEquals(PayHelper.PAY_FAILED + " PAY-0000", host.get(1));
        // Only the unknown order answers the page, so the list holds exactly one entry.
        assertEquals(List.of("{\"status\":5001}"), page);

        // Signing opens Alipay on the server's sign parameters.
        fragment.getJsApi().aliPayAutoRenewPay2("{\"orderCode\":\"PAY-2001\"}", page::add);
        // Signing starts an activity instead of answering the page. Peeking leaves the intent
        // queued so the next line can take it.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent sign = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(sign.getDataString().startsWith("alipays://platformapi/startapp?appId=60000157"));
        // The order code sits inside an encoded query value, so the data string is decoded before
        // the search.
        assertTrue(Uri.decode(sign.getDataString()).contains("out_trade_no=PAY-2001"));
    }
}
