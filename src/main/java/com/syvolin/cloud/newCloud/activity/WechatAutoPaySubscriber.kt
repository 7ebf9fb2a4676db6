/*
 * Turns the WechatPayInfo returned by the auto-pay request into a WeChat SDK PayReq and sends it
 * through the activity's api. On failure it either shows a message or completes the bridge
 * callback with status 5001.
 */
package com.syvolin.cloud.newCloud.activity

import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import cloud.ixdavik.CloudConfig
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class WechatAutoPaySubscriber(private val activity: ChinaPurchaseActivity, private val callback: CompletionHandler<String>) : ResultSubscriber<WechatPayInfo>() {

    override fun onNext(info: WechatPayInfo) {
        activity.dismissLoading()
        Logger.info("weixin info = $info")
        Logger.info("weixin appid = " + CloudConfig.getWxAppId())
        val request = PayReq()
        request.appId = info.appid
        request.nonceStr = info.noncestr
        request.packageValue = info.packageValue
        request.partnerId = info.partnerid
        request.sign = info.sign
        request.prepayId = info.prepayid
        request.timeStamp = info.timestamp
        Logger.info("weixin requst prepayId  = " + request.prepayId)
        // The callback is not completed here; success only launches the WeChat payment request.
        activity.api.sendReq(request)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("wechat auto pay info error $e")
        if (e is RetrofitUtil.APIException) {
            Logger.error("wechat auto error " + e.code)
            // Error code 60021 shows the wG0 string and returns early, leaving the callback
            // uncompleted. Any other error, including one that is not an APIException, falls
            // through to status 5001.
            if (e.code == 60021) {
                activity.helper.showMessage(R.string.wG0)
                return
            }
        }
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }
}
