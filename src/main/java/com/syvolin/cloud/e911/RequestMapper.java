/*
 * Adapts a Kotlin Function1 to an RxJava Function by passing each value and the captured block to
 * E911Manager.mapRequest.
 */
package com.syvolin.cloud.e911;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class RequestMapper implements Function {
    public final Function1 block;

    public RequestMapper(Function1 block) {
        this.block = block;
    }

    public final Object apply(Object obj) {
        return E911Manager.mapRequest(this.block, obj);
    }
}
