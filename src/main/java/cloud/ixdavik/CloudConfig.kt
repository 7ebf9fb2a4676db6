package cloud.ixdavik

import com.syvolin.base.utils.AppContextHolder
import com.syvolin.cloud.R

/**
 * The app identities that carry this module (each app's account id, as the server tells plans
 * apart) and the platform name, read from the module's settings (res/values/cloud_config.xml).
 */
object CloudConfig {

    private fun setting(id: Int): String = AppContextHolder.appContext.getString(id)

    @JvmStatic
    fun getCurrentAccountId(): String = setting(R.string.current_account_id)

    @JvmStatic
    fun getAlternateAccountId(): String = setting(R.string.alternate_account_id)

    @JvmStatic
    fun getDomesticAccountId(): String = setting(R.string.domestic_account_id)

    @JvmStatic
    fun getOverseasAccountId(): String = setting(R.string.overseas_account_id)

    @JvmStatic
    fun getPrimaryAccount(): String = setting(R.string.primary_account_id)

    @JvmStatic
    fun getSecondaryAccount(): String = setting(R.string.secondary_account_id)

    /** The account id under which plans bought in this app are kept. */
    @JvmStatic
    fun getAppKey(): String = getCurrentAccountId()

    @JvmStatic
    fun getPlatform(): String = setting(R.string.app_platform)

    /** Told when a purchase page reports an order paid and bound to cameras; the host app sets it. */
    interface CloudListener {
        fun onOrderPayAndBindSuccess(uids: String)
    }

    private var cloudListener: CloudListener? = null

    @JvmStatic
    fun getCloudListener(): CloudListener? = cloudListener

    @JvmStatic
    fun setCloudListener(listener: CloudListener?) {
        cloudListener = listener
    }

    /** The app's id with WeChat; WeChat pays and answers for this id. */
    @JvmStatic
    fun getWxAppId(): String = setting(R.string.wechat_app_id)

    /** The account id of the app that opens the charge-card confirm screen through the router. */
    @JvmStatic
    fun accountId(): String = getCurrentAccountId()

    /** The region name of the servers in China, as the region provider names the current one. */
    @JvmStatic
    fun chinaRegion(): String = setting(R.string.china_region)

    /** Key, in the E911 params files, of the E911 H5 page's URL. */
    @JvmStatic
    fun e911PageKey(): String = "e911_page"

    /** Key, in the E911 params files, of the page explaining how to disconnect the E911 service. */
    @JvmStatic
    fun disconnectKey(): String = "e911_disconnect"

    /** Key, in the E911 params files, of the E911 FAQ page. */
    @JvmStatic
    fun faqKey(): String = "e911_faq"

    /** Router group of the cloud pages of the China app (/cloud_china/...). */
    @JvmStatic
    fun getChinaHost(): String = setting(R.string.china_host)

    /** Router group, and account id, of the default overseas app. */
    @JvmStatic
    fun getDefaultHost(): String = setting(R.string.default_host)

    /** Account id of the South-East Asia app, whose cloud pages share the default group. */
    @JvmStatic
    fun getSeaHost(): String = setting(R.string.sea_host)

    /** Account id of the overseas app whose cloud pages live in the China group. */
    @JvmStatic
    fun getOverseasHost(): String = setting(R.string.overseas_host)

    /** Router group of the China cloud page opened from the playback tip. */
    @JvmStatic
    fun getRouterGroup(): String = setting(R.string.china_host)

    /** Server region (RegionManager's name) where the cloud promotion runs. */
    @JvmStatic
    fun getPromotionRegion(): String = setting(R.string.promotion_region)

    /** A second server region where the cloud promotion runs. */
    @JvmStatic
    fun getSecondPromotionRegion(): String = setting(R.string.second_promotion_region)

    /** Key, in the app's params, of the cloud intro video's URL. */
    @JvmStatic
    fun getKey(): String = setting(R.string.cloud_intro_key)

    /** The cloud page version this app asks the server about (CloudManager.checkVersion). */
    @JvmStatic
    fun defaultVersion(): String = setting(R.string.default_version)

    /** The cloud page version of the home app (com.yitechnology.kamihome). */
    @JvmStatic
    fun homeAppVersion(): String = setting(R.string.home_app_version)

    /** The cloud page version of the alternate build, when the app's settings carry it. */
    @JvmStatic
    fun alternateVersion(): String = setting(R.string.alternate_version)

    /** The cloud page version of the partner build, when the app's settings carry it. */
    @JvmStatic
    fun partnerVersion(): String = setting(R.string.partner_version)

    /** The cloud page version of the life app (com.ants360.yicamera.yilife). */
    @JvmStatic
    fun lifeAppVersion(): String = setting(R.string.life_app_version)
}
