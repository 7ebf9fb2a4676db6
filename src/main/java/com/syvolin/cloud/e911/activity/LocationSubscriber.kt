/*
 * Runs when the observable is subscribed: it asks the fused location provider for availability,
 * then for the last known location, stores it in the shared currentLocation reference, moves the
 * activity's marker options there and animates the map camera to it at zoom 16. Nothing is sent to
 * the emitter here.
 */
package com.syvolin.cloud.e911.activity

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref

class LocationSubscriber(
    private val activity: SelectLocationActivity,
    private val currentLocation: Ref.ObjectRef<LatLng?>
) :
    ObservableOnSubscribe<Any> {
    /**
     * Permission is not checked here, so location access must be granted before subscribing.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        fusedLocationClient.locationAvailability
            .addOnSuccessListener(SetMyLocationSubscribeSuccessListener {
                fusedLocationClient.lastLocation
                    .addOnSuccessListener(SetMyLocationSuccessListener { last ->
                        val it = last as Location?
                        if (it == null) return@SetMyLocationSuccessListener Unit
                        currentLocation.element = LatLng(it.latitude, it.longitude)
                        // Marker options are created only when absent, so existing options keep
                        // their other settings and just get the new position.
                        if (activity.markerOptions == null) {
                            activity.markerOptions = MarkerOptions()
                        }
                        activity.markerOptions?.position(currentLocation.element!!)
                        activity.mGoogleMap?.animateCamera(
                            CameraUpdateFactory
                                .newLatLngZoom(
                                    currentLocation.element
                                        ?: return@SetMyLocationSuccessListener Unit, 16f
                                )
                        )
                    })
            })
    }

    companion object {
        /**
         * Applies block to obj and returns its result.
         */
        @JvmStatic
        fun dispatch(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)
    }
}
