/*
 * Builds the Gson request body that acknowledges a Google Play purchase and signs it with an HMAC.
 * The constructor copies the purchase fields and fixes seq at "1". It then gathers every signed
 * field into a sorted map and passes that map to HmacUtil, together with a secret made from the
 * user's token and token secret. The result is stored in hmac.
 */
package com.syvolin.cloud.google_billing.http

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.syvolin.base.http.HmacUtil
import java.util.TreeMap

@Keep
class googlePlayAckBody(
    orderCode: String, packageName: String,
    productId: String, region: String,
    userPurchaseToken: String, userAccount: String,
    userToken: String, userTokenSecret: String
) {

    @Expose
    var orderCode: String

    @Expose
    var packageName: String

    @Expose
    var productId: String

    @Expose
    var region: String

    @Expose
    var userPurchaseToken: String

    @Expose
    var seq: String

    @Expose
    lateinit var hmac: String

    @Expose
    lateinit var userid: String

    init {
        this.orderCode = orderCode
        this.packageName = packageName
        this.productId = productId
        this.region = region
        this.userPurchaseToken = userPurchaseToken
        this.seq = "1"

        // TreeMap keeps its keys in sorted order, so the map handed to HmacUtil iterates in the
        // same order however the puts below are arranged.
        var map = TreeMap<String, String>()
        // userid is lateinit with no initializer, so this assignment is never overwritten.
        this.userid = userAccount
        map["orderCode"] = this.orderCode
        map["packageName"] = this.packageName
        map["productId"] = this.productId
        map["region"] = this.region
        map["userPurchaseToken"] = this.userPurchaseToken
        // The signed userid is the raw userAccount, the same value stored in the field. The hmac
        // itself is not part of the signed map.
        map["userid"] = userAccount
        map["seq"] = this.seq

        // The two credentials are joined with "&", so token "a" and secret "b" give the key "a&b".
        val hmacSecret = "$userToken&$userTokenSecret"
        hmac = HmacUtil.calculateHmac(map, hmacSecret)
    }
}
