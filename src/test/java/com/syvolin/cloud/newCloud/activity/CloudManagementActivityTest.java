package com.syvolin.cloud.newCloud.activity;

import static com.syvolin.cloud.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Routes;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.adapter.CloudManagementDeviceAdapter;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cloudserver.ServerTest;

/** The app's start opens the hub on the account the cloud server stand-in keeps; everything is touched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudManagementActivityTest extends ServerTest {

  @Test
  public void hubKnowsEachCamerasPlanAndManagesThePlansCameras() throws Exception {
    await(() -> BaseApplication.getInstance().appComponent.deviceDataSource().getDevices().size() == 3);
    Routes.listen();
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(CloudManagementActivity.class.getName(), launch.getComponent().getClassName());
    ActivityController<CloudManagementActivity> hub = Robolectric.buildActivity(CloudManagementActivity.class, launch).setup();
    CloudManagementActivity activity = hub.get();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    await(() -> !ShadowDialog.getLatestDialog().isShowing()); // plans and cameras loaded
    Screens.shot("hub-plans");

    // The plan in service (first row) opens with its cameras ticked; the battery camera stays out of the all-day plan.
    tap(row(list, 0).findViewById(R.id.Qo));
    ActivityController<CloudManagementServiceManageActivity> opened = openNext(activity);
    CloudManagementServiceManageActivity plan = opened.get();
    assertEquals(Set.of("CAM0001", "CAM0002"), plan.mSelectedUidMap);
    tap(camera(plan, "CAM0003"));
    assertEquals(Set.of("CAM0001", "CAM0002"), plan.mSelectedUidMap);
    Screens.shot("plan-cameras-list");
    tap(plan.findViewById(R.id.Wh));
    Screens.shot("plan-cameras-grid");
    tap(plan.findViewById(R.id.Wh));

    // Both cameras off: the plan holds none, and its hub row offers to add cameras.
    tap(camera(plan, "CAM0001"));
    tap(camera(plan, "CAM0002"));
    save(plan, true);
    assertEquals(List.of(), cameras("BIZ-1001"));
    opened.pause().stop().destroy();
    hub.pause().resume();
    await(() -> row(list, 0).findViewById(R.id.cj).isShown());
    Screens.shot("hub-plan-without-cameras");
    tap(row(list, 0).findViewById(R.id.cj));
    opened = openNext(activity);
    plan = opened.get();
    tap(camera(plan, "CAM0002"));
    save(plan, false);
    assertEquals(List.of("CAM0002"), cameras("BIZ-1001"));
    // Ticking one more keeps the one the plan has.
    tap(camera(plan, "CAM0001"));
    save(plan, false);
    assertEquals(Set.of("CAM0001", "CAM0002"), new TreeSet<>(cameras("BIZ-1001")));
    opened.pause().stop().destroy();

    // The AI-alert plan opens by its ring too.
    tap(row(list, 2).findViewById(R.id.Yo));
    assertEquals(CloudManagementServiceManageActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The devices tab shows each camera's plan; a camera in service opens My cloud.
    tap(activity.findViewById(R.id.rb_ai_alert));
    await(() -> list.getAdapter() instanceof CloudManagementDeviceAdapter && list.getAdapter().getItemCount() == 3);
    assertEquals(List.of("mG0", "mG0", "Gz0"), List.of(state(list, 0), state(list, 1), state(list, 2)));
    Screens.shot("hub-devices-list");
    tap(activity.findViewById(R.id.iv_switch));
    Screens.shot("hub-devices-grid");
    tap(row(list, 0));
    assertEquals("/cloud/my", Routes.last().getPath());
    assertEquals("CAM0001", Routes.last().getExtras().getString("uid"));

    // Back on the plans, the expired one (second row, bought on another platform) renews here;
    // long-press, confirm, and the list reloads without it.
    tap(activity.findViewById(R.id.rb_cloud_service));
    tap(row(list, 1).findViewById(R.id.Sx));
    assertTrue(Routes.last().getExtras().getString("path").contains("renew?orderCode=ORD-0901"));
    row(list, 1).findViewById(R.id.Yo).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    Screens.tap(dialog(activity).requireDialog().findViewById(R.id.base_dialog_right));
    await(() -> list.getAdapter().getItemCount() == 2);
  }

  /** Touches a view of the hub or a plan's screen after scrolling it into sight, as a person would. */
  static void tap(View view) {
    Screens.frame();
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    Screens.tap(view);
  }

  private static String state(RecyclerView list, int position) {
    return ((TextView) row(list, position).findViewById(R.id.mx)).getText().toString();
  }

  /** The plan's screen the hub started, opened as the system would. */
  private static ActivityController<CloudManagementServiceManageActivity> openNext(FragmentActivity from) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(CloudManagementServiceManageActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(CloudManagementServiceManageActivity.class, next).setup();
  }

  static View camera(CloudManagementServiceManageActivity plan, String uid) {
    for (int i = 0; i < plan.deviceInfoList.size(); i++) {
      if (plan.deviceInfoList.get(i).getUid().equals(uid)) {
        return row(plan.findViewById(R.id.Pn), i);
      }
    }
    throw new AssertionError("no row for " + uid);
  }

  /** Saves the plan's cameras through the confirm dialog and waits for the screen to have the server's answer. */
  private static void save(CloudManagementServiceManageActivity plan, boolean shot) throws Exception {
    View save = plan.findViewById(R.id.Gx);
    tap(save);
    await(() -> dialog(plan) != null);
    if (shot) {
      Screens.shot("plan-save-dialog");
    }
    Screens.tap(dialog(plan).requireDialog().findViewById(R.id.M8));
    await(() -> !save.isEnabled());
  }

  private static List<String> cameras(String businessOrderCode) {
    List<String> uids = CloudManager.getInstance().getUserOrderInfos().blockingFirst().stream()
        .filter(p -> businessOrderCode.equals(p.getBusinessOrderCode())).findFirst().get().getUidList();
    return uids == null ? List.of() : uids;
  }

  static DialogFragment dialog(FragmentActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) {
        return (DialogFragment) f;
      }
    }
    return null;
  }
}
