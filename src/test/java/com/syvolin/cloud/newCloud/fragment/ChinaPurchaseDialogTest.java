/*
 * Two checks on the China purchase dialogs, both against the server that ServerTest runs. The
 * first opens CAM0003's playback screen through CloudVideoPlaybackTest.open and waits for its web
 * page to show. The page's JS API then opens ChinaPurchaseDialogFragment, which pays through
 * PurchaseDialogHelper. The second shows ChinaUnpaidPurchaseDialogFragment on a bare
 * FragmentActivity, checks the URL its web view loaded, and closes it through the cancel action.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cloudserver.ServerTest;

/**
 * The China purchase dialogs on their page "a59": the purchase dialog opened by playback's page for
 * a camera without a plan pays with Alipay, which answers cancelled, so the order stays unpaid; the
 * unpaid-order dialog shows the order and closes on the page's cancel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChinaPurchaseDialogTest extends ServerTest {

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws Exception {
        CloudVideoActivity playback = CloudVideoPlaybackTest.open("CAM0003", 0, false);
        YIWebView page = playback.findViewById(R.id.Uz);
        // The JS API is called only after the page is visible.
        await(() -> page.getVisibility() == View.VISIBLE);
        page.getJsApi().showPurchaseDialog("{\"uid\":\"CAM0003\"}");
        // Idling runs the dialog's fragment transaction so the lookup below can find it.
        ShadowLooper.idleMainLooper();
        // get() throws if no such fragment was added, so this line also asserts that the dialog
        // opened.
        ChinaPurchaseDialogFragment dialog = (ChinaPurchaseDialogFragment) playback.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ChinaPurchaseDialogFragment).findFirst().get();
        // Registered before aliPay is called, so the Alipay launch intent resolves when the helper
        // sends it.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(playback.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        List<String> answers = new ArrayList<>();
        // The helper wraps the open dialog; its answers go to the answers list just as they would
        // to the page.
        new ChinaPurchaseDialogFragment.PurchaseDialogHelper(dialog).aliPay("PAY-2001", answers::add);
        await(() -> !answers.isEmpty());
        assertEquals(List.of("{\"status\":5005}"), answers);
        // Reads the status back from the server, so the assertion does not depend on what the app
        // believes.
        assertEquals("10", CloudManager.getInstance().queryOrderStatus("PAY-2001").blockingFirst());
    }

    /** The unpaid-order dialog as the host shows it: its page ("a59") gets the order, and the page's cancel closes it. */
    @Test
    public void unpaidOrderDialogShowsTheOrderAndClosesOnCancel() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChinaUnpaidPurchaseDialogFragment dialog = ChinaUnpaidPurchaseDialogFragment.newInstance("a59", "{\"orderCode\":\"PAY-2001\"}");
        dialog.show(host);
        ShadowLooper.idleMainLooper();
        // The exact string, trailing "&" included, is compared, so any change in how the query is
        // built fails here.
        assertEquals("https://h5.example/cloud/purchase_dialog.html?orderCode=PAY-2001&",
                shadowOf(dialog.getBinding().dWebview).getLastLoadedUrl());
        Screens.shot("china_unpaid_dialog");

        // The cancel action gets an empty argument; idling lets the dismiss transaction run before
        // isAdded is checked.
        new ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions(dialog).cancelOrder("");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
