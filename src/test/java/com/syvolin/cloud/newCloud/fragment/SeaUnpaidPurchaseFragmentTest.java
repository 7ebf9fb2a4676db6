package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.cloud.Screens;
import com.syvolin.cloud.google_billing.PlayAnswers;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import cloudserver.ServerTest;
import jsbridge.IJavascriptListener;

/** The overseas unpaid-order dialog: only the server's order status makes the order paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeaUnpaidPurchaseFragmentTest extends ServerTest {

  @Test
  public void pageHearsTheServersVerdictAndClosesTheDialog() throws Exception {
    restartWithPaidOrder("PAY-1901");
    CloudManagementActivity host = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
    SeaUnpaidPurchaseFragment dialog = SeaUnpaidPurchaseFragment.newInstance("a59", "{\"orderCode\":\"PAY-2001\"}");
    dialog.show(host);
    idle();
    assertEquals("https://h5.example/cloud/purchase_dialog.html?orderCode=PAY-2001&",
        shadowOf(dialog.binding.dWebview).getLastLoadedUrl());
    Screens.shot("sea_unpaid_dialog");
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper page = dialog.getJsApi();
    IJavascriptListener listener = dialog.binding.dWebview.getIJavascriptListener();
    assertEquals("1", listener.isSupportMethod("googlePurchase"));
    assertEquals("0", listener.isSupportMethod("aliPay"));
    assertTrue(SeaUnpaidPurchaseFragment.handleLongClick(dialog.binding.dWebview));

    // No Google Play here: the unpaid order stays unpaid.
    assertEquals("{\"status\":5005}", answer(h -> page.googlePurchase(
        "{\"productId\":\"cloud_basic_yearly\",\"orderCode\":\"PAY-2001\"}", h)));
    // Play answers paid: the token goes to the server, which acknowledges it (the purchase leaves
    // the local table), then the server's order status answers the page.
    try (PlayAnswers play = new PlayAnswers()) {
      AtomicReference<String> paid = new AtomicReference<>();
      page.googlePurchase("{\"productId\":\"" + PlayAnswers.PRODUCT + "\",\"orderCode\":\"PAY-1901\"}", paid::set);
      await(() -> !play.launched.isEmpty());
      play.answer("tok-unpaid", 0);
      await(() -> paid.get() != null);
      assertEquals("{\"status\":5000}", paid.get());
    }
    assertNull(PlayAnswers.kept("tok-unpaid"));
    // The server's status decides: a paid order, an unknown one, arguments that are no JSON.
    assertEquals("{\"status\":5000}", answer(h -> page.checkOrderStatus("{\"orderCode\":\"PAY-1901\"}", h)));
    assertEquals("{\"status\":5001}", answer(h -> page.checkOrderStatus("{\"orderCode\":\"NO-SUCH\"}", h)));
    assertEquals("{\"status\":5001}", answer(h -> page.checkOrderStatus("not json", h)));

    // The page reports the payment: the hub opens and the dialog goes.
    page.paymentSuccess("{}");
    idle();
    assertEquals(CloudManagementActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getComponent().getClassName());
    assertFalse(dialog.isAdded());

    // The page closes another such dialog through the web view's bridge.
    SeaUnpaidPurchaseFragment other = SeaUnpaidPurchaseFragment.newInstance("a59", null);
    other.show(host);
    idle();
    other.binding.dWebview.getJsApi().finish(null);
    idle();
    assertFalse(other.isAdded());
  }

  private static String answer(java.util.function.Consumer<wendu.dsbridge.CompletionHandler<String>> call) {
    AtomicReference<String> result = new AtomicReference<>();
    call.accept(result::set);
    await(() -> result.get() != null);
    return result.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
