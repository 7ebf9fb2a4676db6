/*
 * Fills the httpEngine, yiStatistic and userDataSource fields of a CloudManageFragment from three
 * javax.inject providers. injectMembers asks each provider for a value at the time of the call and
 * assigns the values in that order through the static setters. Those setters take a ready instance
 * and write the field directly, so one field can be set without any provider.
 */
package com.syvolin.cloud.newCloud.activity;

import javax.inject.Provider;

import network.HttpEngine;
import datasource.UserDataSource;
import datasource.YiStatistic;

public final class CloudManageFragmentMembersInjector implements dagger.MembersInjector<CloudManageFragment> {
  /**
   * The providers are stored rather than their values, so every injectMembers call fetches afresh.
   * Whether that yields a shared or a new instance is up to each provider.
   */
  public final Provider<HttpEngine> httpEngineProvider;

  public final Provider<YiStatistic> yiStatisticProvider;

  public final Provider<UserDataSource> userDataSourceProvider;

  public CloudManageFragmentMembersInjector(Provider<HttpEngine> httpEngineProvider,
      Provider<YiStatistic> yiStatisticProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.httpEngineProvider = httpEngineProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static dagger.MembersInjector<CloudManageFragment> create(
      Provider<HttpEngine> httpEngineProvider, Provider<YiStatistic> yiStatisticProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    // Static factory with the same effect as the constructor; the result is returned as the
    // MembersInjector interface.
    return new CloudManageFragmentMembersInjector(httpEngineProvider, yiStatisticProvider, userDataSourceProvider);
  }

  public static void injectHttpEngine(CloudManageFragment instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectYiStatistic(CloudManageFragment instance, YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectUserDataSource(CloudManageFragment instance,
      UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  @Override
  public void injectMembers(CloudManageFragment instance) {
    // If a provider throws, the exception propagates from here and the fields assigned after it
    // stay unset.
    injectHttpEngine(instance, httpEngineProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }
}
