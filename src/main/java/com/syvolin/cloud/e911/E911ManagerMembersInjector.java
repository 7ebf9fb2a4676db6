/*
 * Copies six dependencies into an E911Manager's fields. An instance holds one Provider per
 * dependency, and injectMembers calls each provider once and passes the result to a static setter.
 * E911ComponentImpl skips the instance and calls the static setters itself, with values it has
 * already checked for null. The setters store whatever they receive, so the fields end up the same
 * on either path.
 */
package com.syvolin.cloud.e911;

import e911.E911Repository;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import datasource.YiStatistic;

import params.AppParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E911ManagerMembersInjector implements MembersInjector<E911Manager> {
  public final Provider<E911Repository> e911ServiceProvider;

  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<YiStatistic> yiStatisticProvider;

  public final Provider<AppParams> appParamsProvider;

  /**
   * Named settingsProvider, but its value is stored by setUserDataSource.
   */
  public final Provider<UserDataSource> settingsProvider;

  /**
   * Supplies the string that setPlatform stores; in E911ComponentImpl this value comes from
   * AppComponent.getPlatform.
   */
  public final Provider<String> platformProvider;

  public E911ManagerMembersInjector(Provider<E911Repository> e911ServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<YiStatistic> yiStatisticProvider, Provider<AppParams> appParamsProvider,
      Provider<UserDataSource> settingsProvider, Provider<String> platformProvider) {
    this.e911ServiceProvider = e911ServiceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.appParamsProvider = appParamsProvider;
    this.settingsProvider = settingsProvider;
    this.platformProvider = platformProvider;
  }

  public static MembersInjector<E911Manager> create(Provider<E911Repository> e911ServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<YiStatistic> yiStatisticProvider,
      Provider<AppParams> appParamsProvider,
      Provider<UserDataSource> settingsProvider,
      Provider<String> platformProvider) {
    return new E911ManagerMembersInjector(e911ServiceProvider, deviceDataSourceProvider, yiStatisticProvider, appParamsProvider, settingsProvider, platformProvider);
  }

  /**
   * Calls every provider exactly once per injection, in field order. If one get throws, the fields
   * set before it stay assigned.
   */
  @Override
  public void injectMembers(E911Manager instance) {
    setE911Service(instance, e911ServiceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
    setAppParams(instance, appParamsProvider.get());
    setUserDataSource(instance, settingsProvider.get());
    setPlatform(instance, platformProvider.get());
  }

  /**
   * These setters write the given value straight into E911Manager's fields and accept null, so any
   * null check belongs to the caller.
   */
  public static void setE911Service(E911Manager instance, E911Repository e911Service) {
    instance.e911Service = e911Service;
  }

  public static void setDeviceDataSource(E911Manager instance, DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setYiStatistic(E911Manager instance, YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void setAppParams(E911Manager instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void setUserDataSource(E911Manager instance, UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setPlatform(E911Manager instance, String platform) {
    instance.platform = platform;
  }
}
