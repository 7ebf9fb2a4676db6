package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * An RxJava Function that passes each item and the stored callback to
 * SelectLocationActivity.mapAddress.
 */
public final class SelectLocationMapper3 implements Function {
    public final ActionCallback block;

    public SelectLocationMapper3(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final Object apply(Object obj) {
        return SelectLocationActivity.mapAddress(this.block, obj);
    }
}
