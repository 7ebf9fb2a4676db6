/*
 * Handles a string result for the Alipay flow: on success it appends the URL-encoded result to the
 * prefix in urlHolder and opens that URL with an ACTION_VIEW intent. On failure it dismisses
 * loading and reports a status JSON through the bridge callback.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.net.Uri
import com.syvolin.base.http.RetrofitUtil.APIException
import com.syvolin.cloud.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayAutoUrlSubscriber(val activity: ChinaPurchaseActivity, val urlHolder : Ref.ObjectRef<String>, val callback : CompletionHandler<String>) : ResultSubscriber<String>() {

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
        // Every other error, including an APIException with any other code, completes the callback
        // with a one-field JSON object whose STATUS key holds 5001.
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }

    override fun onNext(result: String) {
        Logger.trace(activity.TAG, "---------alipay auto info $result")
        // URLEncoder uses form encoding, so a result of "a b&c" is appended as "a+b%26c".
        val url = urlHolder.element + URLEncoder.encode(result, "UTF-8")
        Logger.trace(activity.TAG, "---------alipay auto info $url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
        // Success never completes the callback, and loading is dismissed only after the intent has
        // been started.
        activity.dismissLoading()
    }

}
