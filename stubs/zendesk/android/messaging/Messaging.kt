// Stand-in for the Zendesk messaging SDK's Messaging (the support conversation). The stand-in has no conversation
// screen: showMessaging counts the openings; the delegate set here is the one a tapped link would be offered to.
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context)

    /** How often the conversation was opened. */
    val shownCount: Int

    companion object {
        private var current: MessagingDelegate? = null

        @JvmStatic
        val delegate: MessagingDelegate?
            get() = current

        @JvmStatic
        fun setDelegate(messagingDelegate: MessagingDelegate?) {
            current = messagingDelegate
        }
    }
}
