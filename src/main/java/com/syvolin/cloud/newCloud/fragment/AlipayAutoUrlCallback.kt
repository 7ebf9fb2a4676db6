/*
 * Handles an Alipay reply by opening a link instead of running an order task. The element of
 * uidRef serves as the URL prefix, and the returned string, URL-encoded, is appended to it. The
 * link is then opened with an ACTION_VIEW intent. Failures hide loading and send status 5001 to
 * the JavaScript callback, except API error code 60021.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Intent
import android.net.Uri
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

internal class AlipayAutoUrlCallback(
    private val fragment: ChinaRepurchaseFragment,
    private val uidRef: Ref.ObjectRef<String>,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is RetrofitUtil.APIException) {
            Logger.error("alipay auto error ${e.code}")
            if (e.code == 60021) {
                fragment.helper?.showMessage(R.string.iG0)
                // Returning here keeps code 60021 from also reaching the status 5001 reply below.
                return
            }
        }
        JSONObject().apply {
            accumulate(fragment.STATUS, 5001)
            callback.complete(toString())
        }
    }

    override fun onNext(t: String) {
        Logger.verbose(fragment.TAG, "---------alipay auto info $t")
        val prefix = uidRef.element
        // Encoding escapes characters such as & and = so they cannot split the prefix's query; for
        // example, a space becomes +.
        val encoded = URLEncoder.encode(t, "UTF-8")
        val url = "$prefix$encoded"
        Logger.verbose(fragment.TAG, "---------alipay auto info $url")
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
            fragment.startActivity(it)
        }
        fragment.dismissLoading()
    }
}
