/*
 * Hides the purchase screen's loading indicator when the service list request ends, whether it
 * succeeds or fails; the list itself is not read.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.bean.ServiceInfo
import subscriber.ResultSubscriber

class ServiceListObserver(private val activity: InternationalPurchaseActivity) :
    ResultSubscriber<List<ServiceInfo>>() {

    override fun onNext(t: List<ServiceInfo>) {
        activity
            .dismissLoading()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity
            .dismissLoading()
    }

}
