/*
 * Handles the reply to an Alipay info query. Success hides loading and runs an AlipayOrderTask
 * with the result string and the uid. Any failure hides loading and sends status 5001 to the
 * JavaScript callback.
 */
package com.syvolin.cloud.newCloud.fragment

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

internal class AlipayInfoCallback(
    private val fragment: ChinaRepurchaseFragment,
    private val uid: Any,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("query alipay info error $e")
        JSONObject().apply {
            accumulate(fragment.STATUS, 5001)
            callback.complete(toString())
        }
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "alipay info $t")
        fragment.dismissLoading()
        // uid is typed Any, so toString() supplies the text passed as the "uid" value.
        AlipayOrderTask(fragment.requireActivity(), "uid", uid.toString(), fragment).execute(t)
    }

}
