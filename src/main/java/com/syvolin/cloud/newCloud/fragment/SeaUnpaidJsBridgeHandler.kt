/*
 * Connects the web page in SeaUnpaidPurchaseFragment to native code through the
 * IJavascriptListener callbacks. Most callbacks have empty bodies. The ones that do work either
 * forward to the fragment, open a purchase dialog over the fragment's activity, or hand data to
 * CloudManager. All calls that change loading indicators or dismiss the fragment go through
 * fragment.runOnUiThread.
 */
package com.syvolin.cloud.newCloud.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import jsbridge.IJavascriptListener
import com.syvolin.cloud.newCloud.manager.CloudManager
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * Handles calls from the web page shown by [SeaUnpaidPurchaseFragment].
 */
class SeaUnpaidJsBridgeHandler(val fragment: SeaUnpaidPurchaseFragment) : IJavascriptListener {

    override fun onError(errMsg: String) {
    }

    override fun onReceivedTitle(title: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
    }

    override fun onPageFinished() {
    }

    override fun onHeightChanged(height: Int) {
    }

    /**
     * Ignores its argument and returns the same constant for every call.
     */
    override fun getDefaultValue(any: Any): String {
        return ""
    }

    /**
     * Passes the support check to the fragment, so the page gets back whatever string isSupport
     * returns for that method name.
     */
    override fun isSupportMethod(method: String): String {
        return fragment.isSupport(method)
    }

    /**
     * Builds the dialog with the fixed first argument "a59" and the page's parameter, then shows
     * it over the fragment's activity. An exception while building or showing it ends the call
     * silently.
     */
    override fun showPurchaseDialog(param: String) {
        try {
            val newInstance =
                ChinaPurchaseDialogFragment.newInstance("a59", param)
            newInstance.show(fragment.activity)
        } catch (e: Exception) {
        }
    }

    /**
     * Whatever object the bridge passes is saved as its toString text.
     */
    override fun saveCloudData(any: Any) {
        CloudManager.getInstance().saveCloudData(any.toString())
    }

    /**
     * Dismisses the loading indicators before the fragment itself, so none stay on screen after it
     * closes. A failure to dismiss is only printed.
     */
    override fun finish() {
        fragment.runOnUiThread {
            fragment.dismissAllLoading()
            try {
                fragment.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setData(any: String) {
    }

    override fun handleCallback(any: Any, callback: CompletionHandler<String>) {
    }

    override fun handleParam(param: String) {
    }

    override fun handleDataEvent(param: String) {
    }

    override fun handleAsyncCallback(any: Any, callback: CompletionHandler<String>) {
    }

    override fun showLoadingAsync(any: Any) {
        fragment.runOnUiThread { fragment.showLoading() }
    }

    override fun hideLoadingAsync(any: Any) {
        fragment.runOnUiThread { fragment.dismissAllLoading() }
    }

    /**
     * A new, empty JSONObject serialises to "{}".
     */
    override fun getEmptyJson(any: Any): String {
        return JSONObject().toString()
    }
}
