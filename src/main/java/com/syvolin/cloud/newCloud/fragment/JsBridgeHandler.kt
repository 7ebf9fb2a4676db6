/*
 * Answers the web page's JS bridge calls for BindRetainFragment. Show and hide loading requests
 * are posted to the UI thread as BindRetainStartTask and BindRetainResumeTask. finish hides the
 * fragment, and saveCloudConfig passes the value to CloudManager as text. Every other callback
 * does nothing, and the three getters answer with an empty string.
 */
package com.syvolin.cloud.newCloud.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import jsbridge.IJavascriptListener
import com.syvolin.cloud.newCloud.manager.CloudManager
import wendu.dsbridge.CompletionHandler

class JsBridgeHandler(val fragment: BindRetainFragment): IJavascriptListener {
    override fun onBridgeInit() {

    }

    override fun dismissLoadingFromJs(any: Any) {
        // runOnUiThread moves the task onto the main thread. When the fragment has no activity,
        // the safe call skips it and the request is dropped.
        fragment.activity?.runOnUiThread(BindRetainResumeTask(fragment))
    }

    override fun finish() {
        fragment.hideRetainFragment()
    }

    /**
     * Returns "" whatever the page passes, as do getMethodResult and getConfigData.
     */
    override fun getStringData(any: Any): String {
        return ""
    }

    override fun getMethodResult(method: String): String {
        return ""
    }

    override fun onError(errMsg: String) {

    }

    override fun getConfigData(any: Any): String {
        return ""
    }

    override fun onBridgeEvent(param: String) {
    }

    override fun onBridgeParam(param: String) {
    }

    override fun saveCloudConfig(any: Any) {
        // Whatever type the page sends, its toString text is what CloudManager saves.
        CloudManager.instance.saveConfig(any.toString())
    }

    override fun showLoadingFromJs(any: Any) {
        fragment.activity?.runOnUiThread(BindRetainStartTask(fragment))
    }

    override fun onPayParam(param: String) {
    }

    override fun setData(any: String) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {

    }

    override fun onProgress(progress: Int) {
    }

    override fun onPageTitle(title: String?) {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
    }

    override fun setPageHeight(height: Int) {
    }

    override fun registerSyncHandler(any: Any, callback: CompletionHandler<String>) {
    }

    override fun registerHandler(any: Any, callback: CompletionHandler<String>) {
    }
}
