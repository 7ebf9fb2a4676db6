/*
 * Shows the account's E911 addresses with their bound device uids and sends each row action to
 * another screen or a server call. loadAddresses asks for the addresses and the address-to-devices
 * lists together, joins them into a map keyed by address id and hands both to the adapter;
 * loadState fills the service status in row 0. Editing and device choice go to
 * EnterAddressActivity and SelectDeviceActivity. The list is fetched again when the screen comes
 * back (onRestart) or when E911Manager has been marked as needing a refresh (onResume). Deleting
 * asks for confirmation first and reloads on success.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvolin.base.ui.DialogCallback
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityEmergencyResponseBinding
import com.syvolin.cloud.e911.AddressDeviceList
import com.syvolin.cloud.e911.E911ComponentHolder
import com.syvolin.cloud.e911.E911Manager
import com.syvolin.cloud.e911.adapter.EmergencyResponseAdapter
import com.syvolin.cloud.e911.bean.AddressInfo
import com.uber.autodispose.AutoDispose
import datasource.DeviceDataSource
import e911.E911Repository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import logging.Logger
import params.AppParams
import javax.inject.Inject

/**
 * The account's E911 addresses, each with the devices bound to it: add, edit and delete an address,
 * choose its devices, and renew the service.
 */
class EmergencyResponseActivity : SimpleBarRootActivity() {

    @Inject
    lateinit var deviceDataSource: DeviceDataSource

    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var appParams: AppParams

    private lateinit var binding: ClActivityEmergencyResponseBinding
    lateinit var adapter: EmergencyResponseAdapter

