package cloud.di

import com.syvolin.cloud.newCloud.http.CloudService
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import o9.DeviceDataSource
import o9.UserDataSource

@ie.h
class CloudModule {

    /**
     * Like the service below, this manager is provided under CloudScope, built from both injected
     * data sources.
     */
    @ie.i
    @CloudScope
    fun provideManager(
        userDataSource: UserDataSource,
        deviceDataSource: DeviceDataSource,
    ): CloudImageManager {
        return CloudImageManager(userDataSource, deviceDataSource)
    }

    @ie.i
    @CloudScope
    fun provideCloudService(): CloudService {
        return CloudService()
    }

}
