/*
 * Sets the cloudService field of a CloudManagementServiceManageActivity to the value its
 * javax.inject provider gives when injectMembers runs. The static injectCloudService assigns a
 * given instance directly and bypasses the provider.
 */
package com.syvolin.cloud.newCloud.activity;

import com.syvolin.cloud.newCloud.http.CloudService;

import javax.inject.Provider;

public final class CloudManagementServiceMembersInjector implements dagger.MembersInjector<CloudManagementServiceManageActivity> {
  public final Provider<CloudService> cloudServiceProvider;

  public CloudManagementServiceMembersInjector(Provider<CloudService> cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  public static dagger.MembersInjector<CloudManagementServiceManageActivity> create(
      Provider<CloudService> cloudServiceProvider) {
    return new CloudManagementServiceMembersInjector(cloudServiceProvider);
  }

  public static void injectCloudService(CloudManagementServiceManageActivity instance,
      CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  @Override
  public void injectMembers(CloudManagementServiceManageActivity instance) {
    // The provider is queried on every call, so injecting the same activity twice can assign a
    // different CloudService each time, depending on the provider.
    injectCloudService(instance, cloudServiceProvider.get());
  }
}
