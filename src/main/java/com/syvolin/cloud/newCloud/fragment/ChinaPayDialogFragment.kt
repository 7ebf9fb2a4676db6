package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayHelper
import cloud.ixdavik.CloudConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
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

    override fun onPayResult(state: Int) {
        val json = JSONObject()
        json.accumulate(STATUS, state)
        Logger.debug(TAG, "on pay result $state")
        val code = orderCode
        // Only a reported success with a known order is told to the server; the page gets the
        // reported state whatever the server answers.
        if (state == PayHelper.PAY_SUCCESS && code != null) {
            showLoading()
            val update = when (payType) {
                TYPE_WX -> CloudManager.getInstance().updateWechatPayOrder(code)
                TYPE_WX_RENEW -> CloudManager.getInstance().updateWechatRenewOrder(code)
                else -> CloudManager.getInstance().updateAlipayOrder(code)
            }
            subscribePay(update, object : ResultSubscriber<String>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    method?.complete(json.toString())
                }

                override fun onNext(t: String) {
                    dismissLoading()
                    method?.complete(json.toString())
                }
            })
        } else {
            method?.complete(json.toString())
        }
    }

    fun isWeixinInstalled(context: Context): Boolean {
        val installed = context.packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }
        if (installed || api.isWXAppInstalled) {
            return true
        }
        helper?.showToast(R.string.wechat_not_installed)
        return false
    }

    fun isAliPayInstalled(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        if (intent.resolveActivity(context.packageManager) != null) {
            return true
        }
        helper?.showToast(R.string.alipay_not_installed)
        return false
    }

    companion object {
        const val KEY_URL = "url_key"
        const val KEY_PARAM = "param"
        const val TYPE_WX = 0
        const val TYPE_ALI = 1
        const val TYPE_WX_RENEW = 2
        const val TYPE_ALI_RENEW = 3
        const val ALIPAY_SIGN_URL =
            "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="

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
