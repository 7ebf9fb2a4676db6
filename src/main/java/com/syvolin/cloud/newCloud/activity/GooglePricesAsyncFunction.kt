/*
 * Turns a list of Google SKU entries into one product-details query. Each entry's Play id and auto
 * flag become a PaymentProductIdsBean, and the whole batch goes to
 * BillingManager.queryProductDetails. As a function object, it fits wherever a
 * list-to-ObservableSource function is expected.
 */
package com.syvolin.cloud.newCloud.activity

import com.android.billingclient.api.ProductDetails
import com.syvolin.cloud.google_billing.BillingManager
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import io.reactivex.ObservableSource
import logging.Logger

internal object GooglePricesAsyncFunction :
    (List<GoogleSkuInfo>) -> ObservableSource<out List<ProductDetails>> {

    override fun invoke(list: List<GoogleSkuInfo>): ObservableSource<out List<ProductDetails>> {
        // Input order is kept, and an empty input list is passed on as an empty id list.
        val paymentProductIds = ArrayList<SkuListInfo.PaymentProductIdsBean>()
        for (googleSkuInfo in list) {
            Logger.i(" google id ${googleSkuInfo.googlePlayId}")
            paymentProductIds.add(SkuListInfo.PaymentProductIdsBean(googleSkuInfo.googlePlayId, googleSkuInfo.isAutoFlag))
        }
        return BillingManager.queryProductDetails(paymentProductIds)
    }

}
