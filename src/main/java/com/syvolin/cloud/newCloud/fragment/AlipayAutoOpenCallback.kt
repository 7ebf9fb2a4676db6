/*
 * Turns a string result from a request into a URL and opens it: the result is URL-encoded,
 * appended to a shared prefix and sent as an ACTION_VIEW intent from the purchase dialog fragment.
 * Errors hide the loading indicator, then either show a message for API code 60021 or answer the
 * JavaScript bridge callback with status 5001.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Intent
import android.net.Uri
import com.syvolin.base.http.RetrofitUtil.APIException
import com.syvolin.cloud.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class AlipayAutoOpenCallback(activity: ChinaUnpaidPurchaseDialogFragment, urlPrefix: Ref.ObjectRef<String>, callback: CompletionHandler<String>) :
        ResultSubscriber<String>() {
    private val fragment: ChinaUnpaidPurchaseDialogFragment =activity
    private val callback:CompletionHandler<String> = callback
    /**
     * The prefix is read from this Ref's element only when onNext runs, so a value assigned after
     * construction still applies.
     */
    private val urlPrefix:Ref.ObjectRef<String> = urlPrefix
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
        Logger.debugTagged(fragment.TAG, "---------alipay auto info $it")
        val url = urlPrefix.element+ URLEncoder.encode(it,"UTF-8")
        Logger.debugTagged(fragment.TAG, "---------alipay auto info $url")
        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        fragment.dismissLoading()
    }
}
