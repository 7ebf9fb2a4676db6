/*
 * Holds one device's cloud state, read through getters that return the stored fields unchanged.
 * Three answers are derived instead of stored: hasVideo from the summed video duration,
 * isSupportAllDay from the work mode compared with ServiceInfo's all-day constant, and
 * willExpireDays from endTime against the device clock at the moment of the call.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * One device's cloud state as the server computes it: the order covering it, the device's upload
 * switches and how much video it has stored. Times are epoch milliseconds, durations seconds.
 */
@Keep
public class DeviceCloudInfo {

    /**
     * One day in milliseconds, the unit willExpireDays divides by and rounds up to.
     */
    private static final long DAY_MS = 24L * 3600 * 1000;

    private String devUid;
    private String orderCode;
    private long skuId;
    private int payType;
    private int subtype;
    private int deviceWorkMode;
    private long startTime;
    private long endTime;
    private boolean inService;
    private boolean bind;
    private boolean openCloud;
    private boolean openDetection;
    private boolean freeService;
    private boolean sevenFreeSku;
    private boolean fromApple;
    private boolean autoRenew;
    private boolean shouldActive;
    private int maxVideoActiveDays;
    /**
     * Total stored video in seconds; hasVideo is true only when this is above zero.
     */
    private long sumVideoDuration;
    private long todayVideoDuration;

    public String getDevUid() {
        return devUid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getSkuId() {
        return skuId;
    }

    public Object getPayType() {
        return payType;
    }

    public int getSubtype() {
        return subtype;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMaxVideoActiveDays() {
        return maxVideoActiveDays;
    }

    public long getSumVideoDuration() {
        return sumVideoDuration;
    }

    public long getTodayVideoDuration() {
        return todayVideoDuration;
    }

    public boolean isInService() {
        return inService;
    }

    public boolean hasBind() {
        return bind;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public boolean isOpenDetection() {
        return openDetection;
    }

    public boolean isFreeService() {
        return freeService;
    }

    public boolean isSevenFreeSkuService() {
        return sevenFreeSku;
    }

    public boolean isFromApple() {
        return fromApple;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean shouldActive() {
        return shouldActive;
    }

    public boolean hasVideo() {
        return sumVideoDuration > 0;
    }

    /**
     * True only for the all-day mode (1); any other mode, including an unset 0, counts as not
     * all-day.
     */
    public boolean isSupportAllDay() {
        return deviceWorkMode == ServiceInfo.WORK_MODE_ALL_DAY;
    }

    /** Whole days left until the service ends, 0 once it has ended. */
    public int willExpireDays() {
        // Uses the phone's clock, so the answer shifts as time passes or if the clock is off.
        long left = endTime - System.currentTimeMillis();
        // Rounds partial days up: 1.5 days left is (129,600,000 + 86,399,999) / 86,400,000 = 2,
        // exactly one day gives 1, and zero or negative time left returns 0.
        return left <= 0 ? 0 : (int) ((left + DAY_MS - 1) / DAY_MS);
    }
}
