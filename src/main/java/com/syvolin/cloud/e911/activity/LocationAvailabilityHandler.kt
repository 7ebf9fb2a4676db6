package com.syvolin.cloud.e911.activity

/**
 * Hands the fused location provider's availability answer to the step that follows it in
 * [LocationSubscriber] (see SetMyLocationSubscribeSuccessListener).
 */
object LocationAvailabilityHandler {
    @JvmStatic
    fun dispatch(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)
}
