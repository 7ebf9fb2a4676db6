/*
 * Holds one product's price details for Google billing. Each lateinit field throws if it is read
 * before being assigned, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

@Keep
class GooglePriceInfo {
    lateinit var languageCode: String //语言代码
    lateinit var countryCode: String //国家代码
    lateinit var currencySymbol: String //货币符号
    lateinit var currencyCode: String //货币代码
    lateinit var price: String //原价
    lateinit var actualPrice: String //当前价格
    lateinit var tripartiteProductIdentifier: String //内购商品id
}
