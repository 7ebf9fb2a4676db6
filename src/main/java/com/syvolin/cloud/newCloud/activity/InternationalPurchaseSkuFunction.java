package com.syvolin.cloud.newCloud.activity;

import callback.ActionCallback;

import io.reactivex.functions.Function;

/**
 * RxJava mapping step that passes each SKU response to mapSkuResponse with the captured callback.
 */
public final class InternationalPurchaseSkuFunction
implements Function {
    public final ActionCallback callback;

    public InternationalPurchaseSkuFunction(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.PurchaseJsApi.mapSkuResponse(this.callback, object);
    }
}
