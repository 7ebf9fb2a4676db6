package com.syvolin.cloud.newCloud.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * RxJava mapping step that passes each order response to mapOrderResponse with the captured
 * callback.
 */
public final class InternationalPurchaseOrderFunction
implements Function {
    public final ActionCallback callback;

    public InternationalPurchaseOrderFunction(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.PurchaseJsApi.mapOrderResponse(this.callback, object);
    }
}
