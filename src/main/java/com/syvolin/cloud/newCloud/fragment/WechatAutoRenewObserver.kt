package com.syvolin.cloud.newCloud.fragment

import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import logging.Logger
import wendu.dsbridge.CompletionHandler

/**
 * The WeChat auto-renew order of [BindRetainFragment]: sent to WeChat like a one-off order. The
 * server's code 60021 only shows its message; the page and SetPayResultEvent listeners get nothing.
 */
class WechatAutoRenewObserver(
    fragment: BindRetainFragment,
    payCallback: CompletionHandler<String>
) : WechatPayObserver(fragment, payCallback) {

    override fun onError(e: Throwable) {
        if (e is RetrofitUtil.APIException && e.code == 60021) {
            fragment.dismissLoading()
            Logger.error("wechat auto error ${e.code}")
            fragment.getHelper()?.showMessage(R.string.wG0)
            return
        }
        super.onError(e)
    }
}
