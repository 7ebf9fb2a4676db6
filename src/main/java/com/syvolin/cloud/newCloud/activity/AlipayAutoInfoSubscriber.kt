/*
 * Handles the result of an Alipay auto-pay info request for ChinaPurchaseActivity. On success it
 * hands the result string to AlipayOrderTask. On failure it reports status 5001 through the bridge
 * callback. Both paths first dismiss the activity's loading indicator.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.base.http.RetrofitUtil.APIException
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

/**
 * urlHolder is read only when onNext runs, so AlipayOrderTask gets the value the holder has at
 * that moment, not the value it had at construction.
 */
class AlipayAutoInfoSubscriber(val activity: ChinaPurchaseActivity, val urlHolder : Ref.ObjectRef<String>, val callback : CompletionHandler<String>) : ResultSubscriber<String>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is APIException) {
            Logger.error("alipay auto error ${e.code}")
            // This error code only shows a message; the callback is not completed
            if (e.code == 60021) {
                activity.helper.showMessage(R.string.alipay_auto_error)
                return
            }
        }
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }

    override fun onNext(result: String) {
        Logger.debug(activity.TAG, "---------alipay auto info $result")
        activity.dismissLoading()
        AlipayOrderTask(activity, "uid", urlHolder.element, activity).execute(result)
    }

}
