package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.newCloud.adapter.CloudManagementDeviceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.ServerTest;

/** The app's start opens the hub on the account the cloud server stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
public class CloudManagementActivityTest extends ServerTest {

  @Test
  public void hubListsPlansAndDevicesAndDeletesTheExpiredPlan() {
    await(() -> BaseApplication.getInstance().appComponent.deviceDataSource().getDevices().size() == 3);
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(CloudManagementActivity.class.getName(), launch.getComponent().getClassName());
    CloudManagementActivity activity = Robolectric.buildActivity(CloudManagementActivity.class, launch).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    Screens.frame();

    // A plan in service opens its devices screen through the router.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Yo).performClick();
    await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(CloudManagementServiceManageActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The expired plan (second row): long-press, confirm, and the list reloads without it.
    RecyclerView.ViewHolder expired = list.findViewHolderForAdapterPosition(1);
    expired.itemView.findViewById(R.id.Yo).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof DialogFragment).findFirst().get();
    dialog.requireView().findViewById(R.id.base_dialog_right).performClick();
    await(() -> list.getAdapter().getItemCount() == 2);

    // The devices tab lists the account's cameras.
    activity.findViewById(R.id.rb_ai_alert).performClick();
    await(() -> list.getAdapter().getItemCount() == 3);
    assertTrue(list.getAdapter() instanceof CloudManagementDeviceAdapter);
  }
}
