package com.syvolin.cloud.e911.bean;

/**
 * A device as the device picker of an E911 address shows it: its uid and whether the user has
 * ticked it.
 */
public class AddressDeviceInfo {

    private final String uid;
    private boolean selected;

    public AddressDeviceInfo(String uid, boolean selected) {
        this.uid = uid;
        this.selected = selected;
    }

    public String getUid() {
        return uid;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
