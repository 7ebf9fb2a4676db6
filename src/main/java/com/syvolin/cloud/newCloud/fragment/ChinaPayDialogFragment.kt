package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity.Companion.pageValue
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayHelper
import cloud.ixdavik.CloudConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import params.AppParams
import payevent.PayResultEvent
import rxbus.EventBus
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

/**
 * The China H5 purchase dialogs ([ChinaPurchaseDialogFragment], [ChinaUnpaidPurchaseDialogFragment]):
 * a page from [appParams] (the key given to newInstance) with the caller's JSON as query, paying
 * with WeChat or Alipay like the China purchase page. A payment app's result is told to the server
 * and then to the page; only the server's order status makes an order paid.
 */
abstract class ChinaPayDialogFragment : BaseDialogFragment(), PayHelper.PayResultListener {

    open val TAG: String = "ChinaPayDialogFragment"
    val STATUS = "status"

    /** Set by the cloud component's members injector. */
    lateinit var appParams: AppParams

    lateinit var api: IWXAPI

    /** Only the most recent pay call's callback is answered. */
    protected var method: CompletionHandler<String>? = null
    var orderCode: String? = null
    protected var payType = TYPE_WX
    protected val disposables = CompositeDisposable()

    /** The dialog's page URL: the page named by the key, the caller's JSON keys as its query. */
    fun pageUrl(): String = pageUrl(appParams, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(requireContext(), CloudConfig.getWxAppId(), true)
        api.registerApp(CloudConfig.getWxAppId())
        // WeChat's pay result arrives on the event bus only.
        disposables.add(EventBus.getDefault().toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(payEventConsumer { event: Any? -> onPayResult((event as PayResultEvent).state) }))
    }

    /** The pay result event's consumer, as the dialog's compiled lambda class. */
    protected abstract fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any?>

    protected fun setUpWebView(webView: YIWebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        disposables.clear()
        if (this::api.isInitialized) {
            api.detach()
        }
        super.onDestroy()
    }

    /** A new payment of the given type starts: its order and callback replace the earlier ones. */
    fun startPay(type: Int, code: String?, callback: CompletionHandler<String>) {
        orderCode = code
        payType = type
        method = callback
        showLoading()
    }

