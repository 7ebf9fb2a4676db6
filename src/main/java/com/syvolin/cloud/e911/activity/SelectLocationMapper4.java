/*
 * An RxJava Function adapter that passes each value, with the captured Function1 block, to
 * SelectLocationActivity.mapSearch and returns its result.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class SelectLocationMapper4 implements Function {
    public final Function1 block;

    public SelectLocationMapper4(Function1 block) {
        this.block = block;
    }

    public final Object apply(Object obj) {
        return SelectLocationActivity.mapSearch(this.block, obj);
    }
}
