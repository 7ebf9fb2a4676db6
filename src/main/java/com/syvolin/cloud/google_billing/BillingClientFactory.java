/*
 * Dagger factory for GooglePlayApiImpl. Each get() takes an HttpEngine from the provider and asks
 * the module again; nothing here caches the result, so sharing depends on whatever wraps the
 * factory.
 */
package com.syvolin.cloud.google_billing;

import network.HttpEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import orderpay.GooglePlayApiImpl;

/**
 * Builds the GooglePlayApiImpl through BillingModule.provideBilling, using the HttpEngine from the
 * provider.
 */
public final class BillingClientFactory implements Factory<GooglePlayApiImpl> {
    public final BillingModule module;

    public final Provider<HttpEngine> appComponentProvider;

    public BillingClientFactory(BillingModule module, Provider<HttpEngine> appComponentProvider) {
        this.module = module;
        this.appComponentProvider = appComponentProvider;
    }

    @Override
    public GooglePlayApiImpl get() {
        return provideBillingClient(module, appComponentProvider.get());
    }

    /**
     * create yields a reusable factory, while the static provideBillingClient builds one instance
     * from values the caller already holds.
     */
    public static BillingClientFactory create(BillingModule module,
                                              Provider<HttpEngine> appComponentProvider) {
        return new BillingClientFactory(module, appComponentProvider);
    }

    public static GooglePlayApiImpl provideBillingClient(BillingModule instance,
                                                     HttpEngine appComponent) {
        // A null from provideBilling throws a NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(instance.provideBilling(appComponent), "Cannot return null from a non-@Nullable @Provides method");
    }
}
