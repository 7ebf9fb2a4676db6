/*
 * Runnable that, when run, passes its four string holders in constructor order to
 * BindRetainFragment.runServiceDetail, so that call can be handed to anything that runs a
 * Runnable.
 */
package com.syvolin.cloud.newCloud.fragment

import kotlin.jvm.internal.Ref

class BindRetainRunnable(
    val first: Ref.ObjectRef<String>,
    val second: Ref.ObjectRef<String>,
    val third: Ref.ObjectRef<String>,
    val fourth: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        BindRetainFragment.runServiceDetail(first, second, third, fourth)
    }
}
