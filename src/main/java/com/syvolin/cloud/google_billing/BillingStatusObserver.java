package com.syvolin.cloud.google_billing;

import androidx.lifecycle.Observer;

/**
 * Passes each observed change, with the handler, to BillingManager.onBillingStatus.
 */
public final class BillingStatusObserver implements Observer {
    public final bg.l handler;

    public BillingStatusObserver(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final void onChanged(Object obj) {
        BillingManager.onBillingStatus(this.handler, obj);
    }
}
