package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * Captures five arguments, including a helper instance and a second shared ref, for deferred
 * execution.
 */
class RepurchaseBindTask(
    val fragment: ChinaRepurchaseFragment,
    val resultRef: Ref.ObjectRef<*>,
    val bridge: CompletionHandler,
    val helper: ChinaRepurchaseFragment.PurchaseJsApi,
    val stateRef: Ref.ObjectRef<*>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.PurchaseJsApi.invokeWeChatRenew(fragment, resultRef, bridge, helper, stateRef)
    }
}
