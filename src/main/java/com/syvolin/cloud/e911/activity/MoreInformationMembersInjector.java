/*
 * Fills the appParams and yiStatistic fields of a MoreInformationActivity. Unlike the other screen
 * injectors here, it supplies no E911Repository, so injecting this screen never touches the
 * repository provider.
 */
package com.syvolin.cloud.e911.activity;

import datasource.YiStatistic;

import params.AppParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreInformationMembersInjector implements MembersInjector<MoreInformationActivity> {
  public final Provider<AppParams> appParamsProvider;

  public final Provider<YiStatistic> yiStatisticProvider;

  public MoreInformationMembersInjector(Provider<AppParams> appParamsProvider,
      Provider<YiStatistic> yiStatisticProvider) {
    this.appParamsProvider = appParamsProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<MoreInformationActivity> create(Provider<AppParams> appParamsProvider,
      Provider<YiStatistic> yiStatisticProvider) {
    return new MoreInformationMembersInjector(appParamsProvider, yiStatisticProvider);
  }

  /**
   * Calls each provider once, app params first. E911ComponentImpl uses the static setters below
   * directly, after its own null checks.
   */
  @Override
  public void injectMembers(MoreInformationActivity instance) {
    setAppParams(instance, appParamsProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }

  /**
   * Stores the value as given, without any check.
   */
  public static void setAppParams(MoreInformationActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void setYiStatistic(MoreInformationActivity instance, YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
