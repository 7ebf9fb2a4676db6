/*
 * Wraps ChinaUnpaidPurchaseActions.runUnpaidAlt as a Runnable; run() passes on the fragment,
 * string holder and completion handler given at construction.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class ChinaUnpaidAltRunnable(
    val fragment: ChinaUnpaidPurchaseDialogFragment,
    val refHolder: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>
) : Runnable {
    override fun run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runUnpaidAlt(fragment, refHolder, bridge)
    }
}
