/*
 * Routes the user after an E911 info request from the purchase screen. Both outcomes hide the
 * loading indicator and then finish the activity, so this screen closes either way.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.e911.activity.EmergencyResponseActivity
import com.syvolin.cloud.e911.activity.EnterAddressActivity
import com.syvolin.cloud.newCloud.bean.E911Info
import subscriber.ResultSubscriber

class E911PurchaseObserver(private val activity: InternationalPurchaseActivity) :
    ResultSubscriber<E911Info>() {

    override fun onNext(t: E911Info) {
        activity
            .dismissLoading()
        // The received E911Info is not read; the page opens with two nulls and zero.
        E911Manager.openE911Page(activity, null, null, 0)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity
            .dismissLoading()
        // On failure both screens start as one stack, with EmergencyResponseActivity underneath,
        // so going back from EnterAddressActivity returns to it.
        val e911BeforeActivity = Intent(activity, EmergencyResponseActivity::class.java)
        val address = Intent(
            activity,
            EnterAddressActivity::class.java
        ).putExtra("NEW_PAYMENT", true)
        activity.startActivities(arrayOf(e911BeforeActivity, address))
        activity.finish()
    }

}
