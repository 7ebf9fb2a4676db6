/*
 * Each method the page can call forwards its argument to the screen's listener, turning it into
 * text or an int where the listener asks for one. Calls made before any listener is registered, or
 * after null is registered, reach the interface's default bodies.
 */
package jsbridge;

import android.webkit.JavascriptInterface;

import wendu.dsbridge.CompletionHandler;

/**
 * The object an H5 page calls through the JS bridge. The page's calls reach the listener the
 * screen registered ({@link #registerJsBridge}); screens extend it with their own page calls.
 */
public class JsApi {

  private IJavascriptListener jsBridge;

  /** The screen's listener that hears the page's calls. */
  public void registerJsBridge(IJavascriptListener listener) {
    jsBridge = listener;
  }

  /**
   * While no listener is set, a fresh empty anonymous implementation is made on each call. It
   * compiles only because every interface method has a default body.
   */
  protected IJavascriptListener listener() {
    return jsBridge != null ? jsBridge : new IJavascriptListener() { };
  }

  @JavascriptInterface
  public void openApp(Object param) {
    listener().openApp(param);
  }

  @JavascriptInterface
  public void closePage(Object param) {
    listener().closePage(param);
  }

  @JavascriptInterface
  public void finish(Object param) {
    listener().finish();
  }

  @JavascriptInterface
  public void openWebPage(Object path) {
    listener().openWebPage(path);
  }

  @JavascriptInterface
  public void openUrl(Object url) {
    // String.valueOf turns a null argument into the text "null" instead of passing null, and so
    // does every converting method below.
    listener().openUrl(String.valueOf(url));
  }

  @JavascriptInterface
  public void share(Object param) {
    listener().share(param);
  }

  @JavascriptInterface
  public void showPurchaseDialog(Object param) {
    listener().showPurchaseDialog(String.valueOf(param));
  }

  @JavascriptInterface
  public void showToast(Object message) {
    listener().showToast(String.valueOf(message));
  }

  @JavascriptInterface
  public void setData(Object data) {
    listener().setData(String.valueOf(data));
  }

  @JavascriptInterface
  public void onEvent(Object event) {
    listener().onEvent(event);
  }

  @JavascriptInterface
  public void onAction(Object param) {
    listener().onAction(param);
  }

  @JavascriptInterface
  public void onMessage(Object message) {
    listener().onMessage(String.valueOf(message));
  }

  @JavascriptInterface
  public void trackEvent(Object eventName) {
    listener().trackEvent(String.valueOf(eventName));
  }

  @JavascriptInterface
  public void onDeviceSelected(Object uid) {
    listener().onDeviceSelected(String.valueOf(uid));
  }

  @JavascriptInterface
  public void onUidChanged(Object uid) {
    listener().onUidChanged(String.valueOf(uid));
  }

  @JavascriptInterface
  public void onContentHeightChanged(Object height) {
    // The text must parse as a whole int, so "120.5" or "null" makes parseInt throw
    // NumberFormatException before the listener is reached.
    listener().onContentHeightChanged(Integer.parseInt(String.valueOf(height)));
  }

  @JavascriptInterface
  public void callNative(Object param, CompletionHandler<String> callback) {
    // The page gets its answer only through callback, which the listener must complete; the two
    // async methods below work the same way.
    listener().callNative(param, callback);
  }

  @JavascriptInterface
  public void callNativeAsync(Object param, CompletionHandler<String> callback) {
    listener().callNativeAsync(param, callback);
  }

  @JavascriptInterface
  public void requestAsync(Object param, CompletionHandler<String> callback) {
    listener().requestAsync(param, callback);
  }
}
