/*
 * Follows the same flow as the auto-pay variant, but no error code is treated specially: every
 * error completes the callback with status 5001, and success passes the result to AlipayOrderTask.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayInfoSubscriber(val activity: ChinaPurchaseActivity, val uid: Any, val callback : CompletionHandler<String>) : ResultSubscriber<String>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("query alipay info error $e")
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }

    override fun onNext(result: String) {
        Logger.debug(activity.TAG, "alipay info $result")
        activity.dismissLoading()
        // uid is typed Any, so AlipayOrderTask receives its toString form.
        AlipayOrderTask(activity, "uid", uid.toString(), activity).execute(result)
    }

}
