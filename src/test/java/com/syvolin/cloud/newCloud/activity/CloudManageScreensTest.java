package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import device.DeviceManager;

/** The plan's devices and My cloud on the cloud server stand-in; the not-ready placeholder. */
@RunWith(RobolectricTestRunner.class)
public class CloudManageScreensTest extends ServerTest {

    private final CloudManager manager = CloudManager.getInstance();

    /** What the hub has loaded before it opens these screens: the cameras and the plans. */
    @Before
    public void loadAccount() throws Exception {
        ActivityInjector.getComponent();
        await(() -> DeviceManager.getInstance().getDeviceList().size() == 3);
        manager.fetchServiceInfoList().blockingFirst();
        manager.fetchDeviceCloudOrders().blockingFirst();
        Routes.listen();
    }

    @Test
    public void planDevicesKeepsLockedDevicesOutWarnsOverTheCapAndSavesTheSelection() {
        CloudManagementServiceManageActivity activity = openPlan("BIZ-1001");
        assertEquals(List.of("CAM0001", "CAM0002"), List.copyOf(new TreeSet<>(activity.mSelectedUidMap)));
        row(activity, "CAM0003").performClick(); // battery-only camera, all-day plan: locked
        assertFalse(activity.mSelectedUidMap.contains("CAM0003"));
        row(activity, "CAM0001").performClick();
        TextView save = activity.findViewById(R.id.Gx);
        assertTrue(save.isEnabled());
        save.performClick();
        await(() -> dialog(activity) != null);
        dialog(activity).requireDialog().findViewById(R.id.M8).performClick();
        await(() -> !save.isEnabled());
        assertEquals(List.of("CAM0002"), plan("BIZ-1001").getUidList());

        // Over the cap: the one-camera plan (the seed's only plan with room) takes CAM0001, then not CAM0003.
        manager.fetchDeviceCloudOrders().blockingFirst();
        CloudManagementServiceManageActivity small = openPlan("BIZ-0901");
        row(small, "CAM0001").performClick();
        row(small, "CAM0003").performClick();
        assertEquals(Set.of("CAM0001"), small.mSelectedUidMap);
        await(() -> dialog(small) != null);
    }

    @Test
    public void myCloudShowsDaysLeftSavesSwitchAndModeAndOpensTheHubAndDownloads() {
        CloudMyActivity activity = Robolectric.buildActivity(CloudMyActivity.class,
                new Intent().putExtra("uid", "CAM0002")).setup().get();
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.Ae).requireView();
        TextView due = view.findViewById(R.id.na);
        await(() -> due.getText().toString().startsWith("HA0 "));
        assertFalse(manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenDetection());

        view.findViewById(R.id.il).performClick(); // all day -> motion only
        await(() -> manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenDetection());
        view.findViewById(R.id.kl).performClick(); // upload off
        await(() -> !manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenCloud());
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the screen has the server's answer too

        view.findViewById(R.id.nl).performClick();
        assertEquals(CloudManagementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.ll).performClick();
        assertEquals("/cloud/videodownload", Routes.last().getPath());
    }

    @Test
    public void pendingPlanShowsItsCapAndTogglesWhyItWaits() {
        PendingServiceActivity page = Robolectric.buildActivity(PendingServiceActivity.class,
                new Intent().putExtra("chooseOrder", plan("BIZ-1001"))).setup().get();
        assertEquals(page.getString(R.string.wr0, 2), ((TextView) page.findViewById(R.id.ow)).getText().toString());
        View tip = page.findViewById(R.id.Uv);
        int shown = tip.getVisibility();
        page.findViewById(R.id.Mg).performClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void notReadyRouteOpensThePlaceholder() {
        Postcard route = ARouter.getInstance().build("/cloud/not_ready");
        LogisticsCenter.completion(route);
        assertEquals(NotReadyActivity.class, route.getDestination());
        NotReadyActivity page = Robolectric.buildActivity(NotReadyActivity.class).setup().get();
        assertFalse(page.isFinishing());
    }

    private CloudManagementServiceManageActivity openPlan(String businessOrderCode) {
        return Robolectric.buildActivity(CloudManagementServiceManageActivity.class,
                new Intent().putExtra("chooseOrder", plan(businessOrderCode))).setup().get();
    }

    private ServiceInfo plan(String businessOrderCode) {
        return manager.getUserOrderInfos().blockingFirst().stream()
                .filter(p -> businessOrderCode.equals(p.getBusinessOrderCode())).findFirst().get();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static View row(CloudManagementServiceManageActivity activity, String uid) {
        RecyclerView list = activity.findViewById(R.id.Pn);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < activity.deviceInfoList.size(); i++) {
            if (activity.deviceInfoList.get(i).getUid().equals(uid)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + uid);
    }
}
