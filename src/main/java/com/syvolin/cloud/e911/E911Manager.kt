package com.syvolin.cloud.e911

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cloud.ixdavik.CloudConfig
import com.syvolin.cloud.e911.activity.E911Activity
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import datasource.DeviceDataSource
import datasource.UserDataSource
import datasource.YiStatistic
import e911.E911Repository
import io.reactivex.Observable
import logging.Logger
import params.AppParams

/**
 * The E911 service as the rest of the module sees it: the account's E911 state from the server,
 * whether the service is bought, and the E911 H5 page. Its fields are filled by the E911 component
 * (E911ComponentHolder.init calls initialize()).
 */
object E911Manager {

    private const val TAG = "E911Manager"

    lateinit var e911Service: E911Repository
    lateinit var deviceDataSource: DeviceDataSource
    lateinit var yiStatistic: YiStatistic
    lateinit var appParams: AppParams
    lateinit var userDataSource: UserDataSource
    lateinit var platform: String

    /** Called both as E911Manager.instance.x() and E911Manager.x(): the one object either way. */
    val instance: E911Manager
        get() = this

    /** The E911 state the server answered last; null before the first answer. */
    @Volatile
    var e911Info: E911Info? = null
        private set

    @Volatile
    private var e911Purchased = false

    @Volatile
    private var needRefresh = false

    fun initialize() {
        E911ComponentHolder.e911Component.injectE911Manager(this)
    }

    /**
     * Asks the server for the account's E911 state. The answer is kept, and whether the service is
     * bought follows the server's word.
     */
    @Suppress("UNCHECKED_CAST")
    fun queryE911Info(): Observable<E911Info> {
        return (e911Service.getE911State()
            .map(ResponseMapper { info ->
                info as E911Info
                e911Info = info
                e911Purchased = info.isPurchased
                info
            }) as Observable<E911Info>)
            .onErrorResumeNext(ErrorMapper { e ->
                Logger.error(TAG, "query e911 info failed: $e")
                Observable.error<E911Info>(e as Throwable)
            } as io.reactivex.functions.Function<Throwable, Observable<E911Info>>)
    }

    /** The URL of the page that authorizes the account's E911 service, as the server makes it. */
    @Suppress("UNCHECKED_CAST")
    fun queryAuthPage(): Observable<String> {
        return e911Service.getE911AuthUrl()
            .map(RequestMapper { auth -> (auth as E911AuthInfo).url }) as Observable<String>
    }

    /** True once the server has confirmed that the account's E911 service is bought. */
    fun isPurchased(): Boolean = e911Purchased

    /** Records what the server said about the purchase (E911PaymentObserver, after a query). */
    @JvmStatic
    fun setPurchased(purchased: Boolean) {
        e911Purchased = purchased
    }

    /** Marks the address list as stale, so the E911 screens load it again when shown. */
    @JvmStatic
    fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
    }

    /** Whether the address list is stale; reading it clears the mark. */
    fun takeNeedRefresh(): Boolean {
        val refresh = needRefresh
        needRefresh = false
        return refresh
    }

    /**
     * Opens the E911 H5 page (path, or the E911 page of the params files when null) for the
     * signed-in user on this platform, for the device uid when one is given. A positive
     * requestCode starts it for a result.
     */
    @JvmStatic
    fun openE911Page(activity: Activity, path: String?, uid: String?, requestCode: Int) {
        val page = path ?: appParams.getUrl(CloudConfig.e911PageKey())
        if (page.isNullOrEmpty()) {
            Logger.error(TAG, "no e911 page url")
            return
        }
        val builder = Uri.parse(page).buildUpon()
        userDataSource.getUserAccount()?.geAccount()?.let { builder.appendQueryParameter("userid", it) }
        builder.appendQueryParameter("platform", platform)
        if (uid != null) {
            builder.appendQueryParameter("uid", uid)
        }
        val intent = Intent(activity, E911Activity::class.java).putExtra("path", builder.build().toString())
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun mapError(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

    @JvmStatic
    fun mapRequest(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

    @JvmStatic
    fun mapResponse(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)
}
