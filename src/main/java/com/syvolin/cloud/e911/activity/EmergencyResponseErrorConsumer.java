package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import io.reactivex.functions.Consumer;

/**
 * An RxJava Consumer that passes each received object, with the stored callback, to
 * EmergencyResponseActivity.onError.
 */
public final class EmergencyResponseErrorConsumer implements Consumer {
    public final ActionCallback block;

    public EmergencyResponseErrorConsumer(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final void accept(Object obj) {
        EmergencyResponseActivity.onError(this.block, obj);
    }
}
