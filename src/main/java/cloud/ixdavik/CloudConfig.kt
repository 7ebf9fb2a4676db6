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
}
