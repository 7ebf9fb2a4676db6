// Stand-in for DSBridge's CompletionHandler (no registry serves DSBridge): how native code answers a page's asynchronous call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

  /** Answers the page's call with the value; the call is then finished. */
  void complete(T retValue);
}
