package com.syvolin.base.h5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.base.R;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.KeyBoardListener;
import com.syvolin.base.view.YIWebView;

/**
 * Shows the H5 page named by the Intent extra {@code "path"} below the title bar, which takes the
 * page's title. The page reaches the app through {@link #getJsApi()}, registered as the bridge's
 * default object.
 */
public class H5Activity extends SimpleBarRootActivity {

    public static final String KEY_PATH = "path";

    /** The page's web view; set by {@link #init()}. */
    protected YIWebView dWebView;
    /** The URL this activity opened with; empty when none was given. */
    protected String pagePath = "";
    /** Keeps the page above the soft keyboard where a page asks for it. */
    protected KeyBoardListener keyBoardListener;

    private JsApi jsApi;

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra(KEY_PATH, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_h5);
        String path = getIntent().getStringExtra(KEY_PATH);
        pagePath = path == null ? "" : path;
        init();
    }

    /** Sets up the web view, registers the JS API and loads {@link #pagePath}. */
    protected void init() {
        dWebView = findView(R.id.base_web_view);
        WebSettings settings = dWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        dWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                H5Activity.this.shouldOverrideUrlLoading(view, url);
                return true;
            }
        });
        dWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        dWebView.addJavascriptObject(getJsApi(), null);
        if (!TextUtils.isEmpty(pagePath)) {
            dWebView.loadUrl(pagePath);
        }
    }

    /** The object the page calls through the bridge's default namespace. */
    public JsApi getJsApi() {
        if (jsApi == null) {
            jsApi = new JsApi();
        }
        return jsApi;
    }

    /** A link inside the page was followed; the page's web view loads it. */
    public void shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null && url != null) {
            view.loadUrl(url);
        }
    }

    /** Runs the action on the main thread: at once when already there, otherwise posted. */
    public void doInUI(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            getHandler().post(action);
        }
    }

    @Override
    protected void onDestroy() {
        if (keyBoardListener != null) {
            keyBoardListener.release();
            keyBoardListener = null;
        }
        if (dWebView != null) {
            dWebView.destroy();
        }
        super.onDestroy();
    }

    /** What an H5 page may call. */
    public class JsApi {

        /** Opens the given URL in a new page of this kind. */
        @JavascriptInterface
        public void startNewPage(Object any) {
            String url = String.valueOf(any);
            doInUI(() -> {
                Intent intent = new Intent(H5Activity.this, H5Activity.this.getClass());
                intent.putExtra(KEY_PATH, url);
                startActivity(intent);
            });
        }
    }
}
