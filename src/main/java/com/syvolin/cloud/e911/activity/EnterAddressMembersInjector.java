/*
 * Fills the yiStatistic, e911Service and deviceDataSource fields of an EnterAddressActivity. An
 * instance holds one Provider per field, and injectMembers calls each provider once.
 * E911ComponentImpl skips the instance and uses the static setters with values it has already
 * checked for null.
 */
package com.syvolin.cloud.e911.activity;

import e911.E911Repository;

import datasource.DeviceDataSource;
import datasource.YiStatistic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterAddressMembersInjector implements MembersInjector<EnterAddressActivity> {
  public final Provider<YiStatistic> yiStatisticProvider;

  public final Provider<E911Repository> e911ServiceProvider;

  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public EnterAddressMembersInjector(Provider<YiStatistic> yiStatisticProvider,
      Provider<E911Repository> e911ServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
    this.e911ServiceProvider = e911ServiceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<EnterAddressActivity> create(Provider<YiStatistic> yiStatisticProvider,
      Provider<E911Repository> e911ServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider) {
    return new EnterAddressMembersInjector(yiStatisticProvider, e911ServiceProvider, deviceDataSourceProvider);
  }

  /**
   * Sets statistics first, then the repository, then the device data source. If any get throws,
   * the sequence stops and the earlier fields stay set.
   */
  @Override
  public void injectMembers(EnterAddressActivity instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
    setE911Service(instance, e911ServiceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  /**
   * These are plain field assignments with no checks. Both injectMembers and E911ComponentImpl use
   * them, so both paths write the same fields.
   */
  public static void setYiStatistic(EnterAddressActivity instance, YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void setE911Service(EnterAddressActivity instance, E911Repository e911Service) {
    instance.e911Service = e911Service;
  }

  public static void setDeviceDataSource(EnterAddressActivity instance, DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
