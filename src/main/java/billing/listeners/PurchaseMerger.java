/*
 * Rx BiFunction that combines two purchase lists through BillingClientLifecycle.mergePurchases.
 */
package billing.listeners;

import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class PurchaseMerger implements BiFunction{
    public final BillingClientLifecycle lifecycle;

    public PurchaseMerger(BillingClientLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
    @Override
    public final Object apply(Object p, Object p2) {
        // Both raw arguments are cast to List, so a non-List input throws ClassCastException.
        return BillingClientLifecycle.mergePurchases(this.lifecycle, (List) p, (List) p2);
    }
}
