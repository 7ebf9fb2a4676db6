/*
 * Reuses ChinaPurchaseActivity's purchase page for the face-recognition plans, but supplies its
 * own JavaScript bridge, event consumer and query runnables. Bridge calls from the page are parsed
 * where needed and then posted to the handler or the UI thread as small task objects built with
 * this activity. The companion's static methods take those same arguments and pass them to the
 * inherited wrappers such as aliPayTaskWrapper and wechatRenewTaskWrapper. The auto-renew paths go
 * on only when the matching payment app is installed.
 */
package com.syvolin.cloud.newCloud.activity

import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.base.h5.H5Activity
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * The face-service purchase page: the China purchase page's WeChat and Alipay payments, auto-renew
 * and order checks for the face-recognition plans.
 */
@Route(path = "/cloud/face/webview_china")
class ChinaFacePurchaseActivity : ChinaPurchaseActivity() {

    override val TAG = "ChinaFacePurchaseActivity"

    /**
     * A single bridge object, created with the activity and returned by each getJsApi call.
     */
    private val faceJsApi = FacePurchaseCallbacks()

    override fun getJsApi(): H5Activity.JsApi {
        Logger.debug(TAG, "use china face purchase js api")
        return faceJsApi
    }

    /**
     * These overrides give the base page face-specific objects built with this activity or
     * callback, in place of its own.
     */
    override fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any> = ChinaFacePurchaseConsumer(callback)

    override fun reQueryTask(): Runnable = ChinaFacePurchaseStarter(this)

    override fun restartQueryTask(): Runnable = ChinaFacePurchaseRefresher(this)

    inner class FacePurchaseCallbacks : ChinaPurchaseJsApi() {

        @JavascriptInterface
        override fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            // Bridge methods do not run on the main thread, so the payment work is moved onto
            // handler as a task object.
            handler.post(ChinaFacePurchaseBridgeRunner(this@ChinaFacePurchaseActivity, orderCode, callback))
        }

        @JavascriptInterface
        override fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            handler.post(ChinaFacePurchaseBridgeCallRunner(this@ChinaFacePurchaseActivity, orderCode, callback))
        }

        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // The page's argument goes as is to runValueTask, which reads it as a page path.
            runOnUiThread(ChinaFacePurchaseValueRunner(this@ChinaFacePurchaseActivity, any))
        }

        @JavascriptInterface
        override fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                // A payload that is not JSON throws and is only logged; the page's callback is
                // then never answered.
                val orderCode = pageValue(JSONObject(code.toString()), "orderCode")
                handler.post(FaceProcessTask(this@ChinaFacePurchaseActivity, orderCode, callback))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        override fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                val json = JSONObject(code.toString())
                val orderCode = pageValue(json, "orderCode")
                // WeChat renewal also needs the plan id and this bridge object, both handed on to
                // faceProcessWithBinderTaskWrapper.
                val planId = pageValue(json, "planId")
                handler.post(FaceProcessWithBinderTask(this@ChinaFacePurchaseActivity, orderCode, callback, this, planId))
            } catch (e: Exception) {
                Logger.log("wechat auto e = $e")
            }
        }
    }

    companion object {

        @JvmStatic
        fun runBridgeTask(activity: ChinaFacePurchaseActivity, orderCode: Any, callback: CompletionHandler<String>) {
            aliPayTaskWrapper(activity, orderCode, callback)
        }

        @JvmStatic
        fun runBridgeCall(activity: ChinaFacePurchaseActivity, orderCode: Any, callback: CompletionHandler<String>) {
            wechatPayTaskWrapper(activity, orderCode, callback)
        }

        /** Opens another face purchase page on the given path; this one stays open. */
        @JvmStatic
        fun runValueTask(activity: ChinaFacePurchaseActivity, path: Any) {
            // A new instance each time, so the current page stays below it on the back stack.
            val intent = android.content.Intent(activity, ChinaFacePurchaseActivity::class.java)
            intent.putExtra("path", path.toString())
            activity.startActivity(intent)
        }

        @JvmStatic
        fun faceProcessTaskWrapper(activity: ChinaFacePurchaseActivity, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
            // Without Alipay installed nothing runs, and the page's callback gets no answer.
            if (activity.isAliPayInstalled(activity)) {
                aliPayRenewTaskWrapper(activity, orderCode, callback)
            }
        }

        @JvmStatic
        fun faceProcessWithBinderTaskWrapper(activity: ChinaFacePurchaseActivity, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                                             jsApi: FacePurchaseCallbacks, planId: Ref.ObjectRef<String>) {
            if (activity.isWeixinInstalled(activity)) {
                wechatRenewTaskWrapper(activity, orderCode, callback, jsApi, planId)
            }
        }

        @JvmStatic
        fun runRefresh(activity: ChinaFacePurchaseActivity) {
            runOnRestartQuery(activity)
        }

        @JvmStatic
        fun runStart(activity: ChinaFacePurchaseActivity) {
            runReQueryOrder(activity)
        }

        @JvmStatic
        fun dispatchEvent(callback: Function1<Any?, Any?>, event: Any?) {
            // The callback's return value is dropped.
            callback.invoke(event)
        }
    }
}
