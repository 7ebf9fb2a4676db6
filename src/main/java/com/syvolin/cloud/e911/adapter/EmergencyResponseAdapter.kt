/*
 * Feeds a RecyclerView with one head row at position 0, followed by one address card per entry, so
 * every address position is shifted by one. setData replaces both the address list and the map
 * from addressId to device uids, then redraws everything. The head's userName, userPhone and
 * status are read only when position 0 is bound. Each card builds its own nested device list from
 * the uids mapped to its address, taking names and icons from deviceDataSource. The companion's
 * static handlers send card, device-row and menu clicks to the activity's selectDevices,
 * editAddress and confirmDelete.
 */
package com.syvolin.cloud.e911.adapter

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClLayoutEmergencyDeviceItemBinding
import com.syvolin.cloud.databinding.ClLayoutEmergencyResponseHeadBinding
import com.syvolin.cloud.databinding.ClLayoutEmergencyResponseItemBinding
import com.syvolin.cloud.e911.activity.EmergencyResponseActivity
import com.syvolin.cloud.e911.activity.EnterAddressActivity
import com.syvolin.cloud.e911.bean.AddressInfo
import datasource.DeviceDataSource

/**
 * The E911 address list: a head row (the account, the service state and the add button), then one
 * card per address with the devices bound to it.
 */
class EmergencyResponseAdapter(
    private val activity: EmergencyResponseActivity,
    private val deviceDataSource: DeviceDataSource
) : BaseRecyclerAdapter(R.layout.v3) {

    private var addresses: List<AddressInfo> = emptyList()
    /**
     * Keys are addressId values; an address with no entry shows no device list.
     */
    private var devices: Map<Int, List<String>> = emptyMap()

    /**
     * These are plain fields with no observer, so setting them does not redraw; they appear on the
     * next bind of position 0, for example after setData.
     */
    var userName: String? = null
    var userPhone: String? = null
    var status: String? = null

    fun setData(addresses: List<AddressInfo>, devices: Map<Int, List<String>>) {
        this.addresses = addresses
        this.devices = devices
        notifyDataSetChanged()
    }

    /**
     * The extra one is the head row, so an empty address list still shows the head (count 1).
     */
    override fun getItemCount(): Int = addresses.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_HEAD else VIEW_ADDRESS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = if (viewType == VIEW_HEAD) {
            ClLayoutEmergencyResponseHeadBinding.inflate(inflater, parent, false).root
        } else {
            ClLayoutEmergencyResponseItemBinding.inflate(inflater, parent, false).root
        }
        // Both layouts use the same holder type; onBindViewData tells them apart by position and
        // binds the matching layout.
        return AntsViewHolder(root)
    }

    override fun onBindViewData(holder: AntsViewHolder, position: Int) {
        if (position == 0) {
            val head = ClLayoutEmergencyResponseHeadBinding.bind(holder.itemView)
            head.tvUserName.text = userName ?: ""
            head.tvUserPhone.text = userPhone ?: ""
            head.tvStatus.text = status ?: ""
            // The status row is hidden when status is null or empty.
            head.llStatus.visibility = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
            head.ivAddAddress.setOnClickListener(ImageClickListener(holder, head.ivAddAddress))
            return
        }
        // Position 1 shows addresses[0], because position 0 is the head.
        val address = addresses[position - 1]
        val item = ClLayoutEmergencyResponseItemBinding.bind(holder.itemView)
        item.tvAddress.text = format(address)
        item.tvAddress.setOnClickListener(AddressClickListener(this, address))
        item.ivAddressOperat.setOnClickListener(AddressActionClickListener(this, address))
        // An address missing from the map gives an empty list, which hides the device area below.
        val uids = devices[address.addressId].orEmpty()
        item.llDeviceList.visibility = if (uids.isEmpty()) View.GONE else View.VISIBLE
        item.llDeviceList.setOnClickListener(AddressClickListener(this, address))
        // A new nested adapter and layout manager are set on every bind, so a recycled card shows
        // only the current address's devices.
        val deviceAdapter = DeviceAdapter(uids)
        deviceAdapter.setItemClickListener(AddressItemClickListener(this, address))
        item.rvServiceDevice.layoutManager = LinearLayoutManager(holder.itemView.context)
        item.rvServiceDevice.adapter = deviceAdapter
    }

    /** The devices bound to one address: icon and name as the account's camera list has them. */
    private inner class DeviceAdapter(private val uids: List<String>) : BaseRecyclerAdapter(R.layout.t3) {
        override fun getItemCount(): Int = uids.size

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val row = ClLayoutEmergencyDeviceItemBinding.bind(holder.itemView)
            val device = deviceDataSource.findDevice(uids[position])
            // When deviceDataSource does not know the uid, the raw uid is shown as the name.
            row.tvDeviceName.text = device?.nickName ?: uids[position]
            if (device != null && device.deviceIconRes != 0) {
                row.tvDeviceIcon.setImageResource(device.deviceIconRes)
            }
        }
    }

    companion object {
        const val VIEW_HEAD = 0
        const val VIEW_ADDRESS = 1

        /** One line: "line1, line2, city, state zip", leaving out the empty parts. */
        @JvmStatic
        fun format(address: AddressInfo): String {
            // Null or blank parts are dropped. For example, line1 "1 Main St", line2 null, city
            // "Springfield", state "IL" and zip "62701" give "1 Main St, Springfield, IL 62701".
            // If all parts are blank, the result is "".
            val parts = listOf(address.line1, address.line2, address.city)
                .filter { !it.isNullOrBlank() }
                .toMutableList()
            val stateZip = listOf(address.state, address.zip).filter { !it.isNullOrBlank() }.joinToString(" ")
            if (stateZip.isNotEmpty()) {
                parts.add(stateZip)
            }
            return parts.joinToString(", ")
        }

        /** The address's menu: edit it or delete it. */
        @JvmStatic
        fun onAddressActionClick(adapter: EmergencyResponseAdapter, address: AddressInfo, view: View) {
            val menu = PopupMenu(view.context, view, Gravity.NO_GRAVITY, 0, R.style.E911AddressMenu)
            menu.menu.add(0, MENU_EDIT, 0, R.string.e911_edit_address)
            menu.menu.add(0, MENU_DELETE, 1, R.string.e911_delete_address)
            // The listener returns true for every item, so the click is consumed; any id other
            // than the two below does nothing.
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    MENU_EDIT -> adapter.activity.editAddress(address)
                    MENU_DELETE -> adapter.activity.confirmDelete(address)
                }
                true
            }
            menu.show()
        }

        /** The address's card: choose the devices it covers. */
        @JvmStatic
        fun onAddressClick(adapter: EmergencyResponseAdapter, address: AddressInfo, view: View) {
            // The card and its device rows open the same device picker for this address.
            adapter.activity.selectDevices(address)
        }

        /** A device of the address: choose the devices it covers. */
        @JvmStatic
        fun onAddressItemClick(adapter: EmergencyResponseAdapter, address: AddressInfo, view: View, position: Int) {
            adapter.activity.selectDevices(address)
        }

        /** The head's add button: enter a new address. */
        @JvmStatic
        fun onImageClick(holder: AntsViewHolder, imageView: ImageView, view: View) {
            val context = holder.itemView.context
            // The activity is started with no extras; editing an existing address goes through
            // activity.editAddress instead.
            context.startActivity(Intent(context, EnterAddressActivity::class.java))
        }

        /**
         * These ids only need to differ from each other; the menu listener matches on them.
         */
        private const val MENU_EDIT = 1
        private const val MENU_DELETE = 2
    }
}
