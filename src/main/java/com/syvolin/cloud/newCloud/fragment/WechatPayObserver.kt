/*
 * Builds a WeChat PayReq from the pay info the server returned and sends it through the fragment's
 * api, so the payment continues in WeChat. On success payCallback is not completed here. On
 * failure it completes payCallback with status 5001 and records 5001 against the fragment's
 * orderCode.
 */
package com.syvolin.cloud.newCloud.fragment

import cloud.ixdavik.CloudConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import wendu.dsbridge.CompletionHandler

open class WechatPayObserver(
    val fragment: BindRetainFragment,
    val payCallback: CompletionHandler<String>
): ResultSubscriber<WechatPayInfo>(){
    override fun onNext(t: WechatPayInfo) {
        fragment.dismissLoading()
        Logger.print("weixin info = $t")
        Logger.print("weixin appid = ${CloudConfig.getWxAppId()}")
        // Every field is copied unchanged from the response. The app id comes from t, while
        // CloudConfig.getWxAppId() is only logged.
        val request = PayReq()
        request.appId = t.getAppid()
        request.nonceStr = t.getNoncestr()
        request.packageValue = t.getPackageValue()
        request.partnerId = t.getPartnerid()
        request.sign = t.getSign()
        request.prepayId = t.getPrepayid()
        request.timeStamp = t.getTimestamp()
        Logger.print("weixin requst prepayId  = " + request.prepayId)
        fragment.api.sendReq(request)
    }

    /**
     * There is no special case for API code 60021 here. Every error reports 5001, unlike in the
     * Alipay observers.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("get wechat pay info error $e")
        val info = JSONObject()
        info.accumulate(fragment.STATUS,5001)
        payCallback.complete(info.toString())
        fragment.setPayResult(5001, fragment.orderCode)
    }
}
