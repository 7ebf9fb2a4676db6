package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * A device's free cloud offer: whether it can still be activated, its period and when the activated
 * free service ends (epoch milliseconds, 0 while not activated).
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
