// Stand-in for the Zendesk messaging SDK's MessagingFactory.
package zendesk.android.messaging

import android.content.Context

fun interface MessagingFactory {
    fun create(context: Context): Messaging
}
