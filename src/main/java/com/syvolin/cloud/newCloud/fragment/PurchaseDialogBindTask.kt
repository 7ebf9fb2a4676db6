/*
 * Runnable that postpones work: run() passes its fragment, shared string holder and bridge
 * callback unchanged to PurchaseDialogHelper.runBind.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class PurchaseDialogBindTask(
    val fragment: ChinaPurchaseDialogFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.runBind(fragment, resultRef, bridge)
    }
}
