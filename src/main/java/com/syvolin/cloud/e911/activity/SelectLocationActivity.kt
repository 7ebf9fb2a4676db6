/*
 * Lets the user pick an address in three ways and returns the chosen place as an AddressInfo.
 * Typed text goes through a debounced, switch-mapped search whose predictions fill recyclerView.
 * Positions from the map or from the device fill rvNearby with nearby places, and tapping either
 * list calls pickPlace, which fetches that place's details and finishes with RESULT_OK.
 * currentLocation is shared by the location step, the search (which sends it along) and onMapReady
 * (which centres the map on it). The companion's static functions take the activity as an argument
 * and do the work behind the listeners and subscribers.
 */
package com.syvolin.cloud.e911.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.GpsPermissionChecker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivitySelectLocationBinding
import com.syvolin.cloud.e911.E911ComponentHolder
import com.syvolin.cloud.e911.adapter.GoogleAddressAdapter
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import com.syvolin.cloud.newCloud.bean.NearbyAddressList
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo
import com.uber.autodispose.AutoDispose
import e911.E911Repository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import logging.Logger
import scheduling.TaskCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Picks an E911 address: by typing (the server's place suggestions), from the places near the map's
 * centre or the device's position, or by moving the map. The picked place's details come back to
 * the caller as an [AddressInfo] under [EnterAddressActivity.KEY_ADDRESS].
 */
class SelectLocationActivity : SimpleBarRootActivity(), OnMapReadyCallback {

    @Inject
    lateinit var e911Service: E911Repository

    /**
     * Nullable and set in onCreate; the companion's listener code reads it with safe calls.
     */
    var binding: ClActivitySelectLocationBinding? = null
    var mGoogleMap: GoogleMap? = null
    /**
     * One MarkerOptions is reused for every marker that mapLocation places.
     */
    var markerOptions: MarkerOptions? = null

    /** True while the search box is blank: late suggestions are then dropped. */
    var clearInput = true

    /** The search suggestions shown in recyclerView. */
    val addressList: MutableList<QueryAddressInfo.Prediction> = ArrayList()
    lateinit var adapter: GoogleAddressAdapter<QueryAddressInfo.Prediction>

    /** The places near the map's centre (or the device, without a map) shown in rvNearby. */
    val nearbyList: MutableList<NearbyAddressList.Place> = ArrayList()
    lateinit var nearbyAdapter: GoogleAddressAdapter<NearbyAddressList.Place>

    /** The device's last position; search suggestions are asked around it. */
    private val currentLocation = Ref.ObjectRef<LatLng?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        E911ComponentHolder.e911Component.injectSelectLocationActivity(this)
        super.onCreate(savedInstanceState)
        val binding = ClActivitySelectLocationBinding.inflate(layoutInflater)
        // Also kept in a local val, so the rest of onCreate needs no null checks.
        this.binding = binding
        setContentView(binding.root)
        adapter = GoogleAddressAdapter { it.description }
        adapter.setItemClickListener(SelectLocationItemClickListener2(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Null parts are skipped: name "Cafe" with vicinity null shows as "Cafe", and with
        // vicinity "Main St" as "Cafe, Main St".
        nearbyAdapter = GoogleAddressAdapter { place -> listOfNotNull(place.name, place.vicinity).joinToString(", ") }
        nearbyAdapter.setItemClickListener(SelectLocationItemClickListener(this))
        binding.rvNearby.layoutManager = LinearLayoutManager(this)
        binding.rvNearby.adapter = nearbyAdapter
        // One listener serves both buttons; onLocationClick tells them apart by view id.
        val clickListener = SelectLocationClickListener(this)
        binding.ivCancel.setOnClickListener(clickListener)
        binding.ivLocation.setOnClickListener(clickListener)
        subscribeSearch()
        val mapFragment = SupportMapFragment.newInstance()
        // commitNow adds the fragment at once, before getMapAsync is called on it below.
        supportFragmentManager.beginTransaction().replace(R.id.fl_map, mapFragment).commitNow()
        // Without Google Play services the map never becomes ready: mGoogleMap stays null.
        mapFragment.getMapAsync(this)
        // The position is requested without waiting for the map, so it may be known before
        // onMapReady runs; that is why onMapReady checks currentLocation.
        locate()
    }

    override fun onMapReady(map: GoogleMap) {
        mGoogleMap = map
        subscribeNearby(Observable.create(SelectLocationSubscriber(this)))
        // Zooms to level 16 on the device's position if it is already known; otherwise the camera
        // is left as it is.
        currentLocation.element?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16f)) }
    }

    /** Location on and permitted: the device's position; otherwise the settings dialog or nothing. */
    fun locate() {
        GpsPermissionChecker.instance.ensureLocationEnabled(this, object : TaskCallback {
            override fun onRetry(errorType: Int) {
                // A refusal is only logged; no position is requested.
                Logger.warn(TAG, "location permission denied")
            }

            override fun onIdsLoaded(model: Int, ids: List<String>) {
                // Only this callback goes on to read a position.
                setMyLocation()
            }
        })
    }

    /**
     * The fused provider's last position where Google Play services are present (it moves the map,
     * whose idle camera loads the nearby list); else the platform's last known position.
     */
    @SuppressLint("MissingPermission")
    fun setMyLocation() {
        val source: Observable<Any> =
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                Observable.create(LocationSubscriber(this, currentLocation))
            } else {
                // Without Play services and without any last known position, the source is empty
                // and nothing changes.
                lastKnownLocation()?.let { Observable.just<Any>(LatLng(it.latitude, it.longitude)) } ?: Observable.empty()
            }
        source.`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(SelectLocationConsumer(currentLocation, this))
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS's last fix is preferred; the network provider's is used only when GPS has none, and
        // null means neither has one.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    /** Suggestions for the typed text, asked once typing pauses. */
    @Suppress("UNCHECKED_CAST")
    private fun subscribeSearch() {
        // debounce sends a text only after it has stayed unchanged for 300 ms, and switchMap drops
        // an older query's answer once a newer text arrives, so late results for replaced text
        // never reach the list.
        Observable.create(SelectLocationSubscriber2(this))
            .debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
            .switchMap(SelectLocationMapper4 { text ->
                val location = currentLocation.element?.let { "${it.latitude},${it.longitude}" } ?: ""
                // A failed query is logged and becomes an empty stream, so one error does not end
                // the search subscription and later texts are still queried; without a known
                // position the location parameter is an empty string.
                e911Service.getAutoComplete(text as String, SEARCH_TYPES, location)
                    .map(SelectLocationMapper5 { (it as QueryAddressInfo).predictions.orEmpty() })
                    .doOnError { e -> Logger.error(TAG, "place search failed: $e") }
                    .onErrorResumeNext(Observable.empty())
            } as Function<Any, Observable<List<QueryAddressInfo.Prediction>>>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { predictions ->
                if (clearInput) return@subscribe
                // The same list object is cleared, refilled and handed to the adapter.
                addressList.clear()
                addressList.addAll(predictions)
                adapter.setData(addressList)
                binding?.recyclerView?.visibility = View.VISIBLE
            }
    }

    /** The places near each position [points] gives (the map's idle centre, or the device's). */
    @Suppress("UNCHECKED_CAST")
    fun subscribeNearby(points: Observable<Any>) {
        // Each call starts a separate subscription, and the one from handleResult carries a single
        // position; switchMap keeps only the answer for the latest position, and a failed request
        // is logged and dropped, leaving the previous list shown.
        points.map(SelectLocationMapper(this))
            .switchMap(SelectLocationMapper2 { location ->
                e911Service.getNearbyAddresses(location as String, NEARBY_RADIUS)
                    .doOnError { e -> Logger.error(TAG, "nearby places failed: $e") }
                    .onErrorResumeNext(Observable.empty())
            } as Function<Any, Observable<NearbyAddressList>>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { nearby ->
                nearbyList.clear()
                nearbyList.addAll(nearby.results.orEmpty())
                nearbyAdapter.setData(nearbyList)
            }
    }

    /** The place's details as an address, handed back to the caller. */
    @Suppress("UNCHECKED_CAST")
    fun pickPlace(placeId: String) {
        showLoading()
        e911Service.getPlaceDetail(placeId)
            .map(SelectLocationMapper3 { AddressDetailConverter(it as AddressDetail) } as Function<AddressDetail, AddressInfo>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ address ->
                dismissLoading()
                // EnterAddressActivity's onActivityResult reads this key and refills its form only
                // for RESULT_OK with a non-null address.
                setResult(RESULT_OK, Intent().putExtra(EnterAddressActivity.KEY_ADDRESS, address))
                finish()
            }, { e ->
                dismissLoading()
                Logger.error(TAG, "place details failed: $e")
                // On failure the screen stays open so another place can be picked.
                Toast.makeText(this, e.message ?: "", Toast.LENGTH_SHORT).show()
            })
    }

    companion object {
        private const val TAG = "SelectLocation"
        private const val SEARCH_DELAY_MS = 300L
        private const val SEARCH_TYPES = "address"
        /** Metres around a position for the nearby list. */
        private const val NEARBY_RADIUS = "1000"

        /**
         * A position setMyLocation emits (only the platform's, as the fused LocationSubscriber emits
         * nothing): remembered for the search, and its nearby places listed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleResult(currentLocation: Ref.ObjectRef<*>, activity: SelectLocationActivity, o: Any?) {
            // Anything other than a LatLng is ignored, so neither currentLocation nor the nearby
            // list changes.
            val position = o as? LatLng ?: return
            (currentLocation as Ref.ObjectRef<LatLng?>).element = position
            activity.subscribeNearby(Observable.just(position))
        }

        @JvmStatic
        fun subscribeLocation(activity: SelectLocationActivity, emitter: ObservableEmitter<Any>) {
            // Without a ready map no listener is set, and this emitter never emits.
            activity.mGoogleMap?.setOnCameraIdleListener(SelectLocationCameraIdleListener(activity, emitter))
        }

        @JvmStatic
        fun emitCameraIdle(activity: SelectLocationActivity, emitter: ObservableEmitter<Any>) {
            // Emits the map's current centre, or nothing when there is no map.
            activity.mGoogleMap?.let { emitter.onNext(it.cameraPosition.target) }
        }

        @JvmStatic
        fun subscribeLocationResult(activity: SelectLocationActivity, emitter: ObservableEmitter<String>) {
            activity.binding?.etSearch?.addTextChangedListener(SearchTextWatcher(activity, emitter))
        }

        /** A position: the marker goes there (with a map), and it becomes the "lat,lng" the server reads. */
        @JvmStatic
        fun mapLocation(activity: SelectLocationActivity, obj: Any?): Any {
            val position = obj as LatLng
            // map.clear() removes whatever was drawn before, so at most one marker shows.
            activity.mGoogleMap?.let { map ->
                val marker = (activity.markerOptions ?: MarkerOptions()).position(position)
                activity.markerOptions = marker
                map.clear()
                map.addMarker(marker)
            }
            // Example: LatLng(37.42, -122.08) becomes "37.42,-122.08", the form getNearbyAddresses
            // is given.
            return "${position.latitude},${position.longitude}"
        }

        @JvmStatic
        fun mapLocationResult(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

        @JvmStatic
        fun mapAddress(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

        @JvmStatic
        fun mapSearch(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

        @JvmStatic
        fun mapSearchResult(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

        @JvmStatic
        fun onLocationClick(activity: SelectLocationActivity, view: View) {
            when (view.id) {
                R.id.iv_cancel -> activity.binding?.etSearch?.setText("")
                // Runs the whole permission check again, then reads a new position.
                R.id.iv_location -> activity.locate()
            }
        }

        @JvmStatic
        fun onLocationItemClick(activity: SelectLocationActivity, view: View, position: Int) {
            // position is read as an index into nearbyList, the list last handed to nearbyAdapter.
            activity.pickPlace(activity.nearbyList[position].place_id)
        }

        @JvmStatic
        fun onSearchItemClick(activity: SelectLocationActivity, view: View, position: Int) {
            // Same for the search list: position indexes addressList.
            activity.pickPlace(activity.addressList[position].place_id)
        }
    }
}
