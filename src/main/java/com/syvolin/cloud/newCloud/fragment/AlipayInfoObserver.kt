package com.syvolin.cloud.newCloud.fragment

import androidx.fragment.app.Fragment
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import com.syvolin.cloud.newCloud.pay.PayHelper
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

/**
 * The Alipay order info of a one-off Alipay payment, for the purchase dialogs and
 * BindRetainFragment: the order string goes to AlipayOrderTask, whose result reaches [listener].
 */
class AlipayInfoObserver(
    val fragment: Fragment,
    val listener: PayHelper.PayResultListener,
    val tag: String,
    val uidObject: Any,
    val callback: CompletionHandler<String>,
    val dismissLoading: () -> Unit,
    /** What the fragment records after a failure (BindRetainFragment: 5001 against orderCode). */
    val onFailed: () -> Unit
) : ResultSubscriber<String>() {

    constructor(fragment: ChinaPayDialogFragment, userId: Any, callback: CompletionHandler<String>) :
        this(fragment, fragment, fragment.TAG, userId, callback, { fragment.dismissLoading() }, {})

    override fun onError(e: Throwable) {
        super.onError(e)
        dismissLoading()
        Logger.error("query alipay info error $e")
        // On failure the JS caller gets a JSON object with STATUS 5001; on success the callback
        // is not completed here, AlipayOrderTask takes over.
        val info = JSONObject()
        info.accumulate(STATUS, 5001)
        callback.complete(info.toString())
        onFailed()
    }

    override fun onNext(t: String) {
        Logger.info(tag, "alipay info $t")
        dismissLoading()
        // The response string is handed to AlipayOrderTask unchanged; the user id goes as text,
        // whatever type it was given as.
        AlipayOrderTask(fragment.requireActivity(), "uid", uidObject.toString(), listener)
            .execute(t)
    }

    companion object {
        const val STATUS = "status"
    }
}
