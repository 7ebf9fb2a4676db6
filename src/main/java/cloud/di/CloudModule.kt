/*
 * Dagger module that provides a CloudImageManager, built from the user and device data sources,
 * and a CloudService. Both are CloudScope-scoped, so each scoped component shares one of each.
 */
package cloud.di

import com.syvolin.cloud.newCloud.http.CloudService
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import datasource.DeviceDataSource
import datasource.UserDataSource

@dagger.Module
class CloudModule {

    @dagger.Provides
    @CloudScope
    fun provideManager(
        userDataSource: UserDataSource,
        deviceDataSource: DeviceDataSource,
    ): CloudImageManager {
        return CloudImageManager(userDataSource, deviceDataSource)
    }

    @dagger.Provides
    @CloudScope
    fun provideCloudService(): CloudService {
        return CloudService()
    }

}
