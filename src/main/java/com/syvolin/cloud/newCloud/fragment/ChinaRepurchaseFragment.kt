/*
 * Hosts a web purchase page in a bridge-enabled web view and carries out the payments that page
 * asks for: one-off and renewal orders through WeChat or Alipay, plus navigation to other app
 * screens. The page calls PurchaseJsApi methods. Payment calls first check that the payment app is
 * present, then record orderCode, payType and the page's CompletionHandler, and ask CloudManager
 * to create the order on the main thread. The outcome returns as a PayResultEvent on the EventBus,
 * which leads to onPayResult. That method may query the order on the server by payType, then
 * completes the stored handler with a JSON object holding a "status" value. queryOrder polls the
 * order again once after 5 seconds when the first answer is not 30, using the orderStatus flag and
 * reQueryHandler. onCreate must run first: it subscribes to the bus, builds the page URL and
 * creates the WeChat API that later checks and onDestroy rely on.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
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
import android.widget.LinearLayout
import cloud.landerix.NameHolder
import cloudevents.CancelCheckCloudEvent
import cloudevent.CloseEvent
import payevent.PayResultEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.ants360.yicamera.rxbus.event.ChangeTabEvent
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose.autoDisposable
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentRepurchaseWindowBinding
import com.syvolin.cloud.newCloud.activity.ChargeCodeActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayHelper.PayResultListener
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import appevent.DeviceListEvent
import cloud.di.ActivityInjector
import cloud.ixdavik.CloudConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import jsbridge.JsApi
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import rightsevent.RightsReceivedEvent
import rxbus.EventBus
import subscriber.ResultSubscriber
import wendu.dsbridge.CompletionHandler

/**
 * onPayResult is reached through the PayResultEvent subscription made in registerRXBus, so pay
 * results are handled only while that subscription's scope is active.
 */
class ChinaRepurchaseFragment : BaseFragment(), PayResultListener {
    val TAG = "ChinaRepurchaseFragment"
    /**
     * A single instance lives as long as the fragment. onViewCreated registers the same object
     * with the bridge listener and adds it to the web view, so both see the same state.
     */
    private val purchaseJsApi = PurchaseJsApi()
    fun getJsApi(): PurchaseJsApi {
        Logger.d(TAG, "use china purchase js api")
        return purchaseJsApi
    }

    /**
     * These four values select which order query onPayResult runs. TYPE_WX_RENEW also makes
     * onResume and updateOrderStatus query again.
     */
    private var TYPE_WX = 0
    private val TYPE_ALI = 1
    private val TYPE_WX_RENEW = 2
    private val TYPE_ALI_RENEW = 3
    lateinit var api:IWXAPI
    /**
     * Starts as TYPE_WX and is overwritten by each payment entry point before its order is
     * created.
     */
    private var payType = TYPE_WX
    /**
     * After onCreate this is never null, because a missing argument becomes the empty string;
     * onViewCreated relies on that with path!!.
     */
    private var path: String? = ""
    /**
     * Holds the page callback from the latest payment request. Each new request replaces it, so
     * only the most recent caller receives the later status JSON.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * Written by every payment entry point and by set4GServiceOrderCode and
     * toAppCloudBuyBindDevicePage. onPayResult and the delayed re-queries read it with !!, so it
     * must be set before they run.
     */
    private var orderCode: String? = null
    /**
     * While false, a non-30 answer from queryOrder schedules one more try. While true, that answer
     * becomes final.
     */
    private var orderStatus = false
    /**
     * onDestroy clears every pending runnable on this handler, so no delayed query fires after the
     * fragment is gone.
     */
    private val reQueryHandler = Handler()

    /**
     * The only key written into the JSON strings passed to the page callback.
     */
    val STATUS = "status"
    /**
     * Read from the "bgColor" argument. The second newInstance never sets it, so Bundle.getInt
     * yields 0 there.
     */
    private var bgColor = 0
    var binding: FragmentRepurchaseWindowBinding? = null
    private var closeOnTouchOutside = true

