package com.syvolin.cloud.google_billing;

import androidx.lifecycle.Observer;

/**
 * Passes each observed change, with the handler, to BillingManager.onBillingChanged.
 */
public final class BillingChangedObserver implements Observer {
    public final bg.l handler;

    public BillingChangedObserver(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final void onChanged(Object obj) {
        BillingManager.onBillingChanged(this.handler, obj);
    }
}
