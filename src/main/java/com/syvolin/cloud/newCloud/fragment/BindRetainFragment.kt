/*
 * Hosts a web page in a DWebView and gives it a JavaScript bridge, PurchaseApi, through which the
 * page starts Alipay and WeChat payments, asks about orders and opens other screens of the app.
 * Bridge calls arrive off the UI thread, so most payment methods hand their work to a Runnable
 * posted to the activity. Each payment entry stores the order code, the pay type and the page's
 * CompletionHandler in fields; queryOrder later reads them to report a status code back to the
 * page. Pay results from elsewhere arrive as PayResultEvent and are re-posted as SetPayResultEvent
 * with the current order code. A Handler holds the delayed order rechecks, and onDestroy cancels
 * them.
 */
package com.syvolin.cloud.newCloud.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import cloud.landerix.NameHolder
import cloud.di.ActivityInjector
import cloud.ixdavik.CloudConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentBindRetainBinding
import com.syvolin.cloud.newCloud.activity.ChargeCodeActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayHelper
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import cloudevents.CancelCheckCloudEvent
import cloudevents.HideRetainEvent
import payevent.PayResultEvent
import cloudevents.SetPayResultEvent
import rxbus.EventBus
import subscriber.ResultSubscriber
import org.json.JSONObject
import logging.Logger
import appevent.DeviceListEvent
import rightsevent.RightsReceivedEvent
import jsapi.BaseJsApi
import wendu.dsbridge.CompletionHandler

class BindRetainFragment : BaseFragment(), PayHelper.PayResultListener {

    /**
     * There is one PurchaseApi per fragment, and getJsApi always returns this same object, so the
     * object registered with the web view and the one given the bridge handler are the same.
     */
    private val purchaseJsApi = PurchaseApi()
    /**
     * Key under which queryOrder writes the status code into the JSON string it hands back to the
     * page.
     */
    val STATUS = "status"

    fun getJsApi(): PurchaseApi {
        Logger.info(TAG, "use china purchase js api")
        return purchaseJsApi
    }

