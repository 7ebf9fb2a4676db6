/*
 * Runnable holding four shared string holders and passing them, in constructor order, to
 * PurchaseDialogHelper.runRefresh when run; it keeps no fragment or callback.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

class PurchaseDialogRefreshTask(
    val firstRef: Ref.ObjectRef<String>,
    val secondRef: Ref.ObjectRef<String>,
    val thirdRef: Ref.ObjectRef<String>,
    val fourthRef: Ref.ObjectRef<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.runRefresh(firstRef, secondRef, thirdRef, fourthRef)
    }
}
