package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.google_billing.PlayAnswers;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import cloudserver.ServerTest;

/**
 * The overseas renewal page over the hub: opened by a plan's renewal, unpaid without Play; a
 * purchase Play answers paid reaches the server with its token before the order is read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepurchaseFragmentTest extends ServerTest {

  @Test
  public void planRenewalOpensThePageWhichPaysThroughPlayAndTheServerAndReloadsTheHub() throws Exception {
    // The expired plan was bought on another platform (the seed's), so the hub offers to renew it here.
    restartWithPaidOrder("PAY-1901");
    // The host app holds a renewal offer (the red-dot preference the hub reads).
    Field prefs = PrefsUtil.class.getDeclaredField("prefs");
    prefs.setAccessible(true);
    ((SharedPreferences) prefs.get(PrefsUtil.getInstance())).edit().putBoolean("PREF_KEY_REPURCHASE_TAG", true).commit();
    CloudManagementActivity hub = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
    RecyclerView list = hub.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    await(() -> !ShadowDialog.getLatestDialog().isShowing()); // plans and cameras loaded
    Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Sx));
    await(() -> hub.getSupportFragmentManager().findFragmentById(R.id.Ae) instanceof RepurchaseFragment);
    RepurchaseFragment page = (RepurchaseFragment) hub.getSupportFragmentManager().findFragmentById(R.id.Ae);
    assertEquals(BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().geAccount(), page.getAccount());
    assertEquals("ORD-0901", page.getServiceInfo().getOrderCode());
    assertEquals("https://h5.example/cloud/repurchase.html?account=demo&orderCode=ORD-0901&skuId=1001",
        shadowOf(page.binding.dWebviewRepurchase).getLastLoadedUrl());
    Screens.shot("renewal_page");

    // No Google Play here: the renewal is answered not paid.
    AtomicReference<String> answer = new AtomicReference<>();
    page.getJsApi().googlePurchase("{\"productId\":\"cloud_basic_yearly\",\"orderCode\":\"PAY-2001\"}", answer::set);
    await(() -> answer.get() != null);
    assertEquals("{\"status\":5005}", answer.get());

    // Play answers paid: the token goes to the server, which acknowledges it (the purchase leaves
    // the local table), then the server's order status answers the page.
    answer.set(null);
    try (PlayAnswers play = new PlayAnswers()) {
      page.getJsApi().googlePurchase("{\"productId\":\"" + PlayAnswers.PRODUCT + "\",\"orderCode\":\"PAY-1901\"}", answer::set);
      await(() -> !play.launched.isEmpty());
      play.answer("tok-renew", 0);
      await(() -> answer.get() != null);
    }
    assertEquals("{\"status\":5000}", answer.get());
    assertNull(PlayAnswers.kept("tok-renew"));

    // The page reports a change: the plans are read again, the page closes and the hub reloads.
    page.getJsApi().sendEvent("{}");
    await(() -> shadowOf(hub).peekNextStartedActivity() != null);
    Intent reload = shadowOf(hub).getNextStartedActivity();
    assertEquals(CloudManagementActivity.class.getName(), reload.getComponent().getClassName());
    assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    await(() -> !page.isAdded());
  }
}
