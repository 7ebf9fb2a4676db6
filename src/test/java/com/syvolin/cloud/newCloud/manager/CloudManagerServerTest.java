/*
 * Restarts the server from SEED before each test and builds the app's cloud component, then drives
 * CloudManager's plan list, device list and plan deletion, blocking on each Rx result with
 * blockingFirst. The deletion steps depend on their order: a plan in service is refused, an
 * expired one is removed, and the list read afterwards lacks only that plan.
 */
package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;

/** CloudManager against the cloud server stand-in, started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class CloudManagerServerTest extends ServerTest {

  private final CloudManager manager = CloudManager.getInstance();

  @Before
  public void reseed() throws Exception {
    // Reseeding undoes any plan a previous test deleted.
    restartServer(SEED);
    ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
  }

  @Test
  public void listsPlansAndDevicesThenDeletesTheExpiredPlan() {
    List<ServiceInfo> plans = manager.getUserOrderInfos().blockingFirst();
    // The expected order is the server's, not sorted by code.
    assertEquals(List.of("BIZ-1001", "BIZ-0901", "BIZ-1101"), codes(plans));
    assertTrue(plans.get(0).isInService());
    assertFalse(plans.get(1).isInService());
    assertEquals(List.of("CAM0001", "CAM0002"), plans.get(0).getUidList());
    assertTrue(manager.isCloudActive());

    List<CloudDeviceInfo> devices = manager.getCloudDeviceList().blockingFirst();
    assertEquals(3, devices.size());

    try {
      // blockingFirst rethrows the stream's error, so the refusal arrives as a
      // RetrofitUtil.APIException carrying the server's code 40901.
      manager.deleteCloudService("BIZ-1001").blockingFirst();
      throw new AssertionError("a plan in service was deleted");
    } catch (RetrofitUtil.APIException e) {
      assertEquals(40901, e.code);
    }
    // A successful delete emits the code of the plan it removed.
    assertEquals("BIZ-0901", manager.deleteCloudService("BIZ-0901").blockingFirst());
    assertEquals(List.of("BIZ-1001", "BIZ-1101"), codes(manager.getUserOrderInfos().blockingFirst()));
  }

  /**
   * Keeps the plans' order, so the list comparisons check order as well as content.
   */
  private static List<String> codes(List<ServiceInfo> plans) {
    List<String> codes = new ArrayList<>();
    for (ServiceInfo plan : plans) {
      codes.add(plan.getBusinessOrderCode());
    }
    return codes;
  }
}
