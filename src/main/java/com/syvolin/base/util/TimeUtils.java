package com.syvolin.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time formatting. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The local time of day of a millisecond timestamp, as HH:mm:ss. */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
