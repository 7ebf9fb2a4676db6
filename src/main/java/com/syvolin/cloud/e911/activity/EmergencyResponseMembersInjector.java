/*
 * Fills the deviceDataSource, e911Service and appParams fields of an EmergencyResponseActivity.
 * injectMembers takes one value from each of the three providers and stores it through the static
 * setters. E911ComponentImpl also calls those setters directly, with values it has already checked
 * for null.
 */
package com.syvolin.cloud.e911.activity;

import e911.E911Repository;

import datasource.DeviceDataSource;

import params.AppParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyResponseMembersInjector implements MembersInjector<EmergencyResponseActivity> {
  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<E911Repository> e911ServiceProvider;

  public final Provider<AppParams> appParamsProvider;

  public EmergencyResponseMembersInjector(Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<E911Repository> e911ServiceProvider, Provider<AppParams> appParamsProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.e911ServiceProvider = e911ServiceProvider;
    this.appParamsProvider = appParamsProvider;
  }

  public static MembersInjector<EmergencyResponseActivity> create(
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<E911Repository> e911ServiceProvider,
      Provider<AppParams> appParamsProvider) {
    return new EmergencyResponseMembersInjector(deviceDataSourceProvider, e911ServiceProvider, appParamsProvider);
  }

  /**
   * Sets the device data source first, then the repository, then the app params, calling each get
   * once per call. If a later provider throws, the earlier fields are already assigned.
   */
  @Override
  public void injectMembers(EmergencyResponseActivity instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setE911Service(instance, e911ServiceProvider.get());
    setAppParams(instance, appParamsProvider.get());
  }

  /**
   * Each setter writes the given value, including null, straight into the activity's field.
   */
  public static void setDeviceDataSource(EmergencyResponseActivity instance, DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setE911Service(EmergencyResponseActivity instance, E911Repository e911Service) {
    instance.e911Service = e911Service;
  }

  public static void setAppParams(EmergencyResponseActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }
}
