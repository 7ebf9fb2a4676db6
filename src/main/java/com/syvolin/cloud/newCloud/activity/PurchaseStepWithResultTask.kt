/*
 * Runnable that passes its activity, holder, bridge callback, ChinaPurchaseJsApi step handler and
 * result holder unchanged to ChinaPurchaseActivity.wechatRenewTaskWrapper on the thread that calls
 * run.
 */
package com.syvolin.cloud.newCloud.activity

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class PurchaseStepWithResultTask(val activity: ChinaPurchaseActivity, val holder: Ref.ObjectRef<String>, val callback: CompletionHandler<String>, val stepHandler : ChinaPurchaseActivity.ChinaPurchaseJsApi, val resultHolder: Ref.ObjectRef<String>) :
    Runnable {
    override fun run() {
        ChinaPurchaseActivity.wechatRenewTaskWrapper(activity, holder, callback, stepHandler, resultHolder)
    }

}
