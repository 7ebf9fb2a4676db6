package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syvolin.cloud.newCloud.activity.CloudManagementActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudManagerInjector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import cloudserver.CloudServer;
import jsbridge.IJavascriptListener;

/** The overseas unpaid-order dialog: only the server's order status makes the order paid. */
@RunWith(RobolectricTestRunner.class)
public class SeaUnpaidPurchaseFragmentTest {

  @BeforeClass
  public static void startServer() throws Exception {
    int port = CloudServer.start(0, Paths.get("stubs/cloudserver/seed.json"));
    System.setProperty("cloud.server.url", "http://127.0.0.1:" + port + "/");
  }

  @AfterClass
  public static void stopServer() throws Exception {
    CloudServer.stop();
    // The paid order read here marks "a payment this run" on the process-wide manager; later tests start without it.
    Field newPayment = CloudManager.class.getDeclaredField("newPayment");
    newPayment.setAccessible(true);
    newPayment.setBoolean(CloudManager.getInstance(), false);
    System.clearProperty("cloud.server.url");
  }

  @Test
  public void pageHearsTheServersVerdictAndClosesTheDialog() {
    // The cloud component outlives an application of an earlier test: the manager gets this one's server.
    CloudManagerInjector.injectHttpEngine(CloudManager.getInstance(), BaseApplication.getInstance().appComponent.httpEngine());
    CloudManagerInjector.injectCloudService(CloudManager.getInstance(), new CloudService());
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
    waitFor(() -> result.get() != null);
    return result.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
