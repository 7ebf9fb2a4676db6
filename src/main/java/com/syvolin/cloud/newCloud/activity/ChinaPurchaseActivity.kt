/*
 * Hosts the China purchase web page and gives it a JS bridge whose calls start WeChat or Alipay
 * payments, one-time or auto-renew, open other screens and report results back. A pay call is
 * posted to the main thread, where a companion wrapper records orderCode, payType and the page's
 * callback in method, shows loading and hands the server's order info to a subscriber. The payment
 * app's outcome comes back as a PayResultEvent; onPayResult confirms it to the server and then
 * completes method. A QueryOrderEvent, or a return to the page during a WeChat renewal, runs
 * queryOrder, which retries once after 5000 ms before answering unpaid. onDestroy drops both bus
 * subscriptions, pending retries and the WeChat API, then posts PurchasePageClosedEvent.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ants360.yicamera.bean.H5PopupMenu
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.UIHelper
import com.syvolin.base.view.CloudMenuPopupWindow
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import com.syvolin.cloud.newCloud.pay.PayHelper.PayResultListener
import appevent.DeviceListEvent
import cloud.ixdavik.CloudConfig
import cloudevent.PurchasePageClosedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger
import subscriber.ResultSubscriber
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import payevent.PayResultEvent
import payevent.QueryOrderEvent
import rightsevent.RightsReceivedEvent
import rxbus.EventBus
import wendu.dsbridge.CompletionHandler

/**
 * Reached by route; it reuses the international page's behaviour and takes pay results through the
 * PayResultListener callback onPayResult.
 */
