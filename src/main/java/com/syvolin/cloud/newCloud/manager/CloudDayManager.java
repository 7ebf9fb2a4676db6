package com.syvolin.cloud.newCloud.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** How many days of recordings each camera keeps in the cloud, as the playback screen set it up. */
public class CloudDayManager {

    private static final CloudDayManager INSTANCE = new CloudDayManager();

    private final Map<String, Integer> activeDays = new ConcurrentHashMap<>();

    public static CloudDayManager getInstance() {
        return INSTANCE;
    }

    /** The playback screen of a camera starts with its number of days (today included). */
    public void init(String uid, int maxVideoActiveDays) {
        if (uid != null) {
            activeDays.put(uid, maxVideoActiveDays);
        }
    }
}
