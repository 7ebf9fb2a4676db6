package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudManagerInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cloudserver.ServerTest;

/** The purchase dialog ("a59") of playback: its page pays with Alipay, which answers cancelled, so the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChinaPurchaseDialogTest extends ServerTest {

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws Exception {
        CloudManager manager = CloudManager.getInstance();
        CloudManagerInjector.injectHttpEngine(manager, BaseApplication.getInstance().appComponent.httpEngine());
        CloudManagerInjector.injectCloudService(manager, new CloudService());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        ChinaPurchaseDialogFragment dialog = ChinaPurchaseDialogFragment.newInstance("a59", "{\"uid\":\"CAM0001\"}");
        dialog.show(activity);
        ShadowLooper.idleMainLooper();

        List<String> answers = new ArrayList<>();
        new ChinaPurchaseDialogFragment.PurchaseDialogHelper(dialog).aliPay("PAY-2001", answers::add);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("{\"status\":5005}"), answers);
        assertEquals("10", manager.queryOrderStatus("PAY-2001").blockingFirst());
    }
}
