package com.syvolin.cloud.google_billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.base.utils.AppContextHolder
import com.syvolin.cloud.google_billing.bean.GooglePriceInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.google_billing.db.BillingDatabase
import com.syvolin.cloud.google_billing.http.googlePlayAckBody
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle
import billing.BillingDao
import billing.BillingRecord
import datasource.YiStatistic
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import orderpay.GooglePlayApiImpl
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * Overseas purchases through Google Play: connects Play at start, asks Play for the prices of the
 * server's products, launches a purchase and keeps each paid purchase in the local table until
 * the own server has it. Nothing counts as paid unless Play answers PURCHASED.
 */
class BillingManager {
    /** The own server's order/pay calls (injected). */
    lateinit var billingClient: GooglePlayApiImpl

    lateinit var settings: YiStatistic

    lateinit var lifecycle: BillingClientLifecycle

    lateinit var billingDao: BillingDao

    private var activity: WeakReference<Activity>? = null

    /** The subscription to Play's answers of purchase flows. */
    private var purchaseListener: Disposable? = null

    /** The own server's order the next purchase pays. */
    private var pendingOrderCode: String? = null

    /** The purchase being made: its product, the own server's order and who waits for the answer. */
    private var pending: PendingPurchase? = null

    private class PendingPurchase(
        val productId: String,
        val orderCode: String,
        val emitter: ObservableEmitter<String>
    )

