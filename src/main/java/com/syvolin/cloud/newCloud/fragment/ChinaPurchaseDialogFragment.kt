/*
 * Hosts a payment web page inside a dialog and answers the page's calls. onViewCreated stores the
 * binding, prepares the web view through the base class, sets a JS listener and posts a task to
 * the view. runBridge attaches a PurchaseDialogHelper as the page's JS object and loads pageUrl().
 * The helper turns each page request into a Runnable built from this fragment, the order code and
 * the page's CompletionHandler. The companion functions take those same arguments and pass them to
 * the base class's pay, renew and sign methods, each with an observer that holds the same handler.
 * runBridge only works while the binding is set, which is from onViewCreated until onDestroyView.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import cloud.di.ActivityInjector
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentDialogH5Binding
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * The H5 purchase dialog ("a59" and the page's JSON) opened from playback and the purchase pages:
 * the page sells a plan and pays it with WeChat or Alipay through [PurchaseDialogHelper].
 */
class ChinaPurchaseDialogFragment : ChinaPayDialogFragment() {

    override val TAG = "ChinaPurchaseDialogFragment"

    /**
     * Non-null only between onViewCreated and onDestroyView; runBridge reads it and does nothing
     * while it is null.
     */
    var binding: FragmentDialogH5Binding? = null

    override fun inflaterView(): Int = R.layout.T4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivityInjector.getComponent().inject(this)
    }

    /**
     * The base class gets its pay-event Consumer here, built around the callback the base class
     * supplies.
     */
    override fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any?> =
        ChinaPurchaseDialogConsumer(callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentDialogH5Binding.bind(view)
        // Stored before the post below, so the posted work finds a binding unless the view is
        // destroyed first.
        binding = b
        setUpWebView(b.dWebview)
        b.dWebview.setIJavascriptListener(JsApiHandler(this))
        // view.post defers the bridge setup to a later pass of the UI thread's queue, after the
        // web view has been set up and given its listener.
        view.post(ChinaPurchaseDialogBridgeTask(this, PurchaseDialogHelper(this)))
    }

    override fun onDestroyView() {
        // Cleared before super, so a late runBridge sees null and returns instead of touching a
        // destroyed view.
        binding = null
        super.onDestroyView()
    }

    /** What the dialog's page may call. */
    class PurchaseDialogHelper(private val fragment: ChinaPurchaseDialogFragment) : PayPageApi(fragment) {

        /**
         * The page's request becomes a Runnable over this fragment, the order code and the page's
         * CompletionHandler; whoever calls this override decides when it runs.
         */
        override fun wechatPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable =
            ChinaPurchaseDialogArgTask(fragment, orderCode, callback)

        override fun aliPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable =
            ChinaPurchaseDialogInvokeTask(fragment, orderCode, callback)

        /**
         * The renew and sign tasks take Ref.ObjectRef holders. runUpdate, runLoad and runBind read
         * .element when they are called, so a value set after the task was built is the one that
         * is used.
         */
        override fun wechatRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                                     planId: Ref.ObjectRef<String>): Runnable =
            PurchaseDialogUpdateTask(fragment, orderCode, callback, this, planId)

        override fun aliPayRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable =
            PurchaseDialogLoadTask(fragment, orderCode, callback)

        override fun aliPaySignTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable =
            PurchaseDialogBindTask(fragment, orderCode, callback)

        override fun serviceDetailTask(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>,
                                       skuId: Ref.ObjectRef<String>, businessTypes: Ref.ObjectRef<String>): Runnable =
            PurchaseDialogRefreshTask(uid, orderCode, skuId, businessTypes)

        override fun vlogPageTask(): Runnable = ChinaPurchaseDialogInitTask()

        /** The plan is paid: the cloud hub opens and the dialog closes. */
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            // The close is handed to runOnUiThread instead of being done on the thread the page's
            // call arrives on.
            fragment.runOnUiThread(ChinaPurchaseDialogCloseTask(fragment))
        }

        companion object {
            /** Registers the page's JS API on the dialog's web view and loads the page. */
            @JvmStatic
            fun runBridge(fragment: ChinaPurchaseDialogFragment, helper: PurchaseDialogHelper) {
                // Returns with nothing registered or loaded when the view is already gone.
                val webView = fragment.binding?.dWebview ?: return
                // A null namespace puts the helper in the bridge's default namespace, so the page
                // calls its methods by bare name.
                webView.addJavascriptObject(helper, null)
                // Loaded after registration, so the page's first calls already find the helper.
                webView.loadUrl(fragment.pageUrl())
            }

            @JvmStatic
            fun invokeWechatPay(fragment: ChinaPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                fragment.payWechat(orderCode, callback, WechatPayInfoObserver(fragment, callback))
            }

            @JvmStatic
            fun invokeAlipay(fragment: ChinaPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                fragment.payAlipay(orderCode, callback, AlipayInfoObserver(fragment, orderCode, callback))
            }

            @JvmStatic
            fun runUpdate(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                          helper: PurchaseDialogHelper, planId: Ref.ObjectRef<String>) {
                // orderCode and planId are taken from their holders at this moment, not when the
                // task was created.
                fragment.renewWechat(orderCode.element, planId.element, callback, WechatPayInfoObserver(fragment, callback))
            }

            @JvmStatic
            fun runLoad(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                fragment.renewAlipay(orderCode.element, callback, AlipayAutoInfoObserver(fragment, orderCode, callback))
            }

            @JvmStatic
            fun runBind(fragment: ChinaPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                // signAlipay gets a factory instead of an observer; the observer is built only
                // when signAlipay supplies the sign URL.
                fragment.signAlipay(orderCode.element, callback) { signUrl -> AlipayAutoBrowserObserver(fragment, signUrl, callback) }
            }

            @JvmStatic
            fun runRefresh(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>, skuId: Ref.ObjectRef<String>,
                           businessTypes: Ref.ObjectRef<String>) {
                // The holders' current values are passed on in the order uid, orderCode, skuId,
                // businessTypes.
                openServiceDetail(uid.element, orderCode.element, skuId.element, businessTypes.element)
            }

            @JvmStatic
            fun initDialog() {
                openVlogPage()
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
            // The callback's return value is discarded.
            callback.invoke(event)
        }

        @JvmStatic
        fun runClose(fragment: ChinaPurchaseDialogFragment) {
            // The cloud management page opens first. The dialog is then dismissed with state loss
            // allowed, so the close still happens after the host has saved its state.
            CloudManager.getInstance().openCloudManagement()
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun runDismiss(fragment: ChinaPurchaseDialogFragment) {
            // Dismisses without opening anything else.
            fragment.dismissAllowingStateLoss()
        }
    }
}
