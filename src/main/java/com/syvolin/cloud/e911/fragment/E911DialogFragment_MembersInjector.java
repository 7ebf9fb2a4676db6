/*
 * Dagger members injector that fills an E911DialogFragment's e911Service field with an
 * E911Repository. injectMembers asks the provider on each call, while the static injectE911Service
 * assigns a given repository directly without going through a provider.
 */
package com.syvolin.cloud.e911.fragment;

import e911.E911Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E911DialogFragment_MembersInjector implements MembersInjector<E911DialogFragment> {
    public final Provider<E911Repository> e911ServiceProvider;

    public E911DialogFragment_MembersInjector(Provider<E911Repository> e911ServiceProvider) {
        this.e911ServiceProvider = e911ServiceProvider;
    }

    public static MembersInjector<E911DialogFragment> create(Provider<E911Repository> e911ServiceProvider) {
        return new E911DialogFragment_MembersInjector(e911ServiceProvider);
    }

    @Override
    public void injectMembers(E911DialogFragment instance) {
        injectE911Service(instance, e911ServiceProvider.get());
    }

    public static void injectE911Service(E911DialogFragment instance, E911Repository e911Service) {
        instance.e911Service = e911Service;
    }
}
