// Stand-in for the Zendesk messaging SDK's UrlSource: where in the conversation a tapped link was.
package zendesk.android.messaging

enum class UrlSource {
    TEXT, IMAGE, FILE, CAROUSEL_LINK, LINK_MESSAGE_ACTION, WEBVIEW_MESSAGE_ACTION
}
