/*
 * Only hides the purchase screen's loading indicator, whether the free cloud list arrives or
 * fails; the list itself is not read.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.bean.FreeCloudInfo
import subscriber.ResultSubscriber

/**
 * 免费套餐列表
 */
class FreeCloudListObserver(private val activity: InternationalPurchaseActivity) :
    ResultSubscriber<List<FreeCloudInfo>>() {

    override fun onNext(t: List<FreeCloudInfo>) {
        activity.dismissLoading()
    }

    override fun onError(e: Throwable) {
        activity.dismissLoading()
    }

}
