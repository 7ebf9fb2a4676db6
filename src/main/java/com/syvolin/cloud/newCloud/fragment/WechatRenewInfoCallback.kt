package com.syvolin.cloud.newCloud.fragment

import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import logging.Logger
import wendu.dsbridge.CompletionHandler

/**
 * The WeChat pay request of an auto-renew order, sent as a one-off payment's. The server's 60021
 * only shows its message and leaves the page unanswered; any other failure answers 5001.
 */
internal class WechatRenewInfoCallback(private val fragment: ChinaRepurchaseFragment,
                                       callback: CompletionHandler<String>
) : WechatPayInfoCallback(fragment, callback) {

    override fun onError(e: Throwable) {
        if (e is RetrofitUtil.APIException && e.code == 60021) {
            Logger.error("wechat auto error ${e.code}")
            fragment.dismissLoading()
            fragment.helper?.showMessage(R.string.wG0)
            return
        }
        super.onError(e)
    }
}
