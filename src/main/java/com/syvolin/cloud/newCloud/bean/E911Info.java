package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * The account's E911 service: whether it is bought, until when, and how many addresses and bound
 * devices it has.
 */
@Keep
public class E911Info {

    private boolean purchased;
    private long endTime;
    private int addressCount;
    private int deviceCount;

    public boolean isPurchased() {
        return purchased;
    }

    public long getEndTime() {
        return endTime;
    }
}
