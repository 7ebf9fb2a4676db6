/*
 * Passes two WeChat replies, a cancel then a success, straight to WXPayEntryActivity's onResp and
 * records the pay states it posts as PayResultEvent on the app's EventBus. The subscription exists
 * before the replies and is disposed before the checks, so the list holds only these two states in
 * call order.
 */
package com.syvolin.cloud.newCloud.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;
import payevent.PayResultEvent;
import rxbus.EventBus;

/** The payment apps' answers reach the purchase pages as pay states; nothing unpaid reads as paid. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

  @Test
  public void wechatPayResultIsPostedForThePage() {
    // The context holder is set before the activity is built.
    AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    List<Integer> states = new ArrayList<>();
    Disposable d = EventBus.getDefault().toObservable(PayResultEvent.class).subscribe(e -> states.add(e.getState()));
    // Created only, since onResp is called directly.
    WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();

    PayResp cancelled = new PayResp();
    cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    entry.onResp(cancelled);
    PayResp ok = new PayResp();
    ok.errCode = BaseResp.ErrCode.ERR_OK;
    entry.onResp(ok);
    d.dispose();

    // The cancel maps to PAY_NOT_PAID and the success to PAY_SUCCESS, in the order of the calls.
    assertEquals(PayHelper.PAY_NOT_PAID, (int) states.get(0));
    assertEquals(PayHelper.PAY_SUCCESS, (int) states.get(1));
    // Answering a reply finishes the entry activity.
    assertTrue(entry.isFinishing());
  }
}
