/*
 * Edits an E911 address form and saves it on the server. A form opened with an AddressInfo under
 * KEY_ADDRESS updates that address by its id; otherwise save adds a new one. The map button opens
 * SelectLocationActivity for a result, and a picked address only refills the text fields. After a
 * successful add from a NEW_PAYMENT launch, the device chooser opens for the id the server
 * returned, and this screen then finishes with RESULT_OK.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityEnterAddressBinding
import com.syvolin.cloud.e911.E911ComponentHolder
import com.syvolin.cloud.e911.bean.AddressInfo
import com.uber.autodispose.AutoDispose
import datasource.DeviceDataSource
import datasource.YiStatistic
import e911.E911Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import javax.inject.Inject

/**
 * Enters a new E911 address, or edits the one passed in KEY_ADDRESS, and saves it on the server.
 * Opened with NEW_PAYMENT after the service was bought, a new address goes on to choosing the
 * devices it covers.
 */
class EnterAddressActivity : SimpleBarRootActivity() {

    @Inject
    lateinit var yiStatistic: YiStatistic

    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var deviceDataSource: DeviceDataSource

    lateinit var binding: ClActivityEnterAddressBinding

    /** The address being edited; null for a new one. */
    private var editing: AddressInfo? = null
    /**
     * Set from the NEW_PAYMENT extra; false when that extra is absent.
     */
    private var newPayment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        E911ComponentHolder.e911Component.injectEnterAddressActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityEnterAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        newPayment = intent.getBooleanExtra(NEW_PAYMENT, false)
        // A missing extra, or one that is not an AddressInfo, leaves editing null and the screen
        // in add mode.
        editing = intent.getSerializableExtra(KEY_ADDRESS) as? AddressInfo
        editing?.let { show(it) }
        binding.tvSaveAddress.setOnClickListener { save() }
        binding.rlGoogleMap.setOnClickListener {
            startActivityForResult(Intent(this, SelectLocationActivity::class.java), REQUEST_LOCATION)
        }
    }

    /** The address picked by search, nearby list or map fills the form; an edited address keeps its id. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.getSerializableExtra(KEY_ADDRESS) as? AddressInfo
        // Any other request code, a cancelled pick or a result without an address leaves the form
        // as it is.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && picked != null) {
            show(picked)
        }
    }

    fun show(address: AddressInfo) {
        binding.etAddress1.setText(address.line1)
        binding.etAddress2.setText(address.line2)
        binding.etCity.setText(address.city)
        binding.etState.setText(address.state)
        binding.etZip.setText(address.zip)
    }

    /** The form as an address; the id is the edited address's. */
    private fun readForm(): AddressInfo {
        val address = AddressInfo()
        // Only an edited address's id is copied; a place picked from the map never supplies one.
        editing?.let { address.addressId = it.addressId }
        address.line1 = binding.etAddress1.text.toString().trim()
        address.line2 = binding.etAddress2.text.toString().trim()
        address.city = binding.etCity.text.toString().trim()
        address.state = binding.etState.text.toString().trim()
        address.zip = binding.etZip.text.toString().trim()
        return address
    }

    fun save() {
        val address = readForm()
        if (address.line1.isEmpty() || address.city.isEmpty() || address.state.isEmpty()
            || !address.zip.matches(Regex("\\d{5}(-\\d{4})?"))) {
            Toast.makeText(this, R.string.e911_address_incomplete, Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        if (editing == null) {
            e911Service.addAddress(address)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ added ->
                    dismissLoading()
                    // added.addressId is the server's id for the new address, which the form did
                    // not have; an account with no devices skips the chooser.
                    if (newPayment && deviceDataSource.devices.isNotEmpty()) {
                        startActivity(Intent(this, SelectDeviceActivity::class.java)
                            .putExtra(SelectDeviceActivity.KEY_ADDRESS_ID, added.addressId))
                    }
                    // Runs whether or not the chooser was opened, so this screen closes after
                    // every successful add.
                    setResult(RESULT_OK)
                    finish()
                }, { e -> onSaveError(e) })
        } else {
            e911Service.updateAddress(address)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    dismissLoading()
                    setResult(RESULT_OK)
                    finish()
                }, { e -> onSaveError(e) })
        }
    }

    private fun onSaveError(e: Throwable) {
        dismissLoading()
        Logger.error(TAG, "save e911 address failed: $e")
        // On failure the form stays open so it can be corrected and saved again.
        Toast.makeText(this, e.message ?: "", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "EnterAddress"
        const val NEW_PAYMENT = "NEW_PAYMENT"
        /**
         * Shared key: the address to edit arrives under it, and SelectLocationActivity returns its
         * picked address under it too.
         */
        const val KEY_ADDRESS = "address"
        private const val REQUEST_LOCATION = 1
    }
}
