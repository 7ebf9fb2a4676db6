/*
 * Fills the deviceDataSource and appParams fields of a CloudVideoActivity. injectMembers reads
 * each javax.inject provider at call time, device data source first, and assigns each value
 * through a static setter that can also be used directly with a given instance.
 */
package com.syvolin.cloud.newCloud.activity;

import javax.inject.Provider;

import params.AppParams;
import datasource.DeviceDataSource;

public final class CloudVideoMembersInjector implements dagger.MembersInjector<CloudVideoActivity> {
  /**
   * The providers are held instead of values, so each injectMembers call obtains fresh results
   * from them.
   */
  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<AppParams> appParamsProvider;

  public CloudVideoMembersInjector(Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<AppParams> appParamsProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.appParamsProvider = appParamsProvider;
  }

  public static dagger.MembersInjector<CloudVideoActivity> create(
      Provider<DeviceDataSource> deviceDataSourceProvider, Provider<AppParams> appParamsProvider) {
    return new CloudVideoMembersInjector(deviceDataSourceProvider, appParamsProvider);
  }

  public static void injectDeviceDataSource(CloudVideoActivity instance,
      DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectAppParams(CloudVideoActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  @Override
  public void injectMembers(CloudVideoActivity instance) {
    // If the first provider throws, appParams is never assigned for this call.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectAppParams(instance, appParamsProvider.get());
  }
}
