/*
 * Runnable that passes its activity, string holder and bridge callback unchanged to
 * ChinaPurchaseActivity.purchaseStepTaskWrapper on the thread that calls run.
 */
package com.syvolin.cloud.newCloud.activity

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class PurchaseStepTask(val activity: ChinaPurchaseActivity, val holder : Ref.ObjectRef<String>, val callback: CompletionHandler<String>) :
    Runnable {
    override fun run() {
        ChinaPurchaseActivity.purchaseStepTaskWrapper(activity, holder, callback)
    }

}
