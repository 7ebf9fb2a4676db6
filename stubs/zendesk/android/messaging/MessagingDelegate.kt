// Stand-in for the Zendesk messaging SDK's MessagingDelegate: asked before a tapped link is opened by the SDK.
package zendesk.android.messaging

abstract class MessagingDelegate {
    /** true: the SDK opens the url itself; false: the app has taken it. */
    open fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean = true
}
