/*
 * Wraps the Zendesk messaging SDK behind one shared instance. setZendesk initializes the SDK and
 * installs a messaging delegate that asks an optional UrlInterceptor before Zendesk opens a link.
 * The login methods trade a token for a Zendesk user and save that user's id in PrefsUtil, and
 * restoreSession reads it back to decide whether to log in before showing messaging. The login,
 * logout and messaging calls use Zendesk.instance, so they rely on setZendesk having run first.
 */
package base.zendesk

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.syvolin.base.util.PrefsUtil
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import zendesk.android.Zendesk
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingDelegate
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.DefaultMessagingFactory

class ZendeskManager {
    companion object {
        /**
         * Shared instance, built in Holder and exposed as a static field so Java callers can reach
         * it directly.
         */
        @JvmField
        val instance: ZendeskManager = Holder.holder
    }

    /**
     * Stays null until setMessagingDelegate is called; the delegate reads it on every link, so it
     * can be set after setZendesk.
     */
    private var messagingDelegateCallBack: UrlInterceptor? = null

    @Throws(UnsupportedEncodingException::class)
    private fun parseQuery(query: String): Map<String, String> {
        val queryPairs = HashMap<String, String>()
        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            if (idx < 0) continue
            val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
            val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            queryPairs.put(key, value)
        }
        return queryPairs
    }

    fun setZendesk(application: Application) {
        // Both callbacks only log, so a failed initialization is not reported to callers.
        Zendesk.initialize(application,
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL3lpdGVjaG5vbG9neS56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUdTWFRBSlJQMTBFNUtYVEQxOFNXSEtGQy5qc29uIn0=",
            {
                Log.i("Zendesk", "Zendesk initialization successful")
            },
            { error ->
                Log.e("Zendesk init failed:", error.message.toString())
                error.printStackTrace()
            }, DefaultMessagingFactory())

        // A registered delegate that intercepts the url keeps Zendesk from handling it
        Messaging.setDelegate(object : MessagingDelegate() {
            // Returning false stops Zendesk from opening the link and leaves it to the
            // interceptor. Otherwise the SDK's default choice applies.
            override fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean {
                if (messagingDelegateCallBack != null && messagingDelegateCallBack!!.shouldInterceptUrl(url)) {
                    return false
                } else {
                    return super.shouldHandleUrl(url, urlSource)
                }
            }

        })
    }

    fun loginWithToken(token: String) {
        try {
            Zendesk.instance.loginUser(token, { user ->
                PrefsUtil.getInstance().putString("ZENDDESK_USER_ID", user.id)
                Log.i("Zendesk", "Zendesk loginUser successful, user.id = ${user.id}")
            }, { error ->
                Log.e("Zendesk logIn failed", error.message.toString())
                error.printStackTrace()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Messaging opens on both success and failure, so the user reaches the chat even when login
     * fails.
     */
    fun loginWithTokenAndContext(context: Context, token: String) {
        try {
            Zendesk.instance.loginUser(token, { user ->
                PrefsUtil.getInstance().putString("ZENDDESK_USER_ID", user.id)
                Zendesk.instance.messaging.showMessaging(context)
                Log.i("Zendesk", "Zendesk loginUser successful, user.id = ${user.id}")
            }, { error ->
                Log.e("Zendesk logIn failed", error.message.toString())
                error.printStackTrace()
                Zendesk.instance.messaging.showMessaging(context)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        try {
            Zendesk.instance.logoutUser({
                Log.i("Zendesk", "Zendesk logoutUser successful")
            }, { error ->
                Log.e("Zendesk logOut failed", error.message.toString())
                error.printStackTrace()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // True when the query part of the url fragment (after "?") carries inner=1
    fun isInnerUrl(urlStr: String): Boolean {
        try {
            val url = URL(urlStr)
            // Returns false when the URL has no fragment. A malformed URL throws, which the catch
            // below also turns into false.
            var hashParams = url.ref ?: return false
            if (!hashParams.contains("?")) {
                return false
            }
            hashParams = hashParams.substring(hashParams.indexOf("?") + 1)
            val urlObjectQuery = instance.parseQuery(hashParams)
            return urlObjectQuery["inner"] == "1"
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun setMessagingDelegate(messagingDelegateCallBack: UrlInterceptor) {
        this.messagingDelegateCallBack = messagingDelegateCallBack
    }

    fun restoreSession(context: Context) {
        val userId = PrefsUtil.getInstance().getString("ZENDDESK_USER_ID")
        val token = PrefsUtil.getInstance().getString("ZENDDESK_TOKEN")

        // A token is used only when no user id is saved. With a saved id, or with neither value,
        // messaging opens at once.
        if (TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(token)) {
                loginWithTokenAndContext(context, token)
            } else {
                Zendesk.instance.messaging.showMessaging(context)
            }
        } else {
            Zendesk.instance.messaging.showMessaging(context)
        }

    }

    interface UrlInterceptor {
        /**
         * Return true to take over the link and keep Zendesk from opening it.
         */
        fun shouldInterceptUrl(url: String): Boolean
    }

    private object Holder {
        val holder: ZendeskManager = ZendeskManager()
    }
}
