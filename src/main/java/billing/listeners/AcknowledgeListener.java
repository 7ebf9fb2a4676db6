/*
 * Forwards the billing library's acknowledge-purchase response to a static handler on
 * BillingClientLifecycle.
 */
package billing.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    /**
     * Holds no state, so one instance can serve any number of acknowledge requests.
     */
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingClientLifecycle.onAcknowledgeResult(billingResult);
    }
}
