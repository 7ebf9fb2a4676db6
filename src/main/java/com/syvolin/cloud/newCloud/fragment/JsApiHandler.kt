/*
 * Implements the bridge listener for the purchase dialog fragment. Most callbacks are empty or
 * return an empty string. finish, showLoadingJs and dismissLoadingJs wrap the fragment in
 * runnables and post them to the UI thread. showDialog opens a new dialog fragment with the
 * received string, and updateCloudData forwards its argument to the CloudManager singleton. The
 * companion gives Java callers static helpers that show and hide the fragment's loading indicator.
 */
package com.syvolin.cloud.newCloud.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import jsbridge.IJavascriptListener
import wendu.dsbridge.CompletionHandler

class JsApiHandler(private val fragment: ChinaPurchaseDialogFragment): IJavascriptListener {
    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?) {}

    override fun onLoadError(errMsg: String) {}

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {}

    override fun onPageFinished() {}

    /**
     * The runnable is posted through runOnUiThread instead of running inline, so it runs on the
     * main thread whichever thread the bridge calls from.
     */
    override fun finish() {
        fragment.runOnUiThread(ChinaPurchaseDialogDismissTask(fragment))
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onReceivedTitle(title: String?) {}

    /**
     * These query methods ignore their argument and always answer with an empty string.
     */
    override fun getAppInfo(IGNORED: Any): String { return "" }

    override fun getMethodResult(IGNORED: String): String { return "" }

    override fun setData(IGNORED: String) {}

    override fun setHeight(moreHeight: Int) {}

    override fun getSessionInfo(IGNORED: Any): String { return "" }

    override fun showLoadingJs(IGNORED: Any) {
        fragment.runOnUiThread(ChinaPurchaseTaskRunnable(fragment))
    }

    override fun dismissLoadingJs(IGNORED: Any) {
        fragment.runOnUiThread(ChinaPurchaseFragmentRunnable(fragment))
    }

    override fun showDialog(dialog: String) {
        try {
            // newInstance's result must cast to BaseDialogFragment. If the cast or show throws,
            // the exception is caught and no dialog appears.
            val dialogFragment = ChinaPurchaseDialogFragment.newInstance("a59", dialog) as BaseDialogFragment
            dialogFragment.show(fragment.activity)
        } catch (e: Exception) {

        }
    }

    override fun updateCloudData(IGNORED: Any) {
        // Any object is accepted and its toString() is what gets sent, so a JSON string passes
        // through unchanged.
        CloudManager.getInstance().updateCloudData(IGNORED.toString())
    }

    override fun callHandlerAsync(method: Any, callback: CompletionHandler<String>) { }

    override fun callHandlerSync(method: Any, callback: CompletionHandler<String>) { }

    override fun onPageEvent(param: String) { }

    override fun onEvent(eventName: String) { }

    override fun onEventMessage(event: String?) {
        super.onEventMessage(event)
    }

    companion object {
        @JvmStatic
        fun displayLoading(fragment: ChinaPurchaseDialogFragment) {
            fragment.showLoading()
        }

        @JvmStatic
        fun hideLoading(fragment: ChinaPurchaseDialogFragment) {
            fragment.dismissLoading()
        }
    }
}
