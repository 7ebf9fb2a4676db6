/*
 * An RxJava Function adapter that passes each value, with the captured Function1 block, to
 * SelectLocationActivity.mapAddress and returns its result.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class SelectLocationMapper3 implements Function {
    public final Function1 block;

    public SelectLocationMapper3(Function1 block) {
        this.block = block;
    }

    public final Object apply(Object obj) {
        return SelectLocationActivity.mapAddress(this.block, obj);
    }
}
