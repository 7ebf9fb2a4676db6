/*
 * Consumer that forwards each item it receives to ChargeCodeSnActivity.dispatchError, together
 * with the Kotlin one-argument function fixed at construction, so the same function handles every
 * item.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class ChargeCodeSnErrorConsumer implements Consumer<Object> {

    public final kotlin.jvm.functions.Function1 callback;

    public ChargeCodeSnErrorConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        ChargeCodeSnActivity.dispatchError(callback, t);
    }
}
