package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import cloud.di.ActivityInjector
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentDialogH5Binding
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * The H5 purchase dialog ("a59" and the page's JSON) opened from playback and the purchase pages:
 * the page sells a plan and pays it with WeChat or Alipay through [PurchaseDialogHelper].
 */
class ChinaPurchaseDialogFragment : ChinaPayDialogFragment() {

    override val TAG = "ChinaPurchaseDialogFragment"

    var binding: FragmentDialogH5Binding? = null

    override fun inflaterView(): Int = R.layout.T4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivityInjector.getComponent().inject(this)
    }

    override fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any?> =
        ChinaPurchaseDialogConsumer(callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentDialogH5Binding.bind(view)
        binding = b
        setUpWebView(b.dWebview)
        b.dWebview.setIJavascriptListener(JsApiHandler(this))
        view.post(ChinaPurchaseDialogBridgeTask(this, PurchaseDialogHelper(this)))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** What the dialog's page may call. */
    class PurchaseDialogHelper(private val fragment: ChinaPurchaseDialogFragment) {

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(ChinaPurchaseDialogArgTask(fragment, orderCode, callback))
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(ChinaPurchaseDialogInvokeTask(fragment, orderCode, callback))
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(any: Any): Boolean = true

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(any: Any): Boolean = true

        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                val json = JSONObject(code.toString())
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = json.getString("orderCode")
                val planId = Ref.ObjectRef<String>()
                planId.element = json.getString("planId")
                fragment.runOnUiThread(PurchaseDialogUpdateTask(fragment, orderCode, callback, this, planId))
            } catch (e: Exception) {
                Logger.log("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = JSONObject(code.toString()).getString("orderCode")
                fragment.runOnUiThread(PurchaseDialogLoadTask(fragment, orderCode, callback))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            try {
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = JSONObject(code.toString()).getString("orderCode")
                fragment.runOnUiThread(PurchaseDialogBindTask(fragment, orderCode, callback))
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
                fragment.runOnUiThread(PurchaseDialogRefreshTask(uid, orderCode, skuId, businessTypes))
            } catch (e: Exception) {
                Logger.log("service detail e = $e")
            }
        }

        /** The plan is paid: the cloud hub opens and the dialog closes. */
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            fragment.runOnUiThread(ChinaPurchaseDialogCloseTask(fragment))
        }

        @JavascriptInterface
        fun taskGoCloudManager(any: Any) {
            if (any.toString().contains("vlog")) {
                fragment.runOnUiThread(ChinaPurchaseDialogInitTask())
            }
        }

        companion object {
            /** Registers the page's JS API on the dialog's web view and loads the page. */
            @JvmStatic
            fun runBridge(fragment: ChinaPurchaseDialogFragment, helper: PurchaseDialogHelper) {
                val webView = fragment.binding?.dWebview ?: return
                webView.addJavascriptObject(helper, null)
                webView.loadUrl(fragment.pageUrl())
            }

            @JvmStatic
            fun invokeWechatPay(fragment: ChinaPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                if (!fragment.isWeixinInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_WX, orderCode.toString(), callback)
                fragment.subscribePay(CloudManager.getInstance().getWechatOrderInfo(orderCode.toString()),
                    WechatPayInfoObserver(fragment, callback))
            }

            @JvmStatic
            fun invokeAlipay(fragment: ChinaPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI, orderCode.toString(), callback)
                fragment.subscribePay(CloudManager.getInstance().getAlipayOrderInfo(orderCode.toString()),
                    AlipayInfoObserver(fragment, orderCode, callback))
            }

            /** WeChat auto-renew of the order for the plan. */
            @JvmStatic
            fun runUpdate(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                          helper: PurchaseDialogHelper, planId: Ref.ObjectRef<String>) {
                if (!fragment.isWeixinInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_WX_RENEW, orderCode.element, callback)
                val account = BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().geAccount()
                fragment.subscribePay(CloudManager.getInstance().getWechatRenewOrderInfo(orderCode.element, account, planId.element),
                    WechatPayInfoObserver(fragment, callback))
            }

            /** Alipay auto-renew order. */
            @JvmStatic
            fun runLoad(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI_RENEW, orderCode.element, callback)
                fragment.subscribePay(CloudManager.getInstance().getAlipayRenewOrderInfo(orderCode.element),
                    AlipayAutoInfoObserver(fragment, orderCode, callback))
            }

            /** Alipay agreement signing: Alipay opens on the server's sign parameters. */
            @JvmStatic
            fun runBind(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI_RENEW, orderCode.element, callback)
                val signUrl = Ref.ObjectRef<String>()
                signUrl.element = ALIPAY_SIGN_URL
                fragment.subscribePay(CloudManager.getInstance().getAlipaySignParams(orderCode.element),
                    AlipayAutoBrowserObserver(fragment, signUrl, callback))
            }

            @JvmStatic
            fun runRefresh(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>, skuId: Ref.ObjectRef<String>,
                           businessTypes: Ref.ObjectRef<String>) {
                openServiceDetail(uid.element, orderCode.element, skuId.element, businessTypes.element)
            }

            /** The vlog plan's purchase page. */
            @JvmStatic
            fun initDialog() {
                ARouter.getInstance().build("/system/china_purchase")
                    .withString("path", "decodedPath").navigation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(urlKey: String, param: String?): ChinaPurchaseDialogFragment {
            val fragment = ChinaPurchaseDialogFragment()
            fragment.arguments = arguments(urlKey, param)
            return fragment
        }

        @JvmStatic
        fun triggerCallback(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

        @JvmStatic
        fun runClose(fragment: ChinaPurchaseDialogFragment) {
            CloudManager.getInstance().openCloudManagement()
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun runDismiss(fragment: ChinaPurchaseDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
