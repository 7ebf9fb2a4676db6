/*
 * Passes the string result of an order request to AlipayOrderTask, which is built from the
 * fragment's activity, the fixed key "uid", the current base URL and the fragment, and runs the
 * task with that string. Error handling follows AlipayAutoBrowserObserver: loading is hidden, API
 * code 60021 shows a message, and any other error replies with status 5001 through the callback.
 */
package com.syvolin.cloud.newCloud.fragment

import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

class AlipayAutoInfoObserver (
    private val fragment: ChinaPurchaseDialogFragment,
    private val baseUrlRef: Ref.ObjectRef<String>,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<String>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is RetrofitUtil.APIException) {
            Logger.error("alipay auto error ${e.code}")
            // This early return leaves the callback uncompleted; the other errors reach the 5001
            // reply.
            if (e.code.toInt() == 60021) {
                fragment.helper?.showMessage(R.string.iG0)
                return
            }
        }

        val js = JSONObject()
        js.accumulate(fragment.STATUS, 5001)
        callback.complete(js.toString())
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "---------alipay auto info $t")
        fragment.dismissLoading()
        // baseUrlRef.element is read at this point, so a later reassignment of the shared Ref does
        // not reach this task.
        AlipayOrderTask(
            fragment.requireActivity(),
            "uid",
            baseUrlRef.element,
            fragment
        ).execute(t)

    }
}
