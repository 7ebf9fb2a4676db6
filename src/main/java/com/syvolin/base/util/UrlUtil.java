package com.syvolin.base.util;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/** URL building. */
public final class UrlUtil {

    private UrlUtil() {
    }

    /** Adds each entry as an encoded query parameter, after any the URL already has. */
    public static String appendParams(Context context, String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }
}
