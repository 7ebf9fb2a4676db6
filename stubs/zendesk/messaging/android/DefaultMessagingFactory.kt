// Stand-in for the Zendesk messaging SDK's DefaultMessagingFactory (zendesk.messaging.android).
package zendesk.messaging.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {
    override fun create(context: Context): Messaging = object : Messaging {
        override var shownCount = 0
            private set

        // Only counts here; the real SDK opens the conversation screen.
        override fun showMessaging(context: Context) {
            shownCount++
        }
    }
}
