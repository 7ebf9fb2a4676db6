/*
 * Runs Robolectric screen tests against the test server from ServerTest, covering a plan's camera
 * selection, My cloud, the pending plan page and the not-ready route. Before each test,
 * loadAccount fills the CloudManager singleton with the three devices, the plan list and the
 * device orders, because the screens read that cache when they are built. The plan helper finds a
 * plan by business order code in the manager's cached order list, and openPlan passes it as the
 * "chooseOrder" extra. Results arrive asynchronously, so assertions wait through await or by
 * idling the main looper.
 */
package com.syvolin.cloud.newCloud.activity;

import static com.syvolin.cloud.newCloud.activity.CloudManagementActivityTest.camera;
import static com.syvolin.cloud.newCloud.activity.CloudManagementActivityTest.dialog;
import static com.syvolin.cloud.newCloud.activity.CloudManagementActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.util.DateUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import device.DeviceManager;

/** The plan's devices and My cloud on the cloud server stand-in; the not-ready placeholder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudManageScreensTest extends ServerTest {

    /**
     * This is the same singleton the screens read, so whatever loadAccount fetches is what the
     * activities see.
     */
    private final CloudManager manager = CloudManager.getInstance();

    /** What the hub has loaded before it opens these screens: the cameras and the plans. */
    @Before
    public void loadAccount() throws Exception {
        // This is called only for its side effect, and it must come before any manager call so the
        // fetches below reach the test server.
        ActivityInjector.getComponent();
        // The device list fills asynchronously. Three is the number of cameras the server holds,
        // and the tests look them up as CAM0001 to CAM0003.
        await(() -> DeviceManager.getInstance().getDeviceList().size() == 3);
        // blockingFirst waits for the first emission, so the plan list is cached before any test
        // calls plan().
        manager.fetchServiceInfoList().blockingFirst();
        manager.fetchDeviceCloudOrders().blockingFirst();
        // This must run before any screen navigates, so that Routes.last() can later report a
        // routed path.
        Routes.listen();
    }

    @Test
    public void planDevicesSavesTheSelectionAndWarnsOverTheCap() {
        ActivityController<CloudManagementServiceManageActivity> controller = openPlan("BIZ-1001");
        CloudManagementServiceManageActivity activity = controller.get();
        // The TreeSet sorts the selection, so comparing it with an ordered list does not depend on
        // the set's iteration order.
        assertEquals(List.of("CAM0001", "CAM0002"), List.copyOf(new TreeSet<>(activity.mSelectedUidMap)));
        // Unticking CAM0001 leaves only CAM0002 selected.
        tap(camera(activity, "CAM0001"));
        TextView save = activity.findViewById(R.id.Gx);
        tap(save);
        await(() -> dialog(activity) != null);
        Screens.tap(dialog(activity).requireDialog().findViewById(R.id.M8));
        // The save view turning disabled is taken as the sign that the server has answered the
        // save.
        await(() -> !save.isEnabled());
        // The plan is read back from the manager's cached orders, which now list only CAM0002.
        assertEquals(List.of("CAM0002"), plan("BIZ-1001").getUidList());
        // the screen turns while the save dialog shows: the dialog, which could no longer save, closes
        tap(camera(activity, "CAM0001"));
        tap(save);
        await(() -> dialog(activity) != null);
        controller.recreate();
        // Idling runs the work the recreate posted, so the dialog has finished closing before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() now returns the rebuilt activity, not the one that showed the dialog.
        assertNull(dialog(controller.get()));

        // Over the cap: the one-camera plan (the seed's only plan with room) takes CAM0001, then not CAM0003.
        manager.fetchDeviceCloudOrders().blockingFirst();
        CloudManagementServiceManageActivity small = openPlan("BIZ-0901").get();
        tap(camera(small, "CAM0001"));
        // The plan has room for only one camera, so this second tap is refused and the selection
        // keeps only CAM0001.
        tap(camera(small, "CAM0003"));
        assertEquals(Set.of("CAM0001"), small.mSelectedUidMap);
        // The refusal is shown through a dialog.
        await(() -> dialog(small) != null);
    }

    @Test
    public void myCloudShowsDaysLeftSavesSwitchAndModeAndOpensTheHubAndDownloads() throws Exception {
        CloudMyActivity activity = Robolectric.buildActivity(CloudMyActivity.class,
                new Intent().putExtra("uid", "CAM0002")).setup().get();
        // The screen's content lives in the fragment found by this id. requireView throws if that
        // fragment has no view.
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.Ae).requireView();
        TextView due = view.findViewById(R.id.na);
        // The text takes this form only after the server's answer has loaded.
        await(() -> due.getText().toString().startsWith("HA0 "));
        // Detection must start off, so that the wait after the first tap proves the tap turned it
        // on.
        assertFalse(manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenDetection());
        Screens.shot("my-cloud");

        tap(view.findViewById(R.id.il)); // all day -> motion only
        await(() -> manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenDetection());
        tap(view.findViewById(R.id.kl)); // upload off
        await(() -> !manager.getDeviceCloudInfo("CAM0002").blockingFirst().isOpenCloud());
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the screen has the server's answer too

        tap(view.findViewById(R.id.nl));
        assertEquals(CloudManagementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(view.findViewById(R.id.ll));
        // Downloads go through the router, so the path is checked with Routes.last().
        assertEquals("/cloud/videodownload", Routes.last().getPath());
    }

    @Test
    public void myCloudActivatesTheFreeOfferThroughItsPageAndClosesTheExpiryReminder() throws Exception {
        // before and after bracket the server's start time, from which the offer's end is counted.
        long before = System.currentTimeMillis();
        restartServer(SEED);
        long after = System.currentTimeMillis();
        ActivityController<CloudMyActivity> controller = Robolectric.buildActivity(CloudMyActivity.class,
                new Intent().putExtra("uid", "CAM0003")).setup();
        View view = controller.get().getSupportFragmentManager().findFragmentById(R.id.Ae).requireView();
        // The offer view shows only once the server's offer has reached the screen.
        await(() -> view.findViewById(R.id.Fe).isShown());
        // The seed's offer can be activated until 20 days after the server starts: fewer than 30, so coloured.
        TextView end = view.findViewById(R.id.Xd);
        String ty0 = controller.get().getString(R.string.ty0);
        // 20 days in milliseconds is 20 × 86,400,000 = 1,728,000,000.
        long days20 = 20 * 24L * 3600 * 1000;
        // Two candidates are accepted because the clock can move on between the two readings. The
        // failure message shows the actual text.
        assertTrue(end.getText().toString(), List.of(ty0 + DateUtil.formatDateTimeAuto(before + days20),
                ty0 + DateUtil.formatDateTimeAuto(after + days20)).contains(end.getText().toString()));
        assertEquals(controller.get().getColor(R.color.Y1), end.getCurrentTextColor());
        View reminder = view.findViewById(R.id.Pi);
        assertFalse(reminder.isShown());
        Screens.shot("my-cloud-free-offer");
        tap(view.findViewById(R.id.Ee));
        assertTrue(Routes.last().getExtras().getString("path").contains("cloud-detail?uid=CAM0003"));

        // The page activates the seven free days; back on My cloud the plan ends in seven days.
        manager.activateCloud("CAM0003", "Garage");
        await(() -> manager.getDeviceCloudInfo("CAM0003").blockingFirst().isInService());
        // Pausing and resuming makes the screen reload, as it would on returning from the page.
        controller.pause().resume();
        await(reminder::isShown);
        // The check also waits for the loading dialog to close and the offer view to go, so the
        // shot shows the settled screen.
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && !view.findViewById(R.id.Fe).isShown());
        Screens.shot("my-cloud-reminder");
        tap(view.findViewById(R.id.uh));
        assertFalse(reminder.isShown());
        // The server is restarted again so later tests see its data unchanged.
        restartServer(SEED);
    }

    @Test
    public void pendingPlanShowsItsCapAndTogglesWhyItWaits() throws Exception {
        PendingServiceActivity page = Robolectric.buildActivity(PendingServiceActivity.class,
                new Intent().putExtra("chooseOrder", plan("BIZ-1001"))).setup().get();
        // The plan's cap of 2 is formatted into the expected text.
        assertEquals(page.getString(R.string.wr0, 2), ((TextView) page.findViewById(R.id.ow)).getText().toString());
        View tip = page.findViewById(R.id.Uv);
        // The visibility is recorded before the tap, so the toggle check holds whichever state the
        // page starts in.
        int shown = tip.getVisibility();
        Screens.tap(page.findViewById(R.id.Mg));
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, tip.getVisibility());
        Screens.shot("pending-plan");
    }

    @Test
    public void notReadyRouteOpensThePlaceholder() throws Exception {
        Postcard route = ARouter.getInstance().build("/cloud/not_ready");
        // completion resolves the route's destination without starting anything.
        LogisticsCenter.completion(route);
        assertEquals(NotReadyActivity.class, route.getDestination());
        NotReadyActivity page = Robolectric.buildActivity(NotReadyActivity.class).setup().get();
        assertFalse(page.isFinishing());
        Screens.shot("not-ready");
    }

    /**
     * setup runs create, start and resume, so the returned screen is ready to be tapped.
     */
    private ActivityController<CloudManagementServiceManageActivity> openPlan(String businessOrderCode) {
        return Robolectric.buildActivity(CloudManagementServiceManageActivity.class,
                new Intent().putExtra("chooseOrder", plan(businessOrderCode))).setup();
    }

    private ServiceInfo plan(String businessOrderCode) {
        // findFirst().get() throws NoSuchElementException if no cached plan has that code.
        return manager.getUserOrderInfos().blockingFirst().stream()
                .filter(p -> businessOrderCode.equals(p.getBusinessOrderCode())).findFirst().get();
    }
}
