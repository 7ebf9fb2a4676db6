package com.syvolin.cloud.e911;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * An RxJava Function that passes each item, together with the stored callback, to
 * E911Manager.mapError.
 */
public final class ErrorMapper implements Function {
    public final ActionCallback block;

    public ErrorMapper(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final Object apply(Object obj) {
        return E911Manager.mapError(this.block, obj);
    }
}
