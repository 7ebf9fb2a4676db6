/*
 * Receives the web page's callbacks for the repurchase fragment through IJavascriptListener. Only
 * a few are acted on. The page title goes into the fragment's title view, and web data is
 * forwarded to the CloudManager instance. Loading show and hide requests are posted to the UI
 * thread as ChinaRepurchaseCompleteTask and ChinaRepurchaseFinishTask, and finish hides the
 * fragment. Every other method does nothing, and the three sync queries return an empty string.
 */
package com.syvolin.cloud.newCloud.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.syvolin.cloud.newCloud.manager.CloudManager
import jsbridge.IJavascriptListener
import wendu.dsbridge.CompletionHandler

internal class RepurchaseJsBridge(private val fragment: ChinaRepurchaseFragment) : IJavascriptListener {

    override fun onLoadError(errMsg: String) {

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onReceivedTitle(title: String?) {
        // binding and tvTitle are nullable, so the title is dropped while the view is unbound.
        fragment.binding?.tvTitle?.text = title
    }

    override fun onPageLoaded() {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {

    }

    override fun onPlainMessage(msg: String) {}

    override fun onTextMessage(msg: String) {}

    override fun onHeightChanged(height: Int) {}

    override fun onRawParam(param: String) {}

    override fun handleCall(method: Any, callback: CompletionHandler<String>) {}

    override fun getSyncResult(method: Any): String {
        return ""
    }

    override fun getNamedSyncResult(method: String): String {
        return ""
    }

    override fun getAnySyncResult(method: Any): String {
        return ""
    }

    override fun handleAsyncCall(method: Any, callback: CompletionHandler<String>) {}

    override fun setData(data: String) {}

    override fun forwardToCloudManager(param: Any) {
        CloudManager.instance().receiveWebData(param.toString())
    }

    override fun showLoadingOnUi(param: Any) {
        // activity is null once the fragment is detached; the task is then not posted.
        fragment.activity?.runOnUiThread(ChinaRepurchaseCompleteTask(fragment))
    }

    override fun dismissLoadingOnUi(param: Any) {
        fragment.activity?.runOnUiThread(ChinaRepurchaseFinishTask(fragment))
    }

    override fun finish(){
        fragment.hideRepurchaseFragment()
    }
}
