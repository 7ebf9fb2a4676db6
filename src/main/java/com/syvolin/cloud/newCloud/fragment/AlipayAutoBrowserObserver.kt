/*
 * Handles the string result of a request for a browser-based Alipay step. On success the string is
 * URL-encoded as UTF-8, appended to the base URL held in a shared Ref, and opened with an
 * ACTION_VIEW intent started from the fragment. On failure the loading indicator is hidden, and
 * then either a message is shown for API code 60021 or a status JSON is sent back through the
 * bridge callback.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Intent
import android.net.Uri
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

/**
 * baseUrlRef.element is read only when onNext runs, so any holder of the same Ref can change the
 * target URL until the result arrives.
 */
class AlipayAutoBrowserObserver (
    private val fragment: ChinaPurchaseDialogFragment,
    private val baseUrlRef: Ref.ObjectRef<String>,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<String>(){
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is RetrofitUtil.APIException) {
            Logger.error("alipay auto error ${e.code}")
            // For code 60021 only the message is shown and the method returns, so the callback is
            // not completed on this path.
            if (e.code.toInt() == 60021) {
                fragment.helper?.showMessage(R.string.iG0)
                return
            }
        }

        // Every other error, including exceptions that are not APIException, replies with a JSON
        // object whose STATUS key holds 5001.
        val js = JSONObject()
        js.accumulate(fragment.STATUS, 5001)
        callback.complete(js.toString())
    }

    override fun onNext(t: String) {
        Logger.debug(fragment.TAG, "---------alipay auto info $t")
        // Encoding keeps the whole result as one component, so a space becomes + and & becomes %26
        // and cannot split the URL.
        val encodedStr = URLEncoder.encode(t, "UTF-8")
        val url = "${baseUrlRef.element}$encodedStr"
        Logger.debug(fragment.TAG, "---------alipay auto info $url")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        fragment.startActivity(intent)
        fragment.dismissLoading()
    }
}
