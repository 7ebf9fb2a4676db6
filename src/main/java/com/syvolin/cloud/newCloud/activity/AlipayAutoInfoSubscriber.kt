package com.syvolin.cloud.newCloud.activity

import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.pay.AlipayOrderTask
import kotlin.jvm.internal.Ref
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class AlipayAutoInfoSubscriber(private val activity: ChinaFacePurchaseActivity, private val resultRef: Ref.ObjectRef<String>, private val callback: CompletionHandler<String>) : ResultSubscriber<String>() {

    override fun onNext(obj: String) {
        Logger.log(activity.TAG, "alipay auto info $obj")
        activity.dismissLoading()
        // resultRef.element is read when the response arrives, not at construction, so it holds
        // whatever the ref contains by then.
        AlipayOrderTask(activity, "uid", resultRef.element, activity).execute(obj)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("alipay auto info error $e")
        if (e is RetrofitUtil.APIException) {
            Logger.error("alipay auto error " + e.code)
            // For API code 60021, only a message is shown and the callback is left uncompleted.
            // Every other error reports status 5001.
            if (e.code == 60021) {
                activity.helper.showMessage(R.string.iG0)
                return
            }
        }
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }
}
