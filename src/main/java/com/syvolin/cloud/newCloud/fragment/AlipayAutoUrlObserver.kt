/*
 * Turns the string result of an Alipay auto-pay request into a URL and opens it with an
 * ACTION_VIEW intent. The app that handles that URL then takes over. The URL is the prefix held in
 * urlPrefixRef followed by the URL-encoded response. Errors are handled as in
 * AlipayAutoPayObserver.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Intent
import android.net.Uri
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayAutoUrlObserver(val fragment: BindRetainFragment,val  urlPrefixRef: Ref.ObjectRef<String>,val  callback: CompletionHandler<String>): ResultSubscriber<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("alipay auto info error $e")
        if(e is RetrofitUtil.APIException){
            val apiException = e as RetrofitUtil.APIException
            Logger.error("alipay auto error ${apiException.code}")
            // Code 60021 only shows a message. The callback stays uncompleted and no 5001 result
            // is recorded.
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
        Logger.debug(fragment.TAG, "---------alipay auto info $t")
        //直接调用跳转至支付宝
        val url = urlPrefixRef.element + java.net.URLEncoder.encode(t, "UTF-8")
        Logger.debug(fragment.TAG, "---------alipay auto info $url")
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The fragment's startActivity is used, so the intent is sent only through the fragment's
        // host activity.
        fragment.startActivity(webIntent)
        fragment.dismissLoading()
    }

}
