package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

/**
 * Passes the four Ref holders themselves, so run sees their latest values.
 */
class RepurchaseRefreshTask(
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>,
    val thirdRef: Ref.ObjectRef<*>,
    val fourthRef: Ref.ObjectRef<*>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.PurchaseJsApi.invokeFlutterServiceDetail(firstRef, secondRef, thirdRef, fourthRef)
    }
}
