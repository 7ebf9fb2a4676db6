/*
 * Loads the account's E911 addresses and the address-device bindings together, keeps only the
 * addresses bound to the uid argument, lists them with a selection mark and sends an alert for the
 * chosen one. The order of work is: onCreate injects first, onViewCreated wires the list and
 * buttons and starts load, and onDestroyView drops pending requests. selected is the state shared
 * by the row click, the row binder and send.
 */
package com.syvolin.cloud.e911.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClFragmentE911DialogBinding
import com.syvolin.cloud.databinding.ClItemAddressBinding
import com.syvolin.cloud.e911.E911ComponentHolder
import com.syvolin.cloud.e911.adapter.EmergencyResponseAdapter
import com.syvolin.cloud.e911.bean.AddressInfo
import e911.E911Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import javax.inject.Inject

/**
 * Sends an E911 alert for one device (argument KEY_UID): the user picks one of the account's
 * addresses that the device is bound to and sends.
 */
class E911DialogFragment : BaseDialogFragment() {

    /**
     * Set by injection in onCreate; load and send both use it.
     */
    @Inject
    lateinit var e911Service: E911Repository

    private var binding: ClFragmentE911DialogBinding? = null
    private val disposables = CompositeDisposable()
    private var addresses: List<AddressInfo> = emptyList()
    var selected: AddressInfo? = null
        private set

    override fun inflaterView(): Int = R.layout.a3

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so e911Service is set before any later lifecycle step
        // runs.
        E911ComponentHolder.e911Component.injectE911DialogFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = ClFragmentE911DialogBinding.bind(view)
        binding = b
        b.recyclerView.layoutManager = LinearLayoutManager(view.context)
        b.recyclerView.adapter = adapter
        adapter.setItemClickListener { _, position ->
            selected = addresses[position]
            adapter.notifyDataSetChanged()
        }
        b.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        b.tvSend.setOnClickListener { send() }
        load()
    }

    /**
     * Read from the arguments on each access; newInstance stores it under KEY_UID.
     */
    private val uid: String
        get() = requireArguments().getString(KEY_UID, "")

    /** The addresses the device is bound to; with one, it is picked already. */
    private fun load() {
        disposables.add(e911Service.queryE911Addresses()
            .zipWith(e911Service.getAddressDevices(), { a, d ->
                val ids = d.filter { it.uidList.orEmpty().contains(uid) }.map { it.addressId }.toSet()
                a.filter { it.addressId in ids }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                addresses = list
                // With exactly one address it is preselected; with zero or several, selected is
                // null until the user taps a row.
                selected = list.singleOrNull()
                adapter.notifyDataSetChanged()
            }, { e ->
                Logger.error(TAG, "load e911 addresses failed: $e")
                // On failure the list keeps whatever it showed before, and the error text is shown
                // as a toast.
                Toast.makeText(requireContext(), e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            }))
    }

    fun send() {
        // With nothing selected, send returns silently and shows no loading.
        val address = selected ?: return
        showLoading()
        disposables.add(e911Service.sendE911Alert(uid, address.addressId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissLoading()
                Toast.makeText(requireContext(), R.string.e911_alert_sent, Toast.LENGTH_SHORT).show()
                // The dialog closes only on success; after a failure it stays open so the user can
                // send again.
                dismissAllowingStateLoss()
            }, { e ->
                dismissLoading()
                Logger.error(TAG, "send e911 alert failed: $e")
                Toast.makeText(requireContext(), e.message ?: "", Toast.LENGTH_SHORT).show()
            }))
    }

    private val adapter = object : BaseRecyclerAdapter(R.layout.e3) {
        override fun getItemCount(): Int = addresses.size

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val row = ClItemAddressBinding.bind(holder.itemView)
            row.tvAddress.text = EmergencyResponseAdapter.format(addresses[position])
            // This compares by identity, so selected must be the very object in addresses; load
            // resets selected from the new list, which keeps the two in step.
            row.ivSelect.isSelected = addresses[position] === selected
        }
    }

    override fun onDestroyView() {
        // clear disposes pending requests so their callbacks do not touch a dead view, and it
        // leaves the container usable if the view is created again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "E911Dialog"
        const val KEY_UID = "uid"

        @JvmStatic
        fun newInstance(uid: String): E911DialogFragment {
            val fragment = E911DialogFragment()
            fragment.arguments = Bundle().apply { putString(KEY_UID, uid) }
            return fragment
        }
    }
}
