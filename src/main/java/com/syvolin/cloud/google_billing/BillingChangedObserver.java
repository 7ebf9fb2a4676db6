/*
 * LiveData observer that hands each changed value, with the Function1 given at construction, to
 * the static BillingManager.onBillingChanged.
 */
package com.syvolin.cloud.google_billing;

import androidx.lifecycle.Observer;

public final class BillingChangedObserver implements Observer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingChangedObserver(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void onChanged(Object obj) {
        BillingManager.onBillingChanged(this.handler, obj);
    }
}
