/*
 * RxJava Function that maps each value by calling RepurchaseFragment.JsApi.mapPurchaseResult with
 * the captured Kotlin Function1 and that value, and returns the result downstream.
 */
package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.Function;

public final class RepurchaseJsApiFunction implements Function {
    public final kotlin.jvm.functions.Function1 callback;

    public RepurchaseJsApiFunction(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    public final Object apply(Object obj) {
        return RepurchaseFragment.JsApi.mapPurchaseResult(this.callback, obj);
    }
}
