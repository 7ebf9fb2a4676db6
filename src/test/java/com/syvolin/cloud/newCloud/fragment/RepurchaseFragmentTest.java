package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import cloudserver.ServerTest;

/** The overseas renewal page over the hub: opened by a plan's renewal, unpaid without Play. */
@RunWith(RobolectricTestRunner.class)
public class RepurchaseFragmentTest extends ServerTest {

  @Test
  public void planRenewalOpensThePageWhichStaysUnpaidAndReloadsTheHub() throws Exception {
    // The host app holds a renewal offer (the red-dot preference the hub reads).
    Field prefs = PrefsUtil.class.getDeclaredField("prefs");
    prefs.setAccessible(true);
    ((SharedPreferences) prefs.get(PrefsUtil.getInstance())).edit().putBoolean("PREF_KEY_REPURCHASE_TAG", true).commit();
    CloudManagementActivity hub = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
    RecyclerView list = hub.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    await(() -> !ShadowDialog.getLatestDialog().isShowing()); // plans and cameras loaded
    View root = hub.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Sx).performClick();
    await(() -> hub.getSupportFragmentManager().findFragmentById(R.id.Ae) instanceof RepurchaseFragment);
    RepurchaseFragment page = (RepurchaseFragment) hub.getSupportFragmentManager().findFragmentById(R.id.Ae);
    assertEquals(BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().geAccount(), page.getAccount());
    assertEquals("ORD-1001", page.getServiceInfo().getOrderCode());

    // No Google Play here: the renewal is answered not paid.
    AtomicReference<String> answer = new AtomicReference<>();
    page.getJsApi().googlePurchase("{\"productId\":\"cloud_basic_yearly\",\"orderCode\":\"PAY-2001\"}", answer::set);
    await(() -> answer.get() != null);
    assertEquals("{\"status\":5005}", answer.get());

    // The page reports a change: the plans are read again, the page closes and the hub reloads.
    page.getJsApi().sendEvent("{}");
    await(() -> shadowOf(hub).peekNextStartedActivity() != null);
    Intent reload = shadowOf(hub).getNextStartedActivity();
    assertEquals(CloudManagementActivity.class.getName(), reload.getComponent().getClassName());
    assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    await(() -> !page.isAdded());
  }
}
