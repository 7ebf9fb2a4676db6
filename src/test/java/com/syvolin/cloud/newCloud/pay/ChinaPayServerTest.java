/*
 * Fetches WeChat and Alipay order data for PAY-2001 from the reseeded server through CloudManager,
 * passes the payment app's reply into the app, then asks the server for the order's status. The
 * pay state the app posts and the server's status are checked separately: a WeChat success reply
 * still posts PAY_SUCCESS on the event bus while the server keeps the order at "10".
 */
package com.syvolin.cloud.newCloud.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cloud.di.ActivityInjector;
import cloudserver.ServerTest;
import io.reactivex.disposables.Disposable;
import payevent.PayResultEvent;
import rxbus.EventBus;

/**
 * WeChat and Alipay payments of a server order: whatever the payment app reports, the order is
 * paid only when the server's status reads "30".
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaPayServerTest extends ServerTest {

  /**
   * A singleton shared by both tests; the reseed before each test restores the server's orders.
   */
  private final CloudManager manager = CloudManager.getInstance();

  @Before
  public void reseed() throws Exception {
    restartServer(SEED);
    ActivityInjector.getComponent(); // the app's cloud component joins CloudManager to this server
    // Gives code that reads AppContextHolder the Robolectric application.
    AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
  }

  @Test
  public void wechatSuccessClaimLeavesUnpaidOrderUnpaid() {
    WechatPayInfo info = manager.getWechatOrderInfo("PAY-2001").blockingFirst();
    assertFalse(info.getPrepayid().isEmpty());

    List<Integer> states = new ArrayList<>();
    // The subscription starts before onResp so the posted event is caught, and is disposed before
    // the checks so later events do not land in this list.
    Disposable d = EventBus.getDefault().toObservable(PayResultEvent.class).subscribe(e -> states.add(e.getState()));
    PayResp resp = new PayResp();
    // The prepay id from the server's order ties this reply to PAY-2001.
    resp.prepayId = info.getPrepayid();
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    // The activity is only created; onResp is called on it directly with the reply.
    Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    d.dispose();
    assertEquals(List.of(PayHelper.PAY_SUCCESS), states);

    // Reporting the payment to the server returns the status still at "10", and querying it again
    // gives the same.
    assertEquals("10", manager.updateWechatPayOrder("PAY-2001").blockingFirst());
    assertEquals("10", manager.queryOrderStatus("PAY-2001").blockingFirst());
    // With the order unpaid, the new-payment flag stays false.
    assertFalse(manager.getNewPaymentFlag());
  }

  @Test
  public void alipayOrderStringPaysNothing() throws Exception {
    String orderString = manager.getAlipayOrderInfo("PAY-2001").blockingFirst();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<Integer> states = new ArrayList<>();

    // get() blocks until the task's background work ends; idling the main looper afterwards lets
    // anything the task posted there run before states is read.
    new AlipayOrderTask(activity, "uid", "PAY-2001", states::add).execute(orderString).get();
    ShadowLooper.idleMainLooper();

    // The order string alone yields PAY_NOT_PAID, and the server's status stays "10".
    assertEquals(List.of(PayHelper.PAY_NOT_PAID), states);
    assertEquals("10", manager.queryOrderStatus("PAY-2001").blockingFirst());
  }
}
