package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * An RxJava Function that passes each item, with the stored callback, to
 * EmergencyResponseActivity.mapResponse and returns its result.
 */
public final class EmergencyResponseMapper implements Function {
    public final ActionCallback block;

    public EmergencyResponseMapper(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final Object apply(Object obj) {
        return EmergencyResponseActivity.mapResponse(this.block, obj);
    }
}