@Route(path = "/cloud/webview_china")
open class ChinaPurchaseActivity : InternationalPurchaseActivity(), PayResultListener {
    override val TAG = "ChinaPurchaseActivity"
    /**
     * One bridge instance per activity; getJsApi returns this same object each time, so its calls
     * share the activity's order state.
     */
    private val purchaseJsApi = ChinaPurchaseJsApi()
    /**
     * Holds only the pay result subscription; the query-order subscription is ended by the
     * AutoDispose scope alone.
     */
    var rxSubscription: Disposable? = null
    /**
     * Key under which every answer to the page carries its status code.
     */
    val STATUS = "status"
    /**
     * Camera uid from the launching intent; toAppCameraPreSetting hands it to CloudManager.
     */
    private var uid: String? = null
    private var bannerToIsNewBuy = false
    lateinit var api: IWXAPI
    /**
     * Callback of the latest pay call from the page; each pay wrapper replaces it, and queryOrder
     * and onPayResult answer through it. While null, answers are dropped.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * Order being paid or checked. It is set by the page's set4GServiceOrderCode and
     * toAppCloudBuyBindDevicePage and by every pay wrapper, so it always refers to the last order
     * named.
     */
    private var orderCode: String? = null
    /**
     * One of the TYPE_ constants; it picks the server update in answerPayResult and the unpaid
     * code in queryOrder.
     */
    private var payType = TYPE_WX
    /**
     * True once the single retry of an order query has been scheduled; the next unpaid result then
     * answers the page instead of retrying again, and any answer resets it.
     */
    private var orderStatus: Boolean = false
    private var cloudMenuPopupWindow: CloudMenuPopupWindow? = null
    /**
     * Created with the activity on the main thread, so delayed queries run there; onDestroy clears
     * it so none run after the page is gone.
     */
    private val reQueryHandler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry and resizes the page when it opens, so web inputs
        // stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Subscriptions start before the WeChat API exists, but both events only arrive later,
        // after a pay call or query was made.
        registerRXBus()
        uid = intent.getStringExtra("uid")
        bannerToIsNewBuy = intent.getBooleanExtra("isNewBuy", false)
        // The WeChat API must be registered with the app id before the pay subscribers can start
        // WeChat; it is detached in onDestroy.
        api = WXAPIFactory.createWXAPI(this, CloudConfig.getWxAppId(), true)
        api.registerApp(CloudConfig.getWxAppId())
        Log.i("TAG", "bannerToIsNewBuy：" + bannerToIsNewBuy)
    }

    override fun getJsApi(): H5Activity.JsApi {
        Logger.debug(TAG, "use china purchase js api")
        return purchaseJsApi
    }


    private fun registerRXBus() {
        // Pay results are moved to the main thread and tied to the activity's lifecycle scope
        // before reaching onPayResult.
        rxSubscription = EventBus.getDefault().toObservable(PayResultEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(payEventConsumer { event: Any? -> onPayResult((event as PayResultEvent).state) })
        // A query-order event re-checks the current order; with no order set it queries an empty
        // code.
        EventBus.getDefault().toObservable(QueryOrderEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(ChinaPurchaseResultConsumer {
            queryOrder(orderCode ?: "")
        })
    }

    /** The pay result event's consumer; each purchase page has its own. */
    protected open fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any> = ChinaPurchaseConsumer(callback)

    /** The one retry of an order query, run 5000 ms later. */
    protected open fun reQueryTask(): Runnable = ChinaPurchaseRunner(this)

    /** The order query after coming back from WeChat during a renewal, run 3000 ms later. */
    protected open fun restartQueryTask(): Runnable = ChinaPurchaseRefreshRunner(this)

    private fun unRegisterRXBus() {
        rxSubscription?.dispose()
    }


    /**
     * Answers the page with the server's order status. Status 30 answers 5000 and a failed request
     * answers 5001. Any other status schedules one retry on the first pass. On the retry it
     * answers 5002 for a WeChat renewal on the China server and 5005 otherwise. Example: "20"
     * first gives a retry 5000 ms later. If "20" comes again with payType TYPE_ALI, the page gets
     * {"status":5005} and orderStatus is false again.
     */
    fun queryOrder(code: String) {
        showLoading()
        // A fresh object per query, so each answer carries a single status.
        var json = JSONObject()
        CloudManager.getInstance().queryOrderStatus(code).observeOn(AndroidSchedulers.mainThread()).`as`(
            AutoDispose.autoDisposable(scopeProvider)
        ).subscribe(object : ResultSubscriber<String>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                json.accumulate(STATUS, 5001)
                method?.complete(json.toString())
                orderStatus = false
            }

            override fun onNext(result: String) {
                dismissLoading()
                // The server answers with the status as a decimal string.
                val status = Integer.parseInt(result)
                if (status == 30) {
                    //付款成功
                    Log.i("TAG", "支付成功!")
                    orderStatus = false
                    json.accumulate(STATUS, 5000)
                    method?.complete(json.toString())
                } else {
                    if (orderStatus) {
                        if (payType == TYPE_WX_RENEW && userDataSource.useChinaServer()) {
                            json.accumulate(STATUS, 5002)
                        } else {
                            json.accumulate(STATUS, 5005)
                        }
                        method?.complete(json.toString())
                        orderStatus = false
                    } else {
                        reQueryOrderStatus()
                    }
                }
            }
        })
    }

    /**
     * Marks the retry as used even when no order code is set; in that case nothing is posted, and
     * the next unpaid result answers the page without waiting.
     */
    fun reQueryOrderStatus() {
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            // Loading stays up during the 5000 ms wait; the retry task dismisses it before
            // querying again.
            reQueryHandler.postDelayed(reQueryTask(), 5000)
        }
    }

    /**
     * Hands the work to answerPayResult through lambdas for answering, subscribing on the main
     * thread within the activity's scope, and toggling loading, so the companion code keeps no
     * activity reference.
     */
    override fun onPayResult(state: Int) {
        Logger.debug(TAG, "on pay result $state")
        answerPayResult(state, orderCode, payType, { method?.complete(it) }, { update, observer ->
            update.observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(observer)
        }, { show -> if (show) showLoading() else dismissLoading() })
    }

    /**
     * Uses this activity's WeChat API and UI helper; the companion check shows a toast when WeChat
     * is missing.
     */
    internal fun isWeixinInstalled(context: Context): Boolean = isWeixinInstalled(context, api, helper)

    internal fun isAliPayInstalled(context: Context): Boolean = isAliPayInstalled(context, helper)

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions and pending query retries end here, so no answer or query reaches a
        // destroyed page.
        unRegisterRXBus()
        reQueryHandler.removeCallbacksAndMessages(null)
        api.detach()
        // Posted last, once the page has released its own resources, so listeners learn that the
        // purchase page has closed.
        EventBus.getDefault().post(PurchasePageClosedEvent())
    }

    /**
     * Builds a new popup on each call, anchors it to the add menu button if present, and reports
     * the click statistic whether or not the popup is shown.
     */
    fun showH5PopupMenu() {
        cloudMenuPopupWindow = CloudMenuPopupWindow(this)
        cloudMenuPopupWindow?.setOnCloudMenuListener(MenuPathListener())
        getMenu(R.id.add)?.let { cloudMenuPopupWindow?.showAt(it) }
        yiStatistic.create(this)
            .setEvent("cloudReplayBuyPageNotFirstTimeRightCornerMoreClick")
            .setFlag(true).report()
    }

    open fun goCloudFlutterActivity() {
    }

    /**
     * Plays the ad video through BannerManager with an empty id and a callback that does nothing.
     */
    open fun showAdVideo() {
        BannerManager.getInstance().playAdVideo(this, "", NoOpOperationCallback())
    }

    /**
     * Any exception while showing the dialog is dropped, so the page keeps going without it.
     */
    open fun buyCloudWillExpire(param: String) {
        try {
            ChinaPurchaseDialogFragment.newInstance("a59", param).show(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Only "1" with a non-empty H5 menu list shows the more button, adding it if it does not exist
     * yet; any other value hides it.
     */
    open fun moreBtnIsShow(param: String) {
        if (param == "1") {
            if (H5PopupMenu.popupMenuList.isNotEmpty()) {
                val menu = getMenu(R.id.add)
                if (menu != null) {
                    menu.visibility = View.VISIBLE
                    return
                }
                // No menu button yet, so add it
                addMenu(R.id.add, R.drawable.ic_more)
                return
            }
        }
        getMenu(R.id.add)?.visibility = View.GONE
    }


    /**
     * Only a WeChat renewal is reported to the server here; the result is not read, and both
     * outcomes just dismiss loading.
     */
    fun updateOrderStatus(code: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.getInstance().updateWechatRenewOrder(code).observeOn(AndroidSchedulers.mainThread()).`as`(
                AutoDispose.autoDisposable(scopeProvider)
            ).subscribe(object : ResultSubscriber<String>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                }

                override fun onNext(result: String) {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * Coming back to the page, e.g. from WeChat, during a renewal with a known order triggers a
     * status check 3000 ms later.
     */
    override fun onRestart() {
        super.onRestart()
        if (payType == TYPE_WX_RENEW) {
            if (!orderCode.isNullOrEmpty()) {
                showLoading()
                reQueryHandler.postDelayed(restartQueryTask(), 3000)
            }
        }
    }

    /**
     * Bridge methods are called off the main thread, so any UI or activity work is posted to
     * runOnUiThread or the activity's handler.
     */
    open inner class ChinaPurchaseJsApi : PurchaseJsApi() {

        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            // Values that are not strings are ignored and the previous code is kept.
            if (any is String) {
                this@ChinaPurchaseActivity.orderCode = any
            }
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            // Returns an empty string rather than null when no order is set.
            return this@ChinaPurchaseActivity.orderCode ?: ""
        }

        @JavascriptInterface
        override fun paymentSuccess(any: Any) {
            runOnUiThread(ChinaPurchaseCallbackRunner(this@ChinaPurchaseActivity, this))
        }

        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            this@ChinaPurchaseActivity.orderCode = mOrderCode.toString()
            if (!this@ChinaPurchaseActivity.orderCode.isNullOrEmpty()) {
                goPayResult()
            }
        }

        @JavascriptInterface
        fun goToSettingPage(mUid: Any) {
            // An empty uid does nothing; otherwise CloudManager is told, camera settings open and
            // this page finishes.
            val uid = mUid.toString()
            if (uid.isNotEmpty()) {
                CloudManager.getInstance().onGoToSettingPage()
                goToSetting(uid)
            }
        }

        @JavascriptInterface
        override fun copyString(data: Any): String {
            return "1"
        }

        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            val intent = Intent(this@ChinaPurchaseActivity, ChargeCodeActivity::class.java)
            intent.putExtra("uid", message.toString())
            Logger.debug(this@ChinaPurchaseActivity.TAG, "charge uid = $message")
            startActivity(intent)
            return true
        }

        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // Opening happens on the UI thread through ChinaPurchaseOpenPageRunnable.
            runOnUiThread(ChinaPurchaseOpenPageRunnable(this@ChinaPurchaseActivity, any))
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            EventBus.getDefault().post(RightsReceivedEvent())
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {
            val intent = this@ChinaPurchaseActivity.intent
            this@ChinaPurchaseActivity.uid?.let { CloudManager.getInstance().setPreSettingUid(it) }
            setResult(10, intent)
            finish()
        }

        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            val data = any.toString()
            // Only data mentioning "vlog" leads to the finish runner; anything else is ignored.
            if (data.isNotEmpty() && data.contains("vlog")) {
                runOnUiThread(ChinaPurchaseFinishRunner())
            }
        }

        @JavascriptInterface
        open fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            this@ChinaPurchaseActivity.handler.post(ChinaPurchaseAliPayRunnable(this@ChinaPurchaseActivity, orderCode, callback))
        }

        @JavascriptInterface
        open fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            this@ChinaPurchaseActivity.handler.post(ChinaPurchaseWechatPayRunnable(this@ChinaPurchaseActivity, orderCode, callback))
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            Logger.log("isSupportWechatAutoRenew " + true)
            return true
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            Logger.log("isSupportAliPayAutoRenew " + true)
            return true
        }

        @JavascriptInterface
        open fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(this@ChinaPurchaseActivity))
                return
            try {
                val json = JSONObject(code.toString())
                val orderCode = pageValue(json, "orderCode")
                val planId = pageValue(json, "planId")
                Log.i("TAG", "wechat auto orderCode = ${orderCode.element} planId = ${planId.element}")
                this@ChinaPurchaseActivity.handler.post(PurchaseStepWithResultTask(this@ChinaPurchaseActivity, orderCode, callback, this, planId))
            } catch (e: Exception) {
                Logger.log("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        open fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            if (!isAliPayInstalled(this@ChinaPurchaseActivity))
                return
            try {
                val json = JSONObject(code.toString())
                val orderCode = pageValue(json, "orderCode")
                Logger.log("---------alipay auto orderCode = ${orderCode.element}")
                this@ChinaPurchaseActivity.handler.post(PurchaseTask(this@ChinaPurchaseActivity, orderCode, callback))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        open fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            if (!isAliPayInstalled(this@ChinaPurchaseActivity))
                return
            try {
                val json = JSONObject(code.toString())
                val orderCode = pageValue(json, "orderCode")
                Logger.log("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = ${orderCode.element}")
                this@ChinaPurchaseActivity.handler.post(PurchaseStepTask(this@ChinaPurchaseActivity, orderCode, callback))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        override fun toAppDeviceListPage(data: Any) {
            EventBus.getDefault().post(DeviceListEvent())
        }

        @JavascriptInterface
        fun openCloudManage(data: Any) {
            CloudManager.getInstance().openCloudManagement()
        }

        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any) {
            // A value that is not a string is passed on as an empty string.
            CloudConfig.getCloudListener()?.onOrderPayAndBindSuccess(if (uids is String) uids else "")
        }

        @JavascriptInterface
        fun isAppleTestAccount(any: Any): Int {
            return if (BannerManager.getInstance().isAppleTestAccount()) 1 else 0
        }

        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://www.camera-help.example/home_faq/result/luyouqishezhi").navigation()
        }

        @JavascriptInterface
        open fun rebind(uids: Any) {
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {
            ARouter.getInstance().build("/app/feedback2")
                .withString("feedback_question_id", "10000").navigation()
        }

        @JavascriptInterface
        fun moreBtnIsShow(param: Any) {
            // Each of these three moves the call to the UI thread, because it touches views or
            // dialogs.
            runOnUiThread { this@ChinaPurchaseActivity.moreBtnIsShow(param.toString()) }
        }

        @JavascriptInterface
        fun buyCloudWillExpire(param: Any) {
            runOnUiThread { this@ChinaPurchaseActivity.buyCloudWillExpire(param.toString()) }
        }

        @JavascriptInterface
        fun showAdVideo(any: Any) {
            runOnUiThread { this@ChinaPurchaseActivity.showAdVideo() }
        }
    }

    override fun onMenuItemClick(item: View?) {
        // A null view counts as no match.
        val flag = item?.let { it.id == R.id.add } ?: false
        if (flag) {
            showH5PopupMenu()
        }
    }


    /**
     * Opens camera settings without a pin code prompt and marked as coming from purchase, then
     * closes this page.
     */
    private fun goToSetting(uid: String) {
        ARouter.getInstance().build("/system/camera_setting").withString("uid", uid)
            .withBoolean("is_need_pin_code", false)
            .withBoolean("is_from_purchase", true).navigation()
        finish()
    }

    /**
     * Passes the current order code to the result screen and closes this page.
     */
    private fun goPayResult() {
        val intent = Intent(this, PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        finish()
    }


    companion object {
        /**
         * Values of payType; the two Alipay types share the same server update in answerPayResult.
         */
        const val TYPE_WX = 0
        const val TYPE_ALI = 1
        const val TYPE_WX_RENEW = 2
        const val TYPE_ALI_RENEW = 3

        /**
         * Answers the page's pay call with the state the payment app reported. Only a reported
         * success with a known order is confirmed to the server (by pay type). Whether that call
         * succeeds or fails, the page gets the original state, so a server error never turns a
         * success into a failure; only the order status check makes an order paid.
         */
        @JvmStatic
        fun answerPayResult(state: Int, orderCode: String?, payType: Int, answer: (String) -> Unit,
                            confirm: (Observable<String>, ResultSubscriber<String>) -> Unit, loading: (Boolean) -> Unit) {
            // The answer always holds the state exactly as the payment app reported it.
            val json = JSONObject()
            json.accumulate("status", state)
            if (state == 5000 && orderCode != null) {
                loading(true)
                // Example: state 5000, order "A1" and TYPE_ALI_RENEW select
                // updateAlipayOrder("A1"); with state 1 nothing is sent and the page gets
                // {"status":1} at once.
                val update = when (payType) {
                    TYPE_WX -> CloudManager.getInstance().updateWechatPayOrder(orderCode)
                    TYPE_WX_RENEW -> CloudManager.getInstance().updateWechatRenewOrder(orderCode)
                    else -> CloudManager.getInstance().updateAlipayOrder(orderCode)
                }
                confirm(update, object : ResultSubscriber<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loading(false)
                        answer(json.toString())
                    }

                    override fun onNext(result: String) {
                        loading(false)
                        answer(json.toString())
                    }
                })
            } else {
                answer(json.toString())
            }
        }

        /** A value of the page's JSON argument, boxed for the task that reads it when it runs. */
        @JvmStatic
        fun pageValue(json: JSONObject, key: String): Ref.ObjectRef<String> =
            Ref.ObjectRef<String>().apply { element = json.getString(key) }

        /** Whether WeChat is there, by the package list or the WeChat SDK; a toast says when it is not. */
        @JvmStatic
        fun isWeixinInstalled(context: Context, api: IWXAPI, helper: UIHelper): Boolean {
            val packageManager = context.packageManager// 获取packagemanager
            // Lists every installed package and looks for WeChat's package name; either this or
            // the SDK's own check is enough.
            val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
            Log.d("TAG", "---- api.isWXAppInstalled = ${api.isWXAppInstalled}")
            val wechatInstalled = pinfo.firstOrNull { it.packageName == "com.tencent.mm" } != null
            if (wechatInstalled || api.isWXAppInstalled)
                return true
            else {
                helper.showToast(R.string.wechat_not_installed)
                return false
            }
        }

        /** Whether some activity handles Alipay's alipays scheme; a toast says when none does. */
        @JvmStatic
        fun isAliPayInstalled(context: Context, helper: UIHelper): Boolean {
            // Asks the package manager whether some activity resolves this view intent, without
            // starting it.
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(context.packageManager)
            return if (componentName != null) {
                true
            } else {
                helper.showToast(R.string.alipay_not_installed)
                false
            }
        }

        /** The pay result event's consumer: hands the event to the page's pay result. */
        @JvmStatic
        fun acceptPayEvent(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

        /** The query-order event's consumer: checks the current order again. */
        @JvmStatic
        fun acceptOrderEvent(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

        /** The one retry of an order query that did not read paid. */
        @JvmStatic
        fun runReQueryOrder(activity: ChinaPurchaseActivity) {
            // Dismisses the loading shown while waiting, because queryOrder shows its own.
            activity.dismissLoading()
            activity.queryOrder(activity.orderCode!!)
        }

        /** The order query after coming back from WeChat during a renewal. */
        @JvmStatic
        fun runOnRestartQuery(activity: ChinaPurchaseActivity) {
            // Same as the retry: dismiss the waiting loading, then query the stored order.
            activity.dismissLoading()
            activity.queryOrder(activity.orderCode!!)
        }

        @JvmStatic
        fun handlePaymentSuccessWrapper(activity: ChinaPurchaseActivity, jsApi: ChinaPurchaseJsApi) {
            if (CloudConfig.getAppKey() == "yihome") {
                ARouter.getInstance().build("/system/china_purchase")
                    .withString("path", "decodedPath").navigation()
                activity.finish()
            } else if (activity.userDataSource.useChinaServer()) {
                CloudManager.getInstance().openCloudManagement()
            } else {
                val intent = Intent(activity, CloudManagementActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Logger.info("payment success new flag = " + CloudManager.getInstance().getNewPaymentFlag())
                intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().getNewPaymentFlag())
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun openPurchasePageWrapper(activity: ChinaPurchaseActivity, data: Any) {
            // Opens another instance of this page with the given data, as text, as its path.
            val intent = Intent(activity, ChinaPurchaseActivity::class.java)
            intent.putExtra("path", data.toString())
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openChinaPurchaseDefaultWrapper() {
            // Routes to the China purchase page with a fixed path.
            ARouter.getInstance().build("/system/china_purchase")
                .withString("path", "decodedPath").navigation()
        }

        @JvmStatic
        fun aliPayTaskWrapper(activity: ChinaPurchaseActivity, orderCode: Any, callback: CompletionHandler<String>) {
            if (activity.isAliPayInstalled(activity)) {
                activity.orderCode = orderCode.toString()
                activity.payType = TYPE_ALI
                activity.showLoading()
                activity.method = callback
                CloudManager.getInstance().getAlipayOrderInfo(orderCode.toString()).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider)).subscribe(AlipayInfoSubscriber(activity, orderCode, callback))
            }
        }

        @JvmStatic
        fun wechatPayTaskWrapper(activity: ChinaPurchaseActivity, orderCode: Any, callback: CompletionHandler<String>) {
            // Same pattern for WeChat: the install check first, then the stored state, then the
            // WeChat order info request.
            if (activity.isWeixinInstalled(activity)) {
                activity.orderCode = orderCode.toString()
                activity.payType = TYPE_WX
                activity.showLoading()
                activity.method = callback
                CloudManager.getInstance().getWechatOrderInfo(orderCode.toString()).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider)).subscribe(WechatPayInfoSubscriber(activity, callback))
            }
        }

        @JvmStatic
        fun wechatRenewTaskWrapper(activity: ChinaPurchaseActivity, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                                   jsApi: ChinaPurchaseJsApi, planId: Ref.ObjectRef<String>) {
            activity.orderCode = orderCode.element
            activity.payType = TYPE_WX_RENEW
            activity.showLoading()
            activity.method = callback
            CloudManager.getInstance().getWechatRenewOrderInfo(orderCode.element, activity.userDataSource.getUserAccount().geAccount(), planId.element).observeOn(
                AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(activity.scopeProvider)).subscribe(WechatAutoPaySubscriber(activity, callback))
        }

        @JvmStatic
        fun aliPayRenewTaskWrapper(activity: ChinaPurchaseActivity, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
            activity.orderCode = orderCode.element
            activity.payType = TYPE_ALI_RENEW
            activity.showLoading()
            activity.method = callback
            CloudManager.getInstance().getAlipayRenewOrderInfo(orderCode.element).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider)).subscribe(AlipayAutoInfoSubscriber(activity, orderCode, callback))
        }

        @JvmStatic
        fun purchaseStepTaskWrapper(activity: ChinaPurchaseActivity, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
            activity.orderCode = orderCode.element
            activity.payType = TYPE_ALI_RENEW
            activity.showLoading()
            activity.method = callback
            // A fixed alipays URL prefix ending in sign_params= is boxed and handed with the
            // callback to AlipayAutoUrlSubscriber.
            val signParams = Ref.ObjectRef<String>()
            signParams.element = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
            CloudManager.getInstance().getAlipaySignParams(orderCode.element)
                .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(AlipayAutoUrlSubscriber(activity, signParams, callback))
        }
    }
}
