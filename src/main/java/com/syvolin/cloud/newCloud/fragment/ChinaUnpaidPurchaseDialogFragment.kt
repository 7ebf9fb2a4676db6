/*
 * Hosts the unpaid-order web page in a dialog and answers its calls. onViewCreated stores the
 * binding, prepares the web view through the base class, sets a JS listener and posts a task to
 * the view. invokeAction registers a ChinaUnpaidPurchaseActions as the page's JS object and loads
 * pageUrl(). The actions object turns each page request into a Runnable built from the fragment
 * and the page's CompletionHandler. The companion functions pass those same arguments to the base
 * class's pay, renew and sign methods. The page can also cancel: runCancel hides the loading
 * before dismissing the dialog, while runDismiss only dismisses.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import cloud.di.ActivityInjector
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentDialogRepurchaseBinding
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import wendu.dsbridge.CompletionHandler

/**
 * The dialog for an order not paid yet ("a59" and the page's JSON): the page offers to pay it with
 * WeChat or Alipay through [ChinaUnpaidPurchaseActions].
 */
class ChinaUnpaidPurchaseDialogFragment : ChinaPayDialogFragment() {

    override val TAG = "ChinaUnpaidPurchaseDialogFragment"

    /**
     * Non-null only between onViewCreated and onDestroyView; invokeAction returns without doing
     * anything while it is null.
     */
    var binding: FragmentDialogRepurchaseBinding? = null

