/*
 * Builds an AddressInfo from a place-details response by walking every address component and each
 * of its type tags, filling state, city and zip, and building the first address line.
 */
package com.syvolin.cloud.e911.activity

import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import logging.Logger

object AddressDetailConverter : (AddressDetail) -> AddressInfo {
    override fun invoke(detail: AddressDetail): AddressInfo {
        Logger.log("place details $detail")
        val addressInfo = AddressInfo()

        var line1 = StringBuilder()

        for (component in detail.result.address_components) {
            for (type in component.types) {
                // A component can carry several types, so it may match more than one branch; for
                // state, city and zip, a later match overwrites an earlier one.
                when (type) {
                    "administrative_area_level_1" -> {
                        addressInfo.state = component.short_name
                    }
                    "locality" -> {
                        addressInfo.city = component.short_name
                    }
                    "postal_code" -> {
                        addressInfo.zip = component.short_name
                    }
                    "route" -> {
                        // Route and street number are joined in the order the components arrive,
                        // each followed by a space, e.g. "123 " then "Main St " gives "123 Main St
                        // ", trailing space kept.
                        line1.append(component.short_name).append(" ")
                    }
                    "street_number" -> {
                        line1.append(component.short_name).append(" ")
                    }
                }
            }
        }
        addressInfo.line1 = line1.toString()
        return addressInfo
    }


}
