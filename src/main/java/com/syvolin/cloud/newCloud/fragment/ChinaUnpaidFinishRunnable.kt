package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

/**
 * Defers runUnpaidFinish. All four ObjectRef values are read when run executes.
 */
class ChinaUnpaidFinishRunnable(
    val first: Ref.ObjectRef<Any?>,
    val second: Ref.ObjectRef<Any?>,
    val third: Ref.ObjectRef<Any?>,
    val fourth: Ref.ObjectRef<Any?>
) : Runnable {
    override fun run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runUnpaidFinish(first, second, third, fourth)
    }
}
