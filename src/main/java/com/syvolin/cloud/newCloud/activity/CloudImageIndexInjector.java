/*
 * Dagger members injector for CloudImageIndexActivity. It holds one provider each for the device
 * data source, the user data source and the cloud image manager. On each injection it asks every
 * provider for a value and writes it straight into the activity's fields. The static inject
 * methods also let each field be set on its own.
 */
package com.syvolin.cloud.newCloud.activity;

import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudImageIndexInjector
implements MembersInjector<CloudImageIndexActivity> {
    public final Provider<CloudImageManager> cloudImageManagerProvider;
    public final Provider<DeviceDataSource> deviceDataSourceProvider;
    public final Provider<UserDataSource> userDataSourceProvider;

    /**
     * The provider order here is device, user, then image manager, which differs from the field
     * order; create takes the same order.
     */
    public CloudImageIndexInjector(Provider<DeviceDataSource> provider, Provider<UserDataSource> provider2, Provider<CloudImageManager> provider3) {
        this.deviceDataSourceProvider = provider;
        this.userDataSourceProvider = provider2;
        this.cloudImageManagerProvider = provider3;
    }

    public static MembersInjector<CloudImageIndexActivity> create(Provider<DeviceDataSource> provider, Provider<UserDataSource> provider2, Provider<CloudImageManager> provider3) {
        return new CloudImageIndexInjector(provider, provider2, provider3);
    }

    /**
     * Writes the field directly, so the activity's field must be visible to this package and must
     * not be final.
     */
    public static void injectCloudImageManager(CloudImageIndexActivity cloudImageIndexActivity, CloudImageManager cloudImageManager) {
        cloudImageIndexActivity.cloudImageManager = cloudImageManager;
    }

    public static void injectDeviceDataSource(CloudImageIndexActivity cloudImageIndexActivity, DeviceDataSource deviceDataSource) {
        cloudImageIndexActivity.deviceDataSource = deviceDataSource;
    }

    public static void injectUserDataSource(CloudImageIndexActivity cloudImageIndexActivity, UserDataSource userDataSource) {
        cloudImageIndexActivity.userDataSource = userDataSource;
    }

    /**
     * Calls get on each provider once per injection, so whether the activity receives a shared or
     * a fresh instance depends on how each provider is scoped.
     */
    @Override
    public void injectMembers(CloudImageIndexActivity cloudImageIndexActivity) {
        CloudImageIndexInjector.injectDeviceDataSource(cloudImageIndexActivity, this.deviceDataSourceProvider.get());
        CloudImageIndexInjector.injectUserDataSource(cloudImageIndexActivity, this.userDataSourceProvider.get());
        CloudImageIndexInjector.injectCloudImageManager(cloudImageIndexActivity, this.cloudImageManagerProvider.get());
    }
}
