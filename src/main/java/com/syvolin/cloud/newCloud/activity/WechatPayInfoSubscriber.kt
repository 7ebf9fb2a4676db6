/*
 * Turns a WechatPayInfo response into a PayReq and sends it through the activity's api. On error
 * it completes the bridge callback with a STATUS 5001 JSON instead.
 */
package com.syvolin.cloud.newCloud.activity

import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import cloud.ixdavik.CloudConfig
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

class WechatPayInfoSubscriber(private val activity: ChinaPurchaseActivity, private val callback: CompletionHandler<String>) : ResultSubscriber<WechatPayInfo>() {

    override fun onNext(wechatPayInfo: WechatPayInfo) {
        // Loading is dismissed before the request is built, and success never completes the
        // callback here.
        activity.dismissLoading()
        Logger.info("weixin info = $wechatPayInfo")
        Logger.info("weixin appid = ${CloudConfig.getWxAppId()}")
        val req = PayReq()
        // Each field is copied one to one, so the app ID comes from the response; the CloudConfig
        // value is only logged.
        req.appId = wechatPayInfo.appid
        req.nonceStr = wechatPayInfo.noncestr
        req.packageValue = wechatPayInfo.packageValue
        req.partnerId = wechatPayInfo.partnerid
        req.sign = wechatPayInfo.sign
        req.prepayId = wechatPayInfo.prepayid
        req.timeStamp = wechatPayInfo.timestamp
        Logger.info("weixin requst prepayId  = ${req.prepayId}")
        activity.api.sendReq(req)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        Logger.error("get wechat pay info error $e")
        // No error code is singled out here, so every failure completes the callback.
        val json = JSONObject()
        json.accumulate(activity.STATUS, 5001)
        callback.complete(json.toString())
    }

}
