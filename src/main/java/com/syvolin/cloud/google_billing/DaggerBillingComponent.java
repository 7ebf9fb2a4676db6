/*
 * Dagger component obtained through builder().create(appComponent), which rejects a null
 * AppComponent and supplies a fresh BillingModule. During construction, initialize wraps the
 * AppComponent's HttpEngine accessor in a Provider, feeds it to BillingClientFactory and memoizes
 * the result. inject then fills a BillingManager with that shared client and with the
 * AppComponent's YiStatistic.
 */
package com.syvolin.cloud.google_billing;

import datasource.YiStatistic;

import appcore.AppComponent;
import network.HttpEngine;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import orderpay.GooglePlayApiImpl;

/**
 * Holds one GooglePlayApiImpl for its lifetime and takes HttpEngine and YiStatistic from the
 * AppComponent it was built with.
 */
public final class DaggerBillingComponent implements BillingComponent {
    public final AppComponent appComponent;

    public Provider<HttpEngine> componentProvider;

    public Provider<GooglePlayApiImpl> billingClientProvider;

    public DaggerBillingComponent(BillingModule billingModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(billingModuleParam, appComponentParam);
    }

    public static BillingComponent.BillingComponentBuilder builder() {
        return new DaggerBillingComponentBuilder();
    }

    public final void initialize(BillingModule billingModuleParam, AppComponent appComponentParam) {
        AppComponentProvider appComponentProvider = new AppComponentProvider(appComponentParam);
        this.componentProvider = appComponentProvider;
        // DoubleCheck memoizes the factory, so every injection from this component shares one
        // GooglePlayApiImpl, created on first use.
        this.billingClientProvider = DoubleCheck.provider(BillingClientFactory.create(billingModuleParam, appComponentProvider));
    }

    @Override
    public void inject(BillingManager billingManager) {
        injectBillingManager(billingManager);
    }

    /**
     * Assigns the client before the settings, the same order as
     * BillingManager_MembersInjector.injectMembers, and returns the same BillingManager it was
     * given.
     */
    public final BillingManager injectBillingManager(BillingManager instance) {
        BillingManager_MembersInjector.injectBillingClient(instance, billingClientProvider.get());
        // Unlike the client, YiStatistic is fetched from the AppComponent on every inject, and a
        // null value throws NullPointerException instead of being stored.
        BillingManager_MembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class DaggerBillingComponentBuilder implements BillingComponent.BillingComponentBuilder {
        @Override
        public BillingComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            // Each create call builds a separate component with its own BillingModule and
            // DoubleCheck, so two components would hold separate GooglePlayApiImpl instances.
            return new DaggerBillingComponent(new BillingModule(), appComponent);
        }
    }

    /**
     * Adapts the AppComponent's httpEngine() accessor to a Provider so BillingClientFactory can
     * consume it.
     */
    public static class AppComponentProvider implements Provider<HttpEngine> {
        public final AppComponent appComponent;

        public AppComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HttpEngine get() {
            return getComponent();
        }

        public HttpEngine getComponent() {
            // The HttpEngine is looked up only when the GooglePlayApiImpl is first created, not when
            // the component is built.
            return Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
