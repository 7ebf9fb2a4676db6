/*
 * Acts on the E911 info query made after a partner authorization, always dismissing the loader and
 * closing the activity. On success it opens the E911 page without reading the returned info. On
 * error it starts EmergencyResponseActivity with EnterAddressActivity, flagged NEW_PAYMENT, placed
 * on top of it.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.newCloud.bean.E911Info
import subscriber.ResultSubscriber

class E911AuthObserver(private val activity: E911Activity) :
    ResultSubscriber<E911Info>() {
    override fun onNext(info: E911Info) {
        activity.dismissLoading()
        E911Manager.instance.openE911Page(activity, null, null, 0)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        val viewIntent = Intent(activity, EmergencyResponseActivity::class.java)
        val enterIntent =
            Intent(activity, EnterAddressActivity::class.java).putExtra("NEW_PAYMENT", true)
        // The last intent in the array is shown first, and Back from it returns to
        // EmergencyResponseActivity.
        activity.startActivities(arrayOf(viewIntent, enterIntent))
        activity.finish()
    }
}
