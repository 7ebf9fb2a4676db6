/*
 * Runnable that stores a fragment, a shared result holder, the bridge callback, a helper instance
 * and a second shared holder, then forwards all five in that order to
 * PurchaseDialogHelper.runUpdate.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class PurchaseDialogUpdateTask(
    val fragment: ChinaPurchaseDialogFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
    val helper: ChinaPurchaseDialogFragment.PurchaseDialogHelper,
    val stateRef: Ref.ObjectRef<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.runUpdate(fragment, resultRef, bridge, helper, stateRef)
    }
}
