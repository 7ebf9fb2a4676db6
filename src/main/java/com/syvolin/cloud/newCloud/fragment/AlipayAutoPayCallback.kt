/*
 * Receives order info as a string and hands it to AlipayOrderTask together with the URL held in
 * the shared Ref, with the purchase dialog fragment as both activity source and listener. The
 * error path matches the auto-open callback: API code 60021 shows a message and stops, and other
 * failures complete the JavaScript callback with status 5001.
 */
package com.syvolin.cloud.newCloud.fragment

import com.syvolin.base.http.RetrofitUtil.APIException
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class AlipayAutoPayCallback(activity: ChinaUnpaidPurchaseDialogFragment, payUrl: Ref.ObjectRef<String>, callback: CompletionHandler<String>) :
        ResultSubscriber<String>() {
    private val fragment: ChinaUnpaidPurchaseDialogFragment=activity
    private val callback: CompletionHandler<String> = callback
    private val payUrl:Ref.ObjectRef<String> = payUrl
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is APIException) {
            Logger.error("alipay auto error ${e.code}")
            if (e.code == 60021){
                fragment.helper?.showMessage(R.string.alipay_auto_pay_error)
                return
            }
        }
        val result = JSONObject()
        result.accumulate(fragment.STATUS, 5001)
        callback.complete(result.toString())
    }

    override fun onNext(it: String) {
        Logger.infoTagged(fragment.TAG, "---------alipay auto info $it")
        fragment.dismissLoading()
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time the result arrives.
        AlipayOrderTask(fragment.requireActivity(), "uid", payUrl.element, fragment).execute(it)
    }
}