    override fun inflaterView(): Int = R.layout.V4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivityInjector.getComponent().inject(this)
    }

    /**
     * The base class gets its pay-event Consumer here, built around the callback it supplies.
     */
    override fun payEventConsumer(callback: (Any?) -> Unit): Consumer<Any?> =
        ChinaUnpaidPurchaseConsumer(callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentDialogRepurchaseBinding.bind(view)
        // Set before the post below, so the deferred bridge setup can find the web view.
        binding = b
        setUpWebView(b.dWebview)
        b.dWebview.setIJavascriptListener(ChinaUnpaidPurchaseJsBridge(this))
        // view.post runs the bridge setup on a later pass of the UI thread's queue, after the web
        // view has been prepared and given its listener.
        view.post(ChinaUnpaidPurchaseRunnable(this, ChinaUnpaidPurchaseActions(this)))
    }

    override fun onDestroyView() {
        // Cleared before super, so a posted setup arriving after destruction sees null and stops.
        binding = null
        super.onDestroyView()
    }

    /** What the unpaid-order page may call. */
    class ChinaUnpaidPurchaseActions(private val fragment: ChinaUnpaidPurchaseDialogFragment) : PayPageApi(fragment) {

        /**
         * Each page request becomes a Runnable over this fragment, the order code and the page's
         * handler; the caller of the override chooses when it runs.
         */
        override fun wechatPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable =
            ChinaUnpaidPurchaseBridgeTask(fragment, orderCode, callback)

        override fun aliPayTask(orderCode: Any, callback: CompletionHandler<String>): Runnable =
            ChinaUnpaidPurchaseInvokeTask(fragment, orderCode, callback)

        /**
         * Holder arguments are read through .element only when the companion function runs, so the
         * latest order code and plan id are the ones used.
         */
        override fun wechatRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                                     planId: Ref.ObjectRef<String>): Runnable =
            ChinaUnpaidStateRunnable(fragment, orderCode, callback, this, planId)

        override fun aliPayRenewTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable =
            ChinaUnpaidPurchasePayRunnable(fragment, orderCode, callback)

        override fun aliPaySignTask(orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>): Runnable =
            ChinaUnpaidAltRunnable(fragment, orderCode, callback)

        override fun serviceDetailTask(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>,
                                       skuId: Ref.ObjectRef<String>, businessTypes: Ref.ObjectRef<String>): Runnable =
            ChinaUnpaidFinishRunnable(uid, orderCode, skuId, businessTypes)

        override fun vlogPageTask(): Runnable = ChinaUnpaidPurchaseCallRunnable()

        /** The order is paid: the cloud hub opens and the dialog closes. */
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            // Runs on whichever thread delivered the page's call, before the dismissal is queued;
            // only the dismissal goes through runOnUiThread.
            CloudManager.getInstance().openCloudManagement()
            fragment.runOnUiThread(ChinaUnpaidPurchaseDismissTask(fragment))
        }

        /** The user leaves the order unpaid. */
        @JavascriptInterface
        fun cancelOrder(any: Any) {
            // Cancelling is queued through runOnUiThread like the dismissal, without opening the
            // cloud management page.
            fragment.runOnUiThread(ChinaUnpaidPurchaseCancelTask(fragment))
        }

        companion object {
            /** Registers the page's JS API on the dialog's web view and loads the page. */
            @JvmStatic
            fun invokeAction(fragment: ChinaUnpaidPurchaseDialogFragment, actions: ChinaUnpaidPurchaseActions) {
                // Returns with nothing registered or loaded when the view is already gone.
                val webView = fragment.binding?.dWebview ?: return
                // A null namespace registers the actions in the bridge's default namespace, so the
                // page calls them by bare name.
                webView.addJavascriptObject(actions, null)
                // Loaded only after registration, so the page's first calls find the actions.
                webView.loadUrl(fragment.pageUrl())
            }

            @JvmStatic
            fun runBridge(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                fragment.payWechat(orderCode, callback, WechatPayCallback(fragment, callback))
            }

            @JvmStatic
            fun runInvoke(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Any, callback: CompletionHandler<String>) {
                fragment.payAlipay(orderCode, callback, AlipayPayCallback(fragment, orderCode, callback))
            }

            @JvmStatic
            fun runUnpaidState(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>,
                               actions: ChinaUnpaidPurchaseActions, planId: Ref.ObjectRef<String>) {
                // Both values are taken from their holders at this moment, not when the task was
                // created.
                fragment.renewWechat(orderCode.element, planId.element, callback, WechatPayCallback(fragment, callback))
            }

            @JvmStatic
            fun runUnpaidPurchase(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                // The order code in the holder is read now; the observer also keeps the holder
                // itself, along with the page's callback.
                fragment.renewAlipay(orderCode.element, callback, AlipayAutoPayCallback(fragment, orderCode, callback))
            }

            @JvmStatic
            fun runUnpaidAlt(fragment: ChinaUnpaidPurchaseDialogFragment, orderCode: Ref.ObjectRef<String>, callback: CompletionHandler<String>) {
                // signAlipay gets a factory instead of an observer; the observer is built only
                // once signAlipay provides the sign URL.
                fragment.signAlipay(orderCode.element, callback) { signUrl -> AlipayAutoOpenCallback(fragment, signUrl, callback) }
            }

            @JvmStatic
            fun runUnpaidFinish(uid: Ref.ObjectRef<String>, orderCode: Ref.ObjectRef<String>, skuId: Ref.ObjectRef<String>,
                                businessTypes: Ref.ObjectRef<String>) {
                // The holders' current values are passed on in the order uid, orderCode, skuId,
                // businessTypes.
                openServiceDetail(uid.element, orderCode.element, skuId.element, businessTypes.element)
            }

            @JvmStatic
            fun invokeCallback() {
                openVlogPage()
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
            // The callback's return value is discarded.
            callback.invoke(event)
        }

        @JvmStatic
        fun runCancel(fragment: ChinaUnpaidPurchaseDialogFragment) {
            // dismissLoading runs before the dialog goes, so any indicator the fragment is showing
            // is not left behind after a cancel.
            fragment.dismissLoading()
            // Dismissing with state loss allowed lets the cancel close the dialog even after the
            // host has saved its state.
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun runDismiss(fragment: ChinaUnpaidPurchaseDialogFragment) {
            // Dismisses only; the cloud management page was already opened in paymentSuccess.
            fragment.dismissAllowingStateLoss()
        }
    }
}
