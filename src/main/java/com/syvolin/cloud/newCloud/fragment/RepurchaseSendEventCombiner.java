/*
 * Stateless RxJava BiFunction that casts its two inputs to Boolean and List and returns the result
 * of RepurchaseFragment.JsApi.combine on them.
 */
package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class RepurchaseSendEventCombiner implements BiFunction {
    public final Object apply(Object obj, Object obj2) {
        return RepurchaseFragment.JsApi.combine((Boolean) obj, (List) obj2);
    }
}
