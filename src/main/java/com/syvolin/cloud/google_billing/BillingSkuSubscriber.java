/*
 * ObservableOnSubscribe that fixes a BillingManager and a product id. Each subscription passes
 * both, with the new emitter, to BillingManager.subscribeSku.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BillingSkuSubscriber implements ObservableOnSubscribe {
    public final BillingManager manager;
    public final String productId;

    public BillingSkuSubscriber(BillingManager billingManager, String str) {
        this.manager = billingManager;
        this.productId = str;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        BillingManager.subscribeSku(this.manager, this.productId, observableEmitter);
    }
}
