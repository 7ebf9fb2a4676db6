package com.syvolin.cloud.newCloud.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes a plan's end time (ms since the epoch) as the date the pay result rows show. */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
