/*
 * Handles a string of payment info by hiding the loading indicator and running AlipayOrderTask
 * with it, passing the stored uid as text; any error completes the JavaScript callback with status
 * 5001.
 */
package com.syvolin.cloud.newCloud.fragment

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import subscriber.ResultSubscriber
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class AlipayPayCallback(activity: ChinaUnpaidPurchaseDialogFragment, uid: Any, callback: CompletionHandler<String>) :
        ResultSubscriber<String>() {
    private val fragment: ChinaUnpaidPurchaseDialogFragment=activity
    private val callback: CompletionHandler<String> = callback
    /**
     * Typed as Any; only its toString form reaches AlipayOrderTask.
     */
    private val uid = uid
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("query alipay info error $e")
        // Unlike the auto-pay callbacks, no error code gets special handling here.
        val result = JSONObject()
        result.accumulate(fragment.STATUS, 5001)
        callback.complete(result.toString())
    }

    override fun onNext(it: String) {
        Logger.infoTagged(fragment.TAG, "alipay info $it")
        fragment.dismissLoading()
        AlipayOrderTask(fragment.requireActivity(), "uid", uid.toString(), fragment).execute(it)
    }
}
