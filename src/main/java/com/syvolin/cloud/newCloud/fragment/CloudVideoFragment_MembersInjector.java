/*
 * Dagger members injector for CloudVideoFragment that holds seven providers, one per dependency
 * field. injectMembers pulls a value from each provider and writes it straight into the fragment's
 * field through the matching static inject method, so those fields must be reachable from this
 * package. The static methods also serve callers that want to set a single field. create builds
 * the injector from the same seven providers in constructor order.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import params.AppParams;
import network.HttpEngine;
import datasource.DeviceDataSource;
import datasource.YiStatistic;
import datasource.UserDataSource;

import javax.inject.Provider;

public final class CloudVideoFragment_MembersInjector implements dagger.MembersInjector<CloudVideoFragment> {
  /**
   * Each provider field is final and set once in the constructor; a value is fetched from it only
   * when injectMembers runs, not at construction.
   */
  public final Provider<CloudService> cloudServiceProvider;

  public final Provider<YiStatistic> statisticProvider;

  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public final Provider<UserDataSource> userDataSourceProvider;

  public final Provider<CloudImageManager> cloudImageManagerProvider;

  public final Provider<AppParams> appParamsProvider;

  public final Provider<HttpEngine> httpEngineProvider;

  public CloudVideoFragment_MembersInjector(Provider<CloudService> cloudServiceProvider,
      Provider<YiStatistic> statisticProvider, Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<CloudImageManager> cloudImageManagerProvider,
      Provider<AppParams> appParamsProvider, Provider<HttpEngine> httpEngineProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.statisticProvider = statisticProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.cloudImageManagerProvider = cloudImageManagerProvider;
    this.appParamsProvider = appParamsProvider;
    this.httpEngineProvider = httpEngineProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and forwards them unchanged.
   */
  public static dagger.MembersInjector<CloudVideoFragment> create(
      Provider<CloudService> cloudServiceProvider, Provider<YiStatistic> statisticProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<CloudImageManager> cloudImageManagerProvider,
      Provider<AppParams> appParamsProvider, Provider<HttpEngine> httpEngineProvider) {
    return new CloudVideoFragment_MembersInjector(cloudServiceProvider, statisticProvider, deviceDataSourceProvider, userDataSourceProvider, cloudImageManagerProvider, appParamsProvider, httpEngineProvider);
  }

  public static void injectCloudService(CloudVideoFragment instance, CloudService cloudService) {
    // Static, so it can run on an instance without an injector object; it does no null check, so a
    // null argument is stored as is.
    instance.cloudService = cloudService;
  }

  public static void injectStatistic(CloudVideoFragment instance, YiStatistic statistic) {
    // Named for statistic, but it writes the yiStatistic field.
    instance.yiStatistic = statistic;
  }

  public static void injectDeviceDataSource(CloudVideoFragment instance,
      DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoFragment instance,
      UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectCloudImageManager(CloudVideoFragment instance,
      CloudImageManager cloudImageManager) {
    instance.cloudImageManager = cloudImageManager;
  }

  public static void injectAppParams(CloudVideoFragment instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectHttpEngine(CloudVideoFragment instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  @Override
  public void injectMembers(CloudVideoFragment instance) {
    // Assignment follows the declared provider order. Because each get() happens here, a provider
    // that fails stops the sequence and leaves later fields, such as appParams and httpEngine,
    // unset.
    injectCloudService(instance, cloudServiceProvider.get());
    injectStatistic(instance, statisticProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectCloudImageManager(instance, cloudImageManagerProvider.get());
    injectAppParams(instance, appParamsProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
  }
}
