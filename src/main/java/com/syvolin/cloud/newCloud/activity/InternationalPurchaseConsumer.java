/*
 * Consumer that forwards each item it receives, with the Kotlin one-argument function captured at
 * construction, to InternationalPurchaseActivity.acceptEvent; the same function serves every item.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class InternationalPurchaseConsumer implements Consumer<Object> {

    public final kotlin.jvm.functions.Function1 callback;

    public InternationalPurchaseConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        InternationalPurchaseActivity.acceptEvent(callback, t);
    }
}
