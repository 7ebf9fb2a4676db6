/*
 * Shows E911 web pages in a WebView and gives page script a bridge whose callbacks decide what
 * happens next. A request for a new page restarts the activity on that path. A payment or
 * authorization result shows a loader and queries E911 info, and an observer then picks the next
 * screen. Any other result closes the screen. Keyboard handling depends on whether the page path
 * or URL contains "noonlight".
 */
package com.syvolin.cloud.e911.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.util.KeyBoardListener
import com.syvolin.cloud.e911.E911Manager
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger

@Route(path = "/e911/webview")
class E911Activity : H5Activity() {

    private val E911_SUCESSS_BUY = "3"

    private val PAYMENT_TYPE_DHPAY = "dhpay"
    /**
     * The same bridge instance is returned from getJsApi and registered in init, so both routes
     * reach one object.
     */
    private var jsApi: E911JsApi = E911JsApi()

    override fun getJsApi(): JsApi {
        Logger.debug("use e911 js api")
        return jsApi
    }

    override fun init() {
        super.init()
        // dWebView must be non-null once super.init() returns, or this throws. Page script reaches
        // the bridge methods under the name "subscription".
        dWebView!!.addJavascriptObject(jsApi, "subscription")

        // The old listener is released before a new one is made, so listeners never stack.
        if (pagePath.contains("noonlight")) {
            showKeyboard()
            keyBoardListener?.release()
            keyBoardListener = KeyBoardListener(this)
        } else {
            keyBoardListener?.release()
        }
    }

    inner class E911JsApi : JsApi() {

        /**
         * The WebView calls bridge methods off the main thread, so each one moves its work onto
         * the UI thread.
         */
        @JavascriptInterface
        override fun startNewPage(any: Any) {
            runOnUiThread(OnResultTask(this@E911Activity, any))
        }

        @JavascriptInterface
        fun paymentSuccess(json: Any) {
            // The purchase check runs only when the value's string form equals E911_SUCESSS_BUY.
            // Any other value just closes the screen.
            if (E911_SUCESSS_BUY == json.toString()) {
                runOnUiThread(OnCreateTask(this@E911Activity))
            } else {
                runOnUiThread { finish() }
            }
        }

        @JavascriptInterface
        fun paymentFail(json: Any) {
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        fun e911AuthSuccess(json: Any) {
            runOnUiThread(OnResumeTask(this@E911Activity))
        }

        @JavascriptInterface
        fun e911AuthFail(json: Any) {
            runOnUiThread { finish() }
        }
    }

    /**
     * The soft keyboard is requested with flags 0, targeting the WebView.
     */
    private fun showKeyboard() {
        Logger.info("show keyboard")
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        doInUI { inputManager.showSoftInput(dWebView, 0) }
    }

    override fun onNavigationIconClick(view: View?) {
        finish()
    }

    override fun onBackPressed() {
        // Back steps through WebView history first and closes the activity only when there is none
        // left.
        if (dWebView!!.canGoBack()) {
            dWebView?.goBack()
        } else {
            finish()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
        // url is force-unwrapped, so a null URL throws. This runs the same branch test as init,
        // but on each navigation.
        if (url!!.contains("noonlight")) {
            showKeyboard()
            keyBoardListener?.release()
            keyBoardListener = KeyBoardListener(this)
        } else {
            keyBoardListener?.release()
            // A page that is not a partner page puts away the keyboard an earlier one forced up.
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            doInUI(HideKeyboardTask(inputManager, this))
        }
        // Keyboard handling finishes before the base navigation logic runs.
        super.shouldOverrideUrlLoading(view, url)
    }

    companion object {

        /**
         * Replaces the activity with a new instance that loads the given path, rather than
         * navigating inside the current WebView.
         */
        @JvmStatic
        fun onResultE911(activity: E911Activity, any: Any) {
            activity.finish()
            val intent = Intent(activity, E911Activity::class.java)
            // The target page travels as the "path" extra, taken from any.toString().
            intent.putExtra("path", any.toString())
            activity.startActivity(intent)
        }

        /** The page reported a paid E911 purchase: the server is asked whether it has it. */
        @JvmStatic
        fun onCreateE911(activity: E911Activity) {
            activity.showLoading()
            // Results arrive on the main thread, and the subscription is bound to the activity's
            // scope provider, so it ends with the activity.
            E911Manager.instance.queryE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(E911PaymentObserver(activity))
        }

        /** The partner page reported an authorization: the E911 state is asked again. */
        @JvmStatic
        fun onResumeE911(activity: E911Activity) {
            activity.showLoading()
            E911Manager.instance.queryE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(E911AuthObserver(activity))
        }

        @JvmStatic
        fun hideKeyboard(inputManager: InputMethodManager, activity: E911Activity) {
            // Uses the WebView's window token, which is null if dWebView is null.
            inputManager.hideSoftInputFromWindow(activity.dWebView?.windowToken, 0)
        }
    }
}
