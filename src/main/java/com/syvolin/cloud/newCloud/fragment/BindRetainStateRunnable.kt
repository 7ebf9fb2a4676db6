/*
 * Defers a call to BindRetainFragment.runWechatAutoRenew: run() forwards the fragment, the first
 * holder, the completion handler, the PurchaseApi helper and the state holder, in that argument
 * order.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class BindRetainStateRunnable(
    val fragment: BindRetainFragment,
    val refHolder: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
    val helper: BindRetainFragment.PurchaseApi,
    val state: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        BindRetainFragment.runWechatAutoRenew(fragment, refHolder, bridge, helper, state)
    }
}