    /** The addresses and their device uids as last loaded from the server. */
    var addresses: List<AddressInfo> = emptyList()
        private set
    /**
     * Keyed by address id; an address for which the server sent no entry has no key here.
     */
    var addressDevices: Map<Int, List<String>> = emptyMap()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // step of this method reads them.
        E911ComponentHolder.e911Component.injectEmergencyResponseActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityEmergencyResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = EmergencyResponseAdapter(this, deviceDataSource)
        // Reads E911Manager's lateinit userDataSource, so E911Manager must have been initialized
        // first or this throws; a null account leaves name and phone null.
        val account = E911Manager.userDataSource.getUserAccount()
        adapter.userName = account?.userNickName
        adapter.userPhone = account?.userPhone
        binding.rvAddressList.layoutManager = LinearLayoutManager(this)
        binding.rvAddressList.adapter = adapter
        // A null path and uid open the default E911 page from the params files; requestCode 0
        // starts it without waiting for a result.
        binding.tvRenew.setOnClickListener { E911Manager.openE911Page(this, null, null, 0) }
        loadAddresses()
        loadState()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from entering an address or choosing devices: the server's list may have changed.
        loadAddresses()
    }

    override fun onResume() {
        super.onResume()
        // takeNeedRefresh clears the mark as it reads it, so one setNeedRefresh(true) causes one
        // reload here, not one per resume.
        if (E911Manager.takeNeedRefresh()) {
            loadAddresses()
            loadState()
        }
    }

    /** The addresses, joined with the devices bound to each. */
    @Suppress("UNCHECKED_CAST")
    fun loadAddresses() {
        showLoading()
        // zip waits for one answer from each request and pairs them; if either request fails, no
        // pair is made and the error consumer runs instead.
        Observable.zip(
            e911Service.queryE911Addresses(),
            e911Service.getAddressDevices(),
            BiFunction<MutableList<AddressInfo>, MutableList<AddressDeviceList>, Pair<List<AddressInfo>, List<AddressDeviceList>>> { a, d ->
                Pair(a, d)
            })
            .map(EmergencyResponseMapper { pair ->
                pair as Pair<List<AddressInfo>, List<AddressDeviceList>>
                val devices = HashMap<Int, List<String>>()
                // Example: entries (3, [a, b]) and (5, null) give {3=[a, b], 5=[]}; a repeated
                // address id keeps the last entry's uids.
                for (entry in pair.second) {
                    devices[entry.addressId] = entry.uidList.orEmpty()
                }
                Pair(pair.first, devices)
            } as Function<Pair<List<AddressInfo>, List<AddressDeviceList>>, Pair<List<AddressInfo>, Map<Int, List<String>>>>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(EmergencyResponseConsumer { result ->
                result as Pair<List<AddressInfo>, Map<Int, List<String>>>
                dismissLoading()
                addresses = result.first
                addressDevices = result.second
                adapter.setData(addresses, addressDevices)
            } as Consumer<Pair<List<AddressInfo>, Map<Int, List<String>>>>,
                EmergencyResponseErrorConsumer { e ->
                    dismissLoading()
                    Logger.error(TAG, "load e911 addresses failed: $e")
                    // Uses the throwable's toString when it has no message, so the toast is never
                    // built from null.
                    Toast.makeText(this, (e as Throwable).message ?: e.toString(), Toast.LENGTH_SHORT).show()
                } as Consumer<Throwable>)
    }

    /** The service state in the head row, as the server has it. */
    @Suppress("UNCHECKED_CAST")
    private fun loadState() {
        // The mapped text ignores the answer itself and reads E911Manager.isPurchased(), the flag
        // queryE911Info sets from that same answer; a failure shows an empty status rather than an
        // error.
        E911Manager.queryE911Info()
            .map(EmergencyResponseMapper { info ->
                if (E911Manager.isPurchased()) getString(R.string.e911_purchased) else getString(R.string.e911_not_purchased)
            } as Function<Any, String>)
            .onErrorReturn(EmergencyResponseErrorMapper { "" } as Function<Throwable, String>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { status ->
                adapter.status = status
                // Only position 0, the head row, is redrawn.
                adapter.notifyItemChanged(0)
            }
    }

    fun editAddress(address: AddressInfo) {
        // AddressInfo travels as a Serializable extra; EnterAddressActivity reads it back under
        // the same key and edits that address instead of adding one.
        startActivity(Intent(this, EnterAddressActivity::class.java).putExtra(EnterAddressActivity.KEY_ADDRESS, address))
    }

    fun selectDevices(address: AddressInfo) {
        startActivity(Intent(this, SelectDeviceActivity::class.java).putExtra(SelectDeviceActivity.KEY_ADDRESS_ID, address.addressId))
    }

    fun confirmDelete(address: AddressInfo) {
        SimpleDialogFragment.newInstance()
            .setMessage(getString(R.string.e911_delete_address_confirm))
            .setLeftButtonText(getString(R.string.sy1))
            .setDialogClickListener(object : DialogCallback {
                // Only the right button deletes; the left button, labelled above, has no callback
                // here.
                override fun onRightClick(dialog: SimpleDialogFragment) {
                    deleteAddress(address)
                }
            })
            .show(supportFragmentManager)
    }

    /** Deletes the address on the server (which unbinds its devices), then reloads the list. */
    fun deleteAddress(address: AddressInfo) {
        showLoading()
        e911Service.deleteAddress(address.addressId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                dismissLoading()
                // Reloads on success only; a failure is logged and the shown list stays as it was.
                loadAddresses()
            }, { e ->
                dismissLoading()
                Logger.error(TAG, "delete e911 address failed: $e")
            })
    }

    companion object {
        private const val TAG = "EmergencyResponse"

        /**
         * Each of these runs block on obj and returns its result unchanged.
         */
        @JvmStatic
        fun onResponse(block: (Any?) -> Unit, obj: Any?) = block(obj)

        @JvmStatic
        fun onError(block: (Any?) -> Unit, obj: Any?) = block(obj)

        @JvmStatic
        fun mapResponse(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)

        @JvmStatic
        fun mapError(block: (Any?) -> Any?, obj: Any?): Any? = block(obj)
    }
}
