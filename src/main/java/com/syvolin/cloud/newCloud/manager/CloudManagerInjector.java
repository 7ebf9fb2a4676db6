package com.syvolin.cloud.newCloud.manager;

import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import datasource.YiStatistic;
import network.HttpEngine;
import params.AppParams;

/**
 * Sets CloudManager's parts; called by the cloud component.
 */
public final class CloudManagerInjector {

  private CloudManagerInjector() {
  }

  public static void injectCloudService(CloudManager instance, CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  public static void injectHttpEngine(CloudManager instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectAppParams(CloudManager instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectPlatform(CloudManager instance, String platform) {
    instance.platform = platform;
  }

  public static void injectStatistics(CloudManager instance, YiStatistic statistics) {
    instance.statistics = statistics;
  }

  public static void injectUserDataSource(CloudManager instance, UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(CloudManager instance, DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
