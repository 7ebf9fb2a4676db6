/*
 * Builds the version check plus service list request for the purchase screen. A version is picked
 * from the package name and stored settings. CloudManager's version check is then zipped with the
 * service list through BooleanListCombiner, and the result is cast to a ServiceInfo list. The
 * incoming Long is not used.
 */
package com.syvolin.cloud.newCloud.activity

import cloud.ixdavik.CloudConfig
import cloud.di.ActivityInjector
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.ObservableSource

class SendEventServiceFunction(private val activity: InternationalPurchaseActivity) :
    (Long) -> ObservableSource<out List<ServiceInfo>> {

    override fun invoke(time: Long): ObservableSource<out List<ServiceInfo>> {
        // The version depends on the app package and the configured version
        var version = CloudConfig.defaultVersion()
        // The home app package wins over any stored setting; otherwise the alternate and partner
        // versions are checked before the life app package, and anything else keeps the default.
        if (activity.packageName == "com.yitechnology.kamihome") {
            version = CloudConfig.homeAppVersion()
        } else {
            if (ActivityInjector.getSettings().getVersion() == CloudConfig.alternateVersion()) {
                version = CloudConfig.alternateVersion()
            } else if (ActivityInjector.getSettings().getVersion() == CloudConfig.partnerVersion()) {
                version = CloudConfig.partnerVersion()
            } else if (activity.packageName == "com.ants360.yicamera.yilife") {
                version = CloudConfig.lifeAppVersion()
            }
        }
        return CloudManager.getInstance().checkVersion(version)
            .zipWith(CloudManager.getInstance().getServiceList(), BooleanListCombiner())
            .map { it as List<ServiceInfo> }
    }
}
