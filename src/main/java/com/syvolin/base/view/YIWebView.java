/*
 * Extends the JS bridge web view so that one listener hears page events. setIJavascriptListener
 * hands the listener to the JsApi bridge object. It also installs a WebViewClient and a
 * WebChromeClient that forward URL loads, page start and finish, title, progress and file chooser
 * requests to it. Each forward first checks the listener for null.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jsbridge.IJavascriptListener;
import jsbridge.JsApi;
import wendu.dsbridge.DWebView;

/** The app's web view for its H5 pages, on the JS bridge's web view. */
public class YIWebView extends DWebView {

  private IJavascriptListener javascriptListener;

  private final JsApi jsApi = new JsApi();

  public YIWebView(Context context) {
    super(context);
  }

  public YIWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The screen showing this page: it hears the page's title, progress, loading and links, and
   * answers the page's calls.
   */
  public void setIJavascriptListener(IJavascriptListener listener) {
    javascriptListener = listener;
    jsApi.registerJsBridge(listener);
    // Each call installs fresh clients that replace any set earlier on this view.
    setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (javascriptListener != null) {
          javascriptListener.shouldOverrideUrlLoading(view, url);
        }
        // Returning false lets the web view load the URL itself; the listener is only told about
        // the load and cannot cancel it here.
        return false;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (javascriptListener != null) {
          javascriptListener.onPageStarted(url);
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (javascriptListener != null) {
          // Both overloads are called, the one without the URL first.
          javascriptListener.onPageFinished();
          javascriptListener.onPageFinished(url);
        }
      }
    });
    setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (javascriptListener != null) {
          javascriptListener.onReceivedTitle(title);
        }
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (javascriptListener != null) {
          javascriptListener.onProgressChanged(newProgress);
        }
      }

      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                       FileChooserParams fileChooserParams) {
        if (javascriptListener != null) {
          javascriptListener.onShowFileChooser(filePathCallback, fileChooserParams);
          // Returning true means the listener now owns filePathCallback and must invoke it; with
          // no listener, false leaves the chooser to the web view's default handling.
          return true;
        }
        return false;
      }
    });
  }

  public IJavascriptListener getIJavascriptListener() {
    return javascriptListener;
  }

  /** The object the page calls; each call reaches the screen's listener. */
  public JsApi getJsApi() {
    return jsApi;
  }
}
