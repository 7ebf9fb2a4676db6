/*
 * Factory that builds a CloudImageManager from CloudModule using user and device data sources.
 * CloudComponentImpl wraps it in DoubleCheck, so get is reached only once per component. The
 * static provideManager can also be called directly with ready values, skipping the providers.
 */
package cloud.di;

import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import datasource.DeviceDataSource;
import datasource.UserDataSource;

public final class CloudManagerFactory implements Factory<CloudImageManager> {
  public final CloudModule module;

  public final Provider<UserDataSource> userDataSourceProvider;

  public final Provider<DeviceDataSource> deviceDataSourceProvider;

  public CloudManagerFactory(CloudModule module, Provider<UserDataSource> userDataSourceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider) {
    this.module = module;
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  @Override
  public CloudImageManager get() {
    // Both data sources are read from their providers on every call. This factory has no cache of
    // its own.
    return provideManager(module, userDataSourceProvider.get(), deviceDataSourceProvider.get());
  }

  public static CloudManagerFactory create(CloudModule module,
      Provider<UserDataSource> userDataSourceProvider, Provider<DeviceDataSource> deviceDataSourceProvider) {
    return new CloudManagerFactory(module, userDataSourceProvider, deviceDataSourceProvider);
  }

  public static CloudImageManager provideManager(CloudModule instance, UserDataSource userDataSource,
      DeviceDataSource deviceDataSource) {
    // A null result from CloudModule.provideManager throws NullPointerException with this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideManager(userDataSource, deviceDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
