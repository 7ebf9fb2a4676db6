/*
 * Consumer that passes each item it receives, with the Kotlin one-argument function captured at
 * construction, to ChinaFacePurchaseActivity.dispatchEvent; the function is the same for all
 * items.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class ChinaFacePurchaseConsumer implements Consumer<Object> {
    public final kotlin.jvm.functions.Function1 callback;

    public ChinaFacePurchaseConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        ChinaFacePurchaseActivity.dispatchEvent(callback, t);
    }
}
