package com.syvolin.cloud.newCloud.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.Map;

import logging.Logger;

/**
 * Pays one order string the server signed with the Alipay SDK, off the main thread, and hands the
 * SDK's result to the listener on the main thread as a pay state. {@code key}/{@code value} name
 * what the payment is for (e.g. "uid" and the order code) in the log.
 */
public class AlipayOrderTask extends AsyncTask<String, Void, Integer> {

    private static final String TAG = "AlipayOrderTask";

    private final WeakReference<Activity> activityRef;
    private final String key;
    private final String value;
    private final PayHelper.PayResultListener listener;

    public AlipayOrderTask(Activity activity, String key, String value, PayHelper.PayResultListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.key = key;
        this.value = value;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... orderInfo) {
        Activity activity = activityRef.get();
        if (activity == null || orderInfo.length == 0 || orderInfo[0] == null) {
            return PayHelper.PAY_FAILED;
        }
        Map<String, String> result = new PayTask(activity).payV2(orderInfo[0], true);
        String status = result == null ? null : result.get("resultStatus");
        Logger.debug(TAG, "alipay " + key + "=" + value + " resultStatus " + status);
        return PayHelper.fromAlipayStatus(status);
    }

    @Override
    protected void onPostExecute(Integer state) {
        if (listener != null) {
            listener.onPayResult(state);
        }
    }
}
