/*
 * Loads which device uids each E911 address covers and splits the account's devices into those
 * bound to another address and those that can be ticked for this one. It then saves only the
 * difference. load records this address's current uids in boundHere. save compares the ticked uids
 * with that set and sends two comma-joined lists, one to unbind and one to bind, in a single
 * updateDeviceAddresses call.
 */
package com.syvolin.cloud.e911.activity

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.databinding.ClActivitySelectDeviceBinding
import com.syvolin.cloud.e911.E911ComponentHolder
import com.syvolin.cloud.e911.adapter.SelectDeviceAdapter
import com.syvolin.cloud.e911.bean.AddressDeviceInfo
import com.uber.autodispose.AutoDispose
import datasource.DeviceDataSource
import datasource.YiStatistic
import e911.E911Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import javax.inject.Inject

/**
 * Chooses the devices one E911 address (KEY_ADDRESS_ID) covers: the account's devices that are free
 * or already on this address can be ticked; those on another address are listed apart. Saving sends
 * the unticked and the newly ticked uids.
 */
class SelectDeviceActivity : SimpleBarRootActivity() {

    @Inject
    lateinit var yiStatistic: YiStatistic

    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var deviceDataSource: DeviceDataSource

    lateinit var binding: ClActivitySelectDeviceBinding
    lateinit var adapter: SelectDeviceAdapter

    private var addressId = 0

    /** The uids bound to this address when the screen loaded. */
    private val boundHere = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        E911ComponentHolder.e911Component.injectSelectDeviceActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivitySelectDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 0 when the extra is missing.
        addressId = intent.getIntExtra(KEY_ADDRESS_ID, 0)
        adapter = SelectDeviceAdapter(deviceDataSource)
        binding.rvSelectDevice.layoutManager = LinearLayoutManager(this)
        binding.rvSelectDevice.adapter = adapter
        binding.tvSaveDevice.setOnClickListener { save() }
        load()
    }

    private fun load() {
        showLoading()
        e911Service.getAddressDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ lists ->
                dismissLoading()
                val boundElsewhere = HashSet<String>()
                // Cleared first so a reload replaces the set rather than adding to it.
                boundHere.clear()
                for (list in lists) {
                    val uids = list.uidList.orEmpty()
                    if (list.addressId == addressId) boundHere.addAll(uids) else boundElsewhere.addAll(uids)
                }
                val unlinked = LinkedHashMap<String, AddressDeviceInfo>()
                val linked = ArrayList<AddressDeviceInfo>()
                for (device in deviceDataSource.devices) {
                    val uid = device.uid
                    // A device bound to another address is listed under linked and never starts
                    // ticked; a uid listed both under this address and under another also lands
                    // here.
                    if (uid in boundElsewhere) {
                        linked.add(AddressDeviceInfo(uid, false))
                    } else {
                        // The LinkedHashMap keeps the devices' order and holds one entry per uid;
                        // a repeated uid keeps its first position and takes the later value.
                        unlinked[uid] = AddressDeviceInfo(uid, uid in boundHere)
                    }
                }
                adapter.setLinkedDeviceList(linked)
                adapter.setUnlinkedDeviceList(ArrayList(unlinked.entries))
                adapter.notifyDataSetChanged()
            }, { e ->
                dismissLoading()
                Logger.error(TAG, "load address devices failed: $e")
                Toast.makeText(this, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            })
    }

    fun save() {
        // The uid comes from each entry's key and the choice from its value's selected flag.
        val selected = adapter.unlinkedDeviceList.filter { it.value.selected }.map { it.key }.toSet()
        // Example: boundHere {a, b} and ticked {b, c} give deleteUids "a" and insertUids "c".
        val deleteUids = boundHere.filter { it !in selected }.joinToString(",")
        val insertUids = selected.filter { it !in boundHere }.joinToString(",")
        // If nothing changed, the screen closes without a request.
        if (deleteUids.isEmpty() && insertUids.isEmpty()) {
            finish()
            return
        }
        showLoading()
        e911Service.updateDeviceAddresses(addressId, deleteUids, insertUids)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                dismissLoading()
                setResult(RESULT_OK)
                finish()
            }, { e ->
                dismissLoading()
                // On failure the screen stays open, and nothing here resets the ticks.
                Logger.error(TAG, "update address devices failed: $e")
            })
    }

    companion object {
        private const val TAG = "SelectDevice"
        const val KEY_ADDRESS_ID = "addressId"
    }
}
