package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * Keeps strong references to the fragment and bridge until run executes.
 */
class BindRetainSaveTask(
    val fragment: BindRetainFragment,
    val resultRef: Ref.ObjectRef<*>,
    val bridge: CompletionHandler,
) : java.lang.Runnable {
    override fun run() {
        BindRetainFragment.PurchaseApi.runAliRenew(fragment, resultRef, bridge)
    }
}
