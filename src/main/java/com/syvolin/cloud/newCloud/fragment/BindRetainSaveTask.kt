/*
 * Runnable that defers a call: run() hands the stored fragment, shared string holder and bridge
 * callback to BindRetainFragment.runAliRenew.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class BindRetainSaveTask(
    val fragment: BindRetainFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
) : java.lang.Runnable {
    override fun run() {
        BindRetainFragment.runAliRenew(fragment, resultRef, bridge)
    }
}
