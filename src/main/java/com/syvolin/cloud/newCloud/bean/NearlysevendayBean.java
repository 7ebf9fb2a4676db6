package com.syvolin.cloud.newCloud.bean;

/**
 * A cloud plan that ends within seven days or ended less than seven days ago: its end time, the
 * end time plus seven days (the grace the expiry banner counts down to), and whether it is over.
 */
public class NearlysevendayBean {

    public static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private final long endTime;
    private final long addSevenEndTimee;
    private final boolean isoverdue;

    public NearlysevendayBean(long endTime, boolean isoverdue) {
        this.endTime = endTime;
        this.addSevenEndTimee = endTime + SEVEN_DAYS;
        this.isoverdue = isoverdue;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getAddSevenEndTimee() {
        return addSevenEndTimee;
    }

    public boolean getIsoverdue() {
        return isoverdue;
    }
}
