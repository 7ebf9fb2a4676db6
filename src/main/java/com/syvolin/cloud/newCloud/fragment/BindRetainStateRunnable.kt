package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * Defers runWechatAutoRenew. refHolder and state are read at run time, not at construction.
 */
class BindRetainStateRunnable(
    val fragment: BindRetainFragment,
    val refHolder: Ref.ObjectRef<Any?>,
    val bridge: CompletionHandler,
    val helper: BindRetainFragment.PurchaseApi,
    val state: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        BindRetainFragment.PurchaseApi.runWechatAutoRenew(fragment, refHolder, bridge, helper, state)
    }
}