    /** Play's answer to a purchase flow: paid purchases are kept and acknowledged, anything else fails the purchase. */
    private fun onPurchasesUpdated(update: BillingClientLifecycle.PurchasesUpdate) {
        val waiting = pending
        pending = null
        if (update.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            waiting?.emitter?.onError(BillingClientLifecycle.BillingException(update.billingResult))
            return
        }
        var paidToken: String? = null
        for (purchase in update.purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                Logger.w(TAG, "purchase not paid: state ${purchase.purchaseState}")
                continue
            }
            val orderCode = waiting?.takeIf { purchase.products.contains(it.productId) }?.orderCode ?: ""
            keepPaidPurchase(purchase, orderCode)
            paidToken = purchase.purchaseToken
        }
        if (waiting != null) {
            if (paidToken != null) {
                waiting.emitter.onNext(paidToken)
                waiting.emitter.onComplete()
            } else {
                waiting.emitter.onError(IllegalStateException("purchase not paid"))
            }
        }
    }

    /** Stores the paid purchase for the user and acknowledges it to Play. */
    private fun keepPaidPurchase(purchase: Purchase, orderCode: String) {
        val record = BillingRecord(
            purchase.purchaseToken, userId(), purchase.products.firstOrNull() ?: "",
            purchase.packageName, purchase.orderId ?: "", orderCode, purchase.purchaseTime
        )
        Observable.fromCallable { billingDao.insert(record) }
            .subscribeOn(tableScheduler)
            .subscribe({ }, { Logger.e(TAG, "keep purchase failed: $it") })
        if (!purchase.isAcknowledged) {
            lifecycle.acknowledgePurchase(purchase.purchaseToken)
        }
    }

    /** The server has the purchase: it leaves the local table. */
    fun onServerAcknowledged(purchaseToken: String) {
        billingDao.deleteByToken(purchaseToken)
    }

    private fun userId(): String = billingClient.httpEngine.getSession()?.geAccount() ?: ""

    /** The signed acknowledgement of a kept purchase for the own server; the page's order code wins over the kept one. */
    private fun ackBody(record: BillingRecord, orderCode: String?): googlePlayAckBody {
        val account = billingClient.httpEngine.getSession()
        return googlePlayAckBody(
            if (orderCode.isNullOrEmpty()) record.orderCode ?: "" else orderCode,
            record.packageName ?: "", record.productId ?: "",
            billingClient.httpEngine.serverConfig.serverLocation.name,
            record.purchaseToken, account?.geAccount() ?: "",
            account?.userToken ?: "", account?.userTokenSecret ?: ""
        )
    }

    companion object {
        private const val TAG = "BillingManager"

        @JvmStatic
        val instance = BillingManager()

        private val priceInfos = LinkedHashMap<String, GooglePriceInfo>()

        /** One thread for the local table, so a purchase is stored before it is read back. */
        private val tableScheduler = Schedulers.single()

        /**
         * The user's purchases still in the local table, sent to the own server again; emits the
         * token of each one the server has now acknowledged. Refused ones stay for the next start.
         */
        @JvmStatic
        fun resendKeptPurchases(): Observable<String> {
            val manager = instance
            return Observable.fromCallable { manager.billingDao.queryByUserId(manager.userId()) }
                .subscribeOn(tableScheduler)
                .flatMapIterable { it }
                .concatMap { record ->
                    sendPurchaseToServer(record.purchaseToken, record.orderCode)
                        .map { record.purchaseToken }
                        .onErrorResumeNext(Observable.empty())
                }
        }

        /**
         * Hands a kept purchase to the own server. The purchase leaves the local table only once
         * the server has acknowledged it; a refused or failed call keeps it for the next try.
         */
        @JvmStatic
        fun sendPurchaseToServer(purchaseToken: String, orderCode: String?): Observable<JsonElement> {
            val manager = instance
            return Observable.fromCallable {
                manager.billingDao.queryByTokenAndUser(purchaseToken, manager.userId())
                    ?: throw IllegalStateException("no kept purchase for the token")
            }
                .subscribeOn(tableScheduler)
                .flatMap { record -> manager.billingClient.acknowledgeAutoRenew(manager.ackBody(record, orderCode)) }
                .observeOn(tableScheduler)
                .doOnNext { manager.onServerAcknowledged(purchaseToken) }
        }

        /** Injects the manager, listens to Play's purchase answers and connects. */
        @JvmStatic
        fun connect() {
            BillingComponentHolder.billingComponent.inject(instance)
            val app = AppContextHolder.appContext
            instance.lifecycle = BillingClientLifecycle.getInstance(app)
            instance.billingDao = BillingDatabase.getInstance(app).billingDao()
            instance.lifecycle.connectionState.observeForever(BillingStatusObserver { code: Int? ->
                Logger.d(TAG, "billing connection: $code")
            })
            // A second connect (a new application in the same process) replaces the listener, so each
            // answer of Play is handled once.
            instance.purchaseListener?.dispose()
            instance.purchaseListener = Observable.create(BillingListenerSubscriber(instance))
                .subscribe(BillingResultConsumer(instance::onPurchasesUpdated), BillingErrorConsumer { _: Any? -> })
            resendKeptPurchases().subscribe({ }, { Logger.e(TAG, "resend kept purchases failed: $it") })
            Observable.create(BillingConnectionSubscriber(instance))
                .subscribe(BillingStateConsumer { ready: Boolean? ->
                    if (ready == true) restore { }
                }, BillingErrorConsumer { _: Any? -> })
        }

        /** Play's details of the given products; subscriptions (auto-renew) and one-time products are asked apart. */
        @JvmStatic
        fun queryProductDetails(list: List<SkuListInfo.PaymentProductIdsBean>): Observable<List<ProductDetails>> {
            val queries = list.filter { !it.googlePlayId.isNullOrEmpty() }
                .groupBy { if (it.type == 1) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP }
                .map { (type, beans) ->
                    instance.lifecycle.queryProductDetails(beans.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.googlePlayId!!).setProductType(type).build()
                    })
                }
            if (queries.isEmpty()) return Observable.just(emptyList())
            return Observable.concat(queries)
                .reduce(ArrayList<ProductDetails>()) { all, details -> all.apply { addAll(details) } }
                .toObservable()
                .map<List<ProductDetails>> { it }
                .doOnNext(BillingSkuConsumer { details: List<ProductDetails>? -> updatePrices(details) })
        }

        /** The server's products and Play's prices of them. */
        @JvmStatic
        fun queryAllSkuDetails(callback: (List<ProductDetails>?) -> Unit) {
            instance.billingClient.getProductList(HashMap())
                .flatMap { info ->
                    queryProductDetails(info.productsDtos.orEmpty().mapNotNull { it.paymentProductIds })
                }
                .subscribe(SkuDetailsConsumer(callback), BillingErrorConsumer(callback))
        }

        /** The prices of the products Play knows, as the purchase page reads them (a JSON list of GooglePriceInfo). */
        @JvmStatic
        fun getProductPricesJson(): String = synchronized(priceInfos) {
            Gson().toJson(priceInfos.values.toList())
        }

        /**
         * Buys a product for the own server's order. Emits the purchase token once Play answers
         * paid; an unavailable Play, a cancel or a pending payment end in an error.
         */
        @JvmStatic
        fun purchase(activity: Activity, productId: String, orderCode: String): Observable<String> {
            instance.activity = WeakReference(activity)
            instance.pendingOrderCode = orderCode
            return Observable.create(BillingSkuSubscriber(instance, productId))
                .map(BillingMapFunction { details: Any? -> (details as ProductDetails).productId })
                .flatMap { id -> Observable.create(BillingPurchaseSubscriber(instance, id as String)).map { it as String } }
        }

        /** The user's purchases Play still has; paid ones not yet acknowledged are kept and acknowledged. */
        @JvmStatic
        fun restore(callback: (List<Purchase>?) -> Unit) {
            instance.lifecycle.queryPurchases()
                .subscribe(BillingRestoreConsumer { purchases: List<Purchase>? ->
                    purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
                        ?.forEach { instance.keepPaidPurchase(it, "") }
                    callback(purchases)
                }, BillingErrorConsumer(callback))
        }

        private fun updatePrices(details: List<ProductDetails>?) {
            val locale = Locale.getDefault()
            synchronized(priceInfos) {
                details?.forEach { item ->
                    val offer = item.oneTimePurchaseOfferDetails
                    val phases = item.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    val currency = offer?.priceCurrencyCode ?: phases?.firstOrNull()?.priceCurrencyCode ?: return@forEach
                    val current = offer?.priceAmountMicros ?: phases!!.first().priceAmountMicros
                    val original = offer?.priceAmountMicros ?: phases!!.last().priceAmountMicros
                    priceInfos[item.productId] = GooglePriceInfo().apply {
                        languageCode = locale.language
                        countryCode = locale.country
                        currencyCode = currency
                        currencySymbol = Currency.getInstance(currency).getSymbol(locale)
                        price = micros(original)
                        actualPrice = micros(current)
                        tripartiteProductIdentifier = item.productId
                    }
                }
            }
        }

        private fun micros(value: Long): String =
            BigDecimal.valueOf(value).movePointLeft(6).stripTrailingZeros().toPlainString()

        @JvmStatic
        fun subscribeConnection(manager: BillingManager, emitter: ObservableEmitter<Boolean>) {
            Observable.create<Int> { manager.lifecycle.startConnection(it) }
                .subscribe({ code -> emitter.onNext(code == BillingClient.BillingResponseCode.OK); emitter.onComplete() },
                    { emitter.onError(it) })
        }

        /** Forwards each answer Play gives to a purchase flow while subscribed. */
        @JvmStatic
        fun subscribeListener(manager: BillingManager, emitter: ObservableEmitter<BillingClientLifecycle.PurchasesUpdate>) {
            val observer = BillingChangedObserver { update: BillingClientLifecycle.PurchasesUpdate? ->
                if (update != null) emitter.onNext(update)
            }
            manager.lifecycle.purchaseUpdateEvent.observeForever(observer)
            emitter.setCancellable { manager.lifecycle.purchaseUpdateEvent.removeObserver(observer) }
        }

        /** The product's details as Play gave them to queryProductDetails. */
        @JvmStatic
        fun subscribeSku(manager: BillingManager, productId: String, emitter: ObservableEmitter<ProductDetails>) {
            val details = manager.lifecycle.productDetails[productId]
            if (details == null) {
                emitter.onError(IllegalStateException("Play has no details of $productId"))
            } else {
                emitter.onNext(details)
                emitter.onComplete()
            }
        }

        /** Launches Play's purchase sheet; the emitter waits for Play's answer (onPurchasesUpdated). */
        @JvmStatic
        fun subscribePurchase(manager: BillingManager, productId: String, emitter: ObservableEmitter<String>) {
            val details = manager.lifecycle.productDetails[productId]
            val activity = manager.activity?.get()
            if (details == null || activity == null) {
                emitter.onError(IllegalStateException("cannot launch the purchase of $productId"))
                return
            }
            manager.pending = PendingPurchase(productId, manager.pendingOrderCode ?: "", emitter)
            val result = manager.lifecycle.launchBillingFlow(activity, details)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                manager.pending = null
                emitter.onError(BillingClientLifecycle.BillingException(result))
            }
        }

        @JvmStatic
        fun onBillingChanged(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onBillingStatus(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onBillingError(handler: Function1<Any?, Unit>, obj: Any?) {
            Logger.e(TAG, "billing failed: $obj")
            handler(null)
        }

        @JvmStatic
        fun onRestoreResult(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onBillingResult(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onSkuResult(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onSkuDetails(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun onBillingState(handler: Function1<Any?, Unit>, obj: Any?) {
            handler(obj)
        }

        @JvmStatic
        fun mapBillingResult(handler: Function1<Any?, Any?>, obj: Any?): Any? {
            return handler(obj)
        }
    }
}
