package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * An RxJava Function that passes each item, with the stored callback, to
 * EmergencyResponseActivity.mapError and returns its result.
 */
public final class EmergencyResponseErrorMapper implements Function {
    public final ActionCallback block;

    public EmergencyResponseErrorMapper(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final Object apply(Object obj) {
        return EmergencyResponseActivity.mapError(this.block, obj);
    }
}