    fun <T> subscribePay(source: Observable<T>, observer: ResultSubscriber<T>) {
        source.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /** WeChat pays the page's order with the server's order information; the observer sends it to WeChat. */
    fun payWechat(orderCode: Any, callback: CompletionHandler<String>, observer: ResultSubscriber<WechatPayInfo>) {
        if (!isWeixinInstalled(requireContext())) return
        startPay(TYPE_WX, orderCode.toString(), callback)
        subscribePay(CloudManager.getInstance().getWechatOrderInfo(orderCode.toString()), observer)
    }

    /** Alipay pays the page's order with the server's order string; the observer hands it to Alipay. */
    fun payAlipay(orderCode: Any, callback: CompletionHandler<String>, observer: ResultSubscriber<String>) {
        if (!isAliPayInstalled(requireContext())) return
        startPay(TYPE_ALI, orderCode.toString(), callback)
        subscribePay(CloudManager.getInstance().getAlipayOrderInfo(orderCode.toString()), observer)
    }

    /** WeChat auto-renew of the order for the plan, for the signed-in account. */
    fun renewWechat(orderCode: String, planId: String, callback: CompletionHandler<String>, observer: ResultSubscriber<WechatPayInfo>) {
        if (!isWeixinInstalled(requireContext())) return
        startPay(TYPE_WX_RENEW, orderCode, callback)
        val account = BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().geAccount()
        subscribePay(CloudManager.getInstance().getWechatRenewOrderInfo(orderCode, account, planId), observer)
    }

    /** Alipay auto-renew order. */
    fun renewAlipay(orderCode: String, callback: CompletionHandler<String>, observer: ResultSubscriber<String>) {
        if (!isAliPayInstalled(requireContext())) return
        startPay(TYPE_ALI_RENEW, orderCode, callback)
        subscribePay(CloudManager.getInstance().getAlipayRenewOrderInfo(orderCode), observer)
    }

    /** Alipay agreement signing: the observer opens Alipay on the sign URL and the server's sign parameters. */
    fun signAlipay(orderCode: String, callback: CompletionHandler<String>, observer: (Ref.ObjectRef<String>) -> ResultSubscriber<String>) {
        if (!isAliPayInstalled(requireContext())) return
        startPay(TYPE_ALI_RENEW, orderCode, callback)
        val signUrl = Ref.ObjectRef<String>()
        signUrl.element = ALIPAY_SIGN_URL
        subscribePay(CloudManager.getInstance().getAlipaySignParams(orderCode), observer(signUrl))
    }

    /**
     * What a dialog's page may call to pay, as both dialogs answer it; each dialog names the task
     * (its compiled lambda class) a call runs on the main thread.
     */
    abstract class PayPageApi(private val fragment: ChinaPayDialogFragment) {

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(wechatPayTask(orderCode, callback))
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(aliPayTask(orderCode, callback))
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(any: Any): Boolean = true

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(any: Any): Boolean = true

        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                val json = JSONObject(code.toString())
                val orderCode = pageValue(json, "orderCode")
                val planId = pageValue(json, "planId")
                fragment.runOnUiThread(wechatRenewTask(orderCode, callback, planId))
            } catch (e: Exception) {
                Logger.log("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            runForOrder(code) { orderCode -> aliPayRenewTask(orderCode, callback) }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            runForOrder(code) { orderCode -> aliPaySignTask(orderCode, callback) }
        }

        /** Runs the task for the page's {orderCode} on the main thread; a malformed argument is only logged. */
        private fun runForOrder(code: Any, task: (Ref.ObjectRef<String>) -> Runnable) {
            try {
                fragment.runOnUiThread(task(pageValue(JSONObject(code.toString()), "orderCode")))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun goFlutterServiceDetailActivity(data: Any) {
            try {
                val json = JSONObject(data.toString())
                val uid = Ref.ObjectRef<String>().apply { element = json.optString("uid") }
                val orderCode = Ref.ObjectRef<String>().apply { element = json.optString("orderCode") }
                val skuId = Ref.ObjectRef<String>().apply { element = json.optString("skuId") }
                val businessTypes = Ref.ObjectRef<String>().apply { element = json.optString("businessTypes") }
                fragment.runOnUiThread(serviceDetailTask(uid, orderCode, skuId, businessTypes))
            } catch (e: Exception) {
                Logger.log("service detail e = $e")
            }
        }

        @JavascriptInterface
        fun taskGoCloudManager(any: Any) {
            if (any.toString().contains("vlog")) {
                fragment.runOnUiThread(vlogPageTask())
            }
        }

        protected abstract fun wechatPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable
        protected abstract fun aliPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable
        protected abstract fun wechatRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                                               planId: Ref.ObjectRef<String>): Runnable
        protected abstract fun aliPayRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable
        protected abstract fun aliPaySignTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable
        protected abstract fun serviceDetailTask(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>,
                                                 skuId: Ref.ObjectRef<String>, businessTypes: Ref.ObjectRef<String>): Runnable
        protected abstract fun vlogPageTask(): Runnable
    }

    override fun onPayResult(state: Int) {
        Logger.debug(TAG, "on pay result $state")
        ChinaPurchaseActivity.answerPayResult(state, orderCode, payType, { method?.complete(it) },
            { update, observer -> subscribePay(update, observer) }, { show -> if (show) showLoading() else dismissLoading() })
    }

    fun isWeixinInstalled(context: Context): Boolean = ChinaPurchaseActivity.isWeixinInstalled(context, api, helper)

    fun isAliPayInstalled(context: Context): Boolean = ChinaPurchaseActivity.isAliPayInstalled(context, helper)

    companion object {
        const val KEY_URL = "url_key"
        const val KEY_PARAM = "param"
        const val TYPE_WX = ChinaPurchaseActivity.TYPE_WX
        const val TYPE_ALI = ChinaPurchaseActivity.TYPE_ALI
        const val TYPE_WX_RENEW = ChinaPurchaseActivity.TYPE_WX_RENEW
        const val TYPE_ALI_RENEW = ChinaPurchaseActivity.TYPE_ALI_RENEW
        const val ALIPAY_SIGN_URL =
            "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="

        /** The vlog plan's purchase page. */
        @JvmStatic
        fun openVlogPage() {
            ARouter.getInstance().build("/system/china_purchase")
                .withString("path", "decodedPath").navigation()
        }

        /** The plan service page for a bought plan. */
        @JvmStatic
        fun openServiceDetail(uid: Any?, orderCode: Any?, skuId: Any?, businessTypes: Any?) {
            ARouter.getInstance().build("/system/flutter_service_detail")
                .withString("uid", uid?.toString())
                .withString("orderCode", orderCode?.toString())
                .withString("skuId", skuId?.toString())
                .withString("businessTypes", businessTypes?.toString())
                .navigation()
        }

        /** A dialog's page URL: the page named by the key, the caller's JSON keys as its query. */
        @JvmStatic
        fun pageUrl(appParams: AppParams, arguments: Bundle?): String {
            val key = arguments?.getString(KEY_URL) ?: ""
            val base = appParams.getUrl(key) ?: ""
            val param = arguments?.getString(KEY_PARAM)
            if (TextUtils.isEmpty(param)) {
                return base
            }
            val sb = StringBuilder(base).append(if (base.contains("?")) "&" else "?")
            try {
                val json = JSONObject(param!!)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    sb.append(k).append("=").append(json.getString(k)).append("&")
                }
            } catch (e: Exception) {
                Logger.error("PayDialog", "purchase dialog param is not json: $e")
            }
            return sb.toString()
        }

        @JvmStatic
        fun arguments(urlKey: String, param: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_URL, urlKey)
            bundle.putString(KEY_PARAM, param)
            return bundle
        }
    }
}
