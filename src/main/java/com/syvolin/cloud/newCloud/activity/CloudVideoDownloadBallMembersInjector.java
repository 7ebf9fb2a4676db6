/*
 * Assigns a DeviceDataSource, a UserDataSource and a YiStatistic to a
 * CloudVideoDownloadBallActivity. injectMembers pulls one value from each javax.inject provider,
 * in that order, and stores it through the matching static setter. The setters take a ready
 * instance and write the field directly, so a caller can set a single field without a provider.
 */
package com.syvolin.cloud.newCloud.activity;

import javax.inject.Provider;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import datasource.YiStatistic;

public final class CloudVideoDownloadBallMembersInjector implements dagger.MembersInjector<CloudVideoDownloadBallActivity> {
  /**
   * The providers are kept rather than their values, so each is asked again on every injectMembers
   * call instead of once at construction.
   */
  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<UserDataSource> userDataSourceProvider;

  public final Provider<YiStatistic> yiStatisticProvider;

  public CloudVideoDownloadBallMembersInjector(Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<YiStatistic> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static dagger.MembersInjector<CloudVideoDownloadBallActivity> create(
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<YiStatistic> yiStatisticProvider) {
    // Static factory with the same effect as the constructor; the result is typed as the
    // MembersInjector interface.
    return new CloudVideoDownloadBallMembersInjector(deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  public static void injectDeviceDataSource(CloudVideoDownloadBallActivity instance,
      DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoDownloadBallActivity instance,
      UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(CloudVideoDownloadBallActivity instance,
      YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(CloudVideoDownloadBallActivity instance) {
    // A provider that throws stops injection partway, and the fields after it keep their previous
    // values.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }
}