    companion object {
        @JvmStatic
        fun newInstance(path: String?, bgColor: Int): ChinaRepurchaseFragment {
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putInt("bgColor", bgColor)
            val fragment = ChinaRepurchaseFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(path: String?, cloud_id: String?, params: String?): ChinaRepurchaseFragment {
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putString("cloud_id", cloud_id)
            bundle.putString("CLOUD_STORAGE_JSON", params)
            val fragment = ChinaRepurchaseFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** The pay result event's consumer: hands the event to the page's pay result. */
        @JvmStatic
        fun invokeRegisterRXBusCallback(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

        @JvmStatic
        fun invokeHideRepurchaseOnClick(fragment: ChinaRepurchaseFragment, view: View?) {
            fragment.hideRepurchaseFragment()
        }

        @JvmStatic
        fun invokeHideHeader(fragment: ChinaRepurchaseFragment) {
            // Before onCreateView has run, binding is null and this does nothing.
            fragment.binding?.llRepurchaseHeader?.visibility = View.GONE
        }

        /** The one retry of an order query that did not read paid. */
        @JvmStatic
        fun invokeReQueryOrderStatus(fragment: ChinaRepurchaseFragment) {
            fragment.dismissLoading()
            // Depends on orderCode being set. reQueryOrderStatus only posts its delayed task when
            // orderCode is non-empty.
            fragment.queryOrder(fragment.orderCode!!)
        }

        /** The order query after coming back from WeChat during a renewal. */
        @JvmStatic
        fun invokeOnResumeDelayed(fragment: ChinaRepurchaseFragment) {
            fragment.dismissLoading()
            // onResume posts this only when payType is TYPE_WX_RENEW and orderCode is non-empty,
            // so the !! has a value at that point.
            fragment.queryOrder(fragment.orderCode!!)
        }

        @JvmStatic
        fun invokeWeChatPay(fragment: ChinaRepurchaseFragment, orderCode: Any, callback: CompletionHandler<String>) {
            // When WeChat is absent, isWeixinInstalled shows a toast and returns false. Nothing is
            // stored and no order is created.
            if(fragment.isWeixinInstalled(fragment.requireActivity())){
                // orderCode, payType and method are set before the request, so a PayResultEvent
                // that arrives later finds the right order, query type and callback.
                fragment.orderCode = orderCode.toString()
                fragment.payType = fragment.TYPE_WX
                fragment.showLoading()
                fragment.method = callback
                // autoDisposable binds the subscription to the fragment's scopeProvider, so the
                // callback stops receiving once that scope ends.
                CloudManager.getInstance().createWxPayOrder(orderCode.toString()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                    .`as`(autoDisposable(fragment.scopeProvider))
                    .subscribe(
                        WechatPayInfoCallback(fragment,callback)
                    )
            }
        }

        @JvmStatic
        fun runBridge(fragment: ChinaRepurchaseFragment, orderCode: Any, callback: CompletionHandler<String>) {
            // Same sequence as invokeWeChatPay but for Alipay. payType TYPE_ALI sends onPayResult
            // to queryAliPayOrder.
            if (fragment.isAliPayInstalled(fragment.requireActivity())){
                fragment.orderCode = orderCode.toString()
                fragment.payType = fragment.TYPE_ALI
                fragment.showLoading()
                fragment.method = callback
                CloudManager.getInstance().createAliPayOrder(orderCode.toString()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                    .`as`(autoDisposable(fragment.scopeProvider))
                    .subscribe(
                        AlipayInfoCallback(fragment,orderCode,callback)
                    )
            }
        }

        @JvmStatic
        fun invokeAliPayRenewSign(fragment: ChinaRepurchaseFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
            fragment.orderCode = order.element
            // Both Alipay renewal paths use TYPE_ALI_RENEW, which onPayResult handles in its else
            // branch with queryAliPayOrder.
            fragment.payType = fragment.TYPE_ALI_RENEW
            fragment.showLoading()
            fragment.method = callback
            val payUrl = Ref.ObjectRef<String>()
            // A fixed alipays URL prefix that ends in "sign_params=". It is wrapped in a Ref
            // holder and given to AlipayAutoUrlCallback together with the page callback.
            payUrl.element = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
            CloudManager.getInstance().createAliRenewSignOrder(order.element).observeOn(
                AndroidSchedulers.mainThread()
            )
                .`as`(autoDisposable(fragment.scopeProvider))
                .subscribe(
                    AlipayAutoUrlCallback(fragment,payUrl,callback)
                )
        }

        @JvmStatic
        fun invokeAliPayRenew(fragment: ChinaRepurchaseFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
            fragment.orderCode = order.element
            fragment.payType = fragment.TYPE_ALI_RENEW
            fragment.showLoading()
            fragment.method = callback
            CloudManager.getInstance().createAliRenewOrder(order.element).observeOn(
                AndroidSchedulers.mainThread()
            )
                .`as`(autoDisposable(fragment.scopeProvider))
                .subscribe(
                    AlipayAutoInfoCallback(fragment,order,callback)
                )
        }

        @JvmStatic
        fun invokeWeChatRenew(fragment: ChinaRepurchaseFragment, order: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                              jsApi: PurchaseJsApi, planId: Ref.ObjectRef<String>) {
            fragment.orderCode = order.element
            // TYPE_WX_RENEW is the only type that makes onResume schedule an order query after the
            // user returns to the app.
            fragment.payType = fragment.TYPE_WX_RENEW
            fragment.showLoading()
            fragment.method = callback
            // Unlike the other order calls, the WeChat renewal order also sends the account of the
            // environment's user and the plan id from the page.
            CloudManager.getInstance().createWxRenewOrder(order.element,fragment.getEnv().getUser().geAccount(),planId.element ).observeOn(
                AndroidSchedulers.mainThread()
            )
                .`as`(autoDisposable(fragment.scopeProvider))
                .subscribe(
                    WechatRenewInfoCallback(fragment,callback)
                )
        }

        @JvmStatic
        fun runCheck(fragment: ChinaRepurchaseFragment) {
            // Picks one of three targets. The app key "yihome" opens the routed purchase page and
            // closes this fragment. A China-server environment opens cloud management through
            // CloudManager. Any other case starts CloudManagementActivity directly.
            if (CloudConfig.getAppKey() == "yihome") {
                ARouter.getInstance().build("/system/china_purchase")
                    .withString("path", "decodedPath")
                    .navigation()
                fragment.hideRepurchaseFragment()
            } else if (fragment.getEnv().useChinaServer()) {
                CloudManager.getInstance().openCloudManagement()
            } else {
                val intent = Intent(fragment.requireActivity(), CloudManagementActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing CloudManagementActivity in the task
                // gets this intent, and the activities above it are finished.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Logger.i("payment success new flag = ${CloudManager.getInstance().newPaymentFlag}")
                // Forwards CloudManager's newPaymentFlag so the management screen receives the
                // same flag value that was just logged.
                intent.putExtra("NEW_PAYMENT",CloudManager.getInstance().newPaymentFlag)
                fragment.startActivity(intent)
            }
        }

        @JvmStatic
        fun runInit() {
            ARouter.getInstance().build("/system/china_purchase")
                .withString("path","decodedPath")
                .navigation()
        }

        @JvmStatic
        fun invokeFlutterServiceDetail(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>,
                                       skuId: Ref.ObjectRef<String>, businessTypes: Ref.ObjectRef<String>) {
            // Each of the four Ref holders must already hold the value read from the page's JSON.
            // goFlutterServiceDetailActivity fills all four before this runs.
            ARouter.getInstance().build("/system/flutter_service_detail")
                .withString("uid",uid.element)
                .withString("orderCode",orderCode.element)
                .withString("skuId",skuId.element)
                .withString("businessTypes",businessTypes.element)
                .navigation()
        }

        @JvmStatic
        fun runWithArgs(any: Any, fragment: ChinaRepurchaseFragment) {
            val binding = fragment.binding
            val activity = fragment.activity
            // Only a value whose text is exactly "1" shows the header. For example, "1" shows it,
            // while "true" or "0" hide it.
            val needShowHead = any.toString() == "1"
            if (needShowHead) {
                binding?.frameLayout?.setBackgroundColor(Color.WHITE)
                binding?.dWebview?.setBackgroundColor(Color.WHITE)
                binding?.llRepurchaseHeader?.visibility = View.VISIBLE
                val layoutParams =
                    binding?.llRepurchaseHeader?.layoutParams as LinearLayout.LayoutParams
                // Header sits below the notch when the hosting activity supports it
                val notchHeight =
                    if (activity is BaseActivity && activity.shouldSupportNotch && activity.notchHeight > 0) {
                        activity.notchHeight
                    } else {
                        fragment.resources.getDimension(R.dimen.S4).toInt()
                    }
                // Only the top margin changes; left, right and bottom stay 0.
                layoutParams.setMargins(0, notchHeight, 0, 0)
            } else {
                binding?.llRepurchaseHeader?.visibility = View.GONE
            }
        }

        @JvmStatic
        fun runDispatch(fragment: ChinaRepurchaseFragment, jsApi: PurchaseJsApi) {
            // Closes this window first, then asks the host to switch to the cloud tab through a
            // ChangeTabEvent.
            fragment.hideRepurchaseFragment()
            EventBus.getDefault().post(ChangeTabEvent(ChangeTabEvent.TabState.TAB_CLOUD))
        }

        @JvmStatic
        fun invokeMessageTab(fragment: ChinaRepurchaseFragment) {
            // Same as runDispatch, but the tab requested is the message tab.
            fragment.hideRepurchaseFragment()
            EventBus.getDefault().post(ChangeTabEvent(ChangeTabEvent.TabState.TAB_MESSAGE))
        }
    }

    /** The page's loading calls, run on the UI thread (see RepurchaseJsBridge). */
    object Callback {

        @JvmStatic
        fun runComplete(fragment: ChinaRepurchaseFragment) {
            fragment.showLoading()
        }

        @JvmStatic
        fun runFinish(fragment: ChinaRepurchaseFragment) {
            fragment.dismissLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The PayResultEvent subscription is made before the rest of setup, so it is active for
        // the fragment's whole lifecycle scope.
        registerRXBus()
        path = arguments?.getString("path")?:""
        bgColor = arguments?.getInt("bgColor")?:0
        val cloudId =  arguments?.getString("cloud_id")?:""
        try {
            val json = arguments?.getString("CLOUD_STORAGE_JSON")
            if(!TextUtils.isEmpty(json)){
                val jsonObject = JSONObject(requireArguments().getString("CLOUD_STORAGE_JSON"))
                val appendPath = StringBuilder(path)
                if(!TextUtils.isEmpty(cloudId)){
                    appendPath.append("?cloud_id=$cloudId&")
                }else{
                    appendPath.append("?")
                }
                val keys = jsonObject.keys()
                while(keys.hasNext()){
                    val key = keys.next()
                    appendPath.append(key).append("=")
                        .append(jsonObject.getString(key)).append("&")
                }
                // path is assigned only after the loop ends. If JSON parsing throws, path keeps
                // its argument value and the exception is only printed.
                path = appendPath.toString()
            }else if(!TextUtils.isEmpty(cloudId)){
                path += "?cloud_id=$cloudId"
            }
            Logger.d(TAG,"path = $path")
        }catch (e:Exception){
            e.printStackTrace()
        }

        // api is lateinit and set only here. isWeixinInstalled and onDestroy use it, so both need
        // onCreate to have completed.
        api = WXAPIFactory.createWXAPI(requireActivity(),
            CloudConfig.getWxAppId(), true)
        api.registerApp(CloudConfig.getWxAppId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRepurchaseWindowBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header starts hidden. The page can show it through hideTitleBar with the argument
        // "1".
        hideHeader()
        binding?.ivNavigation?.setOnClickListener(ChinaRepurchaseClickListener(this))
        val repurchaseJsBridge = RepurchaseJsBridge(this)
        // The same PurchaseJsApi instance is given the bridge and exposed to the page, and the
        // bridge also serves as the web view's JavaScript listener.
        getJsApi().registerJsBridge(repurchaseJsBridge)
        binding?.dWebview?.setIJavascriptListener(repurchaseJsBridge)
        // The JS object is added before loadUrl, so the page can call these methods as soon as it
        // loads. The null namespace exposes them without a prefix.
        binding?.dWebview?.addJavascriptObject(getJsApi(),null)
        binding?.frameLayout?.setBackgroundColor(bgColor)
        binding?.dWebview?.setBackgroundColor(bgColor)
        binding?.dWebview?.loadUrl(path!!)

    }

    private fun hideHeader() {
        // Activity.runOnUiThread runs the task at once when called on the UI thread and posts it
        // otherwise. If the fragment has no activity, nothing runs.
        activity?.runOnUiThread(ChinaRepurchaseHideHeaderRunnable(this))
    }

    private fun goPayResult() {
        // Passes the current orderCode to PayResultActivity, then closes this window through
        // hideRepurchaseFragment.
        val intent = Intent(requireActivity(), PayResultActivity::class.java)
        intent.putExtra("orderCode",orderCode)
        startActivity(intent)
        hideRepurchaseFragment()
    }

    private fun isAliPayInstalled(context: Context): Boolean {
        // Checks whether any installed app can handle an alipays VIEW intent. If none resolves, it
        // shows the sc1 toast and returns false.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        if (componentName == null) {
            helper?.showToast(R.string.sc1)
            return false
        }
        return true
    }

    private fun isWeixinInstalled(context: Context): Boolean{
        val pm: PackageManager = context.packageManager
        // Scans installed packages for the WeChat package name first, then falls back to
        // api.isWXAppInstalled. It shows the tc1 toast only when both checks say no.
        val installedPackages: List<PackageInfo> = pm.getInstalledPackages(0)
        var isInstalled = false
        for (pInfo in installedPackages) {
            if (pInfo.packageName == "com.tencent.mm") {
                isInstalled = true
                break
            }
        }
        if(!isInstalled) isInstalled = api.isWXAppInstalled
        if (!isInstalled) {
            helper?.showToast(R.string.tc1)
        }
        return isInstalled
    }


    private fun registerRXBus(){
        // Pay result events are observed on the main thread and disposed with scopeProvider. Each
        // event is cast to PayResultEvent and only its state is passed to onPayResult.
        EventBus.getDefault().observe(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe(ChinaRepurchaseConsumer { event: Any? ->
                onPayResult((event as PayResultEvent).state)
            })
    }


    open inner class PurchaseJsApi : JsApi(){

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            // When the fragment has no activity, nothing is posted and the callback is never used.
            activity?.runOnUiThread(ChinaRepurchaseBridgeRunnable(this@ChinaRepurchaseFragment, orderCode, callback))
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            if(activity!=null){
                activity?.runOnUiThread(ChinaRepurchaseBridgeTask(this@ChinaRepurchaseFragment, orderCode, callback))
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(code:Any,callback: CompletionHandler<String>){
            // Runs the Alipay check, and its toast, on the calling thread before reading the JSON.
            // A missing app ends the call without touching the callback.
            if (!isAliPayInstalled(requireActivity())){
                return
            }
           try {
               // Expects JSON such as {"orderCode":"A1"}. A missing key or bad JSON is caught and
               // only logged, so orderCode, payType and the callback stay as they were.
               val json = JSONObject(code.toString())
               val order = Ref.ObjectRef<String>()
               order.element = json.getString("orderCode")
               Logger.e("--------aliPayAutoRenewPay2 ： " + "-alipay auto orderCode = ${order.element}")
               activity?.runOnUiThread(RepurchaseSaveTask(this@ChinaRepurchaseFragment, order, callback))
           } catch (e: Exception) {
               Logger.e("alipay auto e = ${e}")
           }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code:Any,callback: CompletionHandler<String>){
            // Same parsing as aliPayAutoRenewPay2. The only difference is that RepurchaseLoadTask
            // is posted instead of RepurchaseSaveTask.
            if (!isAliPayInstalled(requireActivity())){
                return
            }
            try {
                val json = JSONObject(code.toString())
                val order = Ref.ObjectRef<String>()
                order.element = json.getString("orderCode")
                Logger.e("---------alipay auto orderCode = ${order.element}")
                activity?.runOnUiThread(RepurchaseLoadTask(this@ChinaRepurchaseFragment, order, callback))
            } catch (e: Exception) {
                Logger.e("alipay auto e = ${e}")
            }
        }

        //用户4G续费自动续费支付，支持微信
        @JavascriptInterface
        fun wechatAutoRenewPay(code:Any,callback: CompletionHandler<String>){
            Log.i("TAG","续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(requireActivity())){
                return
            }
            try {
                // Both "orderCode" and "planId" are required. For example, {"orderCode":"W1"}
                // without a planId throws, is logged, and nothing is posted.
                val json = JSONObject(code.toString())
                val order = Ref.ObjectRef<String>()
                order.element = json.getString("orderCode")
                val planId = Ref.ObjectRef<String>()
                planId.element = json.getString("planId")
                Log.i("TAG","wechat auto orderCode = ${order.element} planId = ${planId.element}")
                activity?.runOnUiThread(RepurchaseBindTask(this@ChinaRepurchaseFragment, order, callback, this, planId))
            } catch (e: Exception) {
                Logger.e("wechat auto e = ${e}")
            }
        }

        @JavascriptInterface
        fun paymentSuccess(any: Any){
            // The argument is ignored. Every call posts the same task built from this fragment
            // alone.
            activity?.runOnUiThread(ChinaRepurchaseCheckTask(this@ChinaRepurchaseFragment))
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            Logger.e("isSupportAliPayAutoRenew ${true}")
            return true
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            Logger.e("isSupportWechatAutoRenew ${true}")
            return true
        }

        //1为是苹果审核账号，0为普通账号
        @JavascriptInterface
        fun isAppleTestAccount(any: Any): Int {
            return if (BannerManager.getInstance().isAppleTestAccount) 1 else 0
        }

        @JavascriptInterface
        fun copyString(data: Any): String {
            return "1"
        }

        @JavascriptInterface
        fun openCloudManage(data: Any) {
            CloudManager.getInstance().openCloudManagement()
        }

        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            // Acts only when the argument's text contains "vlog". For example, "vlog_plan" posts
            // ChinaRepurchaseInitTask, while "cloud" does nothing.
            if (any.toString().isNotEmpty() && any.toString().contains("vlog")) {
                activity?.runOnUiThread(ChinaRepurchaseInitTask())
            }
        }

        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            // orderCode is overwritten even when the new value is empty. An empty value then skips
            // goPayResult but still replaces the previous code.
            orderCode = mOrderCode.toString()
            if(!orderCode.isNullOrEmpty()){
                goPayResult()
            }
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            // Gives the page "" when no order code has been set.
            return orderCode ?: ""
        }

        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            // Only a String argument is stored. Any other type leaves orderCode unchanged.
            if (any is String) {
                orderCode = any
            }
        }

        @JavascriptInterface
        fun goFlutterServiceDetailActivity(any: Any) {
            if (any.toString().isNotEmpty()) {
                try {
                    // All four keys, "uid", "orderCode", "skuId" and "businessTypes", must be
                    // present. A missing key throws, is logged, and no navigation happens. The
                    // local orderCode here does not change the fragment's field.
                    val json = JSONObject(any.toString())
                    val uid = Ref.ObjectRef<String>()
                    uid.element = json.getString("uid")
                    val orderCode = Ref.ObjectRef<String>()
                    orderCode.element = json.getString("orderCode")
                    val skuId = Ref.ObjectRef<String>()
                    skuId.element = json.getString("skuId")
                    val businessTypes = Ref.ObjectRef<String>()
                    businessTypes.element = json.getString("businessTypes")
                    Log.i("TAG","service detail uid = ${uid.element} orderCode = ${orderCode.element} skuId = ${skuId.element} businessTypes = ${businessTypes.element}")
                    activity?.runOnUiThread(RepurchaseRefreshTask(uid, orderCode, skuId, businessTypes))
                } catch (e: Exception) {
                    Logger.e("service detail e = ${e}")
                }
            }
        }

        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            // Starts ChargeCodeActivity directly on the calling thread, with the argument's text
            // as "uid", and always reports true.
            val intent = Intent(requireActivity(), ChargeCodeActivity::class.java)
            intent.putExtra("uid", message.toString())
            Logger.d(TAG,"charge uid = $message")
            startActivity(intent)
            return true
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            EventBus.getDefault().post(RightsReceivedEvent())
        }

        @JavascriptInterface
        open fun startNewPage(any: Any) {
            CloudManager.getInstance().openPage(any.toString())
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {}

        @JavascriptInterface
        open fun cancelCheckCloud(any: Any) {
            EventBus.getDefault().post(CancelCheckCloudEvent())
        }

        @JavascriptInterface
        fun hideTitleBar(any: Any) {
            try {
                // The argument is forwarded unchanged. runWithArgs shows the header only when its
                // text is "1".
                activity?.runOnUiThread(ChinaRepurchaseArgTask(any, this@ChinaRepurchaseFragment))
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        open fun toAppCloudTabPageFromRepurchase(data: Any) {
            runOnUiThread(ChinaRepurchaseDispatchTask(this@ChinaRepurchaseFragment, this))
        }

        @JavascriptInterface
        open fun rebind(uids: Any) {
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        // 反馈问题
        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {
            ARouter.getInstance().build("/app/feedback2")
                .withString("feedback_question_id", "10000")
                .navigation()
        }

        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://www.camera-vendor.example/home_faq/result/luyouqishezhi")
                .navigation()
        }
        // 用户绑定成功
        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any) {
            // A non-String argument is reported as "". When CloudConfig has no cloud listener, the
            // call is skipped.
            CloudConfig.getCloudListener()?.onOrderPayAndBindSuccess(if (uids is String) uids else "")
        }

        @JavascriptInterface
        fun toAppAlertListPageFromRepurchase(any: Any) {
            runOnUiThread(ChinaRepurchaseMessageTabRunnable(this@ChinaRepurchaseFragment))
        }

        @JavascriptInterface
        fun toAppDeviceListPage(data:Any) {
            EventBus.getDefault().post(DeviceListEvent())
        }
    }

    override fun goCloudFlutterActivity() {
    }

    /**
     * Reloads only while the fragment is added and attached. The header is hidden again and both
     * backgrounds take the new color. Exceptions are printed, not rethrown.
     */
    fun refreshWebview(path: String, bgColor: Int) {
        try {
            if(isAdded && activity!=null ){
                hideHeader()
                binding?.frameLayout?.setBackgroundColor(bgColor)
                binding?.dWebview?.setBackgroundColor(bgColor)
                binding?.dWebview?.loadUrl(path)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        this.closeOnTouchOutside = closeOnTouchOutside
    }

    /**
     * Does something only when payType is TYPE_WX_RENEW. The result just dismisses the loading
     * indicator and never completes the page callback.
     */
    fun updateOrderStatus(code: String){
        if(payType == TYPE_WX_RENEW){
            CloudManager.getInstance().queryWxRenewOrder(code).observeOn(
                AndroidSchedulers.mainThread()
            ).`as`(autoDisposable(scopeProvider))
                .subscribe(object : ResultSubscriber<String>() {
                    override fun onNext(t: String) {
                        dismissLoading()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * The page always receives {"status": state} with the state it passed in, whether or not the
     * server query succeeds. The query's own answer t is not put into the JSON.
     */
    override fun onPayResult(state: Int) {
        val u = JSONObject()
        u.accumulate(STATUS,state)
        Logger.d(TAG,"on pay result $state")
        // Only state 5000 with a known orderCode triggers a server query. Any other state, for
        // example 7, completes the callback at once with {"status":7}.
        if (state == 5000 && orderCode != null) {
            showLoading()
            when(payType) {
                TYPE_WX -> {
                    CloudManager.getInstance().queryWxPayOrder(orderCode!!).observeOn(
                        AndroidSchedulers.mainThread()
                    ).`as`(autoDisposable(scopeProvider))
                        .subscribe(object : ResultSubscriber<String>() {
                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(u.toString())
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(u.toString())
                            }
                        })
                }
                TYPE_WX_RENEW -> {
                    CloudManager.getInstance().queryWxRenewOrder(orderCode!!).observeOn(
                        AndroidSchedulers.mainThread()
                    ).`as`(autoDisposable(scopeProvider))
                        .subscribe(object : ResultSubscriber<String>() {
                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(u.toString())
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(u.toString())
                            }
                        })
                }
                else -> {
                    CloudManager.getInstance().queryAliPayOrder(orderCode!!).observeOn(
                        AndroidSchedulers.mainThread()
                    ).`as`(autoDisposable(scopeProvider))
                        .subscribe(object : ResultSubscriber<String>() {
                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(u.toString())
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(u.toString())
                            }
                        })

                }
            }
        }else{
            method?.complete(u.toString())
        }
    }

    fun reQueryOrderStatus() {
        // Marks that the next non-30 answer from queryOrder is final rather than another retry. It
        // is cleared again by a paid answer or in the 5005 branch.
        orderStatus = true
        // With a null or empty orderCode, only the flag is set. No query runs and the page
        // callback is not completed here.
        if(!orderCode.isNullOrEmpty()){
            showLoading()
            // reQueryHandler is bound to the looper of the thread that created this fragment, and
            // the 5 s delay runs queryOrder there.
            reQueryHandler.postDelayed(ChinaRepurchaseCallRunnable(this),5000)
        }
    }

    override fun onResume() {
        super.onResume()
        // payType stays TYPE_WX_RENEW until another payment changes it, so every resume with an
        // order code schedules a query after 3 seconds.
        if(payType==TYPE_WX_RENEW){
            if(!orderCode.isNullOrEmpty()){
                showLoading()
                reQueryHandler.postDelayed(ChinaRepurchaseRunnable(this),3000)
            }
        }
    }

    /**
     * Trace: the first answer is 12 while orderStatus is false, so reQueryOrderStatus sets the
     * flag and asks again 5 s later. A second answer of 30 completes {"status":5000}; any other
     * value completes {"status":5005}. An error completes {"status":5001}.
     */
    fun queryOrder(code: String) {
        showLoading()
        // A new JSON object is created for each query, so accumulate never adds a second status to
        // an earlier result.
        val u = JSONObject()
        CloudManager.getInstance().queryOrderStatus(code).observeOn(
            AndroidSchedulers.mainThread()
        ).`as`(autoDisposable(scopeProvider))
            .subscribe(object : ResultSubscriber<String>() {
                override fun onNext(t: String) {
                    dismissLoading()
                    if(Integer.parseInt(t) == 30){
                        Log.i("TAG", "支付成功!")
                        orderStatus = false
                        u.accumulate(STATUS,5000)
                        method?.complete(u.toString())
                    }else{
                        if(orderStatus){
                            u.accumulate(STATUS,5005)
                            method?.complete(u.toString())
                            orderStatus = false
                        }else{
                            reQueryOrderStatus()
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    u.accumulate(STATUS,5001)
                    method?.complete(u.toString())
                }
            })
    }

    override fun hideRepurchaseFragment() {
        // Posts a CloseEvent with a null argument. The fragment does not remove itself here.
        hideHeader()
        EventBus.getDefault().post(CloseEvent(null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed query before the WeChat API is detached, so queryOrder does
        // not run after destruction.
        reQueryHandler.removeCallbacksAndMessages(null)
        api.detach()
        EventBus.getDefault().post(NameHolder())
    }
}
