/*
 * LiveData observer that hands each changed value, with the Function1 given at construction, to
 * the static BillingManager.onBillingStatus.
 */
package com.syvolin.cloud.google_billing;

import androidx.lifecycle.Observer;

public final class BillingStatusObserver implements Observer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingStatusObserver(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void onChanged(Object obj) {
        BillingManager.onBillingStatus(this.handler, obj);
    }
}
