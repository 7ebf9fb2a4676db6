package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

/**
 * Argument order must match runRefresh's parameter order; all four are untyped refs.
 */
class PurchaseDialogRefreshTask(
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>,
    val thirdRef: Ref.ObjectRef<*>,
    val fourthRef: Ref.ObjectRef<*>,
) : java.lang.Runnable {
    override fun run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.runRefresh(firstRef, secondRef, thirdRef, fourthRef)
    }
}
