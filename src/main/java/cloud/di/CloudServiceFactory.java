/*
 * Factory that asks CloudModule for a CloudService. It has no caching of its own.
 */
package cloud.di;

import com.syvolin.cloud.newCloud.http.CloudService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudServiceFactory implements Factory<CloudService> {
  public final CloudModule module;

  public CloudServiceFactory(CloudModule module) {
    this.module = module;
  }

  @Override
  public CloudService get() {
    return provideCloudService(module);
  }

  public static CloudServiceFactory create(CloudModule module) {
    return new CloudServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, rather than passing null on.
   */
  public static CloudService provideCloudService(CloudModule instance) {
    return Preconditions.checkNotNull(instance.provideCloudService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
