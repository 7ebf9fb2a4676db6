/*
 * Connects a web page's JavaScript bridge to the purchase dialog fragment by implementing
 * IJavascriptListener. Loading show and hide requests are posted to the fragment's UI thread, web
 * messages are passed to the CloudManager singleton as text, showDialog opens a new purchase
 * dialog with the given parameter, and finish dismisses the hosting dialog. The remaining
 * callbacks are empty or return empty strings.
 */
package com.syvolin.cloud.newCloud.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.syvolin.cloud.newCloud.manager.CloudManager
import wendu.dsbridge.CompletionHandler
import jsbridge.IJavascriptListener

class ChinaUnpaidPurchaseJsBridge(f: ChinaUnpaidPurchaseDialogFragment) : IJavascriptListener {
    private val fragment:ChinaUnpaidPurchaseDialogFragment = f

    override fun handleParam(params:String){
    }

    override fun getMethodResult(params: String): String {
        return ""
    }

    override fun getAnyResult(params: Any): String {
        return ""
    }

    override fun getObjectResult(param: Any):String {
        return ""
    }

    override fun onParamReceived(param:String){
    }

    override fun sendToCloudManager(message: Any){
        CloudManager.getInstance().handleWebMessage(message.toString())
    }

    override fun dismissLoadingFromJs(param: Any){
        // Bridge calls can arrive off the main thread, so the dismissal is wrapped in a runnable
        // and posted to the UI thread instead of touching views here.
        fragment.runOnUiThread(ChinaUnpaidPurchaseDismissRunnable(fragment))
    }

    override fun showLoadingFromJs(param: Any){
        fragment.runOnUiThread(ChinaUnpaidPurchaseLoadingRunnable(fragment))
    }

    override fun invokeSync(param: Any, callBack: CompletionHandler<String>){
    }

    override fun invokeAsync(param: Any, callBack: CompletionHandler<String>){
    }

    override fun setData(any: String){
    }

    override fun showDialog(param:String){
        try {
            ChinaUnpaidPurchaseDialogFragment.newInstance("a59",param).show(fragment.activity)
        }catch (e:Exception){
        }
    }
    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        return
    }

    override fun onLoadError(errMsg: String) {
        return
    }

    override fun onProgressChanged(newProgress: Int) {
        return
    }

    override fun onReceivedTitle(title: String?) {
        return
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
        return
    }

    override fun onPageFinished() {
        return
    }

    override fun onHeightChanged(height:Int){
    }

    override fun finish(){
        // dismissAllowingStateLoss still dismisses after the fragment's state has been saved,
        // where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss()
    }
    /**
     * Static helpers, callable from Java without an instance through JvmStatic, that call the
     * fragment's loading methods directly on whatever thread invokes them.
     */
    companion object {
        @JvmStatic
        fun dismissLoadingFrom(fragment: ChinaUnpaidPurchaseDialogFragment) {
            fragment.dismissLoading()
        }
        @JvmStatic
        fun showLoadingFrom(fragment: ChinaUnpaidPurchaseDialogFragment) {
            fragment.showLoading()
        }
    }
}
