package com.syvolin.cloud.e911.activity

import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.newCloud.bean.E911Info
import rxbus.EventBus
import subscriber.ResultSubscriber
import settings.SettingsPlaceholder

class E911PaymentObserver(private val activity: E911Activity) :
    ResultSubscriber<E911Info>() {
    override fun onNext(info: E911Info) {
        EventBus.getInstance().post(SettingsPlaceholder())
        // The purchase is recorded only after E911 info comes back, and only as the server has it.
        E911Manager.instance.setPurchased(info.isPurchased)
        activity.dismissLoading()
        E911Manager.instance.openE911Page(activity, null, null, 0)
        activity.finish()
    }

    /**
     * On failure the purchase stays unrecorded and the page closes.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.dismissLoading()
        activity.finish()
    }

}
