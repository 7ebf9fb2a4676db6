package com.syvolin.cloud.newCloud.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import appevent.DeviceListEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.syvolin.base.BaseApplication
import com.syvolin.base.h5.H5Activity
import com.syvolin.cloud.google_billing.BillingManager
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.newCloud.bean.E911Info
import com.uber.autodispose.AutoDispose
import datasource.UserDataSource
import datasource.YiStatistic
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import rxbus.EventBus
import wendu.dsbridge.CompletionHandler

/**
 * The cloud-plan purchase page: an H5 page whose script reaches the app through [PurchaseJsApi].
 * Overseas it sells the server's products through Google Play; the China page
 * ([ChinaPurchaseActivity]) builds its WeChat and Alipay payments on it.
 */
@Route(path = "/cloud/webview")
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

        @JavascriptInterface
        fun showLoading(data: Any) {
            doInUI(InternationalPurchaseShowLoadingRunnable(this@InternationalPurchaseActivity))
        }

        @JavascriptInterface
        fun hideLoading(data: Any) {
            doInUI(InternationalPurchaseHideLoadingRunnable(this@InternationalPurchaseActivity))
        }

        /**
         * Google Play's prices of the page's products ([{googlePlayId, isAutoFlag}]), answered as
         * the JSON list of GooglePriceInfo; Play unavailable answers the prices known so far.
         */
        @JavascriptInterface
        fun getGooglePrices(data: Any, handler: CompletionHandler<String>) {
            Observable.just(data.toString())
                .map(InternationalPurchaseSkuFunction { skus: Any? ->
                    Gson().fromJson<List<GoogleSkuInfo>>(skus.toString(), object : TypeToken<List<GoogleSkuInfo>>() {}.type)
                })
                .flatMap { GooglePricesAsyncFunction(it as List<GoogleSkuInfo>) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductPricesObserver(handler))
        }

        /**
         * Buys a product for the server's order ({productId, orderCode}). Play's paid answer goes to
         * the server with its token; anything else leaves the order unpaid.
         */
        @JavascriptInterface
        fun googlePurchase(data: Any) {
            doInUI(PurchaseJsApiValueRunner(data, this@InternationalPurchaseActivity))
        }

        /** The page changed the account's plans: the version check and the service list are asked again. */
        @JavascriptInterface
        fun sendEvent(data: Any) {
            doInUI(PurchaseJsApiUpdateRunner(data, this@InternationalPurchaseActivity))
        }

        /** The page's E911 entry: the E911 page opens once the server's E911 state is known. */
        @JavascriptInterface
        fun toE911Page(data: Any) {
            doInUI(PurchaseJsApiActivityRunner(this@InternationalPurchaseActivity))
        }

        /** The E911 service was bought on the page: the E911 page (or the address entry) follows. */
        @JavascriptInterface
        fun e911PaymentSuccess(data: Any) {
            doInUI(InternationalPurchaseRunner(this@InternationalPurchaseActivity))
        }

        /** The page changed the E911 service: its page opens again and the address list is stale. */
        @JavascriptInterface
        fun refreshE911(data: Any) {
            doInUI(PurchaseJsApiPostRunner(this@InternationalPurchaseActivity))
        }
    }

    /** Opens the E911 page for the account. */
    fun jumpE911() {
        E911Manager.openE911Page(this, null, null, 0)
    }

    /** Back from another page: an E911 change made there reloads this page. */
    override fun onRestart() {
        super.onRestart()
        if (E911Manager.takeNeedRefresh()) {
            handler.post(InternationalPurchaseRefreshRunner(this))
        }
    }

    companion object {
        /** The page's order ({productId, orderCode}) is bought with Play; the token goes to the server. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleValue(value: Any, activity: InternationalPurchaseActivity) {
            val order = InternationalPurchaseOrderFunction { data: Any? -> Gson().fromJson(data.toString(), JsonObject::class.java) }
                .apply(value) as JsonObject
            val productId = order.get("productId")?.asString ?: return
            val orderCode = order.get("orderCode")?.asString ?: ""
            activity.showLoading()
            (BillingManager.purchase(activity, productId, orderCode)
                .map(InternationalPurchaseResponseFunction { token: Any? -> token as String }) as Observable<String>)
                .doOnError { activity.dismissLoading() }
                .subscribe(PurchaseTokenObserver(activity, orderCode))
        }

        /** The version check and the service list, asked again after the page changed the plans. */
        @JvmStatic
        fun updateWithValue(value: Any, activity: InternationalPurchaseActivity) {
            activity.showLoading()
            Observable.just(System.currentTimeMillis())
                .flatMap(SendEventServiceFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServiceListObserver(activity))
        }

        /** Asks the server's E911 state, then hands it to the observer. */
        private fun queryE911(activity: InternationalPurchaseActivity, observer: Observer<E911Info>) {
            activity.showLoading()
            E911Manager.instance.queryE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(observer)
        }

        @JvmStatic
        fun runOnActivity(activity: InternationalPurchaseActivity) {
            queryE911(activity, E911JumpObserver(activity))
        }

        @JvmStatic
        fun postToActivity(activity: InternationalPurchaseActivity) {
            queryE911(activity, E911RefreshObserver(activity))
        }

        @JvmStatic
        fun mapSkuResponse(callback: Function1<Any?, Any?>, obj: Any?): Any? = callback.invoke(obj)

        @JvmStatic
        fun mapOrderResponse(callback: Function1<Any?, Any?>, obj: Any?): Any? = callback.invoke(obj)

        @JvmStatic
        fun mapPurchaseResponse(callback: Function1<Any?, Any?>, obj: Any?): Any? = callback.invoke(obj)

        @JvmStatic
        fun runPurchase(activity: InternationalPurchaseActivity) {
            queryE911(activity, E911PurchaseObserver(activity))
        }

        @JvmStatic
        fun runReload(activity: InternationalPurchaseActivity) {
            activity.dWebView?.reload()
        }

        @JvmStatic
        fun showLoading(activity: InternationalPurchaseActivity) {
            activity.showLoading()
        }

        @JvmStatic
        fun hideLoading(activity: InternationalPurchaseActivity) {
            activity.dismissLoading()
        }

        /** The version check and the service list asked together: the page needs the list. */
        @JvmStatic
        fun combineLists(checked: Boolean, list: List<*>): List<*> {
            return list
        }
    }
}
