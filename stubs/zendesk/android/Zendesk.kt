// Stand-in for the Zendesk messaging SDK's entry point (zendesk.android.Zendesk; Zendesk hosts its SDK outside
// the registries). No Zendesk account is reachable: the stand-in plays the sign-in and support service itself.
// Sign-in takes a JWT (three dot-separated parts) and answers with the user the stand-in keeps for that token;
// sign-out needs a signed-in user; callbacks answer at once on the caller's thread.
package zendesk.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {
    private val usersByToken = HashMap<String, ZendeskUser>()
    private var currentUser: ZendeskUser? = null

    fun loginUser(jwt: String, successCallback: SuccessCallback<ZendeskUser>, failureCallback: FailureCallback<Throwable>) {
        if (jwt.split(".").size != 3 || jwt.split(".").any { it.isEmpty() }) {
            failureCallback.onFailure(IllegalArgumentException("invalid JWT"))
            return
        }
        val user = usersByToken.getOrPut(jwt) { ZendeskUser("user-" + (usersByToken.size + 1)) }
        currentUser = user
        successCallback.onSuccess(user)
    }

    fun logoutUser(successCallback: SuccessCallback<Unit>, failureCallback: FailureCallback<Throwable>) {
        if (currentUser == null) {
            failureCallback.onFailure(IllegalStateException("no user is logged in"))
            return
        }
        currentUser = null
        successCallback.onSuccess(Unit)
    }

    companion object {
        private var zendesk: Zendesk? = null

        @JvmStatic
        val instance: Zendesk
            get() = zendesk ?: throw IllegalStateException("Zendesk.initialize has not succeeded")

        @JvmStatic
        fun initialize(context: Context, channelKey: String, successCallback: SuccessCallback<Zendesk>,
                       failureCallback: FailureCallback<Throwable>, messagingFactory: MessagingFactory) {
            if (channelKey.isBlank()) {
                failureCallback.onFailure(IllegalArgumentException("no channel key"))
                return
            }
            val created = Zendesk(messagingFactory.create(context.applicationContext))
            zendesk = created
            successCallback.onSuccess(created)
        }
    }
}
