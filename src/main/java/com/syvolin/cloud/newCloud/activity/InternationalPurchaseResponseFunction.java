package com.syvolin.cloud.newCloud.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * RxJava mapping step that passes each item to mapPurchaseResponse together with the callback
 * captured at construction.
 */
public final class InternationalPurchaseResponseFunction
implements Function {
    public final ActionCallback callback;

    public InternationalPurchaseResponseFunction(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.PurchaseJsApi.mapPurchaseResponse(this.callback, object);
    }
}
