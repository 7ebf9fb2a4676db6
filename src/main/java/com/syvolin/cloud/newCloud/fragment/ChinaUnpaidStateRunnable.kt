package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * Defers runUnpaidState. refHolder and state are mutable boxes, so the callee sees their values at
 * run time, not at construction.
 */
class ChinaUnpaidStateRunnable(
    val fragment: ChinaUnpaidPurchaseDialogFragment,
    val refHolder: Ref.ObjectRef<Any?>,
    val bridge: CompletionHandler,
    val helper: ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions,
    val state: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runUnpaidState(fragment, refHolder, bridge, helper, state)
    }
}
