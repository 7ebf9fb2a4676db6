package cloud.di

import appcore.AppComponent
import com.syvolin.base.BaseApplication
import com.syvolin.base.utils.AppContextHolder
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.http.ChargeCodeRequest
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import device.DeviceManager

/**
 * Hands the cloud component to the screens and managers that inject themselves, and tells them
 * which app this is and which of its features are on. The component is built on first use, on
 * the AppComponent the app's start (BaseApplication) built.
 */
object ActivityInjector {

    @JvmField
    val accountHelper: AccountHelper = AccountHelper

    private var builtOn: AppComponent? = null
    private var cloudComponent: CloudComponent? = null

    /** One component per application start (a test host starts the application again in the same process). */
    @JvmStatic
    @Synchronized
    fun getComponent(): CloudComponent {
        val app = BaseApplication.getInstance().appComponent
        if (builtOn !== app) {
            cloudComponent = CloudComponentImpl.builder().create(app).also {
                it.inject(DeviceManager.getInstance())
                it.inject(CloudManager.getInstance())
                it.inject(BannerManager.getInstance())
            }
            builtOn = app
        }
        return cloudComponent!!
    }

    fun getFeatureConfig(): FeatureConfig = FeatureConfig

    /** Resolves a charge card's serial number to its password on the cloud server. */
    @JvmStatic
    fun chargeCodeRequest(): ChargeCodeRequest? = ChargeCodeRequest()

    @JvmStatic
    fun regionProvider(): RegionProvider = RegionProvider

    @JvmStatic
    fun getSettings(): Settings = Settings

    /** The app's own settings (res/values/cloud_config.xml). */
    object Settings {
        /** The version this build of the app carries. */
        fun getVersion(): String = AppContextHolder.appContext.getString(R.string.app_version)
    }

    /** The region of the cloud server the app talks to, by its location name (CloudConfig.chinaRegion() for China). */
    object RegionProvider {
        fun getRegion(): String = BaseApplication.getInstance().appComponent.serverInfo().serverLocation.name
    }

    /** The app's optional features, as its settings (res/values/cloud_config.xml) turn them on. */
    object FeatureConfig {
        fun isLearnMoreEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.feature_learn_more)

        fun isFreeTrialEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.feature_free_trial)
    }
}
