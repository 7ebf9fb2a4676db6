package jsapi;

import android.webkit.JavascriptInterface;

import com.syvolin.base.BaseApplication;

import datasource.UserDataSource;
import jsbridge.IJavascriptListener;
import jsbridge.JsApi;

/**
 * The base of a screen's own JS API object, registered on the page's web view: the screen adds its
 * page calls, and the page's loading and cloud-config calls, with the bridge's own, reach the bridge
 * handler the screen sets. Calls arrive on the bridge's thread.
 */
public class BaseJsApi extends JsApi {

    public void setBridgeHandler(IJavascriptListener handler) {
        registerJsBridge(handler);
    }

    /** The signed-in user and the server the app uses. */
    public UserDataSource getAppConfig() {
        return BaseApplication.getInstance().appComponent.userDataSource();
    }

    @JavascriptInterface
    public void showLoading(Object param) {
        listener().showLoadingFromJs(param);
    }

    @JavascriptInterface
    public void dismissLoading(Object param) {
        listener().dismissLoadingFromJs(param);
    }

    @JavascriptInterface
    public void saveCloudConfig(Object param) {
        listener().saveCloudConfig(param);
    }
}
