/*
 * Dagger members injector for CloudMyFragment that keeps one Provider per injected field.
 * injectMembers asks each provider for a value and assigns it to the matching field on the given
 * fragment. Each of the five static inject methods sets one field and can be called alone, so
 * other code can fill a single field without building an injector. create is a static factory that
 * takes the providers in the same order as the constructor.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.base.http.ServerInfo;
import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.DeviceDataSource;
import datasource.YiStatistic;

import javax.inject.Provider;

public final class CloudMyFragment_MembersInjector implements dagger.MembersInjector<CloudMyFragment> {
  public final Provider<CloudService> cloudServiceProvider;

  public final Provider<YiStatistic> statisticProvider;

  /**
   * The only String-typed dependency here; its value lands in the fragment's platform field.
   */
  public final Provider<String> platformProvider;

  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<ServerInfo> serverInfoProvider;

  public CloudMyFragment_MembersInjector(Provider<CloudService> cloudServiceProvider,
      Provider<YiStatistic> statisticProvider, Provider<String> platformProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<ServerInfo> serverInfoProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.statisticProvider = statisticProvider;
    this.platformProvider = platformProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  public static dagger.MembersInjector<CloudMyFragment> create(
      Provider<CloudService> cloudServiceProvider, Provider<YiStatistic> statisticProvider,
      Provider<String> platformProvider, Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<ServerInfo> serverInfoProvider) {
    return new CloudMyFragment_MembersInjector(cloudServiceProvider, statisticProvider, platformProvider, deviceDataSourceProvider, serverInfoProvider);
  }

  public static void injectCloudService(CloudMyFragment instance, CloudService cloudService) {
    // Assigns directly to the field, so the field must be visible from this package; a null
    // argument is stored as is.
    instance.cloudService = cloudService;
  }

  public static void injectStatistic(CloudMyFragment instance, YiStatistic statistic) {
    // Named for statistic, but it writes the fragment's yiStatistic field.
    instance.yiStatistic = statistic;
  }

  public static void injectPlatform(CloudMyFragment instance, String platform) {
    instance.platform = platform;
  }

  public static void injectDeviceDataSource(CloudMyFragment instance,
      DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectServerInfo(CloudMyFragment instance, ServerInfo serverInfo) {
    instance.serverInfo = serverInfo;
  }

  @Override
  public void injectMembers(CloudMyFragment instance) {
    injectCloudService(instance, cloudServiceProvider.get());
    injectStatistic(instance, statisticProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectServerInfo(instance, serverInfoProvider.get());
  }
}
