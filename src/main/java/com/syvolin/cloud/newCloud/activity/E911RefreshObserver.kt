/*
 * Reacts to an E911 refresh request. Success hides loading, posts a SettingsPlaceholder event on
 * the bus, opens the E911 page and sets the need-refresh flag. Failure only hides loading and
 * finishes the activity.
 */
package com.syvolin.cloud.newCloud.activity

import rxbus.EventBus
import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.newCloud.bean.E911Info
import subscriber.ResultSubscriber
import settings.SettingsPlaceholder

class E911RefreshObserver(private val activity: InternationalPurchaseActivity) :
    ResultSubscriber<E911Info>() {

    override fun onNext(t: E911Info) {
        activity.dismissLoading()
        EventBus
            .getInstance().post(SettingsPlaceholder())
        E911Manager.openE911Page(activity, null, null, 0)
        E911Manager.setNeedRefresh(true)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        activity
            .finish()
    }
}
