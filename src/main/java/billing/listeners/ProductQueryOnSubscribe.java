/*
 * Starts a product-details query when an Observable built from it is subscribed. The products and
 * lifecycle are fixed at construction.
 */
package billing.listeners;

import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class ProductQueryOnSubscribe implements ObservableOnSubscribe {
    public final BillingClientLifecycle lifecycle;

    public final List products;

    public ProductQueryOnSubscribe(List products, BillingClientLifecycle lifecycle) {
        this.products = products;
        this.lifecycle = lifecycle;
    }

    /**
     * Each new subscriber calls this again with its own emitter, so the query runs once per
     * subscription.
     */
    public final void subscribe(ObservableEmitter queryEmitter) {
        BillingClientLifecycle.subscribeProductDetails(this.products, this.lifecycle, queryEmitter);
    }
}
