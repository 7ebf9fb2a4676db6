package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.Function;

public final class RepurchaseJsApiFunction implements Function {
    public final bg.l callback;

    public RepurchaseJsApiFunction(bg.l callback) {
        this.callback = callback;
    }

    public final Object apply(Object obj) {
        // Its return replaces the emitted item downstream; RxJava rejects a null return.
        return RepurchaseFragment.JsApi.mapPurchaseResult(this.callback, obj);
    }
}
