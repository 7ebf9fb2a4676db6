// Stand-in for the Alipay SDK's PayTask (no registry serves the Alipay SDK). No Alipay app can be
// reached from here, so every payment ends as the SDK reports a payment the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

  /** The SDK's resultStatus for a payment the user cancelled. */
  private static final String RESULT_CANCELLED = "6001";

  public PayTask(Activity activity) {
  }

  /** Pays the order the server signed; answers with the SDK's result map (resultStatus, result, memo). */
  public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", RESULT_CANCELLED);
    result.put("result", "");
    result.put("memo", "");
    return result;
  }
}
