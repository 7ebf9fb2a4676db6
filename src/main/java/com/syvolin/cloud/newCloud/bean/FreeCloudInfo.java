package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * A device's free cloud offer: whether it can still be activated, its period and its end (epoch
 * milliseconds): while it can be activated, the last moment it can be; once activated, when the
 * free service ends.
 */
@Keep
public class FreeCloudInfo {

    private String uid;
    private boolean canActive;
    private int serviceCycle;
    private long expiredTime;

    public String getUid() {
        return uid;
    }

    public boolean shouldActive() {
        return canActive;
    }

    public int getServiceCycle() {
        return serviceCycle;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
