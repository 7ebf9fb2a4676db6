package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

/**
 * Defers runServiceDetail. All four ObjectRef values are read when run executes.
 */
class BindRetainRunnable(
    val first: Ref.ObjectRef<Any?>,
    val second: Ref.ObjectRef<Any?>,
    val third: Ref.ObjectRef<Any?>,
    val fourth: Ref.ObjectRef<Any?>
) : Runnable {
    override fun run() {
        BindRetainFragment.PurchaseApi.runServiceDetail(first, second, third, fourth)
    }
}
