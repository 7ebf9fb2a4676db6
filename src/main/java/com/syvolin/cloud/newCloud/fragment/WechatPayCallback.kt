/*
 * Receives WechatPayInfo from a request, copies its fields into a WeChat SDK PayReq and sends it
 * through the fragment's api; errors hide the loading indicator and complete the JavaScript
 * callback with status 5001.
 */
package com.syvolin.cloud.newCloud.fragment

import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import cloud.ixdavik.CloudConfig
import subscriber.ResultSubscriber
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class WechatPayCallback(activity: ChinaUnpaidPurchaseDialogFragment, callback: CompletionHandler<String>) :
        ResultSubscriber<WechatPayInfo>() {
    private val fragment: ChinaUnpaidPurchaseDialogFragment=activity
    private val callback: CompletionHandler<String> = callback

    override fun onNext(it: WechatPayInfo) {
        fragment.dismissLoading()
        Logger.info("weixin info = $it")
        Logger.info("weixin appid = ${CloudConfig.getWxAppId()}")
        // The values are copied as received; the app id logged above comes from CloudConfig rather
        // than from this response, so the two logged ids can differ.
        val request = PayReq()
        with(request) {
            appId        = it.appid
            nonceStr     = it.noncestr
            packageValue = it.packageValue
            partnerId    = it.partnerid
            sign         = it.sign
            prepayId     = it.prepayid
            timeStamp    = it.timestamp
        }
        Logger.info("weixin requst prepayId  = ${request.prepayId}")
        // sendReq only hands the request to the WeChat app; the payment outcome arrives outside
        // this subscriber.
        fragment.api.sendReq(request)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("get wechat pay info error $e")
        val result = JSONObject()
        result.accumulate(fragment.STATUS, 5001)
        callback.complete(result.toString())
    }
}
