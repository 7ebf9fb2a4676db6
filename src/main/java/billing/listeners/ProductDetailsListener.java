/*
 * Bridges the billing library's product-details callback to BillingClientLifecycle. It holds the
 * requested products, the Rx emitter waiting on the query and the lifecycle instance, and hands
 * all three to the static handler.
 */
package billing.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import io.reactivex.ObservableEmitter;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener{
    public final ObservableEmitter emitter;

    public final BillingClientLifecycle lifecycle;

    public final List products;

    public ProductDetailsListener(List products, ObservableEmitter queryEmitter, BillingClientLifecycle lifecycle) {
        this.products = products;
        this.emitter = queryEmitter;
        this.lifecycle = lifecycle;
    }
    /**
     * The stored fields are passed to the handler along with the library's arguments, so that
     * handler can push results into the emitter that started this query.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        BillingClientLifecycle.onProductDetailsResult(this.products, this.emitter, this.lifecycle, billingResult, productDetailsList);
    }
}
