// Stand-in for DSBridge's DWebView (no registry serves DSBridge): a WebView; the bridge members come with their callers.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

  /** The objects pages may call, by namespace ("" for the default one). */
  private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

  public DWebView(Context context) {
    super(context);
  }

  public DWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Registers an object whose @JavascriptInterface methods the page calls as
   * {@code namespace.method}; a null namespace is the default one.
   */
  public void addJavascriptObject(Object object, String namespace) {
    if (namespace == null) {
      namespace = "";
    }
    if (object != null) {
      javaScriptNamespaceInterfaces.put(namespace, object);
    }
  }
}
