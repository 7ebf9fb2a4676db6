/*
 * Converts a WechatPayInfo result into a WeChat Open SDK PayReq by copying its seven fields one to
 * one, then sends the request through the fragment's api. An error hides loading, is logged, and
 * completes the bridge callback with STATUS 5001. A successful send does not complete the callback
 * here.
 */
package com.syvolin.cloud.newCloud.fragment

import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import cloud.ixdavik.CloudConfig
import logging.Logger
import org.json.JSONObject
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

class WechatPayInfoObserver (
    private val fragment: ChinaPurchaseDialogFragment,
    private val callback: CompletionHandler<String>
) : ResultSubscriber<WechatPayInfo>(){
    override fun onNext(t: WechatPayInfo) {
        fragment.dismissLoading()
        Logger.info("weixin info = $t")
        Logger.info("weixin appid = ${CloudConfig.getWxAppId()}")
        val request = PayReq()
        request.appId = t.appid
        request.nonceStr = t.noncestr
        request.packageValue = t.packageValue
        request.partnerId = t.partnerid
        request.sign = t.sign
        request.prepayId = t.prepayid
        request.timeStamp = t.timestamp
        Logger.info("weixin requst prepayId  = ${request.prepayId}")
        // The request is only handed off; no payment result comes back to this observer.
        fragment.api.sendReq(request)
    }

    override fun onError(e: Throwable) {
        // No error code gets special handling here, so every failure ends in the 5001 reply.
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("get wechat pay info error $e")
        val js = JSONObject()
        js.accumulate(fragment.STATUS, 5001)
        callback.complete(js.toString())
    }
}
