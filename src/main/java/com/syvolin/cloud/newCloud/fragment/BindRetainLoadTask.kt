/*
 * Runnable that defers a call: run() hands the stored fragment, shared string holder and bridge
 * callback to BindRetainFragment.runAliAutoRenew.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class BindRetainLoadTask(
    val fragment: BindRetainFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
) : java.lang.Runnable {
    override fun run() {
        BindRetainFragment.runAliAutoRenew(fragment, resultRef, bridge)
    }
}
