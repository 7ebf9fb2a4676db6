/*
 * Answers a dsbridge CompletionHandler with BillingManager's product prices JSON once a
 * product-details query ends. Success and error both complete with that JSON, so the caller gets a
 * reply either way; the received list is not read.
 */
package com.syvolin.cloud.newCloud.activity

import com.android.billingclient.api.ProductDetails
import com.syvolin.cloud.google_billing.BillingManager
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

internal class ProductPricesObserver(private val callback: CompletionHandler<String>) :
    ResultSubscriber<List<ProductDetails>>() {
    override fun onNext(t: List<ProductDetails>) {
        callback.complete(BillingManager.getProductPricesJson())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.complete(BillingManager.getProductPricesJson())
    }
}
