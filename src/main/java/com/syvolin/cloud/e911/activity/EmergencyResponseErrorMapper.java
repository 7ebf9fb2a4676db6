/*
 * An RxJava Function adapter that returns whatever EmergencyResponseActivity.mapError produces
 * from the captured Function1 block and the incoming value.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class EmergencyResponseErrorMapper implements Function {
    public final Function1 block;

    public EmergencyResponseErrorMapper(Function1 block) {
        this.block = block;
    }

    public final Object apply(Object obj) {
        return EmergencyResponseActivity.mapError(this.block, obj);
    }
}
