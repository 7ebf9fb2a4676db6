package jsapi;

import android.webkit.JavascriptInterface;

import com.syvolin.base.BaseApplication;

import datasource.UserDataSource;
import jsbridge.IJavascriptListener;

/**
 * The base of a screen's own JS API object, registered on the page's web view: the screen adds its
 * page calls, and the page's loading, close and cloud-config calls reach the bridge handler the
 * screen sets. Calls arrive on the bridge's thread.
 */
public class BaseJsApi {

    private IJavascriptListener bridgeHandler;

    public void setBridgeHandler(IJavascriptListener handler) {
        bridgeHandler = handler;
    }

    /** The signed-in user and the server the app uses. */
    public UserDataSource getAppConfig() {
        return BaseApplication.getInstance().appComponent.userDataSource();
    }

    private IJavascriptListener handler() {
        return bridgeHandler != null ? bridgeHandler : new IJavascriptListener() { };
    }

    @JavascriptInterface
    public void showLoading(Object param) {
        handler().showLoadingFromJs(param);
    }

    @JavascriptInterface
    public void dismissLoading(Object param) {
        handler().dismissLoadingFromJs(param);
    }

    @JavascriptInterface
    public void finish(Object param) {
        handler().finish();
    }

    @JavascriptInterface
    public void saveCloudConfig(Object param) {
        handler().saveCloudConfig(param);
    }
}
