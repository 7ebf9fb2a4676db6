/*
 * On every subscription to its Observable, hands the new emitter and the captured BillingManager
 * to the static BillingManager.subscribeListener.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BillingListenerSubscriber implements ObservableOnSubscribe {
    public final BillingManager manager;

    public BillingListenerSubscriber(BillingManager billingManager) {
        this.manager = billingManager;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        BillingManager.subscribeListener(this.manager, observableEmitter);
    }
}
