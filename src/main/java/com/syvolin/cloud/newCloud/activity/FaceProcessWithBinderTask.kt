/*
 * Runnable that passes all five of its constructor values unchanged to
 * ChinaFacePurchaseActivity.faceProcessWithBinderTaskWrapper on the thread that calls run. These
 * include the FacePurchaseCallbacks binder and a second string holder.
 */
package com.syvolin.cloud.newCloud.activity

import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

class FaceProcessWithBinderTask(val activity: ChinaFacePurchaseActivity, val holder : Ref.ObjectRef<String>, val callback: CompletionHandler<String>, val faceBinder: ChinaFacePurchaseActivity.FacePurchaseCallbacks, val resultHolder: Ref.ObjectRef<String>) :
    Runnable {
    override fun run() {
        ChinaFacePurchaseActivity.faceProcessWithBinderTaskWrapper(activity, holder, callback, faceBinder, resultHolder)
    }

}
