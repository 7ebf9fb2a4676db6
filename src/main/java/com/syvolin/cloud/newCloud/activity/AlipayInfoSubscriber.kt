package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

/**
 * The bridge callback is completed only from onError, with status 5001. A successful query passes
 * the order string to AlipayOrderTask instead.
 */
class AlipayInfoSubscriber(private val activity: ChinaFacePurchaseActivity, private val uid: Any, private val callback: CompletionHandler<String>) : ResultSubscriber<String>() {

    override fun onNext(obj: String) {
        Logger.log(activity.TAG, "alipay info $obj")
        activity.dismissLoading()
        AlipayOrderTask(activity, "uid", uid.toString(), activity).execute(obj)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("query alipay info error $e")
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }
}
