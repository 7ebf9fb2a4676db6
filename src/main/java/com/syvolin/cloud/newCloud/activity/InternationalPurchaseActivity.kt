package com.syvolin.cloud.newCloud.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import appevent.DeviceListEvent
import com.syvolin.base.BaseApplication
import com.syvolin.base.h5.H5Activity
import com.syvolin.cloud.newCloud.manager.CloudManager
import datasource.UserDataSource
import datasource.YiStatistic
import rxbus.EventBus

/**
 * The cloud-plan purchase page: an H5 page whose script reaches the app through [PurchaseJsApi].
 * The China page ([ChinaPurchaseActivity]) builds its WeChat and Alipay payments on it.
 */
open class InternationalPurchaseActivity : H5Activity() {

    open val TAG: String = "InternationalPurchaseActivity"

    /** The signed-in user: account and whether the account lives on the China server. */
    val userDataSource: UserDataSource
        get() = BaseApplication.getInstance().appComponent.userDataSource()

    val yiStatistic: YiStatistic
        get() = BaseApplication.getInstance().appComponent.yiStatistic()

    private var purchaseJsApi: PurchaseJsApi? = null

    override fun getJsApi(): H5Activity.JsApi {
        return purchaseJsApi ?: PurchaseJsApi().also { purchaseJsApi = it }
    }

    /** What the purchase page may call. */
    open inner class PurchaseJsApi : H5Activity.JsApi() {

        /** The plan is paid: the cloud hub opens on it. */
        @JavascriptInterface
        open fun paymentSuccess(any: Any) {
            doInUI {
                val intent = Intent(this@InternationalPurchaseActivity, CloudManagementActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().getNewPaymentFlag())
                startActivity(intent)
            }
        }

        /** Puts the page's text on the clipboard; "1" tells the page it is there. */
        @JavascriptInterface
        open fun copyString(data: Any): String {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(null, data.toString()))
            return "1"
        }

        @JavascriptInterface
        open fun toAppDeviceListPage(data: Any) {
            EventBus.getDefault().post(DeviceListEvent())
        }
    }
}
