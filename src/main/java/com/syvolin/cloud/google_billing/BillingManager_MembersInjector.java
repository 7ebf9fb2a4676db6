/*
 * Dagger members injector that sets a BillingManager's billingClient and settings fields from two
 * providers. DaggerBillingComponent calls the static inject methods directly with values from its
 * own sources.
 */
package com.syvolin.cloud.google_billing;

import datasource.YiStatistic;

import dagger.MembersInjector;

import javax.inject.Provider;

import orderpay.GooglePlayApiImpl;

public final class BillingManager_MembersInjector implements MembersInjector<BillingManager> {
    public final Provider<GooglePlayApiImpl> billingClientProvider;

    public final Provider<YiStatistic> settingsProvider;

    public BillingManager_MembersInjector(Provider<GooglePlayApiImpl> billingClientProvider, Provider<YiStatistic> settingsProvider) {
        this.billingClientProvider = billingClientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<BillingManager> create(Provider<GooglePlayApiImpl> billingClientProvider, Provider<YiStatistic> settingsProvider) {
        return new BillingManager_MembersInjector(billingClientProvider, settingsProvider);
    }

    @Override
    public void injectMembers(BillingManager instance) {
        // Both providers are consulted on every call, client first and then YiStatistic, so
        // whether instances are shared depends on the providers passed in.
        injectBillingClient(instance, billingClientProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectBillingClient(BillingManager instance, GooglePlayApiImpl billingClient) {
        instance.billingClient = billingClient;
    }

    public static void injectSettings(BillingManager instance, YiStatistic settings) {
        instance.settings = settings;
    }
}
