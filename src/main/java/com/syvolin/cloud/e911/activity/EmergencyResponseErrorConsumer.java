/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value goes, together with the
 * captured block, to EmergencyResponseActivity.onError, and nothing is returned.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class EmergencyResponseErrorConsumer implements Consumer {
    public final Function1 block;

    public EmergencyResponseErrorConsumer(Function1 block) {
        this.block = block;
    }

    public final void accept(Object obj) {
        EmergencyResponseActivity.onError(this.block, obj);
    }
}
