/*
 * Creates E911Repository instances from an E911ApiModule and an HttpEngine provider;
 * E911ComponentImpl wraps it in DoubleCheck so that only one instance is made.
 */
package com.syvolin.cloud.e911;

import e911.E911Repository;

import network.HttpEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class E911ServiceFactory implements Factory<E911Repository> {
  public final E911ApiModule module;

  public final Provider<HttpEngine> appServiceProvider;

  public E911ServiceFactory(E911ApiModule module, Provider<HttpEngine> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public E911Repository get() {
    // Builds a new repository and reads the HttpEngine on every call; this class does no caching.
    return provideE911Repository(module, appServiceProvider.get());
  }

  public static E911ServiceFactory create(E911ApiModule module,
      Provider<HttpEngine> appServiceProvider) {
    return new E911ServiceFactory(module, appServiceProvider);
  }

  public static E911Repository provideE911Repository(E911ApiModule instance,
      HttpEngine httpEngine) {
    // A null from provideE911Api becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideE911Api(httpEngine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
