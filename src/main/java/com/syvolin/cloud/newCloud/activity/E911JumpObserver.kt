/*
 * Handles the result of an E911 info request from the purchase screen. Both outcomes hide the
 * loading indicator; success jumps to E911, while failure logs the error and shows a failure
 * message.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.E911Info
import logging.Logger
import subscriber.ResultSubscriber

class E911JumpObserver(private val activity: InternationalPurchaseActivity) :
    ResultSubscriber<E911Info>() {
    override fun onNext(t: E911Info) {
        activity
            .dismissLoading()
        activity.jumpE911()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity
            .dismissLoading()
        Logger.error("discover get e911 info error $e")
        activity.getHelper()
            .showMessage(R.string.get_e911_info_failed)
    }
}
