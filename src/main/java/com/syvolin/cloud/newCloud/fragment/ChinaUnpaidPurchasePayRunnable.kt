/*
 * Runnable form of ChinaUnpaidPurchaseActions.runUnpaidPurchase; each run() repeats that call with
 * the same fragment, string holder and completion handler captured at construction.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class ChinaUnpaidPurchasePayRunnable(
    val fragment: ChinaUnpaidPurchaseDialogFragment,
    val refHolder: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>
) : Runnable {
    override fun run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runUnpaidPurchase(fragment, refHolder, bridge)
    }
}
