/*
 * Runnable that passes its activity, string holder and bridge callback unchanged to
 * ChinaFacePurchaseActivity.faceProcessTaskWrapper on the thread that calls run.
 */
package com.syvolin.cloud.newCloud.activity

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class FaceProcessTask(val activity: ChinaFacePurchaseActivity, val holder : Ref.ObjectRef<String>, val callback: CompletionHandler<String>) :
    Runnable {
    override fun run() {
        ChinaFacePurchaseActivity.faceProcessTaskWrapper(activity, holder, callback)
    }

}
