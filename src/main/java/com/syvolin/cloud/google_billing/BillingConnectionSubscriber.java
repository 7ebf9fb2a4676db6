/*
 * RxJava ObservableOnSubscribe that, on each subscription, passes the new emitter and the stored
 * BillingManager to BillingManager.subscribeConnection.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BillingConnectionSubscriber implements ObservableOnSubscribe {
    public final BillingManager manager;

    public BillingConnectionSubscriber(BillingManager billingManager) {
        this.manager = billingManager;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        BillingManager.subscribeConnection(this.manager, observableEmitter);
    }
}
