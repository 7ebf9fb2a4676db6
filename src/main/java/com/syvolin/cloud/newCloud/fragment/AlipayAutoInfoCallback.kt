/*
 * Handles the reply to an Alipay info request for the repurchase fragment. On success it hides
 * loading and runs an AlipayOrderTask with the returned string and the uid currently held in
 * uidRef. On failure it hides loading, then either shows a message or sends status 5001 to the
 * JavaScript callback.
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

internal class AlipayAutoInfoCallback(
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
            // Code 60021 only shows a message, and only if helper is non-null, so the callback is
            // never completed; all other failures complete it with status 5001.
            if (e.code == 60021) {
                fragment.helper?.showMessage(R.string.iG0)
            } else {
                JSONObject().apply {
                    accumulate(fragment.STATUS, 5001)
                    callback.complete(toString())
                }
            }
        } else {
            JSONObject().apply {
                accumulate(fragment.STATUS, 5001)
                callback.complete(toString())
            }
        }
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "---------alipay auto info $t")
        fragment.dismissLoading()
        AlipayOrderTask(fragment.requireActivity(), "uid", uidRef.element, fragment).execute(t)
    }
}
