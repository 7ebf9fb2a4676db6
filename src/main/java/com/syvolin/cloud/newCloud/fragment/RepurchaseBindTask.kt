/*
 * Runnable whose run() forwards fragment, shared result holder, bridge callback, PurchaseJsApi
 * instance and state holder, in that order, to ChinaRepurchaseFragment.invokeWeChatRenew, adding
 * no logic of its own.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class RepurchaseBindTask(
    val fragment: ChinaRepurchaseFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
    val helper: ChinaRepurchaseFragment.PurchaseJsApi,
    val stateRef: Ref.ObjectRef<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.invokeWeChatRenew(fragment, resultRef, bridge, helper, stateRef)
    }
}
