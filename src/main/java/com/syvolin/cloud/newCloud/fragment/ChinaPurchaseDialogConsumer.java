/*
 * RxJava Consumer that forwards each emitted value, untyped, together with the Kotlin Function1
 * captured at construction, to ChinaPurchaseDialogFragment.triggerCallback.
 */
package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.Consumer;

public final class ChinaPurchaseDialogConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 callback;

    public ChinaPurchaseDialogConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    public final void accept(Object obj) {
        ChinaPurchaseDialogFragment.triggerCallback(this.callback, obj);
    }
}
