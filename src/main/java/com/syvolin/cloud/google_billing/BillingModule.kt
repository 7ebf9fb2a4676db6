/*
 * Dagger module that provides one GooglePlayApiImpl per BillingScope. It builds that object from a
 * Retrofit GooglePlayApi service, which the injected HttpEngine creates, and passes the HttpEngine
 * along as well.
 */
package com.syvolin.cloud.google_billing

import network.HttpEngine
import dagger.Module
import dagger.Provides
import orderpay.api.GooglePlayApi
import orderpay.GooglePlayApiImpl

@Module
class BillingModule {
    @BillingScope
    @Provides
    fun provideBilling(httpEngine: HttpEngine): GooglePlayApiImpl {
        return GooglePlayApiImpl(
            httpEngine.retrofit.create(
                GooglePlayApi::class.java
            ), httpEngine
        )
    }
}
