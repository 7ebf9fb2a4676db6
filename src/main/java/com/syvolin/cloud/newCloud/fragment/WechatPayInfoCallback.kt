/*
 * Turns a WechatPayInfo result into a WeChat PayReq and sends it through the fragment's api.
 * Failures hide loading and complete the JavaScript callback with status 5001. The class is open,
 * so a subclass can override either path.
 */
package com.syvolin.cloud.newCloud.fragment

import cloud.ixdavik.CloudConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import org.json.JSONObject
import subscriber.ResultSubscriber
import logging.Logger
import wendu.dsbridge.CompletionHandler

internal open class WechatPayInfoCallback(private val fragment: ChinaRepurchaseFragment,
                                     private val callback: CompletionHandler<String>
) : ResultSubscriber<WechatPayInfo>() {

    override fun onNext(info: WechatPayInfo) {
        // Loading is hidden first, so the indicator is gone before sendReq is called.
        fragment.dismissLoading()
        Logger.debug("weixin info = $info")
        Logger.debug("weixin appid = ${CloudConfig.getWxAppId()}")
        // Each of the seven PayReq fields is copied from its WechatPayInfo counterpart before the
        // request is sent.
        val request = PayReq()
        request.appId = info.appid
        request.nonceStr = info.noncestr
        request.packageValue = info.packageValue
        request.partnerId = info.partnerid
        request.sign = info.sign
        request.prepayId = info.prepayid
        request.timeStamp = info.timestamp
        Logger.debug("weixin requst prepayId  = " + request.prepayId)
        fragment.api.sendReq(request)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.dismissLoading()
        Logger.error("get wechat pay info error $e")
        JSONObject().apply {
            accumulate(fragment.STATUS, 5001)
            callback.complete(toString())
        }
    }

}
