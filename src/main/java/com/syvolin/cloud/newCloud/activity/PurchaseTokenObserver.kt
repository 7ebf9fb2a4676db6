/*
 * Passes each received purchase token, with the activity and order id given at construction, to
 * CloudManager.handlePurchaseToken; errors are dropped and nothing is shown.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.manager.CloudManager
import subscriber.ResultSubscriber

internal class PurchaseTokenObserver(
    private val activity: InternationalPurchaseActivity,
    private val orderId: String
) : ResultSubscriber<String>() {

    override fun onError(e: Throwable) {

    }

    override fun onNext(token: String) {
        CloudManager.getInstance()
            .handlePurchaseToken(activity, token, orderId)
    }
}
