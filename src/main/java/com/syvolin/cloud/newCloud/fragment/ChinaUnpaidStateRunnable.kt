/*
 * Defers ChinaUnpaidPurchaseActions.runUnpaidState with the fragment, completion handler, helper
 * instance and two string holders; because the holders are Ref.ObjectRef objects, the callee sees
 * their element values as they are at run time, not at construction.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class ChinaUnpaidStateRunnable(
    val fragment: ChinaUnpaidPurchaseDialogFragment,
    val refHolder: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
    val helper: ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions,
    val state: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runUnpaidState(fragment, refHolder, bridge, helper, state)
    }
}
