/*
 * A mutable holder for one E911 address: an id plus five text parts, any of which may be null. It
 * is Serializable so it can travel in an Intent or Bundle, and @Keep stops the shrinker from
 * removing or renaming its members.
 */
package com.syvolin.cloud.e911.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One E911 (emergency) address of the account.
 */
@Keep
public class AddressInfo implements Serializable {

    /**
     * This is the key used by the address-device map and by the alert call; it stays 0 until set.
     */
    private int addressId;
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
