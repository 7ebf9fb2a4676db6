/*
 * RxJava consumer that passes each emitted item, along with the stored Kotlin callback, to
 * ChargeCodeSnActivity.dispatchNext.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

public final class ChargeCodeSnConsumer
implements Consumer {
    public final kotlin.jvm.functions.Function1 callback;

    public ChargeCodeSnConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.callback = actionCallback;
    }

    public final void accept(Object obj) {
        ChargeCodeSnActivity.dispatchNext(this.callback, obj);
    }
}
