/*
 * Builds and sends a WeChat PayReq from the returned WechatPayInfo. Unlike the auto-pay
 * subscriber, it treats no error code specially, so every error completes the bridge callback with
 * status 5001, while success leaves the callback untouched.
 */
package com.syvolin.cloud.newCloud.activity

import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import cloud.ixdavik.CloudConfig
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class WechatPaySubscriber(private val activity: ChinaPurchaseActivity, private val callback: CompletionHandler<String>) : ResultSubscriber<WechatPayInfo>() {

    override fun onNext(info: WechatPayInfo) {
        activity.dismissLoading()

        Logger.info("weixin info = $info")
        Logger.info("weixin appid = " + CloudConfig.getWxAppId())

        val request = PayReq()
        // Fields are copied unchanged from WechatPayInfo, whose sign was computed over these
        // values, so altering any of them before sending would invalidate the signature.
        request.appId = info.appid
        request.nonceStr = info.noncestr
        request.packageValue = info.packageValue
        request.partnerId = info.partnerid
        request.sign = info.sign
        request.prepayId = info.prepayid
        request.timeStamp = info.timestamp
        Logger.info("weixin requst prepayId  = " + request.prepayId)
        activity.api.sendReq(request)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("get wechat pay info error $e")
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }
}
