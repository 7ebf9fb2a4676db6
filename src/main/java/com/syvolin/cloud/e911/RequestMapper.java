package com.syvolin.cloud.e911;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * An RxJava Function that passes each item, together with the stored callback, to
 * E911Manager.mapRequest.
 */
public final class RequestMapper implements Function {
    public final ActionCallback block;

    public RequestMapper(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final Object apply(Object obj) {
        return E911Manager.mapRequest(this.block, obj);
    }
}