    companion object {
        /**
         * Argument key for a JSON object whose entries onCreate appends to the page URL as query
         * parameters.
         */
        private const val CLOUD_STORAGE_JSON = "CLOUD_STORAGE_JSON"


        @JvmStatic
        fun newInstance(path: String?, cloudId: String?, storageJson: String?): BindRetainFragment {
            // These three keys are the ones onCreate reads back; a null path or cloud id makes
            // onCreate fall back to an empty string.
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putString("cloud_id", cloudId)
            bundle.putString(CLOUD_STORAGE_JSON, storageJson)
            val fragment = BindRetainFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** Alipay one-off pay of the page's order, on the UI thread. */
        @JvmStatic
        fun runAliPay(fragment: BindRetainFragment, data: Any, callback: CompletionHandler<String>) = with(fragment) {
            val activity = requireActivity()
            // When no app handles the Alipay scheme, isAliPayInstalled shows a toast and nothing
            // else happens, so the callback is never completed.
            if (isAliPayInstalled(activity)) {
                // Order code, pay type and callback are stored before the request because
                // queryOrder and setPayResult later read them from the fragment.
                orderCode = data.toString()
                payType = TYPE_ALI
                showLoading()
                method = callback
                CloudManager.instance.createAliPayOrder(data.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(
                        AlipayInfoObserver(
                            fragment, fragment, TAG, data, callback,
                            { dismissLoading() }, { setPayResult(5001, orderCode) }
                        )
                    )
            }
        }

        /** Alipay agreement signing: Alipay opens on the server's sign parameters. */
        @JvmStatic
        fun runAliAutoRenew(fragment: BindRetainFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>) = with(fragment) {
            // Unlike runAliPay there is no install check here; the bridge methods
            // aliPayAutoRenewPay and aliPayAutoRenewPay2 make that check before they post their
            // tasks.
            orderCode = order.element
            payType = TYPE_ALI_RENEW
            showLoading()
            method = callback
            // The holder starts as a scheme URL prefix that ends in sign_params=. It is passed by
            // reference, so the observer can extend the same value.
            val sb = Ref.ObjectRef<String>()
            sb.element = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
            CloudManager.instance.createAliAutoRenewOrder(order.element)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                    AlipayAutoUrlObserver(
                        fragment,
                        sb,
                        callback
                    )
                )
        }

        /** Alipay auto-renew order, paid through AlipayOrderTask. */
        @JvmStatic
        fun runAliRenew(fragment: BindRetainFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>) = with(fragment) {
            // Same bookkeeping as runAliAutoRenew; only the order request and the observer differ.
            orderCode = order.element
            payType = TYPE_ALI_RENEW
            showLoading()
            method = callback
            CloudManager.instance.createAliRenewOrder(order.element)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(AlipayAutoPayObserver(
                    fragment, order, callback))
        }

        /** WeChat one-off pay of the page's order; WeChat's result comes back on the event bus. */
        @JvmStatic
        fun runWechatPay(fragment: BindRetainFragment, data: Any, callback: CompletionHandler<String>) = with(fragment) {
            val activity = requireActivity()
            // When WeChat is not found, the user gets a toast and the callback is left
            // uncompleted.
            if (isWeixinInstalled(activity)) {
                orderCode = data.toString()
                payType = TYPE_WX
                showLoading()
                method = callback
                CloudManager.instance.createWechatPayOrder(data.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(WechatPayObserver(
                        fragment, callback))
            }
        }

        /** WeChat auto-renew of the plan; the order is checked when the user comes back. */
        @JvmStatic
        fun runWechatAutoRenew(fragment: BindRetainFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                               api: PurchaseApi, planId: Ref.ObjectRef<String>) = with(fragment) {
            // Setting TYPE_WX_RENEW is what makes onResume schedule an order check when the user
            // comes back to this screen.
            orderCode = order.element
            payType = TYPE_WX_RENEW
            showLoading()
            method = callback
            // The account sent with the order comes from the bridge's app config, which is why the
            // PurchaseApi instance is a parameter.
            CloudManager.instance.createWechatAutoRenewOrder(order.element,
                api.appConfig.userAccount.geAccount(), planId.element)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(WechatAutoRenewObserver(
                    fragment, callback))
        }

        /**
         * Opens the service detail route with the four values taken from the holders;
         * goFlutterServiceDetailActivity fills these holders before it posts its runnable.
         */
        @JvmStatic
        fun runServiceDetail(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>, skuId: Ref.ObjectRef<String>,
                             businessTypes: Ref.ObjectRef<String>) {
            ARouter.getInstance().build("/system/flutter_service_detail")
                .withString("uid", uid.element)
                .withString("orderCode", orderCode.element)
                .withString("skuId", skuId.element)
                .withString("businessTypes", businessTypes.element)
                .navigation()
        }

        /**
         * Picks one of three exits after a payment. For the app key matched here, it opens the
         * purchase route and asks the host to hide this fragment. With the China server, it opens
         * cloud management through CloudManager. In every other case it starts
         * CloudManagementActivity directly.
         */
        @JvmStatic
        fun runPaymentSuccess(fragment: BindRetainFragment, api: PurchaseApi) = with(fragment) {
            if (CloudConfig.getAppKey() == "yihome") {
                ARouter.getInstance().build("/system/china_purchase").withString("path", "decodedPath").navigation()
                hideRetainFragment()
            } else if (api.appConfig.useChinaServer()) {
                CloudManager.instance.openCloudManagement()
            } else {
                val intent = Intent(requireActivity(),
                    CloudManagementActivity::class.java)
                // With CLEAR_TOP, an existing CloudManagementActivity in the task has the
                // activities above it finished, rather than a second copy being stacked on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Logger.print("payment success new flag = ${CloudManager.instance.isNewPayment()}")
                // The extra tells CloudManagementActivity whether CloudManager regards this as a
                // new payment.
                intent.putExtra("NEW_PAYMENT",CloudManager.instance.isNewPayment())
                startActivity(intent)
            }
        }

        /** The order check after the user is back from WeChat's auto-renew. */
        @JvmStatic
        fun resumeQueryOrder(fragment: BindRetainFragment) {
            // orderCode must be set, because the !! throws otherwise; onResume only posts its
            // check when orderCode is non-empty. The indicator is hidden here and queryOrder shows
            // it again for the request.
            fragment.dismissLoading()
            fragment.queryOrder(fragment.orderCode!!)
        }

        /** The second and last order check. */
        @JvmStatic
        fun requeryOrderOnDelay(fragment: BindRetainFragment) {
            // Needs a non-null orderCode for the same reason; queryOrder then decides from
            // orderStatus whether this is the final answer.
            fragment.dismissLoading()
            fragment.queryOrder(fragment.orderCode!!)
        }

        @JvmStatic
        fun invokeRxCallback(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

    }

    /** The vlog plan's purchase page. */
    object Helper {
        @JvmStatic
        fun runRefresh() {
            // The path passed is the literal string "decodedPath"; the fragment's own path is not
            // read here.
            ARouter.getInstance().build("/system/china_purchase").withString("path", "decodedPath").navigation()
        }
    }

    /** The page's loading indicator, shown and hidden on the UI thread. */
    object Callback {
        @JvmStatic
        fun runStart(fragment: BindRetainFragment) {
            fragment.showLoading()
        }

        @JvmStatic
        fun runResume(fragment: BindRetainFragment) {
            fragment.dismissLoading()
        }
    }

    val TAG = "BindRetainFragment"

    /**
     * Pay type codes kept in payType: 0 is WeChat one-off, 1 is Alipay one-off, 2 is WeChat renew
     * and 3 is Alipay renew. Only TYPE_WX_RENEW changes behaviour, in onResume and
     * updateOrderStatus.
     */
    private val TYPE_ALI: Int = 1
    private val TYPE_WX_RENEW: Int = 2
    private val TYPE_ALI_RENEW: Int = 3
    private var TYPE_WX: Int = 0
    private var payType: Int = TYPE_WX
    private var path: String? = ""
    private var closeOnTouchOutside = true
    /**
     * Created in onCreate. isWeixinInstalled and onDestroy both use it, so neither may run before
     * onCreate.
     */
    lateinit var api: IWXAPI
    private var binding: FragmentBindRetainBinding? = null
    /**
     * The page's callback for the current payment. Each payment entry replaces it, and queryOrder
     * completes it with the status JSON.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * One field for all payment flows and for the 4G getter and setter, so the page can overwrite
     * the order that a pending check will query.
     */
    var orderCode: String? = null
    /**
     * Stays false until one check has returned an unpaid status; true means the next check is the
     * last one.
     */
    private var orderStatus = false
    /**
     * Holds the delayed order checks posted by onResume and reQueryOrderStatus. onDestroy clears
     * it so that none of them runs after the fragment is gone.
     */
    private val reQueryHandler = Handler()

    /**
     * Used when the page reports the bound order: the result screen receives the order code, and
     * this fragment asks its host to hide it.
     */
    private fun goPayResult() {
        // 跳转到支付返回页
        val i = Intent(requireActivity(), PayResultActivity::class.java)
        i.putExtra("orderCode", orderCode)
        startActivity(i)
        // 任务完成，把当前的 Fragment 移除掉
        hideRetainFragment()
    }

    /**
     * The fragment does not remove itself; whichever subscriber handles HideRetainEvent does that.
     */
    fun hideRetainFragment() {
        // 任务完成，把当前的 Fragment 移除掉
        EventBus.getDefault().post(HideRetainEvent())
    }

    private fun isAliPayInstalled(context: Context): Boolean {
        // If no activity resolves an intent with the Alipay scheme, Alipay is treated as absent
        // and the user gets the sc1 toast.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val isInstalled = componentName != null
        if (!isInstalled) {
            helper?.showToast(R.string.sc1)
        }
        return isInstalled
    }

    private fun isWeixinInstalled(context: Context): Boolean {
        // Scans the installed packages for WeChat's package name and returns true on a match
        // without asking the SDK. Only when the scan finds nothing does it fall back to the SDK's
        // own check, and it shows the tc1 toast if that also fails.
        val list = context.packageManager.getInstalledPackages(0)
        for (i in list.indices) {
            val name = list[i].packageName
            if (name == "com.tencent.mm") {
                return true
            }
        }
        val isInstalled = api.isWXAppInstalled
        if (!isInstalled) {
            helper?.showToast(R.string.tc1)
        }
        return isInstalled
    }

    @SuppressLint("CheckResult")
    private fun registerRXBus() {
        // Events are delivered on the main thread and disposed with the fragment's scope. Each
        // event's state goes through onPayResult and is re-posted with the current order code.
        val observable = EventBus.getDefault().toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())

        observable.`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(BindRetainConsumer { t: Any? ->
                onPayResult(
                    (t as PayResultEvent).state)
            })
    }

    /**
     * Re-broadcasts the code to SetPayResultEvent subscribers; orderCode is still null if no
     * payment has started.
     */
    fun setPayResult(code: Int, orderCode: String?) {
        EventBus.getDefault().post(SetPayResultEvent(code, orderCode))
    }

    override fun goCloudFlutterActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing path argument becomes "", so the later loadUrl never receives null.
        path = arguments?.getString("path") ?: ""
        val cloudId = arguments?.getString("cloud_id") ?: ""
        try {
            // Example: path "p", cloud id "7" and storage JSON {"k":"v"} give "p?cloud_id=7&k=v&".
            // With no JSON and cloud id "7" the result is "p?cloud_id=7". With neither, the path
            // is left unchanged.
            if (!TextUtils.isEmpty(arguments?.getString(CLOUD_STORAGE_JSON))){
                val dataJson = JSONObject(requireArguments().getString(CLOUD_STORAGE_JSON))
                val sb = StringBuilder(path)
                if (!TextUtils.isEmpty(cloudId)){
                    sb.append("?cloud_id=$cloudId&")
                }else{
                    sb.append("?")
                }
                val keys = dataJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    sb.append(key).append("=").append(dataJson.getString(key)).append("&")
                }
                // path is replaced only after the whole string is built, so a malformed JSON
                // argument leaves the plain path in place and the exception is only logged.
                path = sb.toString()
            }else if (!TextUtils.isEmpty(cloudId)){
                path += "?cloud_id=$cloudId"
            }
            Logger.info(TAG, "path = $path")
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The WeChat API object is created and registered with the configured app id before any
        // pay call can use it.
        api = WXAPIFactory.createWXAPI(requireActivity(),
            CloudConfig.getWxAppId(), true)
        api.registerApp(CloudConfig.getWxAppId())
        // WeChat's pay result arrives on the event bus only.
        registerRXBus()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBindRetainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending order checks, whose runnables would otherwise run against a destroyed
        // fragment.
        reQueryHandler.removeCallbacksAndMessages(null)
        api.detach()
        // A NameHolder event is posted on every destroy for its subscribers.
        EventBus.getDefault().post(NameHolder())
    }

    override fun onPayResult(code: Int) {
        // PayHelper's listener callback, forwarded with the current order code.
        setPayResult(code, orderCode)
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules a check 3000 ms later while payType is TYPE_WX_RENEW and an order
        // code exists. Nothing here resets payType, so later resumes schedule again.
        if (payType == TYPE_WX_RENEW && !TextUtils.isEmpty(orderCode)) {
            showLoading()
            reQueryHandler.postDelayed(BindRetainFragmentRunnable(this), 3000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The bridge object is registered and given its handler before loadUrl, so the page's
            // scripts can reach it from their first call.
            dWebview?.addJavascriptObject(getJsApi(), null)
        }
        getJsApi().setBridgeHandler(JsBridgeHandler(this))
        binding?.apply {
            dWebview?.setBackgroundColor(Color.TRANSPARENT)
        }
        binding?.apply {
            // After onCreate, path is never null, and the !! relies on that.
            dWebview?.loadUrl(path!!)
        }
    }

    fun queryOrder(code: String) {
        showLoading()
        // A new JSON object is made for each call, so the single STATUS value accumulated into it
        // is the only one the page receives.
        val json = JSONObject()
        CloudManager.instance.queryOrderStatus(code)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : ResultSubscriber<String>() {
                // A failed query is reported as 5001 to both the page callback and
                // SetPayResultEvent listeners, and ends the round: the next one gets its recheck.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    orderStatus = false
                    json.accumulate(STATUS, 5001)
                    method?.complete(json.toString())
                    setPayResult(5001, orderCode)
                }

                override fun onNext(t: String) {
                    dismissLoading()
                    if (t.toInt() == 30) {
                        Log.i("TAG", "支付成功!")
                        // A paid order is reported to the page callback only; no SetPayResultEvent
                        // is posted in this branch.
                        orderStatus = false
                        json.accumulate(STATUS, 5000)
                        method?.complete(json.toString())
                    } else if (orderStatus) {
                        json.accumulate(STATUS, 5005)
                        method?.complete(json.toString())
                        orderStatus = false
                        setPayResult(5002, orderCode)
                    } else {
                        reQueryOrderStatus()
                    }
                }
            })
    }

    fun reQueryOrderStatus() {
        // The flag is set even when orderCode is empty; in that case no check is posted and the
        // loading indicator stays as it was.
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            reQueryHandler.postDelayed(BindRetainFragmentTask(this), 5000)
        }
    }

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        this.closeOnTouchOutside = closeOnTouchOutside
    }

    /**
     * Acts only for WeChat auto-renew, and either outcome just hides the loading indicator.
     */
    fun updateOrderStatus(code: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.instance.updateOrderStatus(code)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : ResultSubscriber<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                    }
                })
        }
    }

    open inner class PurchaseApi : BaseJsApi() {

        @JavascriptInterface
        fun aliPay(data: Any, callback: CompletionHandler<String>) {
            // activity is null when the fragment is detached. The call is then dropped and the
            // callback never completes.
            activity?.runOnUiThread(BindRetainAliPayRunnable(this@BindRetainFragment, data, callback))
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(data: Any, callback: CompletionHandler<String>) {
            // requireActivity throws instead of returning null when the fragment is detached.
            val activity = requireActivity()
            if (!isAliPayInstalled(activity)) {
                return
            }
            try {
                // The page sends a JSON string that carries orderCode. A parse failure or a
                // missing key is only logged, and the callback is left uncompleted.
                val orderData = data.toString()
                val aliPayBody = JSONObject(orderData)
                val order = Ref.ObjectRef<String>()
                order.element = aliPayBody.getString("orderCode")
                Logger.debug("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = ${order.element}")
                this@BindRetainFragment.activity?.runOnUiThread(BindRetainLoadTask(this@BindRetainFragment, order, callback))
            } catch (e: Exception) {
                Logger.debug("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(data: Any, callback: CompletionHandler<String>) {
            val activity = requireActivity()
            if (!isAliPayInstalled(activity)) {
                return
            }
            try {
                val orderData = data.toString()
                val aliPayBody = JSONObject(orderData)
                // the observer receives the same holder as the order code
                val order = Ref.ObjectRef<String>()
                order.element = aliPayBody.getString("orderCode")
                Logger.debug("---------alipay auto orderCode = ${order.element}")
                this@BindRetainFragment.activity?.runOnUiThread(BindRetainSaveTask(this@BindRetainFragment, order, callback))
            } catch (e: Exception) {
                Logger.debug("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun wechatPay(data: Any, callback: CompletionHandler<String>) {
            activity?.runOnUiThread(BindRetainWechatPayRunnable(this@BindRetainFragment, data, callback))
        }

        @JavascriptInterface
        fun wechatAutoRenewPay(data: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            val activity = requireActivity()
            if (!isWeixinInstalled(activity)) {
                return
            }
            try {
                val orderData = data.toString()
                val wechatPayBody = JSONObject(orderData)
                val order = Ref.ObjectRef<String>()
                // Both orderCode and planId are required; a missing key ends up in the catch.
                order.element = wechatPayBody.getString("orderCode")
                val planId = Ref.ObjectRef<String>()
                planId.element = wechatPayBody.getString("planId")
                Log.i("TAG", "wechat auto orderCode = ${order.element} planId = ${planId.element}")
                // The bridge itself is passed along so the renew order can read the account from
                // its appConfig.
                this@BindRetainFragment.activity?.runOnUiThread(BindRetainStateRunnable(this@BindRetainFragment, order, callback, this, planId))
            } catch (e: Exception) {
                Logger.debug("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        open fun startNewPage(data: Any){
            CloudManager.instance.openNewPage(data.toString())
        }

        @JavascriptInterface
        fun goFlutterServiceDetailActivity(data: Any) {
            // Empty data returns at once. JSON that lacks any of the four keys is logged and
            // nothing opens.
            val re = data.toString()
            if (re.isEmpty()) {
                return
            }
            try {
                val json = JSONObject(data.toString())
                val uid = Ref.ObjectRef<String>()
                uid.element = json.getString("uid")
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = json.getString("orderCode")
                val skuId = Ref.ObjectRef<String>()
                skuId.element = json.getString("skuId")
                val businessTypes = Ref.ObjectRef<String>()
                businessTypes.element = json.getString("businessTypes")
                Log.i("TAG", "service detail uid = ${uid.element} orderCode = ${orderCode.element} skuId = ${skuId.element} businessTypes = ${businessTypes.element}")
                activity?.runOnUiThread(BindRetainRunnable(uid, orderCode, skuId, businessTypes))
            } catch (e: Exception) {
                Logger.debug("service detail e = $e")
            }
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(data: Any) {
        }

        @JavascriptInterface
        open fun cancelCheckCloud(data: Any) {
            // data is ignored; only the event is posted.
            EventBus.getDefault().post(
                CancelCheckCloudEvent())
        }

        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(data: Any) {
            Log.i("TAG", "orderCode：$data")
            // The page's value replaces the fragment's order code before the result screen opens.
            // An empty string sets orderCode to "" and opens nothing.
            orderCode = data.toString()
            if (orderCode != null && orderCode!!.isNotEmpty()) {
                goPayResult();
            }
        }

        @JavascriptInterface
        fun paymentSuccess(data: Any) {
            // data is ignored; the posted runnable receives the fragment and this bridge.
            activity?.runOnUiThread(BindRetainNestedRunnable(this@BindRetainFragment, this))
        }

        @JavascriptInterface
        open fun rebind(data: Any) {
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        @JavascriptInterface
        open fun taskGoCloudManager(data: Any) {
            val re = data.toString()
            if (re.isEmpty()) {
                return
            }
            // Only data that contains "vlog" does anything; any other value is ignored.
            if (re.contains("vlog")) {
                activity?.runOnUiThread(BindRetainRefreshTask())
            }
        }

        @JavascriptInterface
        fun toAppDeviceListPage(data: Any) {
            EventBus.getDefault().post(DeviceListEvent())
        }

        @JavascriptInterface
        fun isAppleTestAccount(data: Any):Int{
            // Answers with 1 or 0 rather than a boolean.
            return if(BannerManager.getInstance().isAppleTestAccount) 1 else 0
        }

        @JavascriptInterface
        open fun openWifiRequirements(data: Any) {
            // Opens a fixed help page through the in-app web view route.
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://help.example/home_faq/result/luyouqishezhi").navigation()
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(data: Any): Boolean {
            Logger.debug("isSupportAliPayAutoRenew ${true}")
            return true
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(data: Any): Boolean {
            Logger.debug("isSupportWechatAutoRenew ${true}")
            return true
        }

        @JavascriptInterface
        fun copyString(data: Any): String {
            // Ignores data, copies nothing itself and always answers "1".
            return "1"
        }

        @JavascriptInterface
        fun openCloudManage(data: Any){
            CloudManager.instance.openCloudManagement()
        }

        @JavascriptInterface
        open fun feedbackProblems(data: Any) {
            ARouter.getInstance().build("/app/feedback2")
                .withString("feedback_question_id", "10000").navigation()
        }

        @JavascriptInterface
        fun receiveRightsSuccess(data: Any) {
            EventBus.getDefault().post(RightsReceivedEvent())
        }

        @JavascriptInterface
        open fun orderPayAndBindSuccess(data: Any){
            // Data that is not a String is passed as "". When getCloudListener returns null,
            // nothing is called.
            CloudConfig.getCloudListener()?.onOrderPayAndBindSuccess(data as? String ?: "")
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(data: Any):String{
            // A null orderCode reaches the page as "".
            return orderCode ?: ""
        }

        @JavascriptInterface
        fun set4GServiceOrderCode(data: Any){
            // Values that are not Strings are ignored. A String replaces the order code that
            // payment checks and goPayResult use.
            if (data is String) {
                orderCode = data
            }
        }

        @JavascriptInterface
        fun startChargeCard(data: Any) : Boolean {
            val intent = Intent(requireActivity(), ChargeCodeActivity::class.java)
            // data.toString() becomes the uid extra, and the method answers true once the activity
            // has been started.
            intent.putExtra("uid", data.toString())
            Logger.info(TAG, "charge uid = $data")
            startActivity(intent)
            return true
        }


    }

}
