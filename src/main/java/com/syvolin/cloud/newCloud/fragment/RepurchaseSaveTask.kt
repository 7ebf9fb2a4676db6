/*
 * Runnable that, once run, passes its fragment, shared result holder and bridge callback to
 * ChinaRepurchaseFragment.invokeAliPayRenewSign with no added logic.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class RepurchaseSaveTask(
    val fragment: ChinaRepurchaseFragment,
    val resultRef: Ref.ObjectRef<String>,
    val bridge: CompletionHandler<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.invokeAliPayRenewSign(fragment, resultRef, bridge)
    }
}
