/*
 * Runnable that passes its activity, string holder and bridge callback unchanged to
 * ChinaPurchaseActivity.aliPayRenewTaskWrapper on the thread that calls run.
 */
package com.syvolin.cloud.newCloud.activity

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class PurchaseTask(val activity: ChinaPurchaseActivity, val holder : Ref.ObjectRef<String>, val callback: CompletionHandler<String>) :
    Runnable {
    override fun run() {
        ChinaPurchaseActivity.aliPayRenewTaskWrapper(activity, holder, callback)
    }

}
