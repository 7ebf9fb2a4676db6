/*
 * Consumer that forwards each item, along with the Kotlin one-argument function fixed at
 * construction, to ChinaPurchaseActivity.acceptOrderEvent; the function is shared by all items.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class ChinaPurchaseResultConsumer implements Consumer<Object> {

    public final kotlin.jvm.functions.Function1 callback;

    public ChinaPurchaseResultConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        ChinaPurchaseActivity.acceptOrderEvent(callback, t);
    }
}
