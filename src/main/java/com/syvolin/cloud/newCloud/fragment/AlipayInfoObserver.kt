package com.syvolin.cloud.newCloud.fragment

import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayInfoObserver(val fragment: BindRetainFragment, val uidObject: Any, val callback: CompletionHandler<String>): ResultSubscriber<String>(){
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("query alipay info error $e")
        // On failure the JS caller gets a JSON object with STATUS 5001, and the fragment records
        // the same 5001 against orderCode.
        val info = JSONObject()
        info.accumulate(fragment.STATUS,5001)
        callback.complete(info.toString())
        fragment.setPayResult(5001, fragment.orderCode)
    }

    override fun onNext(t: String) {
        Logger.info(fragment.TAG, "alipay info $t")
        fragment.dismissLoading()
        // The response string is handed to AlipayOrderTask unchanged.
        AlipayOrderTask(fragment.requireActivity(),"uid",uidObject.toString(),fragment)
            .execute(t)
    }

}
