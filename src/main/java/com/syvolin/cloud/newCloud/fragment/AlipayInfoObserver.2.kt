package com.syvolin.cloud.newCloud.fragment

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import logging.Logger
import org.json.JSONObject
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

class AlipayInfoObserver (private val fragment: ChinaPurchaseDialogFragment,
    private val userId: Any,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<String>() {
    /**
     * Every error here answers the JS callback with a JSON object whose STATUS is 5001. On success
     * the callback is not completed here; AlipayOrderTask takes over.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("query alipay info error $e")
        val js = JSONObject()
        js.accumulate(fragment.STATUS, 5001)
        callback.complete(js.toString())
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "alipay info $t")
        fragment.dismissLoading()
        // The user id is passed as text, whatever type it was given as.
        AlipayOrderTask(
            fragment.requireActivity(),
            "uid",
            userId.toString(),
            fragment
        ).execute(t)
    }


}
