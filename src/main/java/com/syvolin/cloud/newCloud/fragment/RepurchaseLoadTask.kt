/*
 * Runnable that, once run, passes its fragment, shared result holder and bridge callback to
 * ChinaRepurchaseFragment.invokeAliPayRenew unchanged.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class RepurchaseLoadTask(
    val fragment: ChinaRepurchaseFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.invokeAliPayRenew(fragment, resultRef, bridge)
    }
}
