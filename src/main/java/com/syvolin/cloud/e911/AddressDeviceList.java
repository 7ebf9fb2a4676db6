package com.syvolin.cloud.e911;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The devices bound to one E911 address.
 */
@Keep
public class AddressDeviceList {

    private int addressId;
    private List<String> uidList;

    public int getAddressId() {
        return addressId;
    }

    public List<String> getUidList() {
        return uidList;
    }
}
