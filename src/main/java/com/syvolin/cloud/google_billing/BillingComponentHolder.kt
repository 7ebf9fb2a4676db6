/*
 * Holds the Dagger billing component built from the app component. Call initialize before reading
 * billingComponent; initialize also starts the billing connection.
 */
package com.syvolin.cloud.google_billing

import appcore.AppComponent

object BillingComponentHolder {
    @JvmStatic
    lateinit var billingComponent: BillingComponent

    fun initialize(appComponent: AppComponent) {
        billingComponent =
            DaggerBillingComponent.builder().create(appComponent)
        BillingManager.Companion.connect()
    }
}
