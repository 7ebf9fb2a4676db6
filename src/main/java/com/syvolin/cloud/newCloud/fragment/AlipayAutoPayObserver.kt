/*
 * Handles the string result of an Alipay auto-pay request for BindRetainFragment. On success it
 * hides loading and hands the string to AlipayOrderTask, with the fragment as the result listener.
 * On failure it shows a message for API code 60021; otherwise it reports status 5001 to the JS
 * callback and to the fragment.
 */
package com.syvolin.cloud.newCloud.fragment

import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayAutoPayObserver(val fragment: BindRetainFragment, val uidRef: Ref.ObjectRef<String>, val callback: CompletionHandler<String>): ResultSubscriber<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if(e is RetrofitUtil.APIException){
            val apiException = e as RetrofitUtil.APIException
            Logger.error("alipay auto error ${apiException.code}")
            // For code 60021 the method returns early, so the JS callback is not completed and no
            // pay result is set.
            if(apiException.code == 60021){
                fragment.getHelper()?.showMessage(R.string.iG0)
                return
            }
        }
        val info = JSONObject()
        info.accumulate(fragment.STATUS,5001)
        callback.complete(info.toString())
        fragment.setPayResult(5001, fragment.orderCode)
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "---------alipay auto info $t")
        fragment.dismissLoading()
        // uidRef.element is read only when the response arrives, so the value held in the shared
        // Ref at that moment is what gets sent as "uid".
        AlipayOrderTask(fragment.requireActivity(),"uid",uidRef.element,fragment)
            .execute(t)
    }

}
