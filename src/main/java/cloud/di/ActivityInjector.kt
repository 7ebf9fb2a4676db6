package cloud.di

import com.syvolin.base.utils.AppContextHolder
import com.syvolin.cloud.R

/**
 * Hands the cloud component to the screens and managers that inject themselves, and tells them
 * which app this is and which of its features are on. BaseApplication sets the component up.
 */
object ActivityInjector {

    @JvmField
    val accountHelper: AccountHelper = AccountHelper

    private lateinit var component: CloudComponent

    @JvmStatic
    fun init(component: CloudComponent) {
        this.component = component
    }

    @JvmStatic
    fun getComponent(): CloudComponent = component

    fun getFeatureConfig(): FeatureConfig = FeatureConfig

    /** The app's optional features, as its settings (res/values/cloud_config.xml) turn them on. */
    object FeatureConfig {
        fun isLearnMoreEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.feature_learn_more)

        fun isFreeTrialEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.feature_free_trial)
    }
}
