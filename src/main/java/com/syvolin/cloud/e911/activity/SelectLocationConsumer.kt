/*
 * Adapts an RxJava Consumer so that each emitted value is handed to
 * SelectLocationActivity.handleResult, together with the stored result reference and activity.
 */
package com.syvolin.cloud.e911.activity

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class SelectLocationConsumer(
    @JvmField val resultRef: Ref.ObjectRef<*>,
    @JvmField val activity: SelectLocationActivity
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        SelectLocationActivity.handleResult(resultRef, activity, o)
    }
}
