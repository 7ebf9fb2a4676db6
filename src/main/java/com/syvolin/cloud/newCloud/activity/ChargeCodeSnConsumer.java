package com.syvolin.cloud.newCloud.activity;

import callback.ActionCallback;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that hands each emitted item to dispatchNext with the captured callback.
 */
public final class ChargeCodeSnConsumer
implements Consumer {
    public final ActionCallback callback;

    public ChargeCodeSnConsumer(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    public final void accept(Object obj) {
        ChargeCodeSnActivity.dispatchNext(this.callback, obj);
    }
}
