package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import io.reactivex.functions.Consumer;

/**
 * An RxJava Consumer that passes each received object, with the stored callback, to
 * EmergencyResponseActivity.onResponse.
 */
public final class EmergencyResponseConsumer implements Consumer {
    public final ActionCallback block;

    public EmergencyResponseConsumer(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final void accept(Object obj) {
        EmergencyResponseActivity.onResponse(this.block, obj);
    }
}
