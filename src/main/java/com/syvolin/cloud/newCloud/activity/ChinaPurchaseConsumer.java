/*
 * Consumer that hands each item it receives, together with the Kotlin one-argument function stored
 * at construction, to ChinaPurchaseActivity.acceptPayEvent; every item goes to the same function.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class ChinaPurchaseConsumer implements Consumer<Object> {

    public final kotlin.jvm.functions.Function1 callback;

    public ChinaPurchaseConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        ChinaPurchaseActivity.acceptPayEvent(callback, t);
    }
}
