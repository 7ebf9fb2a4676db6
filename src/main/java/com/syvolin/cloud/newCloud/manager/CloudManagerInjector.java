package com.syvolin.cloud.newCloud.manager;

import com.syvolin.cloud.newCloud.http.CloudService;

import network.HttpEngine;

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
}
