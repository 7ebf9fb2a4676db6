package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import cloud.di.ActivityInjector
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentDialogRepurchaseBinding
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import logging.Logger
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * The dialog for an order not paid yet ("a59" and the page's JSON): the page offers to pay it with
 * WeChat or Alipay through [ChinaUnpaidPurchaseActions].
 */
class ChinaUnpaidPurchaseDialogFragment : ChinaPayDialogFragment() {

    override val TAG = "ChinaUnpaidPurchaseDialogFragment"

    var binding: FragmentDialogRepurchaseBinding? = null

    override fun inflaterView(): Int = R.layout.V4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivityInjector.getComponent().inject(this)
    }

    override fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any?> =
        ChinaUnpaidPurchaseConsumer(callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentDialogRepurchaseBinding.bind(view)
        binding = b
        setUpWebView(b.dWebview)
        b.dWebview.setIJavascriptListener(ChinaUnpaidPurchaseJsBridge(this))
        view.post(ChinaUnpaidPurchaseRunnable(this, ChinaUnpaidPurchaseActions(this)))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** What the unpaid-order page may call. */
    class ChinaUnpaidPurchaseActions(private val fragment: ChinaUnpaidPurchaseDialogFragment) {

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(ChinaUnpaidPurchaseBridgeTask(fragment, orderCode, callback))
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            fragment.runOnUiThread(ChinaUnpaidPurchaseInvokeTask(fragment, orderCode, callback))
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
                fragment.runOnUiThread(ChinaUnpaidStateRunnable(fragment, orderCode, callback, this, planId))
            } catch (e: Exception) {
                Logger.log("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            try {
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = JSONObject(code.toString()).getString("orderCode")
                fragment.runOnUiThread(ChinaUnpaidPurchaseRunnable2(fragment, orderCode, callback))
            } catch (e: Exception) {
                Logger.log("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            try {
                val orderCode = Ref.ObjectRef<String>()
                orderCode.element = JSONObject(code.toString()).getString("orderCode")
                fragment.runOnUiThread(ChinaUnpaidAltRunnable(fragment, orderCode, callback))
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
                fragment.runOnUiThread(ChinaUnpaidFinishRunnable(uid, orderCode, skuId, businessTypes))
            } catch (e: Exception) {
                Logger.log("service detail e = $e")
            }
        }

        /** The order is paid: the cloud hub opens and the dialog closes. */
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            CloudManager.getInstance().openCloudManagement()
            fragment.runOnUiThread(ChinaUnpaidPurchaseDismissTask(fragment))
        }

        /** The user leaves the order unpaid. */
        @JavascriptInterface
        fun cancelOrder(any: Any) {
            fragment.runOnUiThread(ChinaUnpaidPurchaseCancelTask(fragment))
        }

        @JavascriptInterface
        fun taskGoCloudManager(any: Any) {
            if (any.toString().contains("vlog")) {
                fragment.runOnUiThread(ChinaUnpaidPurchaseCallRunnable())
            }
        }

        companion object {
            /** Registers the page's JS API on the dialog's web view and loads the page. */
            @JvmStatic
            fun invokeAction(fragment: ChinaUnpaidPurchaseDialogFragment, actions: ChinaUnpaidPurchaseActions) {
                val webView = fragment.binding?.dWebview ?: return
                webView.addJavascriptObject(actions, null)
                webView.loadUrl(fragment.pageUrl())
            }

            @JvmStatic
            fun runBridge(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                if (!fragment.isWeixinInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_WX, orderCode.toString(), callback)
                fragment.subscribePay(CloudManager.getInstance().getWechatOrderInfo(orderCode.toString()),
                    WechatPayCallback(fragment, callback))
            }

            @JvmStatic
            fun runInvoke(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI, orderCode.toString(), callback)
                fragment.subscribePay(CloudManager.getInstance().getAlipayOrderInfo(orderCode.toString()),
                    AlipayPayCallback(fragment, orderCode, callback))
            }

            /** WeChat auto-renew of the order for the plan. */
            @JvmStatic
            fun runUnpaidState(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                               actions: ChinaUnpaidPurchaseActions, planId: Ref.ObjectRef<String>) {
                if (!fragment.isWeixinInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_WX_RENEW, orderCode.element, callback)
                val account = BaseApplication.getInstance().appComponent.userDataSource().getUserAccount().geAccount()
                fragment.subscribePay(CloudManager.getInstance().getWechatRenewOrderInfo(orderCode.element, account, planId.element),
                    WechatPayCallback(fragment, callback))
            }

            /** Alipay auto-renew order. */
            @JvmStatic
            fun runUnpaidPurchase(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI_RENEW, orderCode.element, callback)
                fragment.subscribePay(CloudManager.getInstance().getAlipayRenewOrderInfo(orderCode.element),
                    AlipayAutoPayCallback(fragment, orderCode, callback))
            }

            /** Alipay agreement signing: Alipay opens on the server's sign parameters. */
            @JvmStatic
            fun runUnpaidAlt(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                if (!fragment.isAliPayInstalled(fragment.requireContext())) return
                fragment.startPay(TYPE_ALI_RENEW, orderCode.element, callback)
                val signUrl = Ref.ObjectRef<String>()
                signUrl.element = ALIPAY_SIGN_URL
                fragment.subscribePay(CloudManager.getInstance().getAlipaySignParams(orderCode.element),
                    AlipayAutoOpenCallback(fragment, signUrl, callback))
            }

            @JvmStatic
            fun runUnpaidFinish(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>, skuId: Ref.ObjectRef<String>,
                                businessTypes: Ref.ObjectRef<String>) {
                openServiceDetail(uid.element, orderCode.element, skuId.element, businessTypes.element)
            }

            /** The vlog plan's purchase page. */
            @JvmStatic
            fun invokeCallback() {
                ARouter.getInstance().build("/system/china_purchase")
                    .withString("path", "decodedPath").navigation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(urlKey: String, param: String?): ChinaUnpaidPurchaseDialogFragment {
            val fragment = ChinaUnpaidPurchaseDialogFragment()
            fragment.arguments = arguments(urlKey, param)
            return fragment
        }

        @JvmStatic
        fun triggerCallback(callback: Function1<Any?, Any?>, event: Any?) {
            callback.invoke(event)
        }

        @JvmStatic
        fun runCancel(fragment: ChinaUnpaidPurchaseDialogFragment) {
            fragment.dismissLoading()
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun runDismiss(fragment: ChinaUnpaidPurchaseDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
