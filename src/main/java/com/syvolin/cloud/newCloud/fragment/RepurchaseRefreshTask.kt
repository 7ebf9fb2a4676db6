/*
 * Runnable carrying four shared string holders; run() passes them in constructor order to
 * ChinaRepurchaseFragment.invokeFlutterServiceDetail and does nothing else.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

class RepurchaseRefreshTask(
    val firstRef: Ref.ObjectRef<String>,
    val secondRef: Ref.ObjectRef<String>,
    val thirdRef: Ref.ObjectRef<String>,
    val fourthRef: Ref.ObjectRef<String>,
) : java.lang.Runnable {
    override fun run() {
        ChinaRepurchaseFragment.invokeFlutterServiceDetail(firstRef, secondRef, thirdRef, fourthRef)
    }
}
