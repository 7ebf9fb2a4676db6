/*
 * Every method has a default, so a screen's listener overrides only the calls its page makes. A
 * void call it leaves alone does nothing, and a String getter it leaves alone answers an empty
 * string rather than null. BaseJsApi forwards its page's showLoading, dismissLoading and
 * saveCloudConfig calls to showLoadingFromJs, dismissLoadingFromJs and saveCloudConfig here. Many
 * methods differ only in name or parameter type, and each is a separate method. Overriding one
 * does not catch calls made to another, so a screen must override the exact name its caller uses.
 */
package jsbridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.CompletionHandler;

/**
 * What an H5 page shown in a {@link com.syvolin.base.view.YIWebView} asks of the screen that shows
 * it: the web view's own events (title, progress, page loaded, links, file chooser) and the page's
 * calls (loading, close, data, dialogs, handlers). Each screen overrides the calls its page makes;
 * every other call does nothing and every getter answers "".
 */
public interface IJavascriptListener {

    // The web view's events.

    default void onReceivedTitle(String title) {
    }

    /**
     * This is separate from onReceivedTitle and onPageTitle; a screen that overrides only one of
     * them misses calls made to the others.
     */
    default void onTitleChanged(String title) {
    }

    default void onProgressChanged(int progress) {
    }

    default void onProgress(int progress) {
    }

    default void onPageTitle(String title) {
    }

    default void onPageStarted(String url) {
    }

    /**
     * These are two overloads. A call with a URL reaches only the one-argument method, and a call
     * without a URL reaches only this one.
     */
    default void onPageFinished() {
    }

    default void onPageFinished(String url) {
    }

    default void onPageLoaded() {
    }

    default void onPageReady() {
    }

    default void onReady() {
    }

    default void onBridgeInit() {
    }

    default void onUrlChanged(String url) {
    }

    /**
     * The method returns void, so an override can only observe the URL; it cannot report a
     * decision about loading back through this method.
     */
    default void shouldOverrideUrlLoading(WebView view, String url) {
    }

    default void onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                   WebChromeClient.FileChooserParams fileChooserParams) {
    }

    /**
     * This has the same parameters as onShowFileChooser but is a distinct method; the callback is
     * only answered if the screen overrides the one actually called.
     */
    default void openFileChooser(ValueCallback<Uri[]> filePathCallback,
                                 WebChromeClient.FileChooserParams fileChooserParams) {
    }

    default void onLoadError(String errMsg) {
    }

    default void onError(String errMsg) {
    }

    // The page's height.

    default void setHeight(int height) {
    }

    default void setPageHeight(int height) {
    }

    default void onHeightChanged(int height) {
    }

    default void onContentHeightChanged(int height) {
    }

    // Closing and loading.

    default void finish() {
    }

    default void closePage(Object param) {
    }

    default void showLoadingJs(Object param) {
    }

    default void dismissLoadingJs(Object param) {
    }

    /**
     * BaseJsApi.showLoading calls this method, so it is the one to override to show a page's
     * loading indicator.
     */
    default void showLoadingFromJs(Object param) {
    }

    /**
     * BaseJsApi.dismissLoading calls this method, which is the counterpart to showLoadingFromJs.
     */
    default void dismissLoadingFromJs(Object param) {
    }

    default void showLoadingAsync(Object param) {
    }

    default void hideLoadingAsync(Object param) {
    }

    default void showLoadingOnUi(Object param) {
    }

    default void dismissLoadingOnUi(Object param) {
    }

    default void showToast(String message) {
    }

    // Dialogs and pages the page opens.

    default void showDialog(String param) {
    }

    default void showPurchaseDialog(String param) {
    }

    default void openApp(Object param) {
    }

    default void openUrl(String url) {
    }

    default void openWebPage(Object path) {
    }

    default void share(Object param) {
    }

    // Data the page hands over or asks for.

    default void setData(String data) {
    }

    default void updateCloudData(Object data) {
    }

    /**
     * BaseJsApi.saveCloudConfig passes the page's object here unchanged.
     */
    default void saveCloudConfig(Object data) {
    }

    default void saveCloudData(Object data) {
    }

    default void sendToCloudManager(Object message) {
    }

    default void forwardToCloudManager(Object param) {
    }

    /**
     * Callers of these getters receive an empty string when the screen does not override them, so
     * they cannot tell a missing answer from an empty one.
     */
    default String getAppInfo(Object param) {
        return "";
    }

    default String getSessionInfo(Object param) {
        return "";
    }

    default String getMethodResult(String method) {
        return "";
    }

    default String getAnyResult(Object param) {
        return "";
    }

    default String getObjectResult(Object param) {
        return "";
    }

    default String getStringData(Object param) {
        return "";
    }

    default String getConfigData(Object param) {
        return "";
    }

    default String getDefaultValue(Object param) {
        return "";
    }

    default String getEmptyJson(Object param) {
        return "";
    }

    default String getSyncResult(Object method) {
        return "";
    }

    default String getNamedSyncResult(String method) {
        return "";
    }

    default String getAnySyncResult(Object method) {
        return "";
    }

    default String getDeviceInfo(Object param) {
        return "";
    }

    default String getCloudInfo(Object param) {
        return "";
    }

    default String getData(Object param) {
        return "";
    }

    default String getBridgeVersion(String param) {
        return "";
    }

    default String isSupportMethod(String method) {
        return "";
    }

    default String checkSupport(String method) {
        return "";
    }

    // Events and messages.

    default void onPageEvent(String param) {
    }

    default void onEvent(String eventName) {
    }

    /**
     * Java picks the overload from the argument's declared type at compile time, so a String held
     * in an Object variable reaches this method, not onEvent(String).
     */
    default void onEvent(Object event) {
    }

    default void onEventMessage(String event) {
    }

    default void onBridgeEvent(String param) {
    }

    default void onBridgeParam(String param) {
    }

    default void onPayParam(String param) {
    }

    default void handleParam(String param) {
    }

    default void onParamReceived(String param) {
    }

    default void handleDataEvent(String param) {
    }

    default void onPlainMessage(String msg) {
    }

    default void onTextMessage(String msg) {
    }

    default void onRawParam(String param) {
    }

    default void onMessage(String message) {
    }

    default void onAction(Object param) {
    }

    default void trackEvent(String eventName) {
    }

    default void onUidChanged(String uid) {
    }

    default void onDeviceSelected(String uid) {
    }

    // Calls the page makes with a handler to answer.

    default void callHandlerAsync(Object method, CompletionHandler<String> callback) {
    }

    /**
     * None of these defaults calls the CompletionHandler. Unless the screen overrides the method
     * and completes the handler, the caller waiting on it gets no answer.
     */
    default void callHandlerSync(Object method, CompletionHandler<String> callback) {
    }

    default void invokeAsync(Object param, CompletionHandler<String> callback) {
    }

    default void invokeSync(Object param, CompletionHandler<String> callback) {
    }

    default void registerHandler(Object param, CompletionHandler<String> callback) {
    }

    default void registerSyncHandler(Object param, CompletionHandler<String> callback) {
    }

    default void handleCallback(Object param, CompletionHandler<String> callback) {
    }

    default void handleAsyncCallback(Object param, CompletionHandler<String> callback) {
    }

    default void handleCall(Object method, CompletionHandler<String> callback) {
    }

    default void handleAsyncCall(Object method, CompletionHandler<String> callback) {
    }

    default void callNative(Object param, CompletionHandler<String> callback) {
    }

    default void callNativeAsync(Object param, CompletionHandler<String> callback) {
    }

    default void requestAsync(Object param, CompletionHandler<String> callback) {
    }
}
