/*
 * RxJava Consumer that forwards each emitted value, untyped, together with the Kotlin Function1
 * captured at construction, to ChinaUnpaidPurchaseDialogFragment.triggerCallback.
 */
package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.Consumer;

public final class ChinaUnpaidPurchaseConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 callback;

    public ChinaUnpaidPurchaseConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    public final void accept(Object obj) {
        ChinaUnpaidPurchaseDialogFragment.triggerCallback(this.callback, obj);
    }
}
