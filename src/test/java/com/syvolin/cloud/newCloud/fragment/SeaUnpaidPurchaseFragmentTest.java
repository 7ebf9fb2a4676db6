package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import cloudserver.ServerTest;
import jsbridge.IJavascriptListener;

/** The overseas unpaid-order dialog: only the server's order status makes the order paid. */
@RunWith(RobolectricTestRunner.class)
public class SeaUnpaidPurchaseFragmentTest extends ServerTest {

  @AfterClass
  public static void resetPayment() throws Exception {
    // The paid order read here marks "a payment this run" on the process-wide manager; later tests start without it.
    Field newPayment = CloudManager.class.getDeclaredField("newPayment");
    newPayment.setAccessible(true);
    newPayment.setBoolean(CloudManager.getInstance(), false);
  }

  @Test
  public void pageHearsTheServersVerdictAndClosesTheDialog() {
    CloudManagementActivity host = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
    SeaUnpaidPurchaseFragment dialog = SeaUnpaidPurchaseFragment.newInstance("a59", "{\"orderCode\":\"PAY-2001\"}");
    dialog.show(host);
    idle();
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper page = dialog.getJsApi();
    IJavascriptListener listener = dialog.binding.dWebview.getIJavascriptListener();
    assertEquals("1", listener.isSupportMethod("googlePurchase"));
    assertEquals("0", listener.isSupportMethod("aliPay"));
    assertTrue(SeaUnpaidPurchaseFragment.handleLongClick(dialog.binding.dWebview));

    // No Google Play here: the unpaid order stays unpaid.
    assertEquals("{\"status\":5005}", answer(h -> page.googlePurchase(
        "{\"productId\":\"cloud_basic_yearly\",\"orderCode\":\"PAY-2001\"}", h)));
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
