package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

/** A product the overseas purchase page offers: its Google Play id and whether it renews by itself. */
@Keep
class GoogleSkuInfo {
    var googlePlayId: String? = null
    var isAutoFlag: Int? = null
}
